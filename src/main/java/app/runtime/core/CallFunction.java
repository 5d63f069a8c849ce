/*
 * Runs a named script function. It looks the name up in the execution context and calls the
 * ScriptObject stored there with the argument list.
 */
package app.runtime.core;

import java.util.List;

public final class CallFunction extends BaseFunctionSet {
    @Override // app.runtime.core.BaseFunctionSet
    public final ScriptValue evaluate(String functionName, ExecutionContext executionContext, List list) {
        // A null, empty or undefined name gives "Command not found". A name bound to something
        // that is not a ScriptObject gives "Function %s is not defined".
        if (functionName != null && !functionName.isEmpty() && executionContext.has(functionName)) {
            ScriptValue value = executionContext.get(functionName);
            if (value instanceof ScriptObject) {
                return ((ScriptObject) value).call(executionContext, list);
            }
            throw new IllegalArgumentException(String.format("Function %s is not defined", functionName));
        }
        throw new IllegalArgumentException(String.format("Command not found: %s", functionName));
    }
}
