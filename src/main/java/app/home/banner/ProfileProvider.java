package app.home.banner;

import android.content.ComponentCallbacks;

import app.ui.support.SessionPreferences;

public final class ProfileProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final ComponentCallbacks callbacks;

	public ProfileProvider(ComponentCallbacks componentCallbacks, h2.b.c.n.a qualifier, kotlin.jvm.functions.Function0 parameters) {
		super(0);
		this.callbacks = componentCallbacks;
	}

	@Override
	public final Object a() {
		// Resolves SessionPreferences through the given callbacks; the qualifier and parameters
		// are not kept.
		return e.l.a.a.e_2.R(this.callbacks).a.c().a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, null);
	}
}
