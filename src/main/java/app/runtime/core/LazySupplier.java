/*
 * Exposes one shared FeatureFlagSet. The set comes from a delegate that wraps a
 * DefaultFeatureFlagSet through CommonUtils2.wrapValue.
 */
package app.runtime.core;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

public final class LazySupplier implements Supplier {
  public static final LazySupplier INSTANCE = new LazySupplier();
  public final Supplier delegate = MatchDetailModule.CommonUtils2.wrapValue(new ValueSupplier(new DefaultFeatureFlagSet()));

  public static boolean initialize() {
    // This calls read on the flag set that the delegate supplies and always reports true.
    INSTANCE.get().read();
    return true;
  }

  @Override // app.runtime.core.Supplier
  public final FeatureFlagSet get() {
    return (FeatureFlagSet) this.delegate.get();
  }
}
