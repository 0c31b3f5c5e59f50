/*
 * Groups FormattedText entries under one TypedResourceKey object, and each entry wraps the IconKey
 * member with the matching name. Callers read the entries as properties of the object instead of
 * building their own.
 */
package ui.style

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

internal object IconStyle : TypedResourceKey<FormattedText> {
    private val emptyMarker = SymbolMap()

    /**
     * Kotlin creates every entry once, when the object is first used, and all callers share those
     * instances.
     */
    val brushKey = FormattedText(IconKey.brush)
    val eraserKey = FormattedText(IconKey.eraser)
    val colorKey = FormattedText(IconKey.color)
    val textKey = FormattedText(IconKey.text)
    val lineKey = FormattedText(IconKey.line)
    val arrowKey = FormattedText(IconKey.arrow)
    val rectKey = FormattedText(IconKey.rect)
    val strokeKey = FormattedText(IconKey.stroke)
    val fillKey = FormattedText(IconKey.fill)
    val clearKey = FormattedText(IconKey.clear)
    val zoomKey = FormattedText(IconKey.zoom)
    val panKey = FormattedText(IconKey.pan)
    val cropKey = FormattedText(IconKey.crop)
    val rotateKey = FormattedText(IconKey.rotate)
    val flipKey = FormattedText(IconKey.flip)
    val undoKey = FormattedText(IconKey.undo)
    /**
     * Private, so only code inside IconStyle can reach the redo entry.
     */
    private val redoKey = FormattedText(IconKey.redo)
    val saveKey = FormattedText(IconKey.save)
    val shareKey = FormattedText(IconKey.share)
    val deleteKey = FormattedText(IconKey.delete)
    val resetKey = FormattedText(IconKey.reset)
    val doneKey = FormattedText(IconKey.done)

    /**
     * Further named entries read by the screens, each wrapping the string of that name.
     */
    val footerKey = FormattedText(IconKey.footerKey)
}
