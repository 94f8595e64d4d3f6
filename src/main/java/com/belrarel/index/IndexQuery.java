package com.belrarel.index;

import com.belrarel.expression.BooleanExpression;

/**
 * Objects of this class represent a query on a queriable index. The
 * design of the class is simple to allow it to be used to search other
 * indices, organised in a different structure.
 *
 * @see ListIndex#query
 */
public class IndexQuery
{
    /**
     * Protected so subclasses can read them directly; SimpleQuery assigns them through the
     * setters.
     */
    protected BooleanExpression fileQuery;
    protected BooleanExpression pkgQuery;

    /**
     * Create a new query which does not select anything.
     * @see #IndexQuery(BooleanExpression, BooleanExpression)
     */
    public IndexQuery() {
        // Both expressions start null; how a null expression is treated is up to the index that
        // runs the query.
        this(null, null);
    }

    /**
     * Create a new query, given an IndexedFile expression and
     * an IndexedPackage expression.
     */
    public IndexQuery(BooleanExpression fileQuery, BooleanExpression pkgQuery) {
        this.fileQuery = fileQuery;
        this.pkgQuery = pkgQuery;
    }

    /**
     * Set the file query
     * @see #getFileQuery
     */
    public void setFileQuery(BooleanExpression fileQuery) {
        this.fileQuery = fileQuery;
    }

    /**
     * Return the file query
     * @see #setFileQuery
     */
    public BooleanExpression getFileQuery() {
        return fileQuery;
    }

    /**
     * Set the package Query
     * @param pkgQuery A query for the IndexedPackage class
     * @see #getPkgQuery
     */
    public void setPkgQuery(BooleanExpression pkgQuery) {
        this.pkgQuery = pkgQuery;
    }

    /** Return the package query
     * @return The Package query
     * @see #setPkgQuery
     */
    public BooleanExpression getPkgQuery() {
        return pkgQuery;
    }

    /** 
     * Return a query string identifying this query. For a general
     * query, null is returned.
     * @return A suitable query string.
     */
    public String getQueryString() {
        // Subclasses override this to describe their criteria; SimpleQuery lists its keywords.
        return null;
    }
}
