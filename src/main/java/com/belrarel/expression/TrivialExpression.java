package com.belrarel.expression;

/** 
 * A Trivial expression always returns either true or false. Hence, it
 * ignores its input.
*/
public class TrivialExpression implements BooleanExpression {
    private boolean value;
    
    public TrivialExpression(boolean value) {
        this.value = value;
    }

    public boolean evaluate(Object o) {
        return value;
    }

    /**
     * Shared constants; the value has no setter, so one instance per value serves every query.
     */
    static public BooleanExpression False = new TrivialExpression(false);
    static public BooleanExpression True = new TrivialExpression(true);
}
