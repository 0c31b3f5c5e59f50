package chi.mobile.design

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import com.drabenix.android.R
import dev.icerock.moko.resources.ImageResource

/**
 * The design system's icon set: each entry is the app drawable of the same name as a moko
 * ImageResource. The nested groups give the navigation glyphs as vectors, and Coupon and GiftCard
 * are ready painters for composables that draw them directly.
 */
object ChoiceIcons {
    val arrowForward: ImageResource = ImageResource(R.drawable.arrow_forward)
    val calendar: ImageResource = ImageResource(R.drawable.calendar)
    val chevronDown: ImageResource = ImageResource(R.drawable.chevron_down)
    val chevronLeft: ImageResource = ImageResource(R.drawable.chevron_left)
    val chevronRight: ImageResource = ImageResource(R.drawable.chevron_right)
    val chevronUp: ImageResource = ImageResource(R.drawable.chevron_up)
    val clock: ImageResource = ImageResource(R.drawable.clock)
    val delete: ImageResource = ImageResource(R.drawable.delete)
    val destructive: ImageResource = ImageResource(R.drawable.destructive)
    val distance: ImageResource = ImageResource(R.drawable.distance)
    val edit: ImageResource = ImageResource(R.drawable.edit)
    val featured: ImageResource = ImageResource(R.drawable.featured)
    val forwardIcon: ImageResource = ImageResource(R.drawable.forward_icon)
    val hotel: ImageResource = ImageResource(R.drawable.hotel)
    val info: ImageResource = ImageResource(R.drawable.info)
    val lanveDor: ImageResource = ImageResource(R.drawable.lanve_dor)
    val link: ImageResource = ImageResource(R.drawable.link)
    val location: ImageResource = ImageResource(R.drawable.location)
    val milestone: ImageResource = ImageResource(R.drawable.milestone)
    val notification: ImageResource = ImageResource(R.drawable.notification)
    val personalTravel: ImageResource = ImageResource(R.drawable.personal_travel)
    val phone: ImageResource = ImageResource(R.drawable.phone)
    val photo: ImageResource = ImageResource(R.drawable.photo)
    val resetRequested: ImageResource = ImageResource(R.drawable.reset_requested)
    val reward: ImageResource = ImageResource(R.drawable.reward)
    val search: ImageResource = ImageResource(R.drawable.search)
    val standard: ImageResource = ImageResource(R.drawable.standard)
    val appInfo: ImageResource = ImageResource(R.drawable.info)
    val charge: ImageResource = ImageResource(R.drawable.instant_credit_card)
    val clearSearch: ImageResource = ImageResource(R.drawable.favorite_hotels_icon)
    val contactDetails: ImageResource = ImageResource(R.drawable.email_icon)
    val externalHelp: ImageResource = ImageResource(R.drawable.star_3_a)
    val externalLink: ImageResource = ImageResource(R.drawable.external_link_icon)
    val helpResources: ImageResource = ImageResource(R.drawable.link)
    val helpTopics: ImageResource = ImageResource(R.drawable.info_icon)
    val logo: ImageResource = ImageResource(R.drawable.logo)
    val membershipDetails: ImageResource = ImageResource(R.drawable.member_card_logo)
    val personalInfo: ImageResource = ImageResource(R.drawable.person_icon)
    val privacyPolicy: ImageResource = ImageResource(R.drawable.locked_icon)
    val profileDetails: ImageResource = ImageResource(R.drawable.account_update_icon)
    val pushNotifications: ImageResource = ImageResource(R.drawable.notification)
    val savedEntries: ImageResource = ImageResource(R.drawable.favorite_hotels_icon)
    val termsOfUse: ImageResource = ImageResource(R.drawable.booking_terms_shaded_text1)
    val versionSettings: ImageResource = ImageResource(R.drawable.standard)

    val Coupon: Painter
        @Composable get() = painterResource(R.drawable.coupon)

    val GiftCard: Painter
        @Composable get() = painterResource(R.drawable.gift_card)

    object Typical {
        val ArrowBackRegular: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
    }

    object Actions {
        val RectangleXmarkRegular: ImageVector get() = Icons.Filled.Close
    }
}
