package ui.displaytext

import app.resources4.FormattedText

fun String?.stringText(defaultValue: DisplayText =
                       DisplayText.NoneDisplayText
) : DisplayText {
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

fun FormattedText?.resourceText(
    vararg args: Any,
    defaultValue: DisplayText = DisplayText.NoneDisplayText,
): DisplayText {
    return if (this != null) {
        DisplayText.resource(
            resource = this,
            args = *args,
        )
    } else {
        defaultValue
    }
}

fun String?.stringTextWithLinks(
    defaultValue: DisplayText = DisplayText.NoneDisplayText
) : DisplayText {
    return if (this != null) {
        DisplayText.text(
            string = this,
        )
    } else {
        defaultValue
    }
}
