/*
 * Drives MultiList, whose head shows column titles and whose body shows rows, with key and mouse
 * events, and checks the events it sends and what it draws. showList builds a 40-row, two-column
 * list in a 400x250 frame and waits until the body has a height. It then drains the event queue
 * and clears events, so each test sees only the events it causes. Key and mouse events go straight
 * to the body's process methods on the event thread. The last two tests use a body and a head with
 * no frame and paint them into images.
 */
package net.galdalio.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MultiListTest {

    private Frame frame;
    private MultiList list;
    /**
     * Item events are recorded as "+r<n>" or "-r<n>", actions from the list as "action", and
     * scrolls as "adjusted". An action from any other source adds the event itself, so it shows up
     * in a failed comparison.
     */
    private final List events = new ArrayList();
    private final ItemListener items = e -> events.add(
            (e.getStateChange() == ItemEvent.SELECTED ? "+" : "-") + e.getItem());
    private final ActionListener actions = e -> events.add(e.getSource() == list ? "action" : e);
    private final MultiListAdjustmentListener adjustments = e -> events.add("adjusted");

    @Before
    public void showList() throws Exception {
        list = new MultiList();
        list.setListData(new MultiListModel() {
            public int getRowsCount() { return 40; }
            public int getColumnsCount() { return 2; }
            public String[] getColumnTitles() { return new String[] {"Row", "Text"}; }
            public Object getRowAt(int row) { return "r" + row; }
            public String getStringAt(int column, int row) {
                return column == 0 ? "r" + row : "a much longer text in row " + row;
            }
        });
        list.addItemListener(items);
        list.addActionListener(actions);
        list.addMultiListAdjustmentListener(adjustments);
        frame = new Frame();
        frame.add(list);
        frame.setSize(400, 250);
        frame.setVisible(true);
        // Layout happens after setVisible returns. This polls every 50 ms, up to 100 times (five
        // seconds), until the body has a height.
        for (int i = 0; i < 100 && list.body.getHeight() == 0; i++)
            Thread.sleep(50);
        // An empty task queued with invokeAndWait runs only after the events already queued, so
        // the clear below also drops them.
        EventQueue.invokeAndWait(() -> {});
        events.clear();
    }

    @After
    public void dispose() {
        frame.dispose();
    }

    private void key(int modifiers, int keyCode, char c) throws Exception {
        // CHAR_UNDEFINED means a key such as an arrow, which is sent as KEY_PRESSED. A real
        // character, such as '\n' for Enter, is sent as KEY_TYPED.
        final KeyEvent e = new KeyEvent(list.body, c == KeyEvent.CHAR_UNDEFINED ? KeyEvent.KEY_PRESSED
                : KeyEvent.KEY_TYPED, 0, modifiers, keyCode, c);
        EventQueue.invokeAndWait(() -> list.body.processKeyEvent(e));
    }

    private void press(int keyCode) throws Exception {
        key(0, keyCode, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    public void cursorKeysMoveTheSelection() throws Exception {
        press(KeyEvent.VK_DOWN);
        // Down from row 0 first deselects r0, then selects r1.
        assertEquals(Arrays.asList("-r0", "+r1"), events);
        press(KeyEvent.VK_UP);
        assertEquals(0, list.getCursorRow());
        // Down with Shift held leaves the cursor at row 0.
        key(InputEvent.SHIFT_MASK, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        assertEquals(0, list.getCursorRow());

        // The first Page Down stops on the last visible row, the second goes past it, and Page Up
        // then lands on the top row of the scrolled view.
        press(KeyEvent.VK_PAGE_DOWN);
        int bottom = list.getCursorRow();
        assertTrue(bottom > 1 && bottom == list.body.getBottomRow());
        press(KeyEvent.VK_PAGE_DOWN);
        assertTrue(list.getCursorRow() > bottom);
        press(KeyEvent.VK_PAGE_UP);
        assertEquals(list.getTopRow(), list.getCursorRow());
        press(KeyEvent.VK_END);
        // With 40 rows, End goes to row 39 and selects it.
        assertEquals(39, list.getCursorRow());
        assertTrue(events.contains("+r39"));
        press(KeyEvent.VK_HOME);
        assertEquals(0, list.getCursorRow());
        // Home also scrolls back, so row 0 is again at the top.
        assertEquals(0, list.getTopRow());
    }

    @Test
    public void enterAndDoubleClickAreActions() throws Exception {
        // A typed '\n' fires the action and leaves the selection alone.
        key(0, KeyEvent.VK_UNDEFINED, '\n');
        assertEquals(Arrays.asList("action"), events);

        events.clear();
        // Two row heights plus 3 pixels falls inside the third row, which is row 2.
        final int y = 2 * list.body.getYIncr() + 3;
        EventQueue.invokeAndWait(() -> {
            list.body.processMouseEvent(new MouseEvent(list.body, MouseEvent.MOUSE_PRESSED, 0,
                    InputEvent.BUTTON1_MASK, 5, y, 1, false));
            list.body.processMouseEvent(new MouseEvent(list.body, MouseEvent.MOUSE_CLICKED, 0,
                    InputEvent.BUTTON1_MASK, 5, y, 2, false));
        });
        assertEquals(Arrays.asList("-r0", "+r2", "action"), events);
        assertEquals("r2", list.getSelectedObjects()[0]);
    }

    @Test
    public void removedListenersHearNothingMore() throws Exception {
        press(KeyEvent.VK_END);
        // End scrolls the view, which notifies the adjustment listener.
        assertTrue(events.contains("adjusted"));
        list.removeItemListener(items);
        list.removeActionListener(actions);
        list.removeMultiListAdjustmentListener(adjustments);
        events.clear();
        press(KeyEvent.VK_HOME);
        key(0, KeyEvent.VK_UNDEFINED, '\n');
        assertEquals(0, list.getCursorRow());
        // The cursor still moves to row 0, but no listener records anything.
        assertEquals(Arrays.asList(), events);
    }

    @Test
    public void packingFitsTheColumnsToTheirText() throws Exception {
        EventQueue.invokeAndWait(() -> list.packColumns());
        int[] widths = list.body.getColumnWidths();
        // After packing, the long text column is more than twice the width of the "r<n>" column,
        // and the head uses the same width array as the body.
        assertTrue(widths[0] > 0 && widths[1] > 2 * widths[0]);
        assertSame(widths, list.head.columnWidth);
    }

    /** count rows; a row past the end is refused, as a list refuses it. */
    private static MultiListModel rows(final int count) {
        return new MultiListModel() {
            public int getRowsCount() { return count; }
            public int getColumnsCount() { return 2; }
            public String[] getColumnTitles() { return new String[] {"Row", "Text"}; }
            public Object getRowAt(int row) { return Arrays.asList(new Object[count]).get(row); }
            public String getStringAt(int column, int row) { return "r" + row + " c" + column; }
        };
    }

    /** A new graphics on image, with the body's colours, as AWT hands one to update(). */
    private static Graphics2D graphics(BufferedImage image, MultiListBody body) {
        Graphics2D g = image.createGraphics();
        // The background set here is the colour clearRect uses. The clip covers the whole image,
        // as a full repaint would.
        g.setBackground(body.getBackground());
        g.setColor(body.getForeground());
        g.setClip(0, 0, image.getWidth(), image.getHeight());
        return g;
    }

    /** Runs update() on the screen image, then checks it against a fresh paint on a clear one. */
    private static void assertUpdateDrawsAsPaint(MultiListBody body, BufferedImage screen) {
        // update draws over whatever the image still holds from the previous step, as it would on
        // screen. The fresh image is cleared and then fully painted, and the two are compared
        // pixel by pixel.
        body.update(graphics(screen, body));
        BufferedImage fresh = new BufferedImage(screen.getWidth(), screen.getHeight(),
                                                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(fresh, body);
        g.clearRect(0, 0, fresh.getWidth(), fresh.getHeight());
        body.paint(g);
        int w = screen.getWidth(), h = screen.getHeight();
        assertArrayEquals(fresh.getRGB(0, 0, w, h, null, 0, w), screen.getRGB(0, 0, w, h, null, 0, w));
    }

    /** Scrolls (one set twice, one up, at x 20 in the parent), a cursor move, a smaller model,
        a disabled cursor: after each, update() leaves what a full paint draws. */
    @Test
    public void updatesDrawWhatAFreshPaintDraws() throws Exception {
        EventQueue.invokeAndWait(() -> {
            // A body with no frame, so the resize event is sent by hand to stand in for layout.
            // Its x of 20 places it as it would sit inside a parent.
            MultiListBody body = new MultiListBody(rows(40));
            body.setBackground(Color.white);
            body.setForeground(Color.black);
            body.setBounds(20, 0, 300, 200);
            body.processComponentEvent(new ComponentEvent(body, ComponentEvent.COMPONENT_RESIZED));
            BufferedImage screen = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
            assertUpdateDrawsAsPaint(body, screen);
            // The same offset set twice before one update must not scroll twice. The next step
            // scrolls back up.
            body.setYOffset(45);
            body.setYOffset(45);
            assertUpdateDrawsAsPaint(body, screen);
            body.setYOffset(15);
            assertUpdateDrawsAsPaint(body, screen);
            body.setCursorRow(30);
            assertUpdateDrawsAsPaint(body, screen);
            // The offset after moving the cursor to row 30, used again after the model and cursor
            // change.
            int drawn = body.getYOffset();
            // A 20-row model while the view is still scrolled for 40 rows.
            body.setListData(rows(20));
            assertUpdateDrawsAsPaint(body, screen);
            body.setCursorEnabled(false);
            assertUpdateDrawsAsPaint(body, screen);
            // One row height above the offset recorded before the model shrank.
            body.setYOffset(drawn - body.getYIncr());
            assertUpdateDrawsAsPaint(body, screen);
        });
    }

    @Test
    public void headTakesAnOffsetSetTwiceBeforeItsUpdate() {
        // A head with no frame, sized by hand. Its offset is set twice before update and must
        // still be 30 afterwards.
        MultiListHead head = new MultiListHead();
        head.setListData(rows(1));
        head.setSize(300, 20);
        head.setXOffset(30);
        head.setXOffset(30);
        Graphics2D g = new BufferedImage(300, 20, BufferedImage.TYPE_INT_RGB).createGraphics();
        g.setClip(0, 0, 300, 20);
        head.update(g);
        assertEquals(30, head.xOffset);
    }
}
