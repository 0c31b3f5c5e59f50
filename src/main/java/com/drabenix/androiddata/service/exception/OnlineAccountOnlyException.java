/*
 * Unchecked marker exception with no members or message of its own.
 */
package com.drabenix.androiddata.service.exception;

public class OnlineAccountOnlyException extends RuntimeException {
}
