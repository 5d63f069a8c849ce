/*
 * Evaluates the arithmetic commands of the script interpreter. The command name is mapped to a
 * zzbl constant and its ordinal picks a case. Each operand ScriptValue is evaluated through the
 * given ExecutionContext before it is used. Results are new NumberValue or StringValue objects,
 * and operands are never changed in place. Any ordinal without a case goes to unsupported.
 */
package app.runtime.core;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.google.android.gms.internal.measurement.zzbl;

import java.util.List;

public final class ArithmeticOperations extends BaseFunctionSet {
    /**
     * Registers the ten command names that this set answers for in the inherited commands
     * collection.
     */
    public ArithmeticOperations() {
        commands.add(zzbl.ADD);
        commands.add(zzbl.DIVIDE);
        commands.add(zzbl.MODULUS);
        commands.add(zzbl.MULTIPLY);
        commands.add(zzbl.NEGATE);
        commands.add(zzbl.POST_DECREMENT);
        commands.add(zzbl.POST_INCREMENT);
        commands.add(zzbl.PRE_DECREMENT);
        commands.add(zzbl.PRE_INCREMENT);
        commands.add(zzbl.SUBTRACT);
    }

    @Override
    public final ScriptValue evaluate(String functionName, ExecutionContext context, List list) {
        zzbl addCommand = zzbl.ADD;
        // Cases are ordinals of zzbl
        switch (MatchDetailModule.CommonUtils2.commandFromId(functionName).ordinal()) {
            case 0: {
                ScriptValue scriptValue2;
                ScriptValue left = context.evaluate((ScriptValue) e.c.a.a.a.B(addCommand, 2, list, 0));
                ScriptValue right = context.evaluate((ScriptValue) list.get(1));
                // If either operand is Indexable or a StringValue, the result joins both getValue
                // strings, so "ab" and "cd" give "abcd". Otherwise the toNumber values are added,
                // so 2.0 and 3.0 give NumberValue 5.0.
                if ((left instanceof Indexable) || (left instanceof StringValue) || (right instanceof Indexable) || (right instanceof StringValue)) {
                    scriptValue2 = new StringValue(String.valueOf(left.getValue()).concat(String.valueOf(right.getValue())));
                } else {
                    scriptValue2 = new NumberValue(Double.valueOf(left.toNumber().doubleValue() + right.toNumber().doubleValue()));
                }
                return scriptValue2;
            }
            case 21:
                // This is double division, so a zero divisor gives Infinity or NaN rather than an
                // exception.
                return new NumberValue(Double.valueOf(context.evaluate((ScriptValue) e.c.a.a.a.B(zzbl.DIVIDE, 2, list, 0)).toNumber().doubleValue() / context.evaluate((ScriptValue) list.get(1)).toNumber().doubleValue()));
            case 44:
                // Java double remainder takes the sign of the dividend, so -7 and 3 give -1.0.
                return new NumberValue(Double.valueOf(context.evaluate((ScriptValue) e.c.a.a.a.B(zzbl.MODULUS, 2, list, 0)).toNumber().doubleValue() % context.evaluate((ScriptValue) list.get(1)).toNumber().doubleValue()));
            case 45:
                return new NumberValue(Double.valueOf(context.evaluate((ScriptValue) e.c.a.a.a.B(zzbl.MULTIPLY, 2, list, 0)).toNumber().doubleValue() * context.evaluate((ScriptValue) list.get(1)).toNumber().doubleValue()));
            case 46:
                return new NumberValue(Double.valueOf(-context.evaluate((ScriptValue) e.c.a.a.a.B(zzbl.NEGATE, 1, list, 0)).toNumber().doubleValue()));
            case 52:
            // Both arguments are evaluated in order, but only the value of the first is returned,
            // so its side effects and those of the second both happen.
            case 53: {
                MatchDetailModule.CommonUtils2.checkArgumentCount(functionName, 2, list);
                ScriptValue first = context.evaluate((ScriptValue) list.get(0));
                context.evaluate((ScriptValue) list.get(1));
                return first;
            }
            case 55:
            // These two cases call checkArgumentCount with 1 and return the single evaluated
            // argument unchanged.
            case 56:
                MatchDetailModule.CommonUtils2.checkArgumentCount(functionName, 1, list);
                return context.evaluate((ScriptValue) list.get(0));
            case 59: {
                // The left operand is evaluated before the right one. The result is then computed
                // as the left value plus the negated right value, so 7 and 2 give -2.0 + 7.0 =
                // 5.0.
                ScriptValue left = context.evaluate((ScriptValue) e.c.a.a.a.B(zzbl.SUBTRACT, 2, list, 0));
                NumberValue negated = new NumberValue(Double.valueOf(-context.evaluate((ScriptValue) list.get(1)).toNumber().doubleValue()));
                double leftValue = left.toNumber().doubleValue();
                return new NumberValue(Double.valueOf(negated.value + leftValue));
            }
            default:
                unsupported(functionName);
                throw null;
        }
    }
}
