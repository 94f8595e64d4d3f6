package com.belrarel.index;

/** 
 * An Object is queriable, if it can take an index query and return
 * an index, presumable containing some information selected by
 * the query.
 */
public interface Queriable {
    /**
     * XMLIndex wraps parse, read and access errors in QueryException.
     */
    public ListIndex query(IndexQuery query) throws QueryException;
}
