/*
 * Checks the message dialogs and the WindowTools sizing helpers. showAndClose shows a dialog
 * through invokeLater, because showing a modal dialog blocks its caller until the dialog closes.
 * It then waits for the window by its title, checks the label's lines and preferred height, and
 * presses OK. Each test ends by disposing every window.
 */
package net.galdalio.awt;

import static com.belrarel.TestSupport.*;
import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class DialogTest {

    @After
    public void closeWindows() throws Exception {
        disposeAll();
    }

    /** Shows the modal dialog, checks its lines and size, and closes it with OK. */
    private static void showAndClose(final MessageDialog dialog, String title) throws Exception {
        EventQueue.invokeLater(() -> dialog.setVisible(true));
        Window shown = waitForWindow(title);
        assertSame(dialog, shown);
        MultiLineLabel label = (MultiLineLabel) find(dialog, c -> c instanceof MultiLineLabel);
        // The empty line in "first line\n\nsecond" is dropped, so both messages end up as the same
        // two lines.
        assertEquals(Arrays.asList("first line", "second"), Arrays.asList(label.lines));
        int lineHeight = label.getFontMetrics(label.getFont()).getHeight();
        // Preferred height is one font line height per line plus 20 pixels.
        assertEquals(2 * lineHeight + 20, label.getPreferredSize().height);
        fireAction(dialog.okButton);
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void messageDialogsShowTheLinesAndCloseOnOk() throws Exception {
        showAndClose(new MessageDialog(new Frame(), "Message", "first line\n\nsecond"), "Message");
        showAndClose(AppletMessageDialog.create(new Applet(), "Applet message", "first line\nsecond"),
                     "Applet message");
        // The boolean sets modality; the three-argument form builds a non-modal dialog.
        assertTrue(AppletDialog.createAppletDialog(new Applet(), "Modal", true).isModal());
        assertFalse(AppletDialog.createAppletDialog(new Applet(), "Plain").isModal());
    }

    @Test
    public void windowToolsSizeAndCentreOnTheScreen() {
        Frame frame = new Frame();
        Dimension screen = frame.getToolkit().getScreenSize();
        WindowTools.setRelativeWindowSize(frame, 0.5f, 0.25f);
        // Fractions of the screen size, truncated as integer division truncates: half the width
        // and a quarter of the height.
        assertEquals(new Dimension(screen.width / 2, screen.height / 4), frame.getSize());
        WindowTools.centerWindowOnScreen(frame);
        // Centring leaves equal gaps on both sides, so each gap is half of what the window leaves
        // free.
        assertEquals((screen.width - frame.getWidth()) / 2, frame.getX());
        assertEquals((screen.height - frame.getHeight()) / 2, frame.getY());
    }
}
