/*
 * Draws text split at newlines as separately centred lines on a canvas. The text is split once,
 * when the label is constructed. Sizes depend on the font, so they are measured lazily on the
 * first paint or preferred-size request and cached in the fields; the minimum size equals the
 * preferred size.
 */
package net.galdalio.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

/**
 * Label that supports multi-line text. Text is centred horizontally
 * and vertically.
 */
public class MultiLineLabel extends Canvas {
  protected String text;
  protected int width;
  protected int height;
  protected boolean measured;
  protected String[] lines;
  protected int[] lineWidths;
  protected int lineCount;
  protected int lineHeight;
  protected int fontAscent;
  
  public MultiLineLabel(String text) {
    this.text = text;
    parse();
  }
  
  /**
   * Break the text into lines.
   */
  protected void parse() {
    // Runs of newlines count as one separator, so blank lines are dropped and an empty text gives
    // zero lines.
    StringTokenizer t = new StringTokenizer(text, "\n");
    lineCount = t.countTokens();
    lines = new String[lineCount];
    lineWidths = new int[lineCount];
    for (int i=0; i<lineCount; i++)  
      lines[i] = t.nextToken();
  }
  
  /**
   * Compute the dimensions of the label and its lines. 
   * Called from paint and getPreferredSize.
   */
  protected void measure() {
    FontMetrics metrics = getFontMetrics( getFont() );
    lineHeight = metrics.getHeight();
    fontAscent = metrics.getAscent();
    
    int maxWidth = 0;
    for (int i=0; i<lineCount; i++) {
      lineWidths[i] = metrics.stringWidth(lines[i]);
      if (lineWidths[i] > maxWidth)
        maxWidth = lineWidths[i];
    }
    // Adds 20 pixels of padding to each dimension: two 15-pixel-high lines, the widest 100 pixels,
    // give a 120 by 50 label.
    width = maxWidth + 20;
    height = lineHeight*lineCount + 20;
    measured = true;
  }
  
  public void paint(Graphics g) {
    if (!measured) measure();
    Dimension size = getSize();
    // The block of lines is centred vertically, and adding the ascent moves y down to the first
    // line's baseline.
    int y = ((size.height - lineCount*lineHeight)/2) + fontAscent;
    int x = (size.width - width)/2;
    for (int i=0; i<lineCount; i++) {
      // Each line is centred on its own measured width, not on the widest line.
      x = (size.width - lineWidths[i])/2;
      g.drawString(lines[i], x, y);
      y+= lineHeight;
    }
  }
  
  public Dimension getPreferredSize() {
    if (!measured) measure();
    return new Dimension(width, height);
  }
  
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }
}
