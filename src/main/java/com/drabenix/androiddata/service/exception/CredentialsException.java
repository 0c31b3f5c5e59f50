/*
 * Unchecked exception that carries an HTTP status code plus optional header and error maps, with
 * helpers to check which error keys are present.
 */
package com.drabenix.androiddata.service.exception;

import java.net.HttpURLConnection;
import java.util.Map;

public class CredentialsException extends RuntimeException {

    private final Map<String, String> errors;
    public final int statusCode;
    private final Map<String, String> headers;

    /**
     * Defaults to HTTP 401 with no headers and no errors, so hasErrors() returns false.
     */
    public CredentialsException() {
        this(HttpURLConnection.HTTP_UNAUTHORIZED, null, null);
    }

    public Map<String, String> getErrors() {
        return this.errors;
    }

    /**
     * False when the error map is null or empty, so callers need not null-check it first.
     */
    public boolean hasError(final String key)
    {
        return hasErrors() && getErrors().containsKey(key);
    }


    public boolean hasErrors()
    {
        return errors != null && !errors.isEmpty();
    }

    public CredentialsException(final int statusCode, final Map<String, String> headers, final Map<String, String> errors)
    {
        super();
        this.statusCode = statusCode;
        this.headers = headers;
        this.errors = errors;
    }
}
