/*
 * Returns its input unchanged; NavigatingActionHandler passes each opened URL through it.
 */
package app.action

fun sanitizeUrl(url: String): String = url
