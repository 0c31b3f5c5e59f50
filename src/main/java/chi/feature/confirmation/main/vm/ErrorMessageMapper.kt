/*
 * Turns failures into user-facing DisplayText for the confirmation screen. toFailureMessage checks
 * a non-empty errors map first, then the exception type, then the exception's own non-empty
 * message. Last comes a generic unknown-error string, which also covers a null exception.
 * toThrowableMessage is coarser and tells apart only an unavailable API.
 */
package chi.feature.confirmation.main.vm

import app.richtext.createTextElement
import app.resid.StringResources
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.exception.ParseException
import com.drabenix.androiddata.service.exception.ProcessingException
import ui.displaytext.DisplayText

/**
 * Utility for mapping exceptions to user-facing error messages.
 */
object ErrorMessageMapper {
    /**
     * Converts an exception or a map of error messages into a display message.
     */
    fun toFailureMessage(exception: Throwable?, errors: Map<String, String>? = null): DisplayText =
        with(DisplayText.factory) {
            // A non-empty map wins even when an exception is also given. For example, {a=X, b=Y}
            // yields X and Y joined by joinList's default separator, in the map's iteration order.
            if (!errors.isNullOrEmpty()) {
                errors.values.map { string(it) }.joinList()
            } else when (exception) {
                is ParseException -> createTextElement(StringResources.parseError)
                is ProcessingException -> {
                    // A null primary or secondary map counts as empty. Primary messages come
                    // first, and each message gets its own line.
                    val primaryErrors = exception.primary?.values?.map { string(it) }.orEmpty()
                    val secondaryErrors = exception.secondary?.values?.map { string(it) }.orEmpty()
                    (primaryErrors + secondaryErrors).ifEmpty {
                        // Used only when neither map supplies a message.
                        listOf(createTextElement(StringResources.processingError))
                    }.joinList(newline)
                }
                is ApiUnavailableException -> createTextElement(StringResources.apiUnavailableError)
                else -> exception?.message?.takeIf { it.isNotEmpty() }?.let { string(it) }
                    ?: createTextElement(StringResources.unknownError)
            }
        }

    /**
     * Converts generic Throwable to a failure message.
     */
    fun toThrowableMessage(throwable: Throwable): DisplayText =
        with(DisplayText.factory) {
            when (throwable) {
                is ApiUnavailableException -> createTextElement(StringResources.throwableApiUnavailableError)
                else -> createTextElement(StringResources.throwableUnknownError)
            }
        }
}
