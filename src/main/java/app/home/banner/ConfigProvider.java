/*
 * Supplies a value for a lazy property: when invoked, it gets the Koin container reachable from
 * the given ComponentCallbacks and returns its instance of the tracker class from app.analytics,
 * with no qualifier or parameters; the qualifier and parameters passed in are not kept.
 */
package app.home.banner;

import android.content.ComponentCallbacks;

import app.analytics.AppsFlyerTracker;

public final class ConfigProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final ComponentCallbacks callbacks;

	public ConfigProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
		super(0);
		this.callbacks = componentCallbacks;
	}

	@Override
	public final Object invoke() {
		return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppsFlyerTracker.class), null, null);
	}
}
