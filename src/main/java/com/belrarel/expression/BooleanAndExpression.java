package com.belrarel.expression;

/** 
 * An implementation of method evaluate, taking one object as argument and 
 * returning The And expression of two BooleanExpressions.
*/
public class BooleanAndExpression implements BooleanExpression {

    private BooleanExpression expr1;
    private BooleanExpression expr2;
    
    public BooleanAndExpression(BooleanExpression expr1, BooleanExpression
                                 expr2) {
        this.expr1 = expr1;
        this.expr2 = expr2;
    }

    /**
     * Return the result of applying an and operator to the evaluate methods
     * of the two expressions.
     *
     * @param o Object to test.
     * @return The result of <tt>expr1.evaluate(o) & expr2.evaluate(o)</tt>
     */
    public boolean evaluate(Object o) {
        // Non-short-circuit &: expr2 is evaluated even when expr1 is already false, so both sides
        // always run for every object.
        return expr1.evaluate(o) & expr2.evaluate(o);
    }
}
