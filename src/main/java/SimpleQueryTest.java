/*
 * Runs a keyword query from the command line against the XML index named by args[0] and dumps what
 * it finds, packages first, then files.
 */
import com.belrarel.index.IndexQuery;
import com.belrarel.index.IndexedFile;
import com.belrarel.index.IndexedPackage;
import com.belrarel.index.ListIndex;
import com.belrarel.index.QueryException;
import com.belrarel.index.SimpleQuery;
import com.belrarel.index.XMLIndex;

import java.net.MalformedURLException;
import java.util.List;

public class SimpleQueryTest
{
    public static void main( String[] args ) throws QueryException,
                                                    MalformedURLException
    {
        // Arguments follow the applet's order: query text, disc name (null here, as when its 'Just
        // this disc' box is cleared), then the 'Descriptions' flag, set here.
        IndexQuery query = new SimpleQuery( args[1], null, true );
        ListIndex index  = new XMLIndex( args[0] ).query( query );

        List packages = index.getPackages();
        List files    = index.getFiles();

        for( int i=0; i<packages.size(); i++ )
        {
            ((IndexedPackage)packages.get(i)).dump();
        }

        for( int i=0; i<files.size(); i++ )
        {
            ((IndexedFile)files.get(i)).dump();
        }
    }

}
