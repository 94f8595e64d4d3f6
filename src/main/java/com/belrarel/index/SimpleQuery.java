package com.belrarel.index;

import com.belrarel.expression.BooleanAndExpression;
import com.belrarel.expression.BooleanExpression;
import com.belrarel.expression.BooleanMethodExpression;
import com.belrarel.expression.BooleanOrExpression;
import com.belrarel.expression.RegularExpression;
import com.belrarel.expression.TrivialExpression;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * This class implements a very simple query of the form
 * "query1 query2 ... queryN".
 * " " are interpreted as "and". The file query always matches,
 * and the package query matches if all the keywords are found in the
 * name (or, optionally, the description) of the Indexed Package.
 */
public class SimpleQuery extends IndexQuery {

    /**
     * Tokens of the query string; empty when the string holds only separators.
     */
    String[] keywords;
    String discName;

    /** Construct a new SimpleQuery object.
     * @param queryString The string to parse into keywords
     * @param discName An optional disc name
     * @param searchDescriptions If true, descriptions are searched for matches
     */
    public SimpleQuery(String queryString, String discName, boolean searchDescriptions) throws QueryException {
        try {
            // Splits on whitespace and '+', so "foo+bar baz" gives the three keywords foo, bar and
            // baz.
            keywords = parseQuery(queryString);
            int count = keywords.length;
            BooleanExpression pkgQ;
            // An empty or blank query string gives no keywords and matches every package.
            if (count != 0) {
                BooleanExpression keywordEx[] = new BooleanExpression[keywords.length];
                for (int i=0; i<keywords.length; i++) {
                    // Keywords are inserted into the pattern as they are, so regex characters act
                    // as operators; the surrounding ".*" makes a case-insensitive substring match.
                    keywordEx[i] = new RegularExpression(".*" + keywords[i] + ".*");
                }
                Class idef = IndexedPackage.class;
                Method getDesc = idef.getMethod("getDescription", null);
                Method getName = idef.getMethod("getName", null);

                // With descriptions off the right side is constant False, so only the name
                // decides. Keywords a, b, c give And(And(Or_a, Or_b), Or_c).
                pkgQ = new BooleanOrExpression(
                         new BooleanMethodExpression(getName, keywordEx[0]),
                         searchDescriptions ? new BooleanMethodExpression(getDesc, keywordEx[0]) : TrivialExpression.False);

                for (int i=1;i<keywords.length;i++) {
                    pkgQ = new BooleanAndExpression(pkgQ,
                        new BooleanOrExpression( 
                            new BooleanMethodExpression(getName, keywordEx[i]),
                            searchDescriptions ? new BooleanMethodExpression(getDesc, keywordEx[i]) : TrivialExpression.False)
                           );
                }
            } else
                pkgQ = TrivialExpression.True;

            BooleanExpression discQuery;
            if (discName == null)
                discQuery = TrivialExpression.True;
            else {
                Method getDisc = IndexedPackage.class.getMethod("getDisc", null);
                // discName must match the whole disc string, case-insensitively, not just a part
                // of it; a null discName accepts any disc.
                discQuery = new BooleanMethodExpression(getDisc, new RegularExpression(discName));
            }

            // Files are never filtered; only packages are selected.
            setFileQuery(TrivialExpression.True);
            setPkgQuery(new BooleanAndExpression(discQuery,
                                                 pkgQ));
        } catch (NoSuchMethodException e) {
            System.out.println("No such method");
            throw new QueryException("Error constructing query", e);
        }
    }

    public String getQueryString() {
        int count = keywords.length;
        if (count == 0)
            return "'Any'";

        // Keywords a, b, c give "'a', 'b' and 'c'"; a single keyword gives "'a'".
        String tmpStr = "'" + keywords[0] + "'";
        for (int i=1; i < keywords.length; i++) {
            if (i == count-1)
                tmpStr += " and ";
            else
                tmpStr += ", ";
            tmpStr += "'" + keywords[i] + "'";
        }
        return tmpStr;
    }

    private String[] parseQuery(String query) {
        
        StringTokenizer t = new StringTokenizer(query, " \t\n\r\f+");
        int count = t.countTokens();
        String keywords[] = new String[count];
        for (int i=0; i<count; i++)
            keywords[i] = t.nextToken();
        return keywords;
    }
}
