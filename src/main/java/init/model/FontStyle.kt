/*
 * Enumerates font styles, each paired with the text held in cssValue.
 */
package init.model

enum class FontStyle(val cssValue: String) {
        Normal("normal"),
        Italic("italic"),
        Bold("bold")
}
