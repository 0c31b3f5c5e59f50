/*
 * Holds the app's eighteen base text styles and many role names over them, each returning one base
 * style as is or a copy with another weight. Role getters compute on every read, so they follow
 * whatever base styles the instance was built with.
 */
package app.typography.choice

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Only the constructor styles take part in equals, hashCode, toString and copy, so copy(body =
 * someStyle) also moves bodyLarge, bodyStrong, listItemLabel and every other role that reads body.
 */
data class ChoiceTypography(
    val serifHeading1: TextStyle,
    val serifHeading2: TextStyle,
    val serifHeading3: TextStyle,
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val heading4: TextStyle,
    val heading5: TextStyle,
    val subhead1: TextStyle,
    val subhead2: TextStyle,
    val body: TextStyle,
    val label1: TextStyle,
    val label2: TextStyle,
    val label3: TextStyle,
    val button: TextStyle,
    val price1: TextStyle,
    val price2: TextStyle,
    val price3: TextStyle,
) {
    // The role names screens ask for, read from the styles above the way toMaterialTypography
    // hands them to Material, so a role looks the same in Choice and Material components.
    val titleLarge: TextStyle get() = heading4
    val titleMedium: TextStyle get() = heading5
    val titleSmall: TextStyle get() = heading5
    val bodyLarge: TextStyle get() = body
    val bodyMedium: TextStyle get() = body
    /**
     * With the default styles label2 is 12 sp Normal on a 16 sp line; bodySmall, labelMedium,
     * caption, secondary, alert and dateDetail all read it, so editing label2 changes every one of
     * them.
     */
    val bodySmall: TextStyle get() = label2
    val labelLarge: TextStyle get() = button
    val labelMedium: TextStyle get() = label2
    val labelSmall: TextStyle get() = label3

    // Shorter names for the same roles.
    val headline: TextStyle get() = heading2
    val heading: TextStyle get() = heading3
    val headingLarge: TextStyle get() = heading2
    val title: TextStyle get() = heading4
    val subtitle: TextStyle get() = subhead2
    val label: TextStyle get() = label1
    val caption: TextStyle get() = label2
    val sectionHeader: TextStyle get() = heading5
    val sectionFooter: TextStyle get() = label2
    val sectionTitle: TextStyle get() = heading5
    val headerTitle: TextStyle get() = heading4
    val cardTitle: TextStyle get() = heading5
    val subheading: TextStyle get() = subhead1
    val titleStyle: TextStyle get() = heading4
    val bodyStyle: TextStyle get() = body
    val labelStyle: TextStyle get() = label1
    val buttonLabel: TextStyle get() = button
    val secondary: TextStyle get() = label2
    /** The price lines' small text, such as the stay total under a nightly price. */
    val textStyle: TextStyle get() = label2
    val bodySecondary: TextStyle get() = label2
    val alert: TextStyle get() = label2

    // The emphasized roles are the same styles in bold.
    val bodyStrong: TextStyle get() = body.copy(fontWeight = FontWeight.Bold)
    /**
     * Each read of bodyStrong, and of the aliases returning it, builds a new copy of body at
     * weight 700; with the default body that is 14 sp on a 20 sp line.
     */
    val bodyEmphasized: TextStyle get() = bodyStrong
    val emphasizedBody: TextStyle get() = bodyStrong
    /**
     * With the default styles label1 is already Bold, so labelStrong matches label1; heading4 and
     * heading5 are Bold too, so titleEmphasized and sectionTitleHighlighted match their bases,
     * while h3b lowers heading3 from ExtraBold to Bold.
     */
    val labelStrong: TextStyle get() = label1.copy(fontWeight = FontWeight.Bold)
    val h3b: TextStyle get() = heading3.copy(fontWeight = FontWeight.Bold)
    val bodyEmphasis: TextStyle get() = bodyStrong
    val emphasis: TextStyle get() = bodyStrong
    val emphasized: TextStyle get() = bodyStrong
    val highlight: TextStyle get() = bodyStrong
    /**
     * Both SemiBold roles give body weight 600, which has its own entry in the family built by
     * createFontTextStyles.
     */
    val bodyMediumHigh: TextStyle get() = body.copy(fontWeight = FontWeight.SemiBold)
    val bodyStandardMediumSemibold: TextStyle get() = body.copy(fontWeight = FontWeight.SemiBold)
    val labelEmphasized: TextStyle get() = labelStrong
    val titleEmphasized: TextStyle get() = heading4.copy(fontWeight = FontWeight.Bold)
    val titleRegular: TextStyle get() = heading4.copy(fontWeight = FontWeight.Normal)
    val sectionTitleHighlighted: TextStyle get() = heading5.copy(fontWeight = FontWeight.Bold)

    // The serif headings are the brand's and the alternate titles'.
    val display: TextStyle get() = serifHeading1
    val brandHeading: TextStyle get() = serifHeading2
    val brandSubheading: TextStyle get() = serifHeading3
    val headingAlternate: TextStyle get() = serifHeading2
    val titleAlternate: TextStyle get() = serifHeading3

    // Material's headline and numbered names, read the way toMaterialTypography hands them over.
    val headlineLarge: TextStyle get() = heading1
    val headlineMedium: TextStyle get() = heading2
    val headlineSmall: TextStyle get() = heading3
    val h1: TextStyle get() = heading1
    val h2: TextStyle get() = heading2
    val body1: TextStyle get() = body
    val body2: TextStyle get() = label2

    /**
     * By default totalAmount is price1 at 24 sp ExtraBold on a 28 sp line, and totalLabel is
     * heading5 at 14 sp Bold.
     */
    val sectionLabel: TextStyle get() = label1
    val listItemLabel: TextStyle get() = body
    val dateDetail: TextStyle get() = label2
    val rangeBadge: TextStyle get() = label3
    val totalLabel: TextStyle get() = heading5
    val totalAmount: TextStyle get() = price1
}
