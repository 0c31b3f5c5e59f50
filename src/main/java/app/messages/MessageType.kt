/*
 * Lists four message kinds, each with a lowercase type string matching its constant name.
 */
package app.messages

enum class MessageType(
    val type: String
) {
    BANNER("banner"),
    FORM("form"),
    END("end"),
    TOAST("toast")
}
