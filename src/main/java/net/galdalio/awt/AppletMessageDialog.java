package net.galdalio.awt;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Message dialog for use from an applet, owned by a new dummy frame.
 */
public class AppletMessageDialog extends MessageDialog {
  private Frame dummy;
  
  /**
   * The frame is held in a field so it stays reachable as long as the dialog is, and is
   * disposed once the dialog is closed.
   */
  private AppletMessageDialog(Frame frame, String title, String message) {
    super(frame, title, message);
    dummy = frame;
    addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        dummy.dispose();
      }
    });
  }
  
  public static AppletMessageDialog create(Applet owner, String title,
      String message) {
    // Makes a new frame on each call because an Applet cannot own a Dialog.
    return new AppletMessageDialog(new Frame(), title, message);
  }
}
