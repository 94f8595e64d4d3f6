package com.belrarel.expression;

import java.lang.reflect.Field;

/** 
 * A field expression takes one object as input, and uses an
 * internal field to send an object to an internal expression.
*/
public class BooleanFieldExpression implements BooleanExpression {
    private Field field;
    private BooleanExpression expression;
    
        public BooleanFieldExpression(Field field, BooleanExpression expression) {
        this.field = field;
        this.expression = expression;
    }
    
    public boolean evaluate(Object o) {
        try {
            // An inaccessible field makes the expression false instead of throwing, and the inner
            // expression is then never consulted.
            return expression.evaluate(field.get(o));
        } catch (IllegalAccessException e) {}
        return false;
    }
}
