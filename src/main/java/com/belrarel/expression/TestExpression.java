package com.belrarel.expression;

/**
 * This is for testing purposes only
 */
public class TestExpression implements BooleanExpression {
    public boolean evaluate(Object o) {
        // Ignores its argument; same result as TrivialExpression.True.
        return true;
    }
}
