/*
 * A Collection that exposes the BooleanExpression its elements are checked against.
 */
package com.belrarel.constraint;

import com.belrarel.expression.BooleanExpression;

import java.util.Collection;

public interface ConstrainedCollection extends Collection
{
    public BooleanExpression getConstraint();
}
