package app.resources4

/**
 * A string resource by its Android id: moko-resources' StringResource. Formatting arguments are
 * supplied where the text is resolved, so one FormattedText serves every argument list.
 */
typealias FormattedText = dev.icerock.moko.resources.StringResource
