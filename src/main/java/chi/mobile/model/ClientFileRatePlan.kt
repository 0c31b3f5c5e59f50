/*
 * Describes one rate plan of a client file, with optional HTML descriptions.
 */
package chi.mobile.model

data class ClientFileRatePlan(
    val ratePlanCode: String,
    val name: String,
    val shortDescHtml: String?,
    val longDescHtml: String?,
    val strikeThrough: Boolean?,
)
