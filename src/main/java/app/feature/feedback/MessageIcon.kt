/*
 * Lists the icon kinds a feedback snackbar can carry.
 */
package app.feature.feedback

enum class MessageIcon {
    None,
    Error,
    Promo,
    Success,
    Warning,
    Informational
}
