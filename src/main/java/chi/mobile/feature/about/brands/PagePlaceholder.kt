package chi.mobile.feature.about.brands

import com.drabenix.android.R
import dev.icerock.moko.resources.ImageResource

/**
 * The About our brands page's header picture.
 */
object PagePlaceholder {
    val hotelBuilding: ImageResource = ImageResource(R.drawable.page_placeholder_hotel_building)
}
