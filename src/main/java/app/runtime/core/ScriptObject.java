/*
 * Defines a named, callable script value with a mutable property map. Its identity is the name
 * alone: equals and hashCode use only the name, so two objects with the same name compare equal
 * whatever their subclass or properties. Subclasses supply call, and invoke answers toString
 * itself while passing every other method name to CommonUtils2.invokeMethod.
 */
package app.runtime.core;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ScriptObject implements ScriptValue, Indexable {
    public final String name;
    public final Map properties = new HashMap();

    public ScriptObject(String str) {
        this.name = str;
    }

    public abstract ScriptValue call(ExecutionContext executionContext, List list);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptObject)) {
            return false;
        }
        String str = this.name;
        // An object with a null name equals only itself.
        if (str != null) {
            return str.equals(((ScriptObject) obj).name);
        }
        return false;
    }

    @Override
    public final Boolean getBoolean() {
        // Truthiness is always true, whatever properties are present.
        return Boolean.TRUE;
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public final ScriptValue getProperty(String str) {
        if (this.properties.containsKey(str)) {
            return (ScriptValue) this.properties.get(str);
        }
        // A missing key yields ScriptValue.UNDEFINED rather than null.
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final void setProperty(String str, ScriptValue scriptValue) {
        // Passing null removes the property instead of storing a null value.
        if (scriptValue == null) {
            this.properties.remove(str);
            return;
        }
        this.properties.put(str, scriptValue);
    }

    @Override
    public ScriptValue getSelf() {
        return this;
    }

    @Override
    public final String getValue() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final ScriptValue invoke(String str, ExecutionContext executionContext, List list) {
        // "toString" is handled here and returns the name, so it never reaches invokeMethod.
        if ("toString".equals(str)) {
            return new StringValue(this.name);
        }
        return MatchDetailModule.CommonUtils2.invokeMethod(this, new StringValue(str), executionContext, list);
    }

    @Override
    public final Iterator keyIterator() {
        return new PropertyIterator(this.properties.keySet().iterator());
    }

    @Override
    public final Double toNumber() {
        // An object has no numeric form, so arithmetic on it yields NaN.
        return Double.valueOf(Double.NaN);
    }
}
