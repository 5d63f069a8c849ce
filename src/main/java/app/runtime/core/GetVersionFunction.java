/*
 * Provides a script function named getVersion that ignores its context and arguments and returns
 * the number 0.0.
 */
package app.runtime.core;

import java.util.List;

public final class GetVersionFunction extends ScriptObject {
    public GetVersionFunction() {
        super("getVersion");
    }

    @Override // app.runtime.core.ScriptObject
    public final ScriptValue call(ExecutionContext executionContext, List list) {
        return new NumberValue(Double.valueOf(0.0d));
    }
}
