/*
 * Serializable bundle of text styling settings in which every property defaults to null, so
 * decoded input may carry any subset of them, or none.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Sizes and spacing are plain floats, with no unit or range enforced here.
 */
@Serializable
data class TextStylingProperties(
    val textColor: ThemeColor? = null,
    val fontSize: Float? = null,
    val fontFamily: String? = null,
    val fontWeight: FontWeight? = null,
    val lineHeight: Float? = null,
    val horizontalTextAlign: FontJustification? = null,
    val baselineTextAlign: BaselineTextAlign? = null,
    val fontStyle: FontStyle? = null,
    val textTransform: TextTransform? = null,
    val letterSpacing: Float? = null,
    val textDecoration: TextDecoration? = null,
    val lineLimit: Int? = null
)
