/*
 * An unchecked exception with only the defaults inherited from RuntimeException.
 */
package com.drabenix.android.util;

public class ProxyAuthException extends RuntimeException {

    private static final long serialVersionUID = 1L;

}
