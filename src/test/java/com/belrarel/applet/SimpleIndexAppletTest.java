/*
 * Drives the applet through its AWT widgets, with the test acting as its host. start gives it an
 * AppletStub whose code and document base is the temp folder and whose parameters come from
 * params. The stub's context is a dynamic proxy that records each showDocument URL in shown; start
 * then calls init. search sets the two checkboxes and the text, then fires the field's action. The
 * test then waits for the results, information or error window by its title. The index written by
 * gzippedSample is what the searches read: once it is deleted, a search reports an error. After
 * each test, every window is disposed.
 */
package com.belrarel.applet;

import static com.belrarel.TestSupport.*;
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.TextField;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.belrarel.index.IndexedPackage;

import net.galdalio.awt.MultiList;

/** The applet in a host played by the test: its code and document base is a temp folder. */
public class SimpleIndexAppletTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /**
     * URLs handed to showDocument, in call order.
     */
    private final List shown = new ArrayList();
    /**
     * Applet parameters by name; a name never put here gives null from getParameter.
     */
    private final Map params = new HashMap();

    private SimpleIndexApplet start() throws Exception {
        final URL base = dir.getRoot().toURI().toURL();
        // The handler returns null for every method. This is enough for showDocument, which
        // returns void, but by the Proxy rules a method with a primitive return type would throw
        // NullPointerException.
        final AppletContext context = (AppletContext) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {AppletContext.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showDocument"))
                        shown.add(args[0]);
                    return null;
                });
        SimpleIndexApplet applet = new SimpleIndexApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return base; }
            public URL getCodeBase() { return base; }
            public String getParameter(String name) { return (String) params.get(name); }
            public AppletContext getAppletContext() { return context; }
            public void appletResize(int width, int height) {}
        });
        applet.init();
        return applet;
    }

    private void search(SimpleIndexApplet applet, String text, boolean thisDisc,
                        boolean descriptions) throws Exception {
        ((Checkbox) find(applet, c -> c instanceof Checkbox
                && ((Checkbox) c).getLabel().equals("Just this disc"))).setState(thisDisc);
        ((Checkbox) find(applet, c -> c instanceof Checkbox
                && ((Checkbox) c).getLabel().equals("Descriptions"))).setState(descriptions);
        TextField field = (TextField) find(applet, c -> c instanceof TextField);
        field.setText(text);
        // The action reaches the field as pressing Enter would, and fireAction waits until the
        // event thread has handled it.
        fireAction(field);
    }

    private static Button button(Window w, String label) {
        return (Button) find(w, c -> c instanceof Button && ((Button) c).getLabel().equals(label));
    }

    @After
    public void closeWindows() throws Exception {
        disposeAll();
    }

    @Test
    public void searchesAndShowsAPackageOfThisDisc() throws Exception {
        // Writes index.xml.gz into the folder that serves as the applet's code and document base.
        gzippedSample(dir.getRoot());
        params.put("discName", "DISC1");
        params.put("discPath", "cd/");
        params.put("bgColor", "#102030");
        SimpleIndexApplet applet = start();
        // bgColor "#102030" becomes the RGB value 0x102030.
        assertEquals(new Color(0x102030), applet.getBackground());
        assertEquals(4, applet.getParameterInfo().length);
        assertTrue(applet.getAppletInfo().indexOf("SimpleIndexApplet") >= 0);

        search(applet, "pixel", true, false);
        Window results = waitForWindow("Search results: 1 match found");
        // The results list starts with a row selected, and here its only row holds pixelpaint.
        Object[] selected = ((MultiList) find(results, c -> c instanceof MultiList)).getSelectedObjects();
        assertEquals("pixelpaint", ((IndexedPackage) selected[0]).getName());
        fireAction(button(results, "Go..."));
        // The shown URL is discPath "cd/" plus "Packages/pixelpaint/", resolved against the
        // document base: folder/cd/Packages/pixelpaint/.
        assertEquals(new URL(dir.getRoot().toURI().toURL(), "cd/Packages/pixelpaint/"), shown.get(0));
        results.dispose();

        // "Descriptions" finds tunebox by its description; "Just this disc" then leaves it out.
        search(applet, "player", true, true);
        // A search with no match opens an Information window instead of a results frame. Disposing
        // it lets the next wait find a new window.
        waitForWindow("Information").dispose();
        search(applet, "player", false, true);
        results = waitForWindow("Search results: 1 match found");
        // tunebox is now listed, but it is not on DISC1, so Go stays disabled.
        assertFalse(button(results, "Go...").isEnabled());
        results.dispose();
        // Without descriptions, "player" matches no package name, so again no results frame
        // appears.
        search(applet, "player", false, false);
        waitForWindow("Information").dispose();
        // Only the first Go, for pixelpaint, led to a showDocument call.
        assertEquals(1, shown.size());
    }

    @Test
    public void reportsNoMatchAndAMissingIndex() throws Exception {
        gzippedSample(dir.getRoot());
        SimpleIndexApplet applet = start();
        search(applet, "nothing+here", false, true);
        Window info = waitForWindow("Information");
        // "nothing+here" splits into two keywords, which the message lists as 'nothing' and
        // 'here'.
        assertTrue(labelText(info).endsWith("'nothing' and 'here'"));
        fireAction(button(info, "OK"));
        // OK disposes the dialog, so it is no longer displayable.
        assertFalse(info.isDisplayable());

        // Without the index file, the next search fails. The error text starts with "Query
        // failed", followed by the QueryException message that XMLIndexTest checks.
        new File(dir.getRoot(), "index.xml.gz").delete();
        search(applet, "pixel", false, false);
        Window error = waitForWindow("Error");
        assertTrue(labelText(error).startsWith("Query failed\nError reading index file"));
        fireAction(button(error, "OK"));
        assertFalse(error.isDisplayable());
    }
}
