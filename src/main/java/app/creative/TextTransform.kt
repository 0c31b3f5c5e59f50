/*
 * Lists the text transforms, each holding a lowercase string value that stays private to the enum.
 */
package app.creative

enum class TextTransform(private val value: String) {
    Capitalize("capitalize"),
    Uppercase("uppercase"),
    Lowercase("lowercase"),
    None("none");
}
