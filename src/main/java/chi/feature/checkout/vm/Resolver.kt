/*
 * Turns DisplayText values into plain strings, using an Android Context fetched from Koin for
 * resource lookups. The public resolve picks a branch by subtype. Format arguments go through the
 * private list overload, which resolves nested DisplayText recursively before they are spread into
 * getString or getQuantityString.
 */
package chi.feature.checkout.vm

import android.content.Context
import androidx.annotation.Keep
import ui.displaytext.DisplayText
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@Keep
internal object Resolver : KoinComponent {

    fun resolve(displayText: DisplayText): String {
        // The Context is fetched from Koin on every call, so one must be registered before the
        // first resolve.
        val context = get<Context>()

        return when (displayText) {
            is DisplayText.StringDisplayText -> {
                displayText.string
            }

            is DisplayText.PluralsResourceDisplayText -> {
                // The quantity only selects the plural form; a count placeholder still needs its
                // number in args.
                context.resources.getQuantityString(
                    displayText.resource.resourceId,
                    displayText.quantity,
                    *resolve(displayText.args),
                )
            }

            is DisplayText.StringResourceDisplayText -> {
                context.resources.getString(
                    displayText.resource.resourceId,
                    *resolve(displayText.args),
                )
            }

            is DisplayText.UrlClickableDisplayText.HtmlStringDisplayText -> {
                displayText.string
            }

            is DisplayText.UrlClickableDisplayText.HtmlResourceDisplayText -> {
                // The markup stays in the returned string and is not parsed here.
                context.resources.getString(
                    displayText.resource.resourceId,
                    *resolve(displayText.args),
                )
            }

            is DisplayText.ListDisplayText -> {
                // Example: values [a, None, b] with separator ", ". a is at index 0 and the last
                // kept index is 2, so ", " follows it; None is skipped and b gets no separator,
                // giving "a, b". All None gives "".
                buildString {
                    displayText.values.forEachIndexed { index, item ->
                        if (item != DisplayText.NoneDisplayText) {
                            append(
                                resolve(item),
                            )

                            // Compared against the index of the last kept item.
                            if (index != displayText.values.indexOfLast { it != DisplayText.NoneDisplayText }) {
                                append(displayText.separator)
                            }
                        }
                    }
                }
            }

            else -> ""
        }
    }

    // Resolves nested display texts to strings and drops null arguments.
    private fun resolve(values: List<Any?>): Array<Any> {
        // Dropping nulls moves later arguments into earlier placeholder positions.
        return values.mapNotNull { value ->
            when (value) {
                is DisplayText -> {
                    resolve(value)
                }

                else -> {
                    // Non-DisplayText values are handed to the formatter unchanged.
                    value
                }
            }
        }.toTypedArray()
    }
}
