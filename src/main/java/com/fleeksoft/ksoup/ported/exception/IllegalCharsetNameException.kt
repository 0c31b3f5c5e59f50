/*
 * Signals an unusable charset name; it carries no message or cause.
 */
package com.fleeksoft.ksoup.ported.exception

class IllegalCharsetNameException : Exception()
