package com.belrarel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.function.Predicate;
import java.util.zip.GZIPOutputStream;

import net.galdalio.awt.MultiLineLabel;

/** Shared by the tests: the sample index, gzipped at run time, and ways to reach AWT windows. */
public class TestSupport {

    /** Writes the sample index, gzipped, as dir/index.xml.gz and returns that file. */
    public static File gzippedSample(File dir) throws Exception {
        File gz = new File(dir, "index.xml.gz");
        try (InputStream in = TestSupport.class.getResourceAsStream("/sample-index.xml");
             OutputStream out = new GZIPOutputStream(new FileOutputStream(gz))) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
        }
        return gz;
    }

    /** Waits up to ten seconds for a showing frame or dialog whose title starts with prefix. */
    public static Window waitForWindow(String prefix) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                String title = w instanceof Frame ? ((Frame) w).getTitle()
                        : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
                if (w.isShowing() && title != null && title.startsWith(prefix))
                    return w;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window '" + prefix + "'");
    }

    /** The first component below c, depth first, that p accepts, or null. */
    public static Component find(Container c, Predicate<Component> p) {
        for (Component child : c.getComponents()) {
            if (p.test(child))
                return child;
            if (child instanceof Container) {
                Component found = find((Container) child, p);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Delivers an action event to c on the event thread, as a click or Enter does. */
    public static void fireAction(Component c) throws Exception {
        EventQueue.invokeAndWait(() -> c.dispatchEvent(
                new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "")));
    }

    /** The text of the first MultiLineLabel in w. */
    public static String labelText(Window w) throws Exception {
        Field text = MultiLineLabel.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(find(w, c -> c instanceof MultiLineLabel));
    }

    public static void disposeAll() throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }
}
