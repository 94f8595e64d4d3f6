/*
 * Runs each command-line program against a gzipped copy of the sample index and checks what it
 * prints to standard output. run swaps System.out for an in-memory stream and restores it in a
 * finally block, even when the program throws. It then reduces the captured text to two lists:
 * disc names, and file entries as "name/path". index() writes a fresh gzipped index into the
 * temporary folder on every call, so each test reads its own copy.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.belrarel.TestSupport;

/** The four command-line programs on the sample index, their output captured. */
public class CommandLineTest {
    /**
     * A new folder for each test, removed afterwards by JUnit.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Unlike Runnable, this lets a lambda call a main method that declares checked exceptions.
     */
    interface Program { void run() throws Exception; }

    /**
     * File entries in printed order, each as "name/path": the parser programs print all four, and
     * the "image editor" query prints the first three.
     */
    private static final List ALL_FILES = Arrays.asList(
            "README/", "pixelpaint/usr/bin", "pixelpaint.1/usr", "tunebox/usr/bin");

    private String index() throws Exception {
        return TestSupport.gzippedSample(dir.getRoot()).getPath();
    }

    /** Returns the packages' discs and the files' names and paths, as the program prints them. */
    private static List[] run(Program program) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            program.run();
        } finally {
            System.setOut(old);
        }
        List discs = new ArrayList();
        List files = new ArrayList();
        // The limit of -1 keeps trailing empty strings, so an output ending in a newline still
        // splits line by line.
        String[] lines = out.toString().split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            // Both prefixes are nine characters long, so substring(9) leaves just the value.
            if (lines[i].startsWith("Disc:    "))
                discs.add(lines[i].substring(9));
            // A "File:" line is paired with the line after it, which must exist and whose first
            // nine characters are dropped as a label. For example, "File:    pixelpaint" followed
            // by a nine-character label and "usr/bin" gives "pixelpaint/usr/bin".
            if (lines[i].startsWith("File:    "))
                files.add(lines[i].substring(9) + "/" + lines[i + 1].substring(9));
        }
        return new List[] {discs, files};
    }

    @Test
    public void simpleQueryTestPrintsTheMatchingPackagesAndTheirFiles() throws Exception {
        final String index = index();
        // The lambda may only capture an effectively final local, so the path is copied into index
        // first.
        List[] out = run(() -> SimpleQueryTest.main(new String[] {index, "image editor"}));
        assertEquals(Arrays.asList("DISC1"), out[0]);
        assertEquals(ALL_FILES.subList(0, 3), out[1]);
    }

    @Test
    public void theParserProgramsPrintTheWholeIndex() throws Exception {
        // One argument array, holding only the index path, is shared by the three parser programs.
        final String[] args = {index()};
        Program[] programs = {
            () -> XMLIndexParserTest.main(args),
            () -> XMLIndexParserTest2.main(args),
            () -> XMLIndexParserTest3.main(args)};
        for (int i = 0; i < programs.length; i++) {
            List[] out = run(programs[i]);
            // The message names the program's position in the array, so a failure shows which of
            // the three printed wrongly.
            assertEquals("program " + i, Arrays.asList("DISC1", "DISC2"), out[0]);
            assertEquals("program " + i, ALL_FILES, out[1]);
        }
    }

    @Test(expected = IOException.class)
    public void xmlIndexParserTestNeedsAGzippedIndex() throws Exception {
        // The plain, ungzipped sample from the classpath; reading it must end in an IOException,
        // as the expected attribute demands.
        File plain = new File(getClass().getResource("/sample-index.xml").toURI());
        XMLIndexParserTest.main(new String[] {plain.getPath()});
    }
}
