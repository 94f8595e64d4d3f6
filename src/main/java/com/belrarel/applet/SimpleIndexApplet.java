/*
 * Lets a web page search a disc's XML index by keyword. Pressing Enter in the text field builds a
 * SimpleQuery from the text and both checkboxes. An AppletQueryRunner thread then runs it against
 * the index file under the code base. Matching packages appear in a ResultsFrame, and picking one
 * calls back through resultSelected to showPackageInBrowser, which opens that package's path in
 * the browser. An empty result or a failure is reported in a message dialog, while errors building
 * the query are only logged.
 */
package com.belrarel.applet;

import com.belrarel.gui.ResultsEvent;
import com.belrarel.gui.ResultsFrame;
import com.belrarel.gui.ResultsListener;
import com.belrarel.index.IndexQuery;
import com.belrarel.index.IndexedPackage;
import com.belrarel.index.ListIndex;
import com.belrarel.index.Queriable;
import com.belrarel.index.SimpleQuery;
import com.belrarel.index.XMLIndex;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import net.galdalio.awt.AppletMessageDialog;
import net.galdalio.awt.WindowTools;

public class SimpleIndexApplet extends Applet
{
    // UI components
    private Label               label;
    /**
     * Holds the Search label and query field as one row above the checkboxes.
     */
    private Panel               panel;
    private TextField           queryText;
    /**
     * When checked, the query is limited to discName; unchecked passes null instead.
     */
    private Checkbox            thisDisc;
    /**
     * Passed as the query's third argument; its on-screen label reads 'Descriptions'.
     */
    private Checkbox            includePkgs;

    // Applet params
    private String              discName;
    /**
     * Prefix joined to each package path; it is resolved against the page's document base, not the
     * code base.
     */
    private String              discPath;
    private String              indexFile;

    private static final String version    = "0.1";
    private static final String infoString =
        "LXF SimpleIndexApplet "+version+" (c) Alex Sample 2002";

    /**
     * Name, type and description triples for the four parameters init reads, returned by
     * getParameterInfo.
     */
    private static final String[][] paramInfo =
    {
        {"discName", "string", "name of CD applet is running from"},
        {"discPath", "string", "path from applet codebase to CD root"},
        {"indexFile", "string", "path of index file relative to codebase"},
        {"bgColor", "color", "background colour of applet"}
    };

    // Init

    public void init()
    {
        String bgcolparam = getParameter( "bgColor" );

        if( bgcolparam != null )
        {
            // Color.decode accepts decimal, 0x, # or octal integers; a malformed value throws
            // NumberFormatException out of init.
            setBackground( Color.decode(bgcolparam) );
        };

        // discName has no default and stays null if the page omits it.
        discName  = getParameter( "discName" );
        discPath  = getParameter( "discPath" );

        // without discPath, package paths are taken from the page's own folder
        if( discPath == null )
            discPath = "";

        indexFile = getParameter( "indexFile" );

        // provide default index filename
        if( indexFile == null )
            indexFile = "index.xml.gz";

        initComponents();
    }

    public String getAppletInfo()
    {
        return infoString;
    }

    public String[][] getParameterInfo()
    {
        return paramInfo;
    }

    /**
     * Builds a GridBagLayout with the search panel on top and the two checkboxes beneath it in
     * rows 1 and 2 of column 0.
     */
    private void initComponents()
    {
        panel           = new Panel();
        label           = new Label();
        queryText       = new TextField();
        thisDisc        = new Checkbox();
        includePkgs     = new Checkbox();

        GridBagConstraints gridBagConstraints;

        setLayout( new GridBagLayout() );

        // Applet-wide font; the label and text field inherit it because they set none of their
        // own.
        setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
        panel.setLayout( new GridBagLayout() );

        // Query panel

        label.setText( "Search" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        panel.add( label, gridBagConstraints );

        queryText.setColumns( 6 );
        // A TextField fires an action on Enter, so pressing Enter is the only way to start a
        // search.
        queryText.addActionListener(
            new ActionListener()
            {
                public void actionPerformed( ActionEvent evt )
                {
                    performSimpleQuery();
                }
            }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill    = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor  = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        panel.add( queryText, gridBagConstraints );

        // panel



        add( panel, new GridBagConstraints() );

        thisDisc.setLabel( "Just this disc" );
        // The checkboxes use a smaller font than the rest, and includePkgs copies it below.
        thisDisc.setFont( new Font( "Dialog", Font.PLAIN, 8 ) );
        // Starts checked, so by default a search is limited to this disc.
        thisDisc.setState( true );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add( thisDisc, gridBagConstraints );

        includePkgs.setLabel( "Descriptions" );
        includePkgs.setFont( thisDisc.getFont() );
        includePkgs.setState( false );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add( includePkgs, gridBagConstraints );

    }

    /**
     * Runs on the AWT event thread and hands the slow index read to AppletQueryRunner, whose
     * constructor starts its own thread.
     */
    private void performSimpleQuery()
    {
        try
        {
            // Example: text 'editor' with 'Just this disc' checked, discName 'Disc1' and
            // Descriptions cleared gives SimpleQuery("editor", "Disc1", false).
            SimpleQuery query = new SimpleQuery( queryText.getText(),
                                                 thisDisc.getState() ? discName : null,
                                                 includePkgs.getState() );

            // A new XMLIndex is made for every search, at the code base string plus indexFile; a
            // code base ending in /applet/ gives /applet/index.xml.gz.
            Queriable index = new XMLIndex( getCodeBase().toString() + indexFile );

            new AppletQueryRunner( this, index, query );
        }
        catch( Throwable except )
        {
            // Failures here are only printed to the console; the user sees no dialog.
            System.out.println( "Error constructing query: " + except.getMessage() );
            except.printStackTrace();
        }
    }

    public void showPackageInBrowser( IndexedPackage p )
    {
        try
        {
            // Relative resolution against the page: with discPath '../' and a package path
            // 'pkgs/a.html', a page at .../html/index.html opens .../pkgs/a.html.
            getAppletContext().showDocument( new URL( getDocumentBase(),
                                                      discPath + p.getPath() ) );
        }
        catch( MalformedURLException except )
        {
            System.out.println( "Error redirecting browser: " + except.getMessage() );
            except.printStackTrace();
        }
    }


    // ====================================================================

    class AppletQueryRunner extends Thread implements ResultsListener
    {
        private SimpleIndexApplet        applet;
        private Queriable                index;
        /**
         * Typed as IndexQuery, though the constructor accepts only a SimpleQuery; getQueryString
         * is read from it for the no-match message.
         */
        private IndexQuery               query;

        /**
         * @param applet Applet to report results back to
         * @param index Provider of IndexedFile data for query
         * @param query Query to execute
         */
        public AppletQueryRunner( SimpleIndexApplet applet,
                                  Queriable index, SimpleQuery query )
        {
            this.applet   = applet;
            this.index    = index;
            this.query    = query;

            // The thread starts inside the constructor, after every field is assigned, so run sees
            // them set.
            start();
        }

        public void run()
        {
            try
            {

                // Find all files matching query and collect results in a list

                ListIndex result = index.query( query );

                // Only packages are checked, so a result holding files but no packages is reported
                // as no match.
                if( ! result.getPackages().isEmpty() )
                {
                    // discName comes from the enclosing applet and is null when the page omits
                    // that parameter.
                    ResultsFrame f = new ResultsFrame( result.getPackages(), discName );

                    f.setResultsListener( this );
                    // The size is set before centring, so centring works from the final
                    // dimensions.
                    WindowTools.setRelativeWindowSize( f, 0.66f, 0.66f );
                    WindowTools.centerWindowOnScreen( f );
                    f.show();
                }
                else
                {
                    AppletMessageDialog.create( applet, "Information",
                            "No packages found which match the keywords\n" +
                                query.getQueryString() ).show();
                }
            }
            catch( Throwable except )
            {
                // Any Throwable from the query or from building the results window lands here, is
                // shown in an error dialog and is printed.
                AppletMessageDialog.create( applet, "Error",
                                            "Query failed\n" +
                                                except.getMessage() ).show();
                except.printStackTrace();
            }
        }

        /**
         * Called by the ResultsFrame when a package is picked; the browser is sent to that
         * package's page.
         */
        public void resultSelected( ResultsEvent e )
        {
            applet.showPackageInBrowser( e.getPackage() );
        }

    }

}
