/*
 * Lazy initializer that fetches a ConnectionChecker from the Koin container reached through the
 * given ComponentCallbacks; WebViewFragment wraps it in a Lazy so the lookup runs on first use.
 */
package app.contest.leagues;

import android.content.ComponentCallbacks;

import app.ui.support.ConnectionChecker;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class ConnectionHelperLazy extends Lambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
       return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(ConnectionChecker.class), null, null);
    }

    public final ComponentCallbacks owner;


    /**
     * The qualifier and parameters arguments are accepted but not stored; invoke asks Koin with
     * null for both.
     */
    public ConnectionHelperLazy(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;

    }

}
