package app.checkout2

import app.resid.R
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.exception.ParseException
import com.drabenix.androiddata.service.exception.ProcessingException

object ExceptionMessageMapper {

    /**
     * Returns the string resource ID for the title message to display for an Exception that occurred while performing a requested service.
     */
    fun getErrorTitleRes(exception: Exception): Int {
        return when (exception) {
            is ParseException -> R.string.error_parse_title
            is ProcessingException -> R.string.error_processing_title
            is ApiUnavailableException -> R.string.error_unavailable_title
            else -> R.string.error_generic_title
        }
    }

    /**
     * Returns the string resource ID for the description message to display for an Exception that occurred while performing a requested service.
     */
    fun getErrorDescriptionRes(exception: Exception): Int {
        return when (exception) {
            is ApiUnavailableException -> R.string.error_unavailable_description
            else -> R.string.error_parse_description
        }
    }
}
