package com.belrarel.gui;

import com.belrarel.index.IndexedPackage;

import java.awt.AWTEvent;

public class ResultsEvent extends AWTEvent {

    /**
     * Passed to AWTEvent as the event id; the only action defined here.
     */
    static final int VIEW_PACKAGE = 1;
    
    IndexedPackage p;
    
    /** Create a new event
     */
    public ResultsEvent(Object source, int action, IndexedPackage p) {
        super(source, action);
        this.p = p;
    }

    /** Return the package associated with this event.
     */
    public IndexedPackage getPackage() {
        return p;
    }
}
