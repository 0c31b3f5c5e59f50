/*
 * I/O error carrying only a message, extending Exception directly.
 */
package com.fleeksoft.ksoup.ported.exception

class IOException(msg : String) : Exception(msg)
