package com.belrarel.gui;

/** 
 * A device which can recieve an event when a result in the resultsFrame
 * is selected.
*/
public interface ResultsListener {
    /**
     * Called by ResultsFrame only for a package on the frame's current disc.
     */
    void resultSelected(ResultsEvent event);
}
