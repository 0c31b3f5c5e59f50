package errors

import com.drabenix.android.R
import ui.displaytext.DisplayText

/** Form errors the search screens show under their fields. */
object ErrorSet {
    /** Shown under the client file field when the entered code matched no client file. */
    val clientCodeNotFoundError: DisplayText = DisplayText.fromResource(R.string.errorSet_clientCodeNotFoundError)
}
