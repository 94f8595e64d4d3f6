/*
 * Shows a list of search results as a table of packages and lets the user open one that lies on
 * the current disc. The constructor wraps the results in a ResultsList model, builds the widgets,
 * then sizes the columns and sets a title from the row count. Selecting a row enables the Go
 * button only when that package's disc equals thisDisc. Both Go and the list's own action event
 * run viewAction, which repeats the disc check before sending a VIEW_PACKAGE ResultsEvent to the
 * listener given by setResultsListener.
 */
package com.belrarel.gui;

import com.belrarel.index.IndexedPackage;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import net.galdalio.awt.MultiList;

/**
 * Allows the user to see a list of results as a list of packages.
 * The viewButton is enabled only if the package selected is available
 * on the current disc. Double clicking on such a package has the same
 * effect, and selecting a package available on another disc disables
 * the viewButton again.
 * @see IndexedPackage
 */
public class ResultsFrame extends Frame
{
    private ResultsList list;
    private ResultsListener resultsListener;
    /**
     * Compared with equals against each package's getDisc; a package counts as viewable only when
     * the two strings are equal.
     */
    private String thisDisc;

	private Button viewButton;
	private Panel buttonPanel;
	private Button cancelButton;
	private MultiList listWidget;

    /** Create a new Results window
     */
    public ResultsFrame(List results, String disc ) {
        thisDisc = disc;
        list = new ResultsList(results);
        initComponents();
        // Must follow initComponents, which creates listWidget.
        listWidget.setListData(list);
        listWidget.packColumns();
        String title = "Search results: ";
        // For example, 1 result gives "Search results: 1 match found" and 3 give "Search results:
        // 3 matches found".
        title += list.getRowsCount();
        if (list.getRowsCount() == 1)
            title += " match found";
        else
            title += " matches found";
        setTitle(title);
		pack();
    }

    public void setResultsListener(ResultsListener l) {
        resultsListener = l;
    }

    /** Build the widgets and wire up their listeners.
     */
	private void initComponents() {
        listWidget = new net.galdalio.awt.MultiList();
        buttonPanel = new Panel();
        cancelButton = new Button();
        viewButton = new Button();

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeAction(evt);
            }
        });

        // The list's action event and the Go button share viewAction, so both follow the same disc
        // rule.
        listWidget.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewAction(evt);
            }
        });
        listWidget.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                packageSelected(evt);
            }
        });
        add(listWidget, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        cancelButton.setLabel("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelAction(evt);
            }
        });
        buttonPanel.add(cancelButton);
        viewButton.setLabel("Go...");
        viewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewAction(evt);
            }
        });
        buttonPanel.add(viewButton);
        add(buttonPanel, BorderLayout.SOUTH);
        pack();
	}

    private void packageSelected(ItemEvent evt) {
        // Only SELECTED events change the button; a deselection leaves it as it was.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            IndexedPackage p = (IndexedPackage) evt.getItem();
            viewButton.setEnabled(p.getDisc().equals(thisDisc));
        }
    }

    private void cancelAction(ActionEvent evt) {
        dispose();
    }

    final void closeAction(WindowEvent evt) {
        dispose();
    }

    private void viewAction(ActionEvent evt) {
        // An empty or null selection does nothing; otherwise only the first selected object is
        // used.
        Object objects[] = listWidget.getSelectedObjects();
        if (objects == null || objects.length == 0)
            return;
        IndexedPackage p = (IndexedPackage) objects[0];
        // Checked again here because the list's action event reaches viewAction without passing
        // the button's enabled state; the listener is called without a null check, so it must be
        // set before the user can act.
        if (p.getDisc().equals(thisDisc) )
            resultsListener.resultSelected(new ResultsEvent(this,
                                                            ResultsEvent.VIEW_PACKAGE,
                                                            p));
    }
}
