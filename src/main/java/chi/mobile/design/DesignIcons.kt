package chi.mobile.design

import com.drabenix.android.R
import dev.icerock.moko.resources.ImageResource

/**
 * Icons of the property and reservation screens: each entry is the app drawable of the same name as
 * a moko ImageResource.
 */
object DesignIcons {
    val arrowRight: ImageResource = ImageResource(R.drawable.arrow_right)
    val buttonIcon: ImageResource = ImageResource(R.drawable.button_icon)
    val chevron: ImageResource = ImageResource(R.drawable.chevron)
    val defaultAttribute: ImageResource = ImageResource(R.drawable.default_attribute)
    val dining: ImageResource = ImageResource(R.drawable.dining)
    val edit: ImageResource = ImageResource(R.drawable.edit)
    val firstChoice: ImageResource = ImageResource(R.drawable.first_choice)
    val hiinAttribute: ImageResource = ImageResource(R.drawable.hiin_attribute)
    val info: ImageResource = ImageResource(R.drawable.info)
    val mapPin: ImageResource = ImageResource(R.drawable.map_pin)
    val meetings: ImageResource = ImageResource(R.drawable.meetings)
    val overview: ImageResource = ImageResource(R.drawable.overview)
    val policies: ImageResource = ImageResource(R.drawable.policies)
    val previousImage: ImageResource = ImageResource(R.drawable.previous_image)
    val previousImageAlt: ImageResource = ImageResource(R.drawable.previous_image_alt)
    val secondChoice: ImageResource = ImageResource(R.drawable.second_choice)
    val spa: ImageResource = ImageResource(R.drawable.spa)
    val thirdChoice: ImageResource = ImageResource(R.drawable.third_choice)
    val travelInsurance: ImageResource = ImageResource(R.drawable.travel_insurance)
    val weddings: ImageResource = ImageResource(R.drawable.weddings)

    fun gallery(): ImageResource = ImageResource(R.drawable.photos)
}
