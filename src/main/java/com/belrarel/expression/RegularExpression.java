package com.belrarel.expression;

import jregex.Matcher;
import jregex.Pattern;
import jregex.PatternSyntaxException;

/** 
 * A RegularExpression encapsulates a regular expression. Any regular expression
 * can be used, conforming to that around perl 5 expressions.
*/
public class RegularExpression implements BooleanExpression {
    private Pattern pattern;
    private Matcher matcher;

    /** 
     * Construct a case-insensitive regular expression from a String.
     */
    public RegularExpression(String regexp) {
        // A syntax error is swallowed and leaves matcher null, so the constructor never throws and
        // evaluate returns false for every input.
        try {
            pattern = new Pattern(regexp, Pattern.IGNORE_CASE);
            matcher = pattern.matcher();
        } catch (PatternSyntaxException e) {}
    }


    /** Evaluate the expression for the String o. This test will
     * return true if the regular expression specified by the constructor
     * matches the string o exactly. An invalid expression matches nothing.
     */
    public boolean evaluate(Object o) {
        if (matcher == null)
            return false;
        // The argument must be a String; any other type throws ClassCastException.
        return matcher.matches( (String) o);
    }
}
