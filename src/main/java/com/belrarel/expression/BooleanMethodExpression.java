package com.belrarel.expression;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** 
 * A Method expression takes one object, and invokes an internal method
 * on that object. The value returned by the method is then submitted to
 * an internal BooleanExpression, and the result is returned.
 * @see BooleanExpression
*/
public class BooleanMethodExpression implements BooleanExpression {
    private Method method;
    private BooleanExpression expression;
    
    public BooleanMethodExpression(Method m, BooleanExpression be) {
        method = m;
        expression = be;
    }
    
    public boolean evaluate(Object o) {
        try {
            // The method is invoked with no arguments. An access failure or an exception thrown by
            // the method itself yields false rather than propagating.
            return expression.evaluate(method.invoke(o, null));
        } catch(IllegalAccessException e) {}
        catch(InvocationTargetException e) {}
        return false;
    }
    
}
