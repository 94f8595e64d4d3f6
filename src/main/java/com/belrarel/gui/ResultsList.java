package com.belrarel.gui;

import com.belrarel.index.IndexedPackage;

import java.util.List;

import net.galdalio.awt.MultiListModel;

/** 
 * The model class for the Multi list in the results window.
*/
public class ResultsList implements MultiListModel {

    private List list;
    private String[] titles;

    public ResultsList( List l ) {
        list = l;
        titles = new String[] { "Name", "Version", "Disc", "Path", "Description" };
    }

    public int getColumnsCount() {
        // Must agree with the cases in getStringAt.
        return titles.length;
    }

    public int getRowsCount() {
        return list.size();
    }

    public String[] getColumnTitles() {
        return titles;
    }

	public String getStringAt( int columnIndex, int rowIndex ) {
        // rowIndex must be within the list's bounds and every element must be an IndexedPackage.
        IndexedPackage p = (IndexedPackage)list.get(rowIndex);
        switch (columnIndex) {
        case 0:
            return p.getName();
        case 1:
            return p.getVersion();
        case 2:
            return p.getDisc();
        case 3:
            return p.getPath();
        // Any column past 3, including out-of-range indices, yields the description.
        default:
            return p.getDescription();
        }
    }
    
    /** Returns the row object at position rowIndex.
      */
    public Object getRowAt( int rowIndex ) {
        return list.get(rowIndex);
    }
}
