/*
 * Lazy initializer that resolves an AuthRepository from the Koin container of the given component
 * when invoked. LoginFragment wraps it in a Lazy, so the lookup runs on the first read of
 * loginModel$delegate. The stored value provider supplies the injection parameters at that moment.
 */
package app.login.ui;

import android.content.ComponentCallbacks;

import app.repository.AuthRepository;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginFragmentMatchServiceProvider extends Lambda implements Function0 {
    public final Function0 $dofirst;
    public final ComponentCallbacks $this_inject;
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        Qualifier qualifier = (Qualifier)null;
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(AuthRepository.class), qualifier, this.$dofirst);
    }

    /**
     * The qualifier argument is not kept; the lookup always uses no qualifier.
     */
    public LoginFragmentMatchServiceProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 valueProvider) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$dofirst = valueProvider;
    }
}
