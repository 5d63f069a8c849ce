package app.complaint;

import app.more.ui.viewmodel.ComplaintViewState;

public final class ComplaintViewModelLazy extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final v.m.b.m fragment;

  @Override
  public Object a() {
    // Resolves ComplaintViewState for the held fragment.
    return e.l.a.a.e_2.W(fragment, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ComplaintViewState.class), null, null);
  }

  /**
   * qualifier and parameters are ignored. Only the fragment is kept.
   */
  public ComplaintViewModelLazy(v.m.b.m fragment, h2.b.c.n.a qualifier, kotlin.jvm.functions.Function0 parameters) {
    super(0);
    this.fragment = fragment;
  }
}
