package chi.mobile.design

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.imageResource
import app.typography.choice.ChoiceTypography
import app.ui.theme.ChoiceColorScheme
import choice.theme.spacing.ChoiceSpacing
import com.drabenix.android.R
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.StringResource
import ia.ChoiceTheme

/**
 * The design system's named icons, each a drawable of the app wrapped as a moko ImageResource, and
 * shortcuts to the current ChoiceTheme's colours, type and spacing. Callers read an icon either as
 * a property or through the function of the same name; both give the same resource.
 */
object ThemeTokens {
    /** The colours of the nearest enclosing ChoiceTheme. */
    val colorScheme: ChoiceColorScheme
        @Composable get() = ChoiceTheme.colorScheme

    /** The text styles of the nearest enclosing ChoiceTheme. */
    val typography: ChoiceTypography
        @Composable get() = ChoiceTheme.typography

    /** The spacing of the nearest enclosing ChoiceTheme. */
    val spacing: ChoiceSpacing
        @Composable get() = ChoiceTheme.spacing

    /** A right-pointing chevron as a vector, for callers that draw an ImageVector. */
    val chevronRight: ImageVector
        get() = Icons.Filled.KeyboardArrowRight

    /** The tokens that screens read through ThemeTokens.instance. */
    val instance: Instance
        get() = Instance

    object Instance {
        val roomPreferencesTitle: StringResource = StringResource(R.string.design_room_preferences_title)
        val smoking: StringResource = StringResource(R.string.design_room_preference_smoking)
        val nonSmoking: StringResource = StringResource(R.string.design_room_preference_non_smoking)
        val noPreference: StringResource = StringResource(R.string.design_room_preference_none)
        val oneDouble: StringResource = StringResource(R.string.design_room_preference_one_double)
        val twoDouble: StringResource = StringResource(R.string.design_room_preference_two_double)
        val oneQueen: StringResource = StringResource(R.string.design_room_preference_one_queen)
        val twoQueen: StringResource = StringResource(R.string.design_room_preference_two_queen)
        val king: StringResource = StringResource(R.string.design_room_preference_king)

        fun infoIconResource(): ImageResource = ThemeTokens.infoIcon

        fun badgeIcon(): ImageResource = ImageResource(R.drawable.notification)

        /** The list item's icon as a bitmap; it is a raster drawable, so it decodes to pixels. */
        @Composable
        fun listItemIcon(): ImageBitmap = ImageBitmap.imageResource(R.drawable.image_placeholder_small)
    }

    val accessibleIcon: ImageResource = ImageResource(R.drawable.accessible)
    val achievedIcon: ImageResource = ImageResource(R.drawable.check)
    val actionIcon: ImageResource = ImageResource(R.drawable.action_icon)
    val adultsOnly: ImageResource = ImageResource(R.drawable.adults_only)
    val airport: ImageResource = ImageResource(R.drawable.amenity_arpt)
    val all: ImageResource = ImageResource(R.drawable.all)
    val allInclusive: ImageResource = ImageResource(R.drawable.all_inclusive_resort)
    val arrowForward: ImageResource = ImageResource(R.drawable.arrow_forward)
    val arrowIcon: ImageResource = ImageResource(R.drawable.arrow_right)
    val bakery: ImageResource = ImageResource(R.drawable.amenity_bake)
    val beach: ImageResource = ImageResource(R.drawable.beach)
    val buttonIcon: ImageResource = ImageResource(R.drawable.button_icon)
    val buyPointsIcon: ImageResource = ImageResource(R.drawable.points_refund)
    val calendar: ImageResource = ImageResource(R.drawable.calendar)
    val check: ImageResource = ImageResource(R.drawable.check)
    val checkInComplete: ImageResource = ImageResource(R.drawable.confirmation)
    val ChevronIcon: ImageResource = ImageResource(R.drawable.chevron_icon)
    val choiceButtonIcon: ImageResource = ImageResource(R.drawable.choice_button_icon)
    val choiceIcon: ImageResource = ImageResource(R.drawable.choice_icon)
    val closeIcon: ImageResource = ImageResource(R.drawable.close_icon)
    val coffeePot: ImageResource = ImageResource(R.drawable.amenity_cofp)
    val collapseIcon: ImageResource = ImageResource(R.drawable.collapse_icon)
    val elevator: ImageResource = ImageResource(R.drawable.elevator)
    val errorIcon: ImageResource = ImageResource(R.drawable.error_icon)
    val errorOutline: ImageResource = ImageResource(R.drawable.error_outline)
    val exerciseRoom: ImageResource = ImageResource(R.drawable.amenity_exrm)
    val expandIcon: ImageResource = ImageResource(R.drawable.expand_icon)
    val externalLinkIcon: ImageResource = ImageResource(R.drawable.external_link_icon)
    val familyFriendly: ImageResource = ImageResource(R.drawable.family_friendly)
    val favoriteHotelsIcon: ImageResource = ImageResource(R.drawable.favorite_hotels_icon)
    val firstItemIcon: ImageResource = ImageResource(R.drawable.first_item_icon)
    val fullscreenIcon: ImageResource = ImageResource(R.drawable.fullscreen_icon)
    val giftCardIcon: ImageResource = ImageResource(R.drawable.gift_card)
    val glutenFree: ImageResource = ImageResource(R.drawable.dining)
    val highChair: ImageResource = ImageResource(R.drawable.amenity_high)
    val hotTub: ImageResource = ImageResource(R.drawable.whirlpool)
    val icon1: ImageResource = ImageResource(R.drawable.icon1)
    val icon2: ImageResource = ImageResource(R.drawable.icon2)
    val icon3: ImageResource = ImageResource(R.drawable.icon3)
    val icon4: ImageResource = ImageResource(R.drawable.icon4)
    val icon5: ImageResource = ImageResource(R.drawable.icon5)
    val iconPrimary: ImageResource = ImageResource(R.drawable.icon_primary)
    val iconSecondary: ImageResource = ImageResource(R.drawable.icon_secondary)
    val imageMultiple: ImageResource = ImageResource(R.drawable.photos)
    val infoIcon: ImageResource = ImageResource(R.drawable.info_icon)
    val kitchen: ImageResource = ImageResource(R.drawable.kitchen)
    val kitchenetteIcon: ImageResource = ImageResource(R.drawable.kitchen)
    val kitchenIcon: ImageResource = ImageResource(R.drawable.kitchen)
    val laundry: ImageResource = ImageResource(R.drawable.amenity_lndr)
    val leadingIcon: ImageResource = ImageResource(R.drawable.leading_icon)
    val learnMoreIcon: ImageResource = ImageResource(R.drawable.learn_more_icon)
    val linkIcon: ImageResource = ImageResource(R.drawable.link_icon)
    val listItemIcon: ImageResource = ImageResource(R.drawable.icon_primary)
    val listItemLeadingIcon: ImageResource = ImageResource(R.drawable.list_item_leading_icon)
    val listItemTrailingIcon: ImageResource = ImageResource(R.drawable.list_item_trailing_icon)
    val listLeadingIcon: ImageResource = ImageResource(R.drawable.list_item_leading_icon)
    val listView: ImageResource = ImageResource(R.drawable.overview)
    val loadingIcon: ImageResource = ImageResource(R.drawable.loading_icon)
    val location: ImageResource = ImageResource(R.drawable.location)
    val lockedIcon: ImageResource = ImageResource(R.drawable.locked_icon)
    val mapControlIcon: ImageResource = ImageResource(R.drawable.map_control_icon)
    val mapIcon: ImageResource = ImageResource(R.drawable.map_icon)
    val mapView: ImageResource = ImageResource(R.drawable.map_icon)
    val meetingRoom: ImageResource = ImageResource(R.drawable.amenity_meet)
    val memberOffersIcon: ImageResource = ImageResource(R.drawable.coupon)
    val milestoneBadgeIcon: ImageResource = ImageResource(R.drawable.award)
    val milestoneIcon: ImageResource = ImageResource(R.drawable.milestone)
    val milestoneProgressIcon: ImageResource = ImageResource(R.drawable.reward)
    val nightclub: ImageResource = ImageResource(R.drawable.dining)
    val nonSmoking: ImageResource = ImageResource(R.drawable.amenity_nskh)
    val nonSmokingIcon: ImageResource = ImageResource(R.drawable.smoke_free)
    val offerIcon: ImageResource = ImageResource(R.drawable.offer_icon)
    val outlinedIcon: ImageResource = ImageResource(R.drawable.outlined_icon)
    val Painter: ImageResource = ImageResource(R.drawable.painter)
    val parking: ImageResource = ImageResource(R.drawable.truck_parking)
    val PersonIcon: ImageResource = ImageResource(R.drawable.person_icon)
    val pets: ImageResource = ImageResource(R.drawable.amenity_pets)
    val phoneIcon: ImageResource = ImageResource(R.drawable.phone_icon)
    val photoIcon: ImageResource = ImageResource(R.drawable.photo_icon)
    val photoOverlayIcon: ImageResource = ImageResource(R.drawable.photo_overlay_icon)
    val photos: ImageResource = ImageResource(R.drawable.photos)
    val photosButtonIcon: ImageResource = ImageResource(R.drawable.photos_button_icon)
    val pool: ImageResource = ImageResource(R.drawable.amenity_piho)
    val primaryButtonIcon: ImageResource = ImageResource(R.drawable.primary_button_icon)
    val rewardStartIcon: ImageResource = ImageResource(R.drawable.reward)
    val searchIcon: ImageResource = ImageResource(R.drawable.search_icon)
    val secondaryButtonIcon: ImageResource = ImageResource(R.drawable.secondary_button_icon)
    val secondaryIcon: ImageResource = ImageResource(R.drawable.secondary_icon)
    val secondItemIcon: ImageResource = ImageResource(R.drawable.second_item_icon)
    val SecondPainter: ImageResource = ImageResource(R.drawable.second_painter)
    val shuttle: ImageResource = ImageResource(R.drawable.airport_shuttle)
    val signInIcon: ImageResource = ImageResource(R.drawable.person_icon)
    val smokingIcon: ImageResource = ImageResource(R.drawable.alert_icon)
    val spa: ImageResource = ImageResource(R.drawable.spa)
    val starFilled: ImageResource = ImageResource(R.drawable.star_3_a)
    val starOutline: ImageResource = ImageResource(R.drawable.star_3_a)
    val tag: ImageResource = ImageResource(R.drawable.tag)
    val tertiaryButtonIcon: ImageResource = ImageResource(R.drawable.tertiary_button_icon)
    val tierIcon: ImageResource = ImageResource(R.drawable.tier_icon)
    val token21: ImageResource = ImageResource(R.drawable.chevron_right)
    val token22: ImageResource = ImageResource(R.drawable.location)
    val token24: ImageResource = ImageResource(R.drawable.notification)
    val trailingArrow: ImageResource = ImageResource(R.drawable.trailing_arrow)
    val trailingIcon: ImageResource = ImageResource(R.drawable.trailing_icon)
    val trash: ImageResource = ImageResource(R.drawable.trash)
    val travelIcon: ImageResource = ImageResource(R.drawable.travel_icon)
    val verifiedIcon: ImageResource = ImageResource(R.drawable.verified_icon)
    val waterPark: ImageResource = ImageResource(R.drawable.amenity_2pwp)
    fun accessibleIcon(): ImageResource = accessibleIcon
    fun addIcon(): ImageResource = ImageResource(R.drawable.add)
    fun adultsOnlyIcon(): ImageResource = ImageResource(R.drawable.adults_only)
    fun airportIcon(): ImageResource = ImageResource(R.drawable.amenity_arpt)
    fun alternateSecondaryBenefitIcon(): ImageResource = ImageResource(R.drawable.secondary_icon)
    fun alternateTertiaryBenefitIcon(): ImageResource = ImageResource(R.drawable.tertiary_icon_button_icon)
    fun amenityIcon(): ImageResource = ImageResource(R.drawable.hotel)
    fun apckIcon(): ImageResource = ImageResource(R.drawable.default_attribute)
    fun backIcon(): ImageResource = ImageResource(R.drawable.back_icon)
    fun beachIcon(): ImageResource = ImageResource(R.drawable.beach)
    fun bed(): ImageResource = ImageResource(R.drawable.room_details_icon)
    fun bestOfChoiceIcon(): ImageResource = ImageResource(R.drawable.award)
    fun bookAgainIcon(): ImageResource = ImageResource(R.drawable.hotel)
    fun bookingBenefitIcon(): ImageResource = ImageResource(R.drawable.booking_c)
    fun brandIcon(): ImageResource = ImageResource(R.drawable.sort_icon_brand_off)
    fun breakfastIcon(): ImageResource = ImageResource(R.drawable.breakfast)
    fun businessCenterIcon(): ImageResource = ImageResource(R.drawable.business_center)
    fun calendarIcon(): ImageResource = ImageResource(R.drawable.calendar)
    fun callIcon(): ImageResource = ImageResource(R.drawable.phone)
    fun cardIcon(): ImageResource = ImageResource(R.drawable.icon_payment)
    fun cardTitleIcon(): ImageResource = ImageResource(R.drawable.card_logo)
    fun checkMark(): ImageResource = ImageResource(R.drawable.check)
    fun chevronIcon(): ImageResource = ImageResource(R.drawable.chevron_icon)
    fun choiceButtonIcon(): ImageResource = choiceButtonIcon
    fun choiceIcon(): ImageResource = choiceIcon
    fun cityIcon(): ImageResource = ImageResource(R.drawable.location)
    fun clearIcon(): ImageResource = ImageResource(R.drawable.close)
    fun creditCard(): ImageResource = ImageResource(R.drawable.instant_credit_card)
    fun decorativeIcon(): ImageResource = ImageResource(R.drawable.search)
    fun defaultAmenityIcon(): ImageResource = ImageResource(R.drawable.default_attribute)
    fun defaultPlaceIcon(): ImageResource = ImageResource(R.drawable.location)
    fun destructiveButtonIcon(): ImageResource = ImageResource(R.drawable.delete_icon)
    fun detailsIcon(): ImageResource = ImageResource(R.drawable.details_icon)
    fun directionsIcon(): ImageResource = ImageResource(R.drawable.directions_icon)
    fun dropdownIcon(): ImageResource = ImageResource(R.drawable.chevron_down)
    fun elevatorIcon(): ImageResource = ImageResource(R.drawable.elevator)
    fun favoritesIcon(): ImageResource = ImageResource(R.drawable.fav_icon_on)
    fun ffdyIcon(): ImageResource = ImageResource(R.drawable.family_friendly)
    fun fitnessIcon(): ImageResource = ImageResource(R.drawable.fitness_center)
    fun fullScreenIcon(): ImageResource = ImageResource(R.drawable.fullscreen_icon)
    fun goldIcon(): ImageResource = ImageResource(R.drawable.tier_icon_gold)
    fun hotBreakfastIcon(): ImageResource = ImageResource(R.drawable.hot_breakfast)
    fun hotelSupportImage(): ImageResource = ImageResource(R.drawable.phone_support)
    fun icon(): ImageResource = ImageResource(R.drawable.chevron)
    fun inclusiveIcon(): ImageResource = ImageResource(R.drawable.all_inclusive_resort)
    fun infoIcon(): ImageResource = infoIcon
    fun infoPrimaryButtonIcon(): ImageResource = ImageResource(R.drawable.info)
    fun kitchenIcon(): ImageResource = kitchenIcon
    fun labeledIcon(): ImageResource = ImageResource(R.drawable.location)
    fun laundryIcon(): ImageResource = ImageResource(R.drawable.guest_laundry)
    fun linkIcon(): ImageResource = linkIcon
    fun linkTrailingIcon(): ImageResource = ImageResource(R.drawable.upsell_link_icon)
    fun listItemIcon(): ImageResource = listItemIcon
    fun manageIcon(): ImageResource = ImageResource(R.drawable.edit)
    fun manageSectionIcon(): ImageResource = ImageResource(R.drawable.details_icon)
    fun manageStandaloneIcon(): ImageResource = ImageResource(R.drawable.edit)
    fun manageTrailingIcon(): ImageResource = ImageResource(R.drawable.chevron_right)
    fun meetingRoomIcon(): ImageResource = ImageResource(R.drawable.meeting_space)
    fun nearbyIcon(): ImageResource = ImageResource(R.drawable.shortcut_near_me_icon)
    fun nextIcon(): ImageResource = ImageResource(R.drawable.chevron_right)
    fun nskhIcon(): ImageResource = ImageResource(R.drawable.smoke_free)
    fun parking(): ImageResource = parking
    fun personIcon(): ImageResource = ImageResource(R.drawable.person_icon)
    fun petsIcon(): ImageResource = ImageResource(R.drawable.pet_friendly)
    fun platinumIcon(): ImageResource = ImageResource(R.drawable.tier_icon_platinum)
    fun pointsPlusCash(): ImageResource = ImageResource(R.drawable.points_refund)
    fun poolIcon(): ImageResource = ImageResource(R.drawable.outdoor_pool)
    fun previousIcon(): ImageResource = ImageResource(R.drawable.chevron_left)
    fun priceIcon(): ImageResource = ImageResource(R.drawable.sort_icon_price_low_off)
    fun primaryBenefitIcon(): ImageResource = ImageResource(R.drawable.primary_icon)
    fun primaryButtonIcon(): ImageResource = primaryButtonIcon
    fun ratingIcon(): ImageResource = ImageResource(R.drawable.star_3_a)
    fun ratingImage(): ImageResource = ImageResource(R.drawable.star_3_a)
    fun recentIcon(): ImageResource = ImageResource(R.drawable.clock)
    fun ringOfHonorIcon(): ImageResource = ImageResource(R.drawable.award)
    fun roomImage(): ImageResource = ImageResource(R.drawable.room_placeholder)
    fun roomService(): ImageResource = ImageResource(R.drawable.restaurant)
    fun searchHistoryIcon(): ImageResource = ImageResource(R.drawable.clock)
    fun searchIcon(): ImageResource = searchIcon
    fun secondaryBenefitIcon(): ImageResource = ImageResource(R.drawable.secondary_icon)
    fun secondaryButtonIcon(): ImageResource = secondaryButtonIcon
    fun secondaryDestructiveButtonIcon(): ImageResource = ImageResource(R.drawable.delete)
    fun smokingIcon(): ImageResource = smokingIcon
    fun statusIcon(): ImageResource = ImageResource(R.drawable.info_icon)
    fun suitCase(): ImageResource = ImageResource(R.drawable.personal_travel)
    fun systemButtonIcon(): ImageResource = ImageResource(R.drawable.button_icon)
    fun tertiaryBenefitIcon(): ImageResource = ImageResource(R.drawable.tertiary_icon_button_icon)
    fun textButtonIcon(): ImageResource = ImageResource(R.drawable.text_button_icon)
    fun thumbsUp(): ImageResource = ImageResource(R.drawable.reward)
    fun toaster(): ImageResource = ImageResource(R.drawable.breakfast)
    fun trailingIcon(): ImageResource = trailingIcon
    fun upcomingIcon(): ImageResource = ImageResource(R.drawable.calendar)
    fun whirlpoolIcon(): ImageResource = ImageResource(R.drawable.whirlpool)
    fun wifiIcon(): ImageResource = ImageResource(R.drawable.free_wifi)

    // Icons of the design system's own components.
    val iconRes: ImageResource = ImageResource(R.drawable.banner_icon)
    val badgeIconRes: ImageResource = ImageResource(R.drawable.notification)
    fun buttonIcon(): ImageResource = buttonIcon
    fun closeIcon(): ImageResource = closeIcon
    fun expandIcon(): ImageResource = expandIcon
    fun checkIcon(): ImageResource = ImageResource(R.drawable.check)
    fun decreaseIcon(): ImageResource = ImageResource(R.drawable.chevron_down)
    fun increaseIcon(): ImageResource = ImageResource(R.drawable.chevron_up)
    fun dropdownArrow(): ImageResource = ImageResource(R.drawable.chevron_down_2)
    fun navigationIcon(): ImageResource = ImageResource(R.drawable.navigation_icon)
    fun primaryPickerIcon(): ImageResource = ImageResource(R.drawable.chevron_left)
    fun secondaryPickerIcon(): ImageResource = ImageResource(R.drawable.chevron_right)
    fun snackbarIcon(): ImageResource = ImageResource(R.drawable.info_icon)
}
