package net.galdalio.awt;

import java.applet.Applet;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog for use from an applet. Since an applet is not a Frame,
 * the dialog is given a new dummy frame as its owner.
 */
public class AppletDialog extends Dialog{
  private Applet owner;
  private Frame dummy;

  /**
   * Keeps the frame in a field so it stays reachable as long as the dialog is, and disposes it
   * once the dialog is closed.
   */
  private AppletDialog(Frame frame, Applet owner, String title,
      boolean modal) {
    super(frame, title, modal);
    dummy = frame;
    addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        dummy.dispose();
      }
    });
  }
  
  public static AppletDialog createAppletDialog(Applet owner, String title,
      boolean modal) {
    // Each call makes its own hidden Frame, which this code never shows.
    return new AppletDialog(new Frame(), owner, title, modal);
  }
  
  public static AppletDialog createAppletDialog(Applet owner, String title) {
    return new AppletDialog(new Frame(), owner, title, false);
  }
}
