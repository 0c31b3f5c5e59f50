package ia

/**
 * The app theme is the Choice theme under the name some screens use.
 */
typealias AppTheme = ChoiceTheme
