/*
 * Pairs the index of the first visible item with its scroll offset.
 */
package app.calendar

internal class ScrollPosition(
    val firstVisibleItemIndex: Int,
    val firstVisibleItemScrollOffset: Int,
)
