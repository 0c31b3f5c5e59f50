/*
 * Tells the selectability check which end of the range is involved.
 */
package calendar

enum class SelectionEdge {
    Start,
    End
}
