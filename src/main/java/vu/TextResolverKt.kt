/*
 * Offers extension shortcuts over resolve: appending resolved text to an AnnotatedString builder,
 * and joining a list, which gives an empty string when the list is empty.
 */
package vu

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import ui.displaytext.DisplayText

@Composable
fun AnnotatedString.Builder.append(text: DisplayText) {
    append(text.resolve())
}

@Composable
fun List<DisplayText>.resolveAll(separator: CharSequence = ", "): String =
    map { it.resolve() }.joinToString(separator)

/**
 * resolve(this) calls the package-level overload that takes a DisplayText, not this extension.
 */
@Composable
fun DisplayText.resolve(): String = resolve(this)
