package feature.common.ui

/**
 * It defines the styles that can be applied to a button.
 * Undefined is used when the style is not explicitly defined.
 */
enum class ButtonStyle { Undefined, Destructive }
