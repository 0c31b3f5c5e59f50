/*
 * Signals an invalid pattern; carries no message, cause or details.
 */
package com.fleeksoft.ksoup.ported.exception

class PatternSyntaxException :Exception()
