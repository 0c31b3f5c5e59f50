/*
 * Wraps this package's IOException as its cause; extends Exception, not RuntimeException.
 */
package com.fleeksoft.ksoup.ported.exception

class UncheckedIOException(cause: IOException) : Exception(cause)
