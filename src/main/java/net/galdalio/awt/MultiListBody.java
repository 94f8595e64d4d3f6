package net.galdalio.awt;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A scrollable multiple-column list graphics component used in the multilist.
 *
 * The body component keeps a drawing scroll offset, which is adjusted and can be controlled
 * by a scrollbar component of the multilist.
 * Lines are selected by a cursor line, which is highlighted when the cursor is enabled.
 *
 */
public class MultiListBody extends Canvas implements ItemSelectable {

  // The data model for the list
  private MultiListModel data;

  // additional fields
  private int height;
  /**
   * height and width cache the size from the last resize event; getHeight() and getWidth() return
   * these, so both stay 0 until the first COMPONENT_RESIZED.
   */
  private int width;
  /**
   * yOffset and xOffset are what is on screen; newYOffset and newXOffset are the requested
   * offsets. update() scrolls by their difference, then copies the new value over.
   */
  private int yOffset = 0;
  private int newYOffset = 0;
  private int yTotal = 0;
  private int xOffset = 0;
  private int newXOffset = 0;
  private int xTotal = 0;
  /**
   * topRow and bottomRow are recomputed by findTopRow() and findBottomRow() whenever the offset,
   * size or model changes.
   */
  private int topRow = 0;
  private int bottomRow = 0;

  /**
   * columnStart[i] is the x of column i in list coordinates, the sum of the widths before it;
   * setColumnWidths() keeps both arrays in step.
   */
  private int[] columnWidth;
  private int[] columnStart;

  // update state
  private static final int UPDATE_NONE = 0;
  /**
   * Update requests are bits, so several can pile up between repaint() and the next update(),
   * which handles each one and clears it.
   */
  private static final int UPDATE_VERTICAL_SCROLL = 1;
  private static final int UPDATE_HORIZONTAL_SCROLL = 2;
  private static final int UPDATE_CURSOR_MOVE = 4;
  private static final int UPDATE_CURSOR_STATE = 8;
  private static final int UPDATE_REFRESH = 16;

  private int updateState = UPDATE_NONE;

  private int rowHeight;
  private int rowBaseLine;

  private boolean cursorEnabled = false;
  private int cursorRow = 0;
  /**
   * oldCursorRow is the row whose highlight is on screen; update() sets it only after erasing that
   * highlight.
   */
  private int oldCursorRow = 0;

  private Vector itemListeners;
  private Vector actionListeners;
  private Vector multiListAdjustmentListeners;

/**
 * Constructs a MultiListBody component with an empty list.  This should be
 * used only when creating a MultiListBody with no initial data.
 *
 */
  public MultiListBody() {
    initialize();
    data = null;
  }

/**
 * Constructs a MultiListBody component with the data from ndata.
 *
 * @param ndata  The passes MultiListModel with the list and data
 * @see net.galdalio.awt.MultiListModel
 * @see #setListData(MultiListModel)
 *
 */
  public MultiListBody(MultiListModel ndata) {
    initialize();
    setListData(ndata);
  }

/**
 * Sets up the MultiListBody component and makes some default settings, like the body font.
 *
 */
  private void initialize() {
    // setFont() also sets rowHeight and rowBaseLine, which the row arithmetic divides by, so it
    // must run before any model is set.
    setFont(new Font("Default", Font.PLAIN, 12));
    itemListeners = new Vector();
    actionListeners = new Vector();
    multiListAdjustmentListeners = new Vector();
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.COMPONENT_EVENT_MASK);
  }

/**
 * <p>Sets the MultiListBody to the data passed by ndata.  All columns get a uniform width,
 * the cursor position will be set to the first row and the list is repainted to
 * present this change to the user.
 *
 * @param ndata  The passes MultiListModel with the list and data
 * @see net.galdalio.awt.MultiListModel
 *
 */
  public synchronized void setListData(MultiListModel ndata) {
    data = ndata;

    // Both arrays are sized from the model; a null model fails here.
    columnWidth = new int[ndata.getColumnsCount()];
    columnStart = new int[ndata.getColumnsCount()];

    // set uniform column width (100)
    for (int i = 0;i < data.getColumnsCount();i++) {
      // Example: three columns start at 0, 100 and 200, giving an xTotal of 300 unless the body is
      // wider.
      columnStart[i] = i * 100;
      columnWidth[i] = 100;
    }

    // cursor gets set to first row; the old model's drawn row is forgotten too
    cursorEnabled = false;
    cursorRow = 0;
    oldCursorRow = 0;

    // findTopRow() must run before findBottomRow(), which clamps to topRow.
    checkYTotal();
    findTopRow();
    findBottomRow();
    checkXTotal();

    setCursorRow(0);
    setCursorEnabled(true);

    // Plain assignment replaces any flags queued by the cursor calls above with a single full
    // refresh.
    updateState = UPDATE_REFRESH;

    repaint();
  }

/**
 * Packs all columns width to the minimum needed for the whole column.  This operation can be quite
 * costly, so it is not recommended to use it the size of the list is to large.
 *
 */
  public void packColumns() {
    // loop through all columns

    int[] newWidths = new int[getColumnCount()];
    FontMetrics fm = getFontMetrics(getFont());

    for (int column = 0;column < getColumnCount();column++) {
      int thisWidth = 0;
      int maxWidth = 0;
      // loop through all rows, calculating max width
      for (int row = 0;row < getRowCount();row++) {
        thisWidth = fm.stringWidth(data.getStringAt(column, row)) + 4;
        if (thisWidth > maxWidth)
          maxWidth = thisWidth;
      }
      newWidths[column] = maxWidth;
    }
    setColumnWidths(newWidths);
  }

  /**
   * Lets the body take focus by keyboard traversal, so it receives the key events for cursor
   * movement.
   */
  public boolean isFocusTraversable() {
    return true;
  }

  public boolean isOpaque() {
    return false;
  }

/* ************************************************************ */
/* ******************** Paining method ************************ */
/* ************************************************************ */

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

/**
 * Returns 200 x 300 as the default component size.  The default of course will be overwritten
 * by the component size created in the MultiList.
 *
 * @return  a dimension of with height 200 and width of 300 pixels
 */
  public Dimension getPreferredSize() {
    return new Dimension(300, 200);
  }

/**
 * <p>Draws the cursor if it is enabled and calls paintTable() to
 * draw the visible part of the list.</p>
 *
 * @param g graphic context
 */
  public synchronized void paint(Graphics g) {
    // The highlight is filled first so the row text is drawn over it.
    if (cursorEnabled) drawCursor(g);
    paintTable(g);
  }

/**
 * <p>Basically, this method is responsible for scrolling the list.  Beside the logic stuff it will
 * copy the old screen region and repaint the area not occupied any more by the list.</p>
 * <p>Also the "painting" of the cursor after a scroll is done here.</p>
 *
 * @param g graphic context
 */
  public synchronized void update(Graphics g) {
    // Overrides the default clear-and-paint. Queued flags are handled in turn: full refresh, then
    // the scrolls, then the cursor. A scroll copies the pixels still valid and clips to the strip
    // that became visible, so only that strip is redrawn.
    int dx, dy;

    if ((updateState & UPDATE_REFRESH) != 0) {
      updateState &= ~UPDATE_REFRESH;
      // turn the update mode off, then fall through
      // and cause a full repaint on a cleared area; paint() draws at the requested vertical
      // offset, so that offset is now on screen
      g.clearRect(0, 0, getWidth(), getHeight());
      paint(g);
      yOffset = newYOffset;
    }

    if ((updateState & UPDATE_VERTICAL_SCROLL) != 0) {
      // do the vertical scroll
      Rectangle rect = getBounds();

      // Example: yOffset 0 and newYOffset 30 give dy -30; pixels from y 30 down move to 0, and the
      // bottom 30 pixels are cleared and become the clip.
      dy = yOffset - newYOffset;
      if (dy < 0) {
        // scroll down
        // - copy old list
        g.copyArea(0, -dy, rect.width, rect.height + dy, 0, dy);
        // - clear the area below old list which is now visible
        g.clearRect(0, rect.height + dy, rect.width, -dy);
        // - set clipping to the empty area
        g.setClip(0, rect.height + dy, rect.width, -dy);
      } else {
        // scroll up
        // - copy old list
        g.copyArea(0, 0, rect.width, rect.height - dy, 0, dy);
        // - clear the area above old list which is now visible
        g.clearRect(0, 0, rect.width, dy);
        // - set clipping to the empty area
        g.setClip(0, 0, rect.width, dy);
      }

      yOffset = newYOffset;
      updateState &= ~UPDATE_VERTICAL_SCROLL;

      // Painted under the strip clip, so the highlight reaches only the new strip; drawn before
      // the text so the text lies on top.
      if (cursorEnabled) paintRowHighlight(g, cursorRow, true);
      paintTable(g);
    }

    if ((updateState & UPDATE_HORIZONTAL_SCROLL) != 0) {
      // do the horizontal scroll
      dx = xOffset - newXOffset;
      if (dx < 0) {
        // scroll right
        // copy old data
        g.copyArea(-dx, 0, getWidth() + dx, getHeight(), dx, 0);
        // clear area
        g.clearRect(getWidth() + dx, 0, -dx, getHeight());
        // set new clip
        g.setClip(getWidth() + dx, 0, -dx, getHeight());
      } else {
        // scroll left
        // copy old data
        g.copyArea(0, 0, getWidth() - dx, getHeight(), dx, 0);
        // clear area
        g.clearRect(0, 0, dx, getHeight());
        // set new clip
        g.setClip(0, 0, dx, getHeight());
      }

      xOffset = newXOffset;
      updateState &= ~UPDATE_HORIZONTAL_SCROLL;

      // paint list and cursor
      paintTable(g);
      if (cursorEnabled) drawCursor(g);
      // recalculate the horizontal total
      checkXTotal();
    }

    // The scroll branches may have narrowed the clip to a strip, so it is reset first.
    // eraseCursor() must run before oldCursorRow takes the new row.
    if ((updateState & (UPDATE_CURSOR_MOVE | UPDATE_CURSOR_STATE)) != 0) {
      // repaint the rows where the cursor was located
      // before and the row where it is now

      // set full clip
      g.setClip(0, 0, getWidth(), getHeight());

      // reset old position
      eraseCursor(g);
      // draw new position
      oldCursorRow = cursorRow;
      if (cursorEnabled) drawCursor(g);

      updateState &= ~(UPDATE_CURSOR_MOVE | UPDATE_CURSOR_STATE);
    }
  }

/**
 * Returns the number of rows in the list.
 *
 * The number of rows in the list is the item count of the {@link MultiListModel}.  If the
 * model is not yet set, 0 is returned.
 *
 * @return the number of rows, calculated from the model
 */
  public int getRowCount() {
    return (data != null ? data.getRowsCount() : 0);
  }

/**
 * Returns the number of columns in the list.
 *
 * The number of columns in the list is the column count of the {@link MultiListModel}.
 * If the model is not yet set, 0 is returned.
 *
 * @return the number of columns, calculated from the model
 */
  public int getColumnCount() {
    return (data != null ? data.getColumnsCount() : 0);
  }

/**
 * Highlights a row specified by selection by filling it in red.  Returns to the
 * background color if highlight is switched off.  Currently used for the cursor highlighting.
 *
 * @param g Graphic context
 * @param selection The row, which will be selected
 * @param selected  Switches between highlighting a row (true) or resetting it (false)
 */
  protected final void paintRowHighlight(Graphics g, int selection, boolean selected) {
    Color saveColor = g.getColor();
    g.setColor(selected ? java.awt.Color.red : getBackground());
    // Rows lie at row * rowHeight in list coordinates; subtracting the offset gives the component
    // y. Example: rowHeight 15, row 4, offset 30 draws at y 30.
    g.fillRect(0, selection * rowHeight - getYOffset(), getWidth(), rowHeight);
    g.setColor(saveColor);
  }

/**
 * Deletes the cursor at its old position by deleting its old position's highlighting and
 * repainting that single row.
 *
 * @param g Graphic context
 */
  protected final void eraseCursor(Graphics g) {
    paintRowHighlight(g, oldCursorRow, false);
    paintTableRow(g, oldCursorRow);
  }

/**
 * Draws the cursor on the new position by highlighting that row and repainting it.
 *
 * @param g Graphic context
 */
  protected final void drawCursor(Graphics g) {
    paintRowHighlight(g, cursorRow, true);
    paintTableRow(g, cursorRow);
  }

/**
 * Basically the table paining core.  Major work for painting is done here as it calls
 * paintTableColumn() for every column to make a final output on the screen.
 *
 * @param g Graphic context
 */
  protected void paintTable(Graphics g) {
    // startRow is the first row at least partly visible; endRow adds one row for a partial row at
    // the bottom and is clamped to the last row. Example: height 200, rowHeight 15, offset 0 gives
    // rows 0 to 14, or 0 to 9 with ten rows. With no rows endRow is -1 and nothing is drawn.
    int startRow = getYOffset() / rowHeight;
    if (startRow < 0) startRow = 0;
    int endRow = ((getHeight() / rowHeight) + startRow) + 1;
    if (endRow >= getRowCount()) endRow = getRowCount() - 1;
    for (int i = 0;i < getColumnCount();i++)
      paintTableColumn(g, i, startRow, endRow);
  }

/**
 * Prints one row only, using the underlying paintTableColumn() to do the job.  It is used
 * for painting the cursor only and therefore very limited.
 *
 * @param g Graphic context
 * @param row The row to be printed
 */
  protected void paintTableRow(Graphics g, int row) {
    for (int i = 0;i < getColumnCount();i++)
      paintTableColumn(g, i, row, row);
  }

/**
 * Draws a list column.
 *
 * This method will be called for every column, giving the reference start and end rows.  If the
 * column intersects the clip area, a graphics context limited to the column is created and the
 * strings of the column are printed line-wise.
 *
 * @param g Graphic context
 * @param column The column which will be painted
 * @param startRow The first row of that column to be printed
 * @param endRow The last row of that column to be printed
 */
  protected void paintTableColumn(Graphics g, int column, int startRow, int endRow) {
    Rectangle clipRect = g.getClipBounds();
    // Columns are placed at columnStart less the horizontal offset; the child graphics moves the
    // origin to the column's left edge and clips text to the column width.
    Rectangle colRect = new Rectangle(columnStart[column] - xOffset, 0, columnWidth[column], getHeight());
    if (clipRect.intersects(colRect)) {
      Graphics g2 = g.create(colRect.x, colRect.y, colRect.width, colRect.height);

      // ypos is the baseline of startRow. Example: rowHeight 15, rowBaseLine 12, startRow 2,
      // offset 30 gives 12.
      int ypos = rowHeight * startRow + rowBaseLine - getYOffset();

      for (int i = startRow;i <= endRow;i++) {
        // draw the string
        g2.drawString(data.getStringAt(column, i), 2, ypos);
        ypos += rowHeight;
      }
      g2.dispose();
    }
  }

/* ************************************************************ */
/* ************ row movement & window scrolling ***************  */
/* ************************************************************ */

/**
 * Returns the up-to-date vertical window offset.
 *
 * @return The new vertical window offset
 */
  public synchronized int getYOffset() {
    // Returns the requested offset, so layout math sees the new position before update() has drawn
    // it.
    return newYOffset;
  }

/**
 * Sets the window data offset and calculates the top and bottom row.  These calculations are done
 * to be able to properly calculate the velocity of the scrollbar if the user scrolls the window.
 * In addition this method fires a vertical adjustment event and requests a repaint.
 */
  public synchronized void setYOffset(int y) {
    if (y != newYOffset) {
      newYOffset = y;

      // The top row must be found before the bottom row, which clamps to it.
      findTopRow();
      findBottomRow();
      checkYTotal();
      updateState |= UPDATE_VERTICAL_SCROLL;
      repaint();
      // vertical adjustment
      fireAdjustmentEvent(MultiListAdjustmentEvent.VERTICAL_ADJUSTMENT);
    } else if (y == yOffset) {
      updateState &= ~UPDATE_VERTICAL_SCROLL;
    }
  }

/**
 * Calculate the top row offset and store it in the topRow property.
 */
  private final void findTopRow() {
    // A row partly scrolled off counts as the top row only if no more than 2 pixels of it are
    // hidden. Example: rowHeight 15, offset 32 gives row 2; offset 33 gives row 3.
    topRow = getYOffset() / rowHeight;
    if (getYOffset() % rowHeight > 2) topRow++;
  }

/**
 * Return the top row offset.
 *
 * @return The top row offset
 */
  public int getTopRow() {
    return topRow;
  }

/**
 * Scrolls the window so that the given row is on top, if the row exists.
 *
 * @param row The row to show on top
 */
  public void setTopRow(int row) {
    if (row < getRowCount())
      setYOffset(row * rowHeight);
  }

/**
 * Calculates the bottom row offset and stores it in the bottomRow property
 */
  private final void findBottomRow() {
    // Example: height 200, offset 0, rowHeight 15 gives 13, less one is 12. It is then clamped to
    // the last row, so an empty list gives -1.
    bottomRow = (getHeight() + getYOffset()) / rowHeight;
    if ((getHeight() + getYOffset()) - rowBaseLine > 1) bottomRow--;
    if (bottomRow >= getRowCount()) bottomRow = getRowCount() - 1;
    else if (bottomRow < topRow) bottomRow = topRow;
  }

/**
 * Return the bottom row offset
 *
 * @return The bottom row offset
 */
  public int getBottomRow() {
    return bottomRow;
  }

/**
 * Returns the rows visible currently visible on the printing area.
 *
 * @return The rows visible currently visible on the printing area
 *
 */
  public int getVisibleRowsCount() {
    // With topRow 0 and bottomRow 12 this gives 13; an empty list gives 0.
    return bottomRow - topRow + 1;
  }

/* ************************************************************ */
/* ****************** Horizontal scrolling ******************** */
/* ************************************************************ */

/**
 * Returns the up-to-date newXOffset.
 *
 */
  public synchronized int getXOffset() {
    return newXOffset;
  }

/**
 * Sets the (horizontal) window scrolling.  If the new offset is different to the old one, then update the new
 * position.
 *
 * @param x The offset to snap the window to
 */
  public synchronized void setXOffset(int x) {
    if (x != newXOffset) {
      newXOffset = x;
      updateState |= UPDATE_HORIZONTAL_SCROLL;
      repaint();
      checkXTotal();
    } else if (x == xOffset) {
      updateState &= ~UPDATE_HORIZONTAL_SCROLL;
    }
  }

/* ************************************************************ */
/* ********************* Scrolling behavior ***************** */
/* ************************************************************ */

/**
 * Return the vertical page scroll increment.
 *
 */
  public int getYIncr() {
    return rowHeight;
  }

/**
 * Sets yTotal to the total height of the table.
 *
 */
  private void checkYTotal() {
    int oldYTotal = yTotal;
    // The total is at least the visible height plus the drawn offset, so the scroll range covers
    // the current window. Example: 10 rows of 15 pixels in a 200-pixel body give 200, not 150.
    // Listeners hear only of a change.
    yTotal = rowHeight * getRowCount();

    // preserve minimum size if nessesary
    if (yTotal - getYOffset() < getHeight())
      yTotal = getHeight() + yOffset;

    if (yTotal != oldYTotal)
      fireAdjustmentEvent(MultiListAdjustmentEvent.VERTICAL_ADJUSTMENT);
  }

/**
 * Returns the (recalculated) yTotal.
 *
 */
  public int getYTotal() {
    return yTotal;
  }

/**
 * Returns the horizontal scroll increment.
 *
 */
  public int getXIncr() {
    // Horizontal scroll step in pixels.
    return 8;
  }

  public int getXTotal() {
    return xTotal;
  }

/**
 * Recalculates the horizontal total size.
 *
 */
  private void checkXTotal() {
    int oldXTotal = xTotal;
    xTotal = 0;

    // Example: widths 100, 100, 100 in a 400-pixel body give 400.
    for (int i = 0;i < getColumnCount();i++)
      xTotal += columnWidth[i];

    // preserve minimum size if nessesary
    if (xTotal - xOffset < getWidth())
      xTotal = getWidth() + xOffset;

    // horizontal adjustment
    if (xTotal != oldXTotal)
      fireAdjustmentEvent(MultiListAdjustmentEvent.HORIZONTAL_ADJUSTMENT);
  }

/**
 * Sets (or resets) the list font and stores the new values for rowHeight and rowBaseLine.
 *
 * @param f The (new) font for the list
 */
  public void setFont(Font f) {
    // Row metrics are taken before super.setFont(), so they are in place by the time the queued
    // refresh paints.
    rowHeight = getFontMetrics(f).getHeight();
    rowBaseLine = getFontMetrics(f).getAscent();
    super.setFont(f);

    // show changes
    updateState |= UPDATE_REFRESH;
    repaint();
  }

/**
 * Sets the column widths to the values as stored in the widths array.
 *
 * @param widths An array of column widths which the acceptable columns will be set to
 *
 */
  public void setColumnWidths(int[] widths) {
    int colStart = 0;
    // widths needs at least getColumnCount() entries; extra entries are ignored. Example: 50, 80,
    // 120 give starts 0, 50, 130 and a total of 250.
    for (int i = 0;i < getColumnCount();i++) {
      columnWidth[i] = widths[i];
      columnStart[i] = colStart;
      colStart += columnWidth[i];
    }

    checkXTotal();

    // show changes
    updateState |= UPDATE_REFRESH;
    repaint();
  }

  public int[] getColumnWidths() {
    // Returns the internal array itself; writing into it changes widths without moving columnStart
    // or xTotal.
    return columnWidth;
  }

/* ************************************************************ */
/* *************** Selection & cursor control *************** */
/* ************************************************************ */

  public synchronized void setCursorEnabled(boolean state) {
    // Needs a model, since the item event looks up the cursor row's object.
    if (state != cursorEnabled) {
      cursorEnabled = state;
      updateState |= UPDATE_CURSOR_STATE;
      repaint();
      fireItemEvent(data.getRowAt(cursorRow), state);
    }
  }

/**
 * Return the current cursor row.
 *
 * @return The current cursor position
 */
  public synchronized int getCursorRow() {
    return cursorRow;
  }

/**
 * Moves the cursor to the given row, wrapping around at both ends of the list, and scrolls
 * the window so that the cursor row is visible.
 *
 * @param row Position of the cursor row after having moved up/down
 */
  public synchronized void setCursorRow(int row) {
    // tmpY starts at the current offset, so a row already in view does not scroll.
    int tmpY = getYOffset();

    cursorRow = row;
    // Past the end wraps to row 0 and the top; below 0 wraps to the last row and the bottom of
    // yTotal. The end check comes before the bottomRow check, so wrapping wins. Otherwise the
    // window scrolls just enough: row 20, rowHeight 15, height 200 gives 21 * 15 - 200 = 115,
    // putting the row's bottom at the lower edge.
    if (cursorRow >= getRowCount()) {
      cursorRow = 0;
      tmpY = 0;
    } else if (cursorRow > bottomRow) {
      tmpY = (1 + cursorRow) * rowHeight - getHeight();
    } else if (cursorRow < 0) {
      cursorRow = getRowCount() - 1;
      tmpY = yTotal - getHeight();
    } else if (cursorRow < topRow) {
      tmpY = cursorRow * rowHeight;
    }

    // Compared with the row last drawn rather than the previous cursorRow, so several moves before
    // a repaint still erase the right row. The old row gets DESELECTED before the new row gets
    // SELECTED.
    if (oldCursorRow != cursorRow) {
      updateState |= UPDATE_CURSOR_MOVE;
      repaint();
      fireItemEvent(data.getRowAt(oldCursorRow), false);
      fireItemEvent(data.getRowAt(cursorRow), true);
    }

    // Always called, so topRow and bottomRow follow the new offset.
    setYOffset(tmpY);
  }

/**
 * Moves the cursor up by one line.
 */
  public void cursorUp() {
    setCursorRow(getCursorRow() - 1);
  }

/**
 * Moves the cursor down by one line.
 */
  public void cursorDown() {
    setCursorRow(getCursorRow() + 1);
  }

/**
 * Moves the cursor up by one page.
 */
  public void cursorPageUp() {
    // The first Page Up goes to the top visible row; once there, it moves a page. The clamp to 0
    // keeps setCursorRow() from wrapping to the last row.
    if (getCursorRow() > getTopRow()) {
      setCursorRow(getTopRow());
    } else {
      int tmp = getCursorRow() - getVisibleRowsCount();
      if (tmp < 0) tmp = 0;
      setCursorRow(tmp);
    }
  }

/**
 * Moves the cursor down by one page.
 */
  public void cursorPageDown() {
    // Mirror of cursorPageUp(); clamping to the last row avoids a wrap to row 0.
    if (getCursorRow() < getBottomRow()) {
      setCursorRow(getBottomRow());
    } else {
      int tmp = getCursorRow() + getVisibleRowsCount();
      if (tmp >= getRowCount()) tmp = getRowCount() - 1;
      setCursorRow(tmp);
    }
  }

/* ************************************************************ */
/* ************** Cursor movement convenience ************** */
/* ************************************************************ */

/**
 * The cursor appears on the top of the list.
 */
  public void cursorHome() {
    setCursorRow(0);
  }

/**
 * The cursor appears on the end of the list.
 */
  public void cursorEnd() {
    setCursorRow(getRowCount() - 1);
  }

/* ************************************************************ */
/* ************ Event processing (really Input) ************* */
/* ************************************************************ */

/**
 * Processes key events from the keyboard.
 *
 * The keys processes are:
 * <ul>
 * <li>Keyboard up: Move cursor up one line by calling the cursorUp() method.</li>  
 * <li>Keyboard down: Move cursor down one line by calling the cursorDown() method.</li>  
 * <li>Page up: Move cursor up one page by calling the cursorPageUp() method.</li>  
 * <li>Page down: Move cursor down one page by calling the cursorPageDown() method.</li>  
 * <li>Home: Move cursor to the top (very first cursor position) by calling the cursorHome() method.</li>  
 * <li>End: Move cursor to the bottom (very last cursor position) by calling the cursorEnd() method.</li>  
 * </ul>
 *
 * These keys are only handled when no shift, control, alt or meta key is held down.
 * The enter key fires an action event.
 *
 * @param e The passed keyboard event
 */
  public void processKeyEvent(KeyEvent e) {
    // Registered key listeners see the event first.
    super.processKeyEvent(e);

    if (e.getID() == KeyEvent.KEY_PRESSED) {
      int modifiers = e.getModifiers();
      int keyCode = e.getKeyCode();

      // Navigation keys are read from KEY_PRESSED, since they produce no KEY_TYPED; holding any
      // modifier skips them.
      if ((modifiers & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.META_MASK)) == 0) {
        switch (keyCode) {
          case KeyEvent.VK_UP:
            cursorUp();
            break;
          case KeyEvent.VK_DOWN:
            cursorDown();
            break;
          case KeyEvent.VK_PAGE_UP:
            cursorPageUp();
            break;
          case KeyEvent.VK_PAGE_DOWN:
            cursorPageDown();
            break;
          case KeyEvent.VK_HOME:
            cursorHome();
            break;
          case KeyEvent.VK_END:
            cursorEnd();
            break;
        }
      }
    } else if (e.getID() == KeyEvent.KEY_TYPED) {
      char keyChar = e.getKeyChar();

      switch (keyChar) {
        // Enter arrives as '\n' in KEY_TYPED.
        case '\n': // enter key
          fireActionEvent();
          break;
        default:
      }
    }
  }

/**
 * Processed single or double mouse clicks and calls the method to eventually process a corresponding
 * action event.
 *
 * @param e The passed mouse event
 */
  public void processMouseEvent(MouseEvent e) {
    super.processMouseEvent(e);

    if (e.getID() == MouseEvent.MOUSE_CLICKED) {
      // Integer division truncates toward zero, so y 0 maps to row 0, and with rowHeight 15, y 15
      // still maps to row 0 (14 / 15).
      int rowClicked = (e.getPoint().y + getYOffset() - 1) / rowHeight;
      if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) {
        if (e.getClickCount() == 2) {
          // A double click fires only over an existing row; the press before it has already moved
          // the cursor there.
          if (rowClicked < getRowCount()) fireActionEvent();
        }
      }
    } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      // Presses below the last row are ignored; a press on a row enables the cursor and moves it.
      int rowPressed = (e.getPoint().y + getYOffset() - 1) / rowHeight;

      if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) {
        if (rowPressed < getRowCount()) {
          setCursorEnabled(true);
          setCursorRow(rowPressed);
        }
      }
    }
  }

/**
 * Listens to component event, which include a resize.  As this resizing deals with repainting
 * of the actual list, we need to tell the program, that very thing has to be done, so re-setting
 * a few additional fields with updated values is mandatory.
 *
 * @param e The passed component event
 */
  public void processComponentEvent(ComponentEvent e) {
    super.processComponentEvent(e);

    if (e.getID() == ComponentEvent.COMPONENT_RESIZED) {
      // The size is cached here because getWidth() and getHeight() are overridden to return the
      // cache.
      Dimension dim = super.getSize();
      height = dim.height;
      width = dim.width;

      // Totals come first, then the top row before the bottom row. Both adjustment events fire
      // even when the totals are unchanged, so scrollbars pick up the new visible size.
      checkYTotal();
      findTopRow();
      findBottomRow();
      checkXTotal();

      // horizontal, then vertical adjustment
      fireAdjustmentEvent(MultiListAdjustmentEvent.HORIZONTAL_ADJUSTMENT);
      fireAdjustmentEvent(MultiListAdjustmentEvent.VERTICAL_ADJUSTMENT);
    } else if (e.getID() == ComponentEvent.COMPONENT_SHOWN) {
      // show changes
      updateState |= UPDATE_REFRESH;
      repaint();
    }
  }

/* ************************************************************ */
/* ************** Event (listener) handling ****************** */
/* ************************************************************ */

/**
 * Adds an ActionListener to the listeners field
 */
  public void addActionListener(ActionListener actionListener) {
    actionListeners.addElement(actionListener);
  }

/**
 * Removes an ActionListener from the listeners field
 */
  public void removeActionListener(ActionListener actionListener) {
    actionListeners.removeElement(actionListener);
  }

/**
 * Creates an action event without a command and informs all registered ActionListeners.
 *
 */
  void fireActionEvent() {
    // The action command is null; listeners can find the row through getSelectedObjects() or the
    // item events.
    ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);

    for (int i = 0;i < actionListeners.size();i++)
      ((ActionListener) actionListeners.elementAt(i)).actionPerformed(e);
  }

/**
 * Adds an ItemListener to the listeners field.
 *
 * @param itemListener Item listener
 */
  public void addItemListener(ItemListener itemListener) {
    itemListeners.addElement(itemListener);
  }

/**
 * removes an ItemListener to the itemListener Vector in order to stop listening on item events.
 *
 * @param itemListener Item listener
 */
  public void removeItemListener(ItemListener itemListener) {
    itemListeners.removeElement(itemListener);
  }

/**
 * Informs all {@link ItemListener}s about an updated event using the {@link ItemEvent#ItemEvent} constructor.
 *
 * @param item  Modified item object
 * @param selected  State of modification currently applied to item.
 */
  void fireItemEvent(Object item, boolean selected) {
    ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item, (selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED));

    for (int i = 0;i < itemListeners.size();i++)
      ((ItemListener) itemListeners.elementAt(i)).itemStateChanged(e);
  }

/**
 * Returns the current selected row object, forwarding the call to {@link MultiListModel#getRowAt(int)}.
 */
  public Object[] getSelectedObjects() {
    // A one-element array with the cursor row's object, or null with no model.
    if (data != null) {
      Object[] tmp = new Object[1];
      tmp[0] = data.getRowAt(cursorRow);
      return tmp;
    } else {
      return null;
    }
  }

/**
 * Adds an AdjustmentListener to the multiListAdjustmentListener field.
 *
 * @param multiListAdjustmentListener Adjustment listener
 */
  public void addMultiListAdjustmentListener(MultiListAdjustmentListener multiListAdjustmentListener) {
    multiListAdjustmentListeners.addElement(multiListAdjustmentListener);
  }

/**
 * removes an AdjustmentListener to the multiListAdjustmentListener Vector in order to stop listening on adjustment events.
 *
 * @param multiListAdjustmentListener
 */
  public void removeMultiListAdjustmentListener(MultiListAdjustmentListener multiListAdjustmentListener) {
    multiListAdjustmentListeners.removeElement(multiListAdjustmentListener);
  }

/**
 * Informs all {@link MultiListAdjustmentListener}s about an updated event using the {@link MultiListAdjustmentEvent#MultiListAdjustmentEvent} constructor.
 *
 * @param type Type of value to be modified in the corresponding listener.
 * @see MultiListAdjustmentEvent#MultiListAdjustmentEvent
 */
  void fireAdjustmentEvent(int type) {
    MultiListAdjustmentEvent e = new MultiListAdjustmentEvent(this, type);

    for (int i = 0;i < multiListAdjustmentListeners.size();i++)
      ((MultiListAdjustmentListener) multiListAdjustmentListeners.elementAt(i)).AdjustmentValueChanged(e);
  }

}

/* END OF FILE */
