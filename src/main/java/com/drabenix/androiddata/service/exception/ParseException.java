package com.drabenix.androiddata.service.exception;

/**
 * Indicates an error occurred parsing a response.
 */
public class ParseException extends RuntimeException {

    public ParseException()
    {
        super();
    }

    /**
     * The message goes to RuntimeException as given, and no cause is kept.
     */
    public ParseException(String message)
    {
        super(message);
    }
}
