/*
 * Does the same SAX parse of a gzip-compressed index, but the handler is given
 * ConstrainedArrayLists. Anything added to them is first checked by a TestExpression, and a
 * rejected element throws ConstraintException instead of being stored. The survivors are then
 * dumped, packages first.
 */
import com.belrarel.constraint.ConstrainedArrayList;
import com.belrarel.expression.TestExpression;
import com.belrarel.index.IndexedFile;
import com.belrarel.index.IndexedPackage;
import com.belrarel.index.XMLIndexParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class XMLIndexParserTest2
{
    protected static final String PARSER_NAME  =
                                          "org.apache.crimson.parser.XMLReaderImpl";

    public static void main( String[] args ) throws SAXException,
                                                    IOException
    {
        // Each list gets its own TestExpression; passing null here would make every add fail.
        ConstrainedArrayList packages =
            new ConstrainedArrayList(new TestExpression());
        ConstrainedArrayList files = new ConstrainedArrayList(new TestExpression());

        XMLIndexParser handler = new XMLIndexParser( packages, files );

        XMLReader parser = XMLReaderFactory.createXMLReader( PARSER_NAME );
        parser.setContentHandler( handler );

        // The index must be gzip-compressed; GZIPInputStream throws an IOException when the file
        // lacks the gzip header.
        InputSource in = new InputSource( new GZIPInputStream( new FileInputStream( args[0] ) ) );

        parser.parse( in );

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
