/*
 * Checks the package expression SimpleQuery builds from a search text. Spaces and plus signs
 * separate keywords, case is ignored, and every keyword must occur in the name, or also in the
 * description when the third argument is true. A disc, when given, must equal the package's disc
 * ignoring case; null leaves the disc unchecked. getQueryString names the keywords for display.
 */
package com.belrarel.index;

import static org.junit.Assert.*;

import org.junit.Test;

public class SimpleQueryKeywordsTest {

    private static final IndexedPackage PKG = new IndexedPackage();
    static {
        PKG.setName("pixelpaint");
        PKG.setDisc("DISC1");
        PKG.setDescription("Image editor with layers");
    }

    private static boolean matches(String text, String disc, boolean descriptions) throws Exception {
        return new SimpleQuery(text, disc, descriptions).getPkgQuery().evaluate(PKG);
    }

    @Test
    public void everyKeywordMustMatchTheNameOrTheDescriptionWhenAsked() throws Exception {
        // "pixel" and "paint" both occur in "pixelpaint"; the next case shows case is ignored.
        assertTrue(matches("pixel paint", null, false));
        assertTrue(matches("PIXEL+paint", null, false));
        // "editor" occurs only in the description, so it matches only once descriptions are
        // searched.
        assertFalse(matches("pixel+editor", null, false));
        assertTrue(matches("pixel+editor", null, true));
        // "audio" occurs nowhere, and one failing keyword rejects the package.
        assertFalse(matches("pixel editor audio", null, true));
        // Only separators gives no keywords, and the package matches.
        assertTrue(matches(" + ", null, false));
    }

    @Test
    public void theDiscMatchesWholeIgnoringCase() throws Exception {
        assertTrue(matches("pixel", "disc1", false));
        // "DISC" is only a prefix of "DISC1", which is not enough.
        assertFalse(matches("pixel", "DISC", false));
        assertFalse(matches("pixel", "DISC2", false));
    }

    @Test
    public void theQueryStringNamesTheKeywords() throws Exception {
        // No keywords gives 'Any'. Two or more are joined with commas, with "and" before the last.
        assertEquals("'Any'", new SimpleQuery("", null, false).getQueryString());
        assertEquals("'a'", new SimpleQuery("a", null, false).getQueryString());
        assertEquals("'a', 'b' and 'c'", new SimpleQuery("a+b c", null, false).getQueryString());
    }
}
