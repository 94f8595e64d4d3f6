/*
 * Callback for MultiListAdjustmentEvent notifications from a multi-column list.
 */
package net.galdalio.awt;

import java.util.EventListener;

public interface MultiListAdjustmentListener extends java.util.EventListener {
    
    public void AdjustmentValueChanged(MultiListAdjustmentEvent evt);
}
