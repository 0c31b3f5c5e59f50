package theme

import ia.ChoiceTheme

/**
 * The design system's theme under the name its own components read it by: DesignTheme.colorScheme,
 * .colors, .typography and .spacing are the values of the nearest enclosing ChoiceTheme.
 */
typealias DesignTheme = ChoiceTheme
