/*
 * Exercises the boolean expressions on small inputs. TrivialExpression.True and False are
 * constants. And and Or combine two expressions evaluated on the same object. RegularExpression
 * tests a string. The method and field expressions read a value from an object by reflection and
 * pass it to an inner expression. Item gives them a public field, a getter, a private field and a
 * method that always throws.
 */
package com.belrarel.expression;

import static com.belrarel.expression.TrivialExpression.False;
import static com.belrarel.expression.TrivialExpression.True;
import static org.junit.Assert.*;

import org.junit.Test;

public class ExpressionTest {

    /**
     * name is public and read through getField; secret is private and is used below for a field
     * read that gives false; fail() always throws.
     */
    public static class Item {
        public String name = "Alpha";
        private String secret = "Alpha";
        public String getName() { return name; }
        public String fail() { throw new IllegalStateException(); }
    }

    @Test
    public void andAndOrCombineBothSides() {
        // Every evaluate here gets null, so TestExpression must give true on null for the first
        // assertion to hold.
        assertTrue(new BooleanAndExpression(True, new TestExpression()).evaluate(null));
        assertFalse(new BooleanAndExpression(True, False).evaluate(null));
        assertFalse(new BooleanAndExpression(False, True).evaluate(null));
        assertTrue(new BooleanOrExpression(False, True).evaluate(null));
        assertTrue(new BooleanOrExpression(True, False).evaluate(null));
        assertFalse(new BooleanOrExpression(False, False).evaluate(null));
    }

    @Test
    public void regularExpressionsMatchTheWholeStringIgnoringCase() {
        // The dot matches any one character, and case is ignored. The whole string must match, so
        // "alphabet" fails.
        RegularExpression alpha = new RegularExpression("al.ha");
        assertTrue(alpha.evaluate("ALPHA"));
        assertFalse(alpha.evaluate("alphabet"));
        // "(alpha" has an unclosed group; evaluate gives false rather than throwing.
        assertFalse(new RegularExpression("(alpha").evaluate("(alpha"));
    }

    @Test
    public void methodAndFieldExpressionsTestWhatTheyRead() throws Exception {
        Item item = new Item();
        BooleanExpression alpha = new RegularExpression("alpha");
        // getMethod with null parameter types finds the no-argument getName.
        assertTrue(new BooleanMethodExpression(Item.class.getMethod("getName", null), alpha).evaluate(item));
        assertTrue(new BooleanFieldExpression(Item.class.getField("name"), alpha).evaluate(item));
        // The value is read again on each evaluate, so changing the field changes the result of
        // both expressions.
        item.name = "Beta";
        assertFalse(new BooleanMethodExpression(Item.class.getMethod("getName", null), alpha).evaluate(item));
        assertFalse(new BooleanFieldExpression(Item.class.getField("name"), alpha).evaluate(item));
        // A method that throws, or a field that can't be read, gives false.
        assertFalse(new BooleanMethodExpression(Item.class.getMethod("fail", null), True).evaluate(item));
        assertFalse(new BooleanFieldExpression(Item.class.getDeclaredField("secret"), True).evaluate(item));
    }
}
