package net.galdalio.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The head of a multilist graphics component, showing the column titles.
 *
 */
public class MultiListHead extends Canvas {
  // The number of columns to display
  int columnCount;

  // The columnTitle string array
  String[] columnTitle;

  // The columnWidth integer array
  // - use arrays to allow columns of different length
  int[] columnWidth;

  // scroll offset (in pixels)
  int xOffset;
  /**
   * xOffset is what is drawn; newXOffset is the requested offset, copied over in update() after
   * the pixels are shifted.
   */
  int newXOffset;

  // size info about header
  int height;
  int baseLine;

  // update state
  private static final int UPDATE_NONE = 0;
  /**
   * Bits, so a scroll and a refresh can both be pending.
   */
  private static final int UPDATE_HORIZONTAL_SCROLL = 1;
  private static final int UPDATE_REFRESH = 2;

  private int updateState = UPDATE_NONE;

/**
 * Constructs the MultiListHead and sets the number of columns,
 * the scroll offset and the header's font
 */
  public MultiListHead() {
    columnCount = 0;
    xOffset = 0;
    setFont(new Font("Default", Font.PLAIN, 12)); // initialize settings
  }

/**
 * <p>Sets the MultiListHead to the data passed by model.
 *
 * @param data  The passes MultiListModel with the list and data
 * @see net.galdalio.awt.MultiListModel
 *
 */
  public synchronized void setListData(MultiListModel data) {
    columnCount = data.getColumnsCount();
    columnTitle = data.getColumnTitles();
    // Widths stay 0 until setColumnWidths() is called, and zero-width columns are never drawn.
    columnWidth = new int[columnCount];
    /** re-initialize the rest */
    updateState |= UPDATE_REFRESH;
    repaint();
  }

/**
 * Get the preferred size for the head area, using the height calculated from the font.
 *
 */
  public Dimension getPreferredSize() {
    return new Dimension(10, height);
  }

/**
 * Get the width of the head area.
 *
 * @return The width of the head area. 
 *
 */
  public int getWidth() {
    return getSize().width;
  }

/**
 * Get the height of the head area.
 *
 * @return The height of the head area. 
 *
 */
  public int getHeight() {
    return getSize().height;
  }

/**
 * Sets the MultiListHead font and logically fixes the correct height of the head area by
 * considering border lines.  The size is set to the window header's text size plus the
 * beveled border height.
 *
 * @param f The Font object passed to the current font
 */
  public void setFont(Font f) {
    // Adds 2 pixels above and below the text for the raised 3D border. Example: font height 15 and
    // ascent 12 give height 19 and baseline 14.
    height = getFontMetrics(f).getHeight() + 4;
    baseLine = getFontMetrics(f).getAscent() + 2;
    super.setFont(f);
  }

/**
 * Prepares the horizontal scrolling of the head by storing the new offset and
 * requesting a repaint.
 *
 * @param x The relative value of the scrollbar
 */
  public synchronized void setXOffset(int x) {
    if (x != newXOffset) {
      newXOffset = x;
      updateState |= UPDATE_HORIZONTAL_SCROLL;
      repaint();
    } else if (x == xOffset) {
      updateState &= ~UPDATE_HORIZONTAL_SCROLL;
    }
  }

/**
 * Sets the array for the respective column width.
 *
 * @param width Column width array
 */
  public void setColumnWidths(int[] width) {
    // Keeps the array itself, so if it is the body's width array, later changes show on the next
    // paint.
    columnWidth = width;
  }

  /* ************************************************************ */
  /* ******************** Paining method ************************ */
  /* ************************************************************ */

  public void paint(Graphics g) {
    Rectangle clipRect = g.getClipBounds();
    Rectangle colRect = new Rectangle();

    /** paint titles */
    int colStart = 0;
    for (int column = 0;column < columnCount;column++) {
      colRect.setBounds(colStart - xOffset, 0, columnWidth[column], getHeight());
      // Only columns in the clip are redrawn, so after a scroll only the exposed strip is painted.
      if (clipRect.intersects(colRect)) {
        Graphics g2 = g.create(colRect.x, colRect.y, colRect.width, colRect.height);
        g2.setColor(getBackground());
        g2.fill3DRect(0, 0, colRect.width, colRect.height, true);
        g2.setColor(getForeground());
        g2.drawString(columnTitle[column], 2, baseLine);
        g2.dispose();
      }
      colStart += columnWidth[column];
    }
  }

  public synchronized void update(Graphics g) {
    int dx;

    if ((updateState & UPDATE_REFRESH) != 0) {
      paint(g);
      updateState &= ~UPDATE_REFRESH;
    }

    if ((updateState & UPDATE_HORIZONTAL_SCROLL) != 0) {
      // do the horizontal scroll
      dx = xOffset - newXOffset;
      // dx below 0 means the view moved right: pixels shift left, and the right strip is cleared
      // and redrawn.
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

      // paint list
      paint(g);
    }
  }
} // END MultiListHead
