package reservation.modify.section

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Holds the working state for the Special Requests section of the Modify Reservation
 * screen.
 *
 * [itemCount] exposes the number of characters remaining under the 255 character limit.
 */
class SpecialRequestsState(val initialSpecialRequests: String) : ReservationModifyView {
    /**
     * Backs the whole section; seeded from [initialSpecialRequests] and updated whenever
     * [title] is set.
     */
    private val requestsState: MutableState<String> =
        mutableStateOf(initialSpecialRequests)

    /** Derived from the character count of [requestsState]. */
    private val remainingCharsState: State<Int> = derivedStateOf { remainingCharsFor(this) }

    /** `255 - title.length`, computed off the current string. */
    private fun remainingCharsFor(state: SpecialRequestsState): Int =
        255 - state.title.length

    /** The character budget remaining before the input becomes invalid. */
    override val itemCount: Int
        get() = remainingCharsState.value

    /** The current text shown in the editable request field. */
    override var title: String
        get() = requestsState.value
        set(value) {
            // Writing the backing state invalidates remainingCharsState, so itemCount follows on
            // its next read. For example, 200 characters leave 55, and 300 characters give -45
            // because the count is not clamped.
            requestsState.value = value
        }
}
