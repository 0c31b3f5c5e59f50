/*
 * Unchecked serialization failure, created either empty or wrapping a cause.
 */
package com.fleeksoft.ksoup.ported.exception

class SerializationException : RuntimeException {
    constructor() : super()

    constructor(cause: Throwable) : super(cause)
}
