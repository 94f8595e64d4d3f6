/*
 * Unchecked exception thrown when an element fails a collection's constraint.
 */
package com.belrarel.constraint;

public class ConstraintException extends RuntimeException
{
    public ConstraintException()
    {
        super();
    }

    public ConstraintException(String msg)
    {
        super(msg);
    }
}
