package chi.mobile.feature.search.dates

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import calendar.DateSelection

/**
 * Starts from the search's current dates; the selection is Compose state, so the picker
 * recomposes as dates are picked.
 */
class SearchDatesScreenModelImpl(
    dateSelection: DateSelection,
) : SearchDatesScreenModel {
    override var dateSelection: DateSelection by mutableStateOf(dateSelection)
}
