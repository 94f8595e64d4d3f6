package com.belrarel.index;

import java.util.List;

/**
 * An index stored as lists, probably created as an result of
 * some query.
 * @see #query
 */
public class ListIndex implements Queriable {

    /**
     * Kept exactly as passed in and returned directly by the getters, so changes through either
     * side are shared.
     */
    List pkgList;
    List fileList;
    
    /**
     * Construct a new ListIndex from two supplied lists.
     * It is not checked if these lists are consistent.
     */
    public ListIndex(List pl, List fl) {
        pkgList = pl;
        fileList = fl;
    }

    /**
     * Return the list of packages stored in this index.
     */
    public List getPackages() {
        return pkgList;
    }

    /**
     * Return the list of files stored in this index.
     */
    public List getFiles() {
        return fileList;
    }

    /**
     * Querying a list index is not supported; this always returns null.
     */
    public ListIndex query(IndexQuery q) throws QueryException {
        // Always null, whatever the query.
        return null;
    }
}
