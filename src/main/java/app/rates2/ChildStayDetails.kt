/*
 * Whether children stay free, and up to which age; both nullable.
 */
package app.rates2

data class ChildStayDetails(
    val childStayFree: Boolean?,
    val childStayFreeAge: Int?,
)
