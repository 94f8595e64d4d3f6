/*
 * Queries the gzipped sample index through XMLIndex and through the ListIndex it returns, which
 * can be queried in turn. An IndexQuery takes the file expression first and the package expression
 * second. As the tests show, a file comes back only if it matches and its package is selected,
 * while packages are chosen by the package expression alone. A null expression selects nothing of
 * its kind. An unreadable or malformed index gives a QueryException whose message starts with a
 * reading or parsing error. names turns results into strings for comparison.
 */
package com.belrarel.index;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.belrarel.TestSupport;
import com.belrarel.expression.BooleanExpression;
import com.belrarel.expression.BooleanMethodExpression;
import com.belrarel.expression.RegularExpression;
import com.belrarel.expression.TrivialExpression;

public class XMLIndexTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Rewritten into a fresh folder before each test.
     */
    private File gz;

    @Before
    public void writeSample() throws Exception {
        gz = TestSupport.gzippedSample(dir.getRoot());
    }

    /**
     * getMethod with null parameter types finds the no-argument getName, which both IndexedPackage
     * and IndexedFile have.
     */
    private static BooleanExpression named(Class c, String regex) throws Exception {
        return new BooleanMethodExpression(c.getMethod("getName", null), new RegularExpression(regex));
    }

    /** Package names, or file names with their paths. */
    private static List names(List l) {
        List names = new ArrayList();
        for (int i = 0; i < l.size(); i++)
            names.add(l.get(i) instanceof IndexedFile
                    ? ((IndexedFile) l.get(i)).getName() + "/" + ((IndexedFile) l.get(i)).getPath()
                    : ((IndexedPackage) l.get(i)).getName());
        return names;
    }

    private ListIndex all() throws Exception {
        // Built from a file URL here; the other tests pass the path as a string.
        return new XMLIndex(gz.toURI().toURL()).query(
                new IndexQuery(TrivialExpression.True, TrivialExpression.True));
    }

    @Test
    public void selectsPackagesAndTheFilesOfThosePackages() throws Exception {
        ListIndex result = new XMLIndex(gz.getPath()).query(
                new IndexQuery(TrivialExpression.True, named(IndexedPackage.class, "tune.*")));
        assertEquals(Arrays.asList("tunebox"), names(result.getPackages()));
        assertEquals(Arrays.asList("tunebox/usr/bin"), names(result.getFiles()));

        result = all();
        assertEquals(Arrays.asList("pixelpaint", "tunebox"), names(result.getPackages()));
        assertEquals(Arrays.asList("README/", "pixelpaint/usr/bin", "pixelpaint.1/usr", "tunebox/usr/bin"),
                     names(result.getFiles()));
        // The third file's package is the very object listed first among the packages, not an
        // equal copy.
        assertSame(result.getPackages().get(0), ((IndexedFile) result.getFiles().get(2)).getPackage());
    }

    /**
     * Writes content to a new temporary file, gzipped or not. The query must then throw a
     * QueryException whose message starts with message; reaching fail means nothing was thrown.
     */
    private void assertFails(String content, boolean gzip, String message) throws Exception {
        File f = dir.newFile();
        OutputStream out = new FileOutputStream(f);
        if (gzip)
            out = new GZIPOutputStream(out);
        out.write(content.getBytes("UTF-8"));
        out.close();
        try {
            new XMLIndex(f.getPath()).query(new IndexQuery(TrivialExpression.True, TrivialExpression.True));
            fail(content);
        } catch (QueryException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }

    @Test
    public void unreadableIndexesFailWithQueryException() throws Exception {
        try {
            // A file that doesn't exist fails as a reading error.
            new XMLIndex(new File(dir.getRoot(), "missing.xml.gz").getPath()).query(new IndexQuery());
            fail();
        } catch (QueryException e) {
            assertTrue(e.getMessage().startsWith("Error reading index file"));
        }
        // Well-formed XML that isn't gzipped still fails at reading, not parsing. A truncated
        // document or a different root element fails at parsing.
        assertFails("<indexedfiles></indexedfiles>", false, "Error reading index file");
        assertFails("<indexedfiles><package name='a'>", true, "Error parsing index file");
        assertFails("<files></files>", true, "Error parsing index file");
    }

    @Test
    public void aListIndexIsQueriedInTurn() throws Exception {
        // The file expression matches "pixelpaint" and "pixelpaint.1" but not "tunebox" or
        // "README". Both packages stay because the package expression is True.
        ListIndex again = all().query(new IndexQuery(named(IndexedFile.class, "pixelpaint.*"),
                                                     TrivialExpression.True));
        assertEquals(Arrays.asList("pixelpaint", "tunebox"), names(again.getPackages()));
        assertEquals(Arrays.asList("pixelpaint/usr/bin", "pixelpaint.1/usr"), names(again.getFiles()));

        ListIndex tunebox = all().query(new IndexQuery(TrivialExpression.True,
                                                       named(IndexedPackage.class, "tunebox")));
        assertEquals(Arrays.asList("tunebox"), names(tunebox.getPackages()));
        assertEquals(Arrays.asList("tunebox/usr/bin"), names(tunebox.getFiles()));
    }

    @Test
    public void aNullExpressionSelectsNothing() throws Exception {
        // XMLIndex and ListIndex both answer the same rules through Queriable.
        Queriable[] indexes = { new XMLIndex(gz.getPath()), all() };
        for (int i = 0; i < indexes.length; i++) {
            // The no-argument IndexQuery leaves both expressions null.
            ListIndex none = indexes[i].query(new IndexQuery());
            assertTrue(none.getPackages().isEmpty());
            assertTrue(none.getFiles().isEmpty());
            ListIndex noFiles = indexes[i].query(new IndexQuery(null, TrivialExpression.True));
            assertEquals(2, noFiles.getPackages().size());
            assertTrue(noFiles.getFiles().isEmpty());
        }
    }
}
