/*
 * Runs an IndexQuery built from two TestExpressions against the XML index named by args[0], then
 * dumps every package and every file in the result.
 */
import com.belrarel.expression.TestExpression;
import com.belrarel.index.IndexQuery;
import com.belrarel.index.IndexedFile;
import com.belrarel.index.IndexedPackage;
import com.belrarel.index.ListIndex;
import com.belrarel.index.QueryException;
import com.belrarel.index.XMLIndex;

import java.net.MalformedURLException;
import java.util.List;

public class XMLIndexParserTest3
{
    public static void main( String[] args ) throws QueryException,
                                                    MalformedURLException
    {
        // Unlike the keyword test, this query is assembled directly from expressions rather than
        // from search text.
        IndexQuery query = new IndexQuery(new TestExpression(), new TestExpression());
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
