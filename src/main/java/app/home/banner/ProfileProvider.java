package app.home.banner;

import android.content.ComponentCallbacks;

import app.ui.support.SessionPreferences;

public final class ProfileProvider extends z1.v.b.i implements z1.v.a.a {
	public final ComponentCallbacks callbacks;

	public ProfileProvider(ComponentCallbacks componentCallbacks, h2.b.c.n.a qualifier, z1.v.a.a parameters) {
		super(0);
		this.callbacks = componentCallbacks;
	}

	@Override
	public final Object a() {
		// Resolves SessionPreferences through the given callbacks; the qualifier and parameters
		// are not kept.
		return e.l.a.a.e_2.R(this.callbacks).a.c().a(z1.v.b.m.a(SessionPreferences.class), null, null);
	}
}
