/*
 * Fetches the BooleanHolder from the global Koin container each time invoke runs.
 * SessionPreferences wraps it in a lazy, so the lookup happens once, on first access.
 */
package app.ui.support;

import app.ui.form.BooleanHolder;

public final class AuthViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.KoinComponent $component;

    /**
     * qualifier and parameters are accepted but not kept, so the lookup runs with neither.
     */
    public AuthViewModelProvider(org.koin.core.KoinComponent component, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.$component = component;
    }

    @Override
    public final Object invoke() {
        return this.$component.getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BooleanHolder.class), null, null);
    }
}
