/*
 * Sizes an AWT window as a fraction of the toolkit's screen size, or centers it on that screen.
 */
package net.galdalio.awt;

import java.awt.Dimension;
import java.awt.Window;

public class WindowTools {

  public static void setRelativeWindowSize(Window w, float rwidth, float rheight) {
    Dimension screenSize = w.getToolkit().getScreenSize();
    // Each product is truncated toward zero, so a 1366-pixel width at 0.5 gives 683.
    Dimension windowSize = new Dimension((int) (screenSize.width * rwidth), (int) (screenSize.height * rheight));

    w.setSize(windowSize.width, windowSize.height);
  }

  public static void centerWindowOnScreen(Window w) {
    Dimension screenSize = w.getToolkit().getScreenSize();
    Dimension windowSize = w.getSize();

    // A window larger than the screen gets a negative coordinate.
    w.setLocation((screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2);
  }
}
