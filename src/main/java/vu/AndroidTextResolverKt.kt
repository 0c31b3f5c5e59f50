/*
 * Turns a DisplayText into a plain String during composition, choosing by subtype between a direct
 * string, a formatted string or plural resource, and a joined list. Resource arguments that are
 * themselves DisplayText go through resolveArgs, which calls back into resolve, so nested texts of
 * any depth flatten to strings.
 */
package vu

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import ui.displaytext.DisplayText
import ui.displaytext.DisplayText.UrlClickableDisplayText.HtmlResourceDisplayText
import ui.displaytext.DisplayText.UrlClickableDisplayText.HtmlStringDisplayText
import ui.displaytext.DisplayText.ListDisplayText
import ui.displaytext.DisplayText.NoneDisplayText
import ui.displaytext.DisplayText.PluralsResourceDisplayText
import ui.displaytext.DisplayText.StringDisplayText
import ui.displaytext.DisplayText.StringResourceDisplayText
import stringresources.formattedPlainStringResource
import stringresources.formattedStringResource

@SuppressLint("DiscouragedApi")
@Composable
fun resolve(text: DisplayText): String {
    // HtmlStringDisplayText comes back as is, markup included, and subtypes not matched here yield
    // an empty string.
    return when (text) {
        is StringDisplayText -> text.string
        is PluralsResourceDisplayText -> formattedStringResource(text.resource, text.quantity, *resolveArgs(text.args))
        is StringResourceDisplayText -> formattedPlainStringResource(text.resource, *resolveArgs(text.args))
        is HtmlStringDisplayText -> text.string
        is HtmlResourceDisplayText -> formattedPlainStringResource(text.resource, *resolveArgs(text.args))
        is ListDisplayText -> {
            buildString {
                // For [a, b, c], a is followed by separator and b by lastSeparator, giving
                // something like "a, b and c". Positions count skipped NoneDisplayText entries
                // too; nothing follows the last entry that is not NoneDisplayText.
                val last = text.values.indexOfLast { it != NoneDisplayText }
                for (v in text.values.withIndex()) {
                    if (v.value != NoneDisplayText) {
                        append(resolve(v.value))
                        // With [a, b, NoneDisplayText], last is 1, so a at index 0 gets
                        // lastSeparator and the result is "a and b"; with [a, NoneDisplayText, c],
                        // last is 2, so a gets separator and the result is "a, c".
                        if (v.index < last - 1)
                            append(text.separator.resolve())
                        else if (v.index < last)
                            append(text.lastSeparator.resolve())
                    }
                }
            }
        }

        else -> ""
    }
}

@Composable
private fun resolveArgs(list: List<Any?>): Array<Any> {
    // Null arguments are dropped, so each later argument shifts left into the format position a
    // null would have held.
    return list.mapNotNull {
        when (it) {
            is DisplayText -> resolve(it)
            else -> it
        }
    }.toTypedArray()
}
