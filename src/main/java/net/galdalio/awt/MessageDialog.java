/*
 * Modal dialog showing a message in a MultiLineLabel above a single OK button. Both the OK button
 * and the window's close control dispose it, and the dialog is packed to its content and centred
 * on screen when built.
 */
package net.galdalio.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MessageDialog extends Dialog {
  Button okButton;
  Panel buttonPanel;
  
  public MessageDialog(Frame owner, String title, String message) {
    super(owner, title, true);
    setLayout(new BorderLayout(4, 4));
    add(new MultiLineLabel(message));
    okButton = new Button("OK");
    // A one-row grid with an empty panel on each side keeps the button in the middle third of the
    // width.
    buttonPanel = new Panel(new GridLayout(1, 0));
    buttonPanel.add(new Panel());
    buttonPanel.add(okButton);
    buttonPanel.add(new Panel());
    add(buttonPanel, BorderLayout.SOUTH);
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.out.println(e.getID());
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
          dispose();
      }
    });
    pack();
    WindowTools.centerWindowOnScreen(this);
  }
}
