/*
 * Parses a gzip-compressed XML index named by args[0] straight through SAX, with no query. The
 * Crimson reader streams events to an XMLIndexParser holding the two lists, and each collected
 * package and file is then dumped.
 */
import com.belrarel.index.IndexedFile;
import com.belrarel.index.IndexedPackage;
import com.belrarel.index.XMLIndexParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * A class to test XML index parsing using the Crimson SAX parser
 */
public class XMLIndexParserTest {
	protected static final String PARSER_NAME =
			"org.apache.crimson.parser.XMLReaderImpl";

	public static void main(String[] args)
	throws SAXException, IOException {
		ArrayList packages = new ArrayList();
		ArrayList files = new ArrayList();

		XMLIndexParser handler = new XMLIndexParser(packages, files);

		// XMLReaderFactory loads this class by name, so the Crimson parser must be on the
		// classpath or createXMLReader throws SAXException.
		XMLReader parser = XMLReaderFactory.createXMLReader(PARSER_NAME);
		parser.setContentHandler(handler);

		InputSource in = new InputSource(new GZIPInputStream(
		                                     new FileInputStream(
		                                         args[0])));

		// parse returns only after the whole stream is read, so the lists are complete before the
		// dump loops.
		parser.parse(in);

		for (int i = 0; i < packages.size(); i++) {
			((IndexedPackage)packages.get(i)).dump();
		}

		for (int i = 0; i < files.size(); i++) {
			((IndexedFile)files.get(i)).dump();
		}

	}

}
