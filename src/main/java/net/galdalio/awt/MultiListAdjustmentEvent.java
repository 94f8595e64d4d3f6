/*
 * AWT event raised by a multi-column list as it adjusts, with the kind given by one of three id
 * constants.
 */
package net.galdalio.awt;

import java.awt.AWTEvent;

public class MultiListAdjustmentEvent extends AWTEvent {
  final static int VERTICAL_ADJUSTMENT = 1;
  final static int HORIZONTAL_ADJUSTMENT = 2;
  final static int COLUMN_ADJUSTMENT = 3;
  
  public MultiListAdjustmentEvent(Object source, int id) {
    super(source, id);
  }
}
