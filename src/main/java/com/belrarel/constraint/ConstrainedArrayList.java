package com.belrarel.constraint;

import com.belrarel.expression.BooleanExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.UnaryOperator;

/**
 * Every insertion path checks the element against the constraint first. A null constraint
 * rejects every element.
 */
public class ConstrainedArrayList extends ArrayList implements ConstrainedCollection
{
    private BooleanExpression constraint;

    public BooleanExpression getConstraint()
    {
        return this.constraint;
    }

    public ConstrainedArrayList( BooleanExpression constraint )
    {
        this.constraint = constraint;
    }

    // List interface

    public boolean add( Object o )
    {
        // Checked before inserting, so a rejected element leaves the list unchanged.
        if( constraint == null || ! constraint.evaluate(o) )
            throw new ConstraintException( "Constraint failed" );
        else
            return super.add( o );
    }

    public void add( int index, Object element ) throws ConstraintException
    {
        if( constraint == null || ! constraint.evaluate(element) )
            throw new ConstraintException( "Constraint failed" );

        super.add( index, element );
    }

    public boolean addAll( Collection c ) throws ConstraintException
    {
        boolean has_changed = false;

        Iterator i = c.iterator();
        while( i.hasNext() )
        {
            // A rejection stops the loop partway, and elements already added stay in the list.
            has_changed |= add( i.next() );
        }

        return has_changed;
    }

    public boolean addAll( int index, Collection c ) throws ConstraintException
    {
        // Do this via add to prevent any objects getting past constraint.

        Iterator i = c.iterator();
        // Returns true only if c had elements. The index advances, so [a, b] inserted at 2 puts a
        // at 2 and b at 3.
        if( i.hasNext() )
        {
            while( i.hasNext() )
                add( index++, i.next() );

            return true;
        }

        return false;
    }

    public Object set( int index, Object element ) throws ConstraintException
    {
        // A rejected element leaves the old value in place.
        if( constraint == null || ! constraint.evaluate(element) )
            throw new ConstraintException( "Constraint failed" );

        return super.set( index, element );
    }

    public void replaceAll( UnaryOperator operator ) throws ConstraintException
    {
        // Through set, so each new element is checked; a rejection stops the loop partway.
        for( int i = 0; i < size(); i++ )
            set( i, operator.apply( get( i ) ) );
    }

}
