/*
 * Keeps the signed-in session in one SharedPreferences file: auth token, user id, name, refer
 * code, a User serialized as JSON, and several flags, each under a short string key. Every write
 * goes through one shared Editor and is applied asynchronously. Saving a token or clearing the
 * session also empties the Koin-provided ProfileCache and sets the BooleanHolder state to true or
 * false, so observers of that holder learn of login and logout. isLoggedIn only tests whether a
 * non-empty token is stored.
 */
package app.ui.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.User;
import com.selbevo.sportsbuzz11.api.model.profile.UserKt;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.KoinContextHandler;

import app.network.ProfileCache;
import app.ui.form.BooleanHolder;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class SessionPreferences implements KoinComponent {
    public final kotlin.Lazy authViewModel;
    /**
     * A single Editor is created once and kept. Every setter puts into it and then calls apply.
     */
    public final SharedPreferences.Editor editor;
    public final SharedPreferences sharedPreferences;
    public final kotlin.Lazy profileCache;

    public SessionPreferences(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // NONE means the lazies are not synchronized, so if two threads first touch one at the
        // same time, both may run the Koin lookup.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // The dependencies are resolved from Koin on first use, not at construction, so building
        // this object needs no Koin lookup until a token is saved or the session is cleared.
        this.authViewModel = LazyKt.lazy(mode, new AuthViewModelProvider(this, null, null));
        this.profileCache = LazyKt.lazy(mode, new ProfileCacheProvider(this, null, null));
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.shared_preferences_name), 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPref, "context.getSharedPrefere\u2026red_preferences_name), 0)");
        this.sharedPreferences = sharedPref;
        SharedPreferences.Editor editor = sharedPref.edit();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
        this.editor = editor;
    }

    public final User getUser() {
        // The User is kept as JSON. If the key is missing, the method returns null instead of an
        // empty User.
        String json = this.sharedPreferences.getString("5.1", null);
        if (json != null) {
            return UserKt.toUser(json);
        }
        return null;
    }

    public final void setUser(User user) {
        // Putting null has the same effect as removing the key, so getUser returns null
        // afterwards.
        this.editor.putString("5.1", user != null ? UserKt.toJsonString(user) : null);
        this.editor.apply();
    }

    public final String getUserId() {
        String string = this.sharedPreferences.getString("5", "");
        // getString is declared nullable, so this guard ensures callers always get a string, which
        // is "" when the key is unset; the three getters below do the same.
        return string == null ? "" : string;
    }

    public final void setUserId(String userId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        this.editor.putString("5", userId);
        this.editor.apply();
    }

    public final String getUserName() {
        String string = this.sharedPreferences.getString("4", "");
        return string == null ? "" : string;
    }

    public final String getAuthToken() {
        String string = this.sharedPreferences.getString("1", "");
        return string == null ? "" : string;
    }

    public final String getReferCode() {
        String string = this.sharedPreferences.getString("3", "");
        return string == null ? "" : string;
    }

    public final void saveAuthToken(String authToken) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authToken, "authToken");
        this.editor.putString("1", authToken);
        ((ProfileCache) this.profileCache.getValue()).cached = null;
        ((BooleanHolder) this.authViewModel.getValue()).state.setValue(Boolean.TRUE);
        this.editor.apply();
    }

    public final void clearSession() {
        // the flag stored under "2" survives clearing the session
        boolean keptFlag = this.sharedPreferences.getBoolean("2", true);
        // clear() wipes every key, including "2", so the value read just before is written back
        // and applied separately. For example, if "2" was never set, the read gives true and true
        // is then stored, so the key exists afterwards.
        this.editor.clear().apply();
        this.editor.putBoolean("2", keptFlag);
        this.editor.apply();
        ((ProfileCache) this.profileCache.getValue()).cached = null;
        ((BooleanHolder) this.authViewModel.getValue()).state.setValue(Boolean.FALSE);
    }

    public final boolean isLoggedIn() {
        // Any non-empty token counts; its format and expiry are not checked. For example, a stored
        // "x" makes this true.
        return getAuthToken().length() > 0;
    }

    public final boolean isLeaderboardEnabled() {
        // "2" is the one flag clearSession keeps, as the leaderboard switch is app-wide, not
        // per user; like clearSession, an absent flag reads as true.
        return this.sharedPreferences.getBoolean("2", true);
    }

    public final boolean isLoyaltyPointsEnabled() {
        // Defaults to false, unlike the leaderboard flag. This class has no setter for it, and
        // clearSession removes it.
        return this.sharedPreferences.getBoolean("13", false);
    }

    public final void setProfileFilled(boolean filled) {
        this.editor.putBoolean("12", filled);
        this.editor.apply();
    }

    public final boolean isProfileFilled() {
        return this.sharedPreferences.getBoolean("12", false);
    }

    public final void setFirstContestJoin(boolean pending) {
        // The value is stored under "7", which this class never reads back.
        this.editor.putBoolean("7", pending);
        this.editor.apply();
    }

    @Override
    public Koin getKoin() {
        // Returns the global Koin context, which both lazy providers use for their lookups.
        return KoinContextHandler.INSTANCE.get();
    }
}
