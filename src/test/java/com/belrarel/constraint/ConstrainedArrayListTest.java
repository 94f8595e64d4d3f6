/*
 * Checks that ConstrainedArrayList tests each element it takes in against its expression and
 * throws ConstraintException for one that fails. This holds whichever add, addAll or set call
 * brings the element in. assertRejected passes only when the insert throws that exception;
 * returning normally reaches fail().
 */
package com.belrarel.constraint;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.belrarel.expression.RegularExpression;

public class ConstrainedArrayListTest {

    private static void assertRejected(Runnable insert) {
        try {
            insert.run();
            fail();
        } catch (ConstraintException e) {
        }
    }

    @Test
    public void everyInsertIsChecked() {
        // "[a-z]" accepts exactly one letter, since a RegularExpression must match the whole
        // string.
        final ConstrainedArrayList list = new ConstrainedArrayList(new RegularExpression("[a-z]"));
        list.add("a");
        list.add(0, "b");
        list.addAll(Arrays.asList("c", "d"));
        list.addAll(1, Arrays.asList("e", "f"));
        list.set(0, "g");
        // Trace: [a], then [b,a], then [b,a,c,d], then e and f go in at 1 giving [b,e,f,a,c,d],
        // and set turns b into g.
        assertEquals(Arrays.asList("g", "e", "f", "a", "c", "d"), list);

        assertRejected(() -> list.add("1"));
        assertRejected(() -> list.add(0, "1"));
        assertRejected(() -> list.set(0, "1"));
        assertEquals(Arrays.asList("g", "e", "f", "a", "c", "d"), list);
        // The elements before the rejected one stay.
        assertRejected(() -> list.addAll(Arrays.asList("h", "1", "i")));
        assertRejected(() -> list.addAll(0, Arrays.asList("j", "1")));
        assertEquals(Arrays.asList("j", "g", "e", "f", "a", "c", "d", "h"), list);
    }

    @Test
    public void aNullConstraintRejectsEverything() {
        // With no expression, every element is refused and the list stays empty.
        final ConstrainedArrayList list = new ConstrainedArrayList(null);
        assertRejected(() -> list.add("a"));
        assertRejected(() -> list.add(0, "a"));
        assertTrue(list.isEmpty());
    }
}
