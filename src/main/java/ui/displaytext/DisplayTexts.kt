/*
 * Extension helpers that turn nullable strings, resources and lists into DisplayText values,
 * falling back to a caller-given default, NoneDisplayText unless one is passed, when the input is
 * absent.
 */
package ui.displaytext

import app.resources4.FormattedText

fun String?.stringText(defaultValue: DisplayText =
                       DisplayText.NoneDisplayText
) : DisplayText {
    // Both null and "" fall back, so "" yields the default rather than an empty StringDisplayText.
    return if (this?.isNotEmpty() == true) {
        DisplayText.string(string = this)
    } else {
        defaultValue
    }
}

fun List<DisplayText>.listText(
    separator: DisplayText = "".stringText(),
    lastSeparator: DisplayText = separator,
) : DisplayText {
    return DisplayText.joinList(this, separator, lastSeparator)
}

/** The string resource of an Android id, with [args] for its format placeholders. */
fun resourceText(stringId: Int, vararg args: Any): DisplayText = DisplayText.resource(stringId, *args)

fun FormattedText?.resourceText(
    vararg args: Any,
    defaultValue: DisplayText = DisplayText.NoneDisplayText,
): DisplayText {
    return if (this != null) {
        DisplayText.resource(
            resource = this,
            args = args,
        )
    } else {
        defaultValue
    }
}

fun String?.stringTextWithLinks(
    defaultValue: DisplayText = DisplayText.NoneDisplayText
) : DisplayText {
    // Only null falls back here; an empty string still becomes an HtmlStringDisplayText with an
    // empty link handler map.
    return if (this != null) {
        DisplayText.text(
            string = this,
        )
    } else {
        defaultValue
    }
}
