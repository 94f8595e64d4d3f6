package com.belrarel.index;

/** 
 * An exception that can occur when running a query.
 */
public class QueryException extends Exception {

    /**
     * Construct an exception without message
     */
    public QueryException() {
        super();
    }

    /** Construct a new query exception
     * @param message A message explaining the error
     * @param cause A cause, e.g. a (SAX)Exception
     */
    public QueryException(String message, Throwable cause) {
        // Keeps the cause so the underlying SAX or I/O exception stays available through getCause.
        super(message, cause);
    }
}
