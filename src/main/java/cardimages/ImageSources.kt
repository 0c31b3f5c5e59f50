package cardimages

import app.banner.model.ImageSource
import app.checkout2.CardFormatter
import app.resources4.Icon2
import com.drabenix.android.R
import ui.displaytext.DisplayText

/**
 * Card brand images by the two-letter card type code, as [ImageSource]s. A code without an image
 * of its own, or a product type (FEE / NO_FEE) the app holds no separate image for, gives [none].
 */
object ImageSources {
    val none: ImageSource = ImageSource.None

    fun fromCode(code: String?, productType: String? = null): ImageSource {
        val resId = CardFormatter.cardIconRes(code, productType, null)
        if (resId == R.drawable.card_placeholder || productType != null) {
            return none
        }
        return ImageSource.resource(Icon2(resId), CardFormatter.contentDescription(code, productType, null))
    }

    fun descriptionFor(code: String?, productType: String? = null): DisplayText =
        DisplayText.fromString(CardFormatter.contentDescription(code, productType, null).orEmpty())
}
