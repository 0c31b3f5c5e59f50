package app.creative

import androidx.compose.ui.graphics.Color

/**
 * Every property is nullable and defaults to null, so any subset of styling can be given; all
 * override CompanyDetailsAdapter members.
 */
data class TextStylingUiProperties(
    override val textColor: ThemeColorUiModel? = null,
    override val textColorState: Color? = null,
    override val fontSize: Float? = null,
    override val fontFamily: String? = null,
    override val fontWeight: Int? = null,
    override val lineHeight: Float? = null,
    override val horizontalTextAlign: j2.j_2? = null,
    override val baselineTextAlign: j2.a_2? = null,
    override val fontStyle: c2.e0_2? = null,
    override val textTransform: TextTransform? = null,
    override val letterSpacing: Float? = null,
    override val textDecoration: j2.k_2? = null,
    override val lineLimit: Int? = null
) : CompanyDetailsAdapter
