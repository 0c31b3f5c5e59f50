/*
 * Unchecked exception type that declares nothing beyond what RuntimeException provides.
 */
package com.drabenix.android.exception;

public class WrappedException extends RuntimeException {
}
