/*
 * Unchecked exception that can wrap a cause, for when a remote API cannot be reached.
 */
package com.drabenix.androiddata.service.exception;

public class ApiUnavailableException extends RuntimeException {

	public ApiUnavailableException()
	{
	    super();
	}

	public ApiUnavailableException(Throwable t)
	{
	    super(t);
	}
}
