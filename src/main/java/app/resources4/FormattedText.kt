package app.resources4

/**
 * A string resource by its Android id: moko-resources' StringResource. Formatting arguments are
 * supplied where the text is resolved, so one FormattedText serves every argument list.
 */
typealias FormattedText = dev.icerock.moko.resources.StringResource

/**
 * A [FormattedText] of a resource id, for holders that name the id `stringId` or `value`. A call
 * that passes the id by position goes to StringResource's own constructor.
 */
fun FormattedText(stringId: Int = 0, value: Int = stringId): FormattedText =
    dev.icerock.moko.resources.StringResource(value)
