/*
 * Resource key object holding one FormattedText per typography style. Each is built from the
 * TypographyIds entry of the same name when the object is first accessed.
 */
package theme.tokens

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object TypographyStyles : TypedResourceKey<FormattedText> {
  private val registry = SymbolMap()
  /**
   * Adding a style here needs a matching TypographyIds member, since each value is built from that
   * id.
   */
  val headlineLarge = FormattedText(TypographyIds.headlineLarge)
  val headlineMedium = FormattedText(TypographyIds.headlineMedium)
  val headlineSmall = FormattedText(TypographyIds.headlineSmall)
  val bodyLarge = FormattedText(TypographyIds.bodyLarge)
  val bodyMedium = FormattedText(TypographyIds.bodyMedium)
  val bodySmall = FormattedText(TypographyIds.bodySmall)
  /**
   * Label, title and display styles repeat the headline and body pattern of large, medium and
   * small sizes.
   */
  val labelLarge = FormattedText(TypographyIds.labelLarge)
  val labelMedium = FormattedText(TypographyIds.labelMedium)
  val labelSmall = FormattedText(TypographyIds.labelSmall)
  val titleLarge = FormattedText(TypographyIds.titleLarge)
  val titleMedium = FormattedText(TypographyIds.titleMedium)
  val titleSmall = FormattedText(TypographyIds.titleSmall)
  val displayLarge = FormattedText(TypographyIds.displayLarge)
  val displayMedium = FormattedText(TypographyIds.displayMedium)
  val displaySmall = FormattedText(TypographyIds.displaySmall)
}
