/*
 * Marks a grid cell as ending its row or the whole grid.
 */
package ui.calendar

enum class GridCellPosition {
	EndOfRow,
	EndOfGrid,
}
