/*
 * Assembles a list panel from a MultiListBody in the centre, a MultiListHead above it, and
 * scrollbars to the south and east, and keeps them in step. Scrollbar moves set the body's
 * offsets, and horizontal ones also the head's. Adjustment events from the body push its offsets
 * and sizes back into the scrollbars. Action and item events from the body are re-sent to
 * listeners held here, with this panel as the source. Row and cursor calls go to the body; data
 * and column calls go to both body and head.
 */
package net.galdalio.awt;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class MultiList extends Panel implements ItemSelectable {
  MultiListBody body;
  MultiListHead head;
  Scrollbar vscrollbar;
  Scrollbar hscrollbar;
  Vector actionListeners;
  Vector itemListeners;
  
  public MultiList() {
    initialize(null);
  }
  
  public MultiList(MultiListModel data) {
    initialize(data);
  }
  
  private void initialize(MultiListModel data) {
    actionListeners = new Vector();
    itemListeners = new Vector();
    setLayout(new BorderLayout());
    body = new MultiListBody();
    // The panel registers its own adjustment listener on the body so the scrollbars follow body
    // scrolling; listeners added through addMultiListAdjustmentListener go straight to the body.
    body.addMultiListAdjustmentListener(new MultiListAdjustmentListener() {
      public void AdjustmentValueChanged(MultiListAdjustmentEvent evt) {
        bodyAdjustment(evt);
      }
    });
    body.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        relayActionEvent(e);
      }
    });
    body.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        relayItemEvent(e);
      }
    });
    add(body, BorderLayout.CENTER);
    head = new MultiListHead();
    add(head, BorderLayout.NORTH);
    vscrollbar = new Scrollbar();
    hscrollbar = new Scrollbar();
    hscrollbar.setOrientation(Scrollbar.HORIZONTAL);
    vscrollbar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent evt) {
        vscrollbarAdjustment(evt);
      }
    });
    hscrollbar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent evt) {
        hscrollbarAdjustment(evt);
      }
    });
    add(hscrollbar, BorderLayout.SOUTH);
    add(vscrollbar, BorderLayout.EAST);
  }
  
  private void vscrollbarAdjustment(AdjustmentEvent evt) {
    body.setYOffset(evt.getValue());
  }
  
  /**
   * The head moves by the same horizontal offset so column titles stay over their columns.
   */
  private void hscrollbarAdjustment(AdjustmentEvent evt) {
    body.setXOffset(evt.getValue());
    head.setXOffset(evt.getValue());
  }

  private void bodyAdjustment(MultiListAdjustmentEvent e) {
    switch (e.getID()) {
    // A horizontal adjustment falls through to the vertical case, so both scrollbars are reset
    // from the body; a vertical one resets only the vertical bar, and other ids change nothing.
    // Each bar's visible amount is the body's size and its maximum is the body's total.
    case MultiListAdjustmentEvent.HORIZONTAL_ADJUSTMENT:
      hscrollbar.setValues(body.getXOffset(), body.getWidth(), 0, body.getXTotal());
    case MultiListAdjustmentEvent.VERTICAL_ADJUSTMENT:
      vscrollbar.setValues(body.getYOffset(), body.getHeight(), 0, body.getYTotal());
      break;
    }
  }
        
  public void setListData(MultiListModel data) {
    body.setListData(data);
    head.setListData(data);
  }
  
  public void setListFont(Font f) {
    body.setFont(f);
  }
  
  public void setTitleFont(Font f) {
    head.setFont(f);
  }
  
  /**
   * Widths are measured by the body and copied to the head so the titles line up with the packed
   * columns.
   */
  public void packColumns() {
    body.packColumns();
    head.setColumnWidths(body.getColumnWidths());
  }
  
  public void setColumnWidths(int[] widths) {
    head.setColumnWidths(widths);
    body.setColumnWidths(widths);
  }
  
  public int getTopRow()
  { return body.getTopRow(); }
  
  public void setTopRow(int row)
  { body.setTopRow(row); }
  
  public int getCursorRow()
  { return body.getCursorRow(); }
  
  public void setCursorRow(int row)
  { body.setCursorRow(row); }
  
  
  public void cursorUp()
  { body.cursorUp(); }

  public void cursorDown()
  { body.cursorDown(); }

  public void cursorHome()
  { body.cursorHome(); }

  public void cursorEnd()
  { body.cursorEnd(); }

  public void cursorPageUp()
  { body.cursorPageUp(); }
  
  public void cursorPageDown()
  { body.cursorPageDown(); }
  
  public void addMultiListAdjustmentListener(MultiListAdjustmentListener multiListAdjustmentListener) {
    body.addMultiListAdjustmentListener(multiListAdjustmentListener);
  }
  
  public void removeMultiListAdjustmentListener(MultiListAdjustmentListener multiListAdjustmentListener) {
    body.removeMultiListAdjustmentListener(multiListAdjustmentListener);
  }

  public void addActionListener(ActionListener actionListener) {
    actionListeners.addElement(actionListener);
  }
  
  public void removeActionListener(ActionListener actionListener) {
    actionListeners.removeElement(actionListener);
  }
        
  private void relayActionEvent(ActionEvent e) {
    // Listeners see this panel as the source rather than the inner body, and are called in the
    // order they were added.
    ActionEvent newEvent = new ActionEvent(this, e.getID(), e.getActionCommand());
    for (int i=0; i<actionListeners.size(); i++)
      ((ActionListener)actionListeners.elementAt(i)).actionPerformed(newEvent);
  }
  
  public void addItemListener(ItemListener l){
    itemListeners.addElement(l);
  }
  
  public Object[] getSelectedObjects(){
    return body.getSelectedObjects();
  }
  
  public void removeItemListener(ItemListener l){
    itemListeners.removeElement(l);
  }
  
  private void relayItemEvent(ItemEvent e) {
    // Item events are re-sent the same way, keeping the item and state change but replacing the
    // source with this panel.
    ItemEvent newEvent = new ItemEvent(this, e.getID(), e.getItem(),
        e.getStateChange());
    for (int i=0; i<itemListeners.size(); i++)
      ((ItemListener)itemListeners.elementAt(i)).itemStateChanged(newEvent);
  }
}
