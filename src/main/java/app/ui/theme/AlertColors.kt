package app.ui.theme

/**
 * Holds one ColorSet per alert kind, filled by alertColors in field order.
 */
data class AlertColors(
    val default: ColorSet,
    val success: ColorSet,
    val warning: ColorSet,
    val error: ColorSet,
    val promo: ColorSet,
) {
    /** The default kind under the name the alert boxes read it by. */
    val neutral: ColorSet get() = default
}
