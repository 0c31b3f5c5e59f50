package chi.mobile.feature.about.brands

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

/**
 * The strings of the About our brands page: the top bar, the header image's description, and the
 * page's title and description.
 */
object L {
    val about_our_brands_choice_card: StringResource = StringResource(R.string.about_our_brands_choice_card)
    val about_our_brands_choice_card_title: StringResource = StringResource(R.string.about_our_brands_choice_card_title)
    val about_our_brands_page_description: StringResource = StringResource(R.string.about_our_brands_page_description)
    val about_our_brands_page_title: StringResource = StringResource(R.string.about_our_brands_page_title)
}
