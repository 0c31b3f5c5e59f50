/*
 * Declares read-only maps of input and output errors, keyed by string.
 */
package webapi.model

interface ErrorReport {
    val inputErrors: Map<String, String>
    val outputErrors: Map<String, String>
}
