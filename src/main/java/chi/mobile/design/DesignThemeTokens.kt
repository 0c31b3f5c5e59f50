package chi.mobile.design

import com.drabenix.android.R
import dev.icerock.moko.resources.ImageResource

/** Icons of the design theme that screens draw next to their tab labels. */
object DesignThemeTokens {
    val ic_selected_amenities: ImageResource = ImageResource(R.drawable.designThemeTokens_ic_selected_amenities)
    val ic_selected_brands: ImageResource = ImageResource(R.drawable.designThemeTokens_ic_selected_brands)
}
