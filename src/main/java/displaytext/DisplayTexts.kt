package displaytext

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.StringResource
import stringresources.formattedPlainStringResource
import ui.displaytext.DisplayText

// Builders of DisplayText from strings and string resources. A missing or empty string gives
// DisplayText.NoneDisplayText, so callers can pass optional values straight through; a resource
// keeps its arguments and is resolved only where the text is shown.

/** The string [resource] with [args] for its format placeholders. */
fun resourceText(resource: StringResource, vararg args: Any): DisplayText =
    DisplayText.resource(resource, *args)

/** This string resource with [args] for its format placeholders. */
@JvmName("resourceTextOf")
fun StringResource.resourceText(vararg args: Any): DisplayText =
    DisplayText.resource(this, *args)

/** The string resource of this Android string id, with [args] for its format placeholders. */
fun Int.resourceText(vararg args: Any): DisplayText =
    DisplayText.resource(this, *args)

/** The same as [resourceText]. */
fun displayTextOf(resource: StringResource, vararg args: Any): DisplayText =
    DisplayText.resource(resource, *args)

/** This string resource, formatted with [args] where it is shown. */
fun StringResource.toResourceText(vararg args: Any): DisplayText =
    DisplayText.resource(this, *args)

/** This string resource, formatted with [args] where it is shown. */
fun StringResource.toDisplayText(vararg args: Any): DisplayText =
    DisplayText.resource(this, *args)

/** The string resource of this Android id, formatted with [args] where it is shown. */
fun Int.toDisplayText(vararg args: Any): DisplayText = DisplayText.fromResource(this, *args)

/** This string resource, formatted with [args] where it is shown. */
fun StringResource.formatDisplayText(vararg args: Any): DisplayText =
    DisplayText.resource(this, *args)

/** This string resource, formatted with [args] where it is shown. */
fun StringResource.format(vararg args: Any): DisplayText =
    DisplayText.resource(this, *args)

/** [string] as text, or none when it is null or empty. */
fun stringText(v: String?): DisplayText = v.stringText()

/** This string as text, or none when it is null or empty. */
@JvmName("stringTextOf")
fun String?.stringText(): DisplayText =
    if (this.isNullOrEmpty()) DisplayText.NoneDisplayText else DisplayText.string(this)

/** The same as [stringText]. */
fun text(string: String?): DisplayText = string.stringText()

/** The same as [stringText]. */
@JvmName("textOf")
fun String?.text(): DisplayText = stringText()

/** The same as [stringText]. */
fun plainText(string: String?): DisplayText = string.stringText()

/** The same as [stringText]. */
fun String?.toDisplayText(): DisplayText = stringText()

/** The same as [stringText]. */
fun String?.asDisplayText(): DisplayText = stringText()

/** This string as text, or null when it is null or empty. */
fun String?.toDisplayTextOrNull(): DisplayText? =
    if (this.isNullOrEmpty()) null else DisplayText.string(this)

/** [text], or [default] when [text] is null or none. */
fun displayTextOrDefault(text: DisplayText?, default: DisplayText): DisplayText =
    if (text == null || text == DisplayText.NoneDisplayText) default else text

/** The string [resource] for the current locale, with [args] for its format placeholders. */
@Composable
fun displayText(resource: StringResource, vararg args: Any): String =
    formattedPlainStringResource(resource, *args)
