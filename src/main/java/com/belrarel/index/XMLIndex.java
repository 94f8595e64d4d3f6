package com.belrarel.index;

import com.belrarel.constraint.ConstrainedArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Create an new Queriable interface for an XML index file.
 */
public class XMLIndex implements Queriable
{
    private URL indexFile;

    /** The name of the class to use for xml parsing.
     */
    protected static final String PARSER_NAME = "org.apache.crimson.parser.XMLReaderImpl";

    /**
     * Construct a new XMLIndex object, given the name of the
     * XML index file, or the URL. The name is first tried as an
     * URL, and failing this a file:// URL is created from it.
     * 
     * @param xmlFile The name of the index file, either a full URL, or the name of a file on the system.
     * @see java.net.URL
     */
    public XMLIndex(String xmlFile) throws MalformedURLException {
        URL iURL = null;
        try {
            // Anything that fails to parse as a URL is treated as a path, so "/data/index.gz"
            // becomes "file:/data/index.gz".
            iURL = new URL(xmlFile);
        } catch (MalformedURLException e) {}

        if (iURL == null)
            iURL = new URL("file", null, xmlFile);
        indexFile = iURL;
    }

    /**
     * Construct a new XMLIndex object, given the URL to the XML
     * index file.
     *
     * @param xmlFile An URL for the index file
     */
    public XMLIndex(URL xmlFile) {
        indexFile = xmlFile;
    }

    /**
     * Query the XML index stored in indexFile, with the given
     * IndexQuery object.
     * @param query An IndexQuery object, defining your query
     * @return A ListIndex containing the results of your query
     * @throws QueryException If an error occured when running query.
    */
    public ListIndex query(IndexQuery query) throws QueryException {
        // Each list is given the matching query expression; the parser fills both and they are
        // returned together as the result.
        ConstrainedArrayList pkgList = new ConstrainedArrayList(query.getPkgQuery());
        ConstrainedArrayList fileList = new ConstrainedArrayList(query.getFileQuery());
        InputStream stream = null;

        try {
            //Create an XMLIndexParser, to store the results of our query.
            XMLIndexParser handler = new XMLIndexParser(pkgList, fileList);
            // If the named parser class cannot be loaded, createXMLReader throws SAXException,
            // which is reported below as a parse error.
            XMLReader parser = XMLReaderFactory.createXMLReader(PARSER_NAME);
            // Do not resolve external entities; ignore parsers lacking these features.
            try {
                // Must be set before parse; a parser that rejects either feature is still used
                // with its default for it.
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {}
            parser.setContentHandler(handler);
            // The index must be gzip-compressed; plain XML makes GZIPInputStream throw an
            // IOException, reported as a read error. Closing the gzip stream closes the URL's too.
            stream = indexFile.openStream();
            stream = new GZIPInputStream(stream);
            InputSource in = new InputSource(stream);
            parser.parse(in);
        } catch (SAXException e) {
            throw new QueryException("Error parsing index file\n'"
                                     + indexFile + "'", e);
        } catch (IOException e) {
            throw new QueryException("Error reading index file\n'"
                                     + indexFile + "'", e);
        } catch (SecurityException e) {
            // A SecurityException from opening the stream is also reported to callers as a
            // QueryException.
            throw new QueryException("Access denied to index file " + indexFile, e);
        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {}
        }
        return new ListIndex(pkgList, fileList);
    }
}
