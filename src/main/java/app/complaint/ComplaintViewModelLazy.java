/*
 * Supplies the complaint view model on demand for the lazy delegate in AddComplaintFragment. It
 * resolves ComplaintViewState through Koin from the fragment's own ViewModel store, so repeated
 * calls for one fragment return the same instance.
 */
package app.complaint;

import app.more.ui.viewmodel.ComplaintViewState;

public final class ComplaintViewModelLazy extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final androidx.fragment.app.Fragment fragment;

  @Override
  public Object invoke() {
    return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(fragment, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ComplaintViewState.class), null, null);
  }

  public ComplaintViewModelLazy(androidx.fragment.app.Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
    super(0);
    this.fragment = fragment;
  }
}
