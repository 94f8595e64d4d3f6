package com.belrarel.expression;

/** 
 * A BooleanExpression is an Expression that takes one object as argument 
 * and returns True or False If that object matches certain criteria.
*/
public interface BooleanExpression {

    /**
     * Implementation: Evaluate one object and return True or False
     * @param o Object to evaluate
     * @return True or False
     */
    public abstract boolean evaluate(Object o);
}
