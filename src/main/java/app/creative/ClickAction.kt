/*
 * Fixed set of three click actions; no behaviour is attached here.
 */
package app.creative

enum class ClickAction {
    Url,
    CaptureOnly,
    ExternalPaymentTrigger
}
