package calendar

/**
 * The end a newly picked date would take: End while only a start date is chosen, otherwise Start
 * (nothing chosen yet, or a complete range that the next pick restarts).
 */
fun selectionPositionOf(selection: DateSelection): SelectionEdge =
    if (selection.startDate != null && selection.endDate == null) SelectionEdge.End else SelectionEdge.Start
