/*
 * Sets up a global script context with a child context, a "require" function backed by a macro
 * registry, and an "internal.platform" module factory. execute then runs statements against a
 * given context and updates the runtime counter each time.
 */
package app.runtime.core;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.concurrent.Callable;

public final class ScriptRuntime {
    public final ExecutionContext globalContext;
    public final MacroRegistry macroRegistry;
    public final ExecutionContext localContext;
    public final Interpreter interpreter = new Interpreter();

    public ScriptRuntime() {
        this.globalContext = new ExecutionContext(null, this.interpreter);
        this.localContext = this.globalContext.createChild();
        this.macroRegistry = new MacroRegistry();
        this.globalContext.define("require", new RequireFunction(this.macroRegistry));
        Callable callable = PlatformModule::new;
        this.macroRegistry.factories.put("internal.platform", callable);
        // The counter starts at 0.0 in the global context, and execute increments it through
        // CommonUtils2 once per statement.
        this.globalContext.define("runtime.counter", new NumberValue(Double.valueOf(0.0d)));
    }

    public final ScriptValue execute(ExecutionContext executionContext, ScriptStatement... scriptStatementArr) {
        // An empty statement array returns UNDEFINED.
        ScriptValue scriptValue = ScriptValue.UNDEFINED;
        for (ScriptStatement scriptStatement : scriptStatementArr) {
            scriptValue = MatchDetailModule.CommonUtils2.convertEntity(scriptStatement);
            MatchDetailModule.CommonUtils2.incrementRuntimeCounter(this.globalContext);
            // Only ReturnSignal and BreakSignal results are passed to the interpreter. The loop
            // keeps going either way and returns the last statement's value.
            if ((scriptValue instanceof ReturnSignal) || (scriptValue instanceof BreakSignal)) {
                scriptValue = this.interpreter.evaluate(executionContext, scriptValue);
            }
        }
        return scriptValue;
    }
}
