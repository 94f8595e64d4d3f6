/*
 * Checks ResultsFrame, the window that lists matched packages. Its title counts the matches, in
 * singular or plural. Its Go button reports only a package on the disc passed as the constructor's
 * second argument. pkg builds a package with just a name and a disc. The listener set in the
 * second test records the package carried by each event.
 */
package com.belrarel.gui;

import static com.belrarel.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.belrarel.index.IndexedPackage;

import net.galdalio.awt.MultiList;

public class ResultsFrameTest {

    private static IndexedPackage pkg(String name, String disc) {
        IndexedPackage p = new IndexedPackage();
        p.setName(name);
        p.setDisc(disc);
        return p;
    }

    @After
    public void closeWindows() throws Exception {
        disposeAll();
    }

    @Test
    public void theTitleCountsTheMatches() {
        assertEquals("Search results: 1 match found",
                     new ResultsFrame(Arrays.asList(pkg("a", "D1")), "D1").getTitle());
        assertEquals("Search results: 3 matches found", new ResultsFrame(
                Arrays.asList(pkg("a", "D1"), pkg("b", "D1"), pkg("c", "D2")), "D1").getTitle());
    }

    @Test
    public void onlyAPackageOfThisDiscIsViewed() throws Exception {
        final IndexedPackage here = pkg("here", "D1");
        final ResultsFrame frame = new ResultsFrame(Arrays.asList(pkg("there", "D2"), here), "D1");
        final List viewed = new ArrayList();
        frame.setResultsListener(e -> viewed.add(e.getPackage()));
        final MultiList list = (MultiList) find(frame, c -> c instanceof MultiList);
        Button go = (Button) find(frame, c -> c instanceof Button && ((Button) c).getLabel().equals("Go..."));

        // Row 0, "there" on D2, is current, so Go starts disabled, and firing it anyway reports
        // nothing.
        assertFalse(go.isEnabled());
        fireAction(go);
        assertTrue(viewed.isEmpty());

        // Moving the cursor to row 1, "here" on D1, enables Go. It runs on the event thread, like
        // the list's own updates.
        EventQueue.invokeAndWait(() -> list.setCursorRow(1));
        assertTrue(go.isEnabled());
        fireAction(go);
        assertEquals(Arrays.asList(here), viewed);

        // Cancel disposes the frame.
        fireAction(find(frame, c -> c instanceof Button && ((Button) c).getLabel().equals("Cancel")));
        assertFalse(frame.isDisplayable());
    }
}
