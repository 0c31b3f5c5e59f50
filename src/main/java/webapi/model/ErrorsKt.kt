/*
 * Extensions pass an ErrorReport's two maps to Errors or check one output-error key.
 */
package webapi.model

fun ErrorReport.toSummary(): Errors = Errors(inputErrors, outputErrors)

fun ErrorReport.hasOutputError(key: String): Boolean = outputErrors.containsKey(key)
