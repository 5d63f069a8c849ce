/*
 * Supplies the SessionPreferences instance for a lazy property by asking Koin, reached through the
 * given ComponentCallbacks, with no qualifier or parameters. PaymentDialog passes itself here and
 * wraps this in an unsynchronized lazy that resolves on first use.
 */
package app.home.banner;

import android.content.ComponentCallbacks;

import app.ui.support.SessionPreferences;

public final class ProfileProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final ComponentCallbacks callbacks;

	public ProfileProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
		super(0);
		this.callbacks = componentCallbacks;
	}

	@Override
	public final Object invoke() {
		return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null);
	}
}
