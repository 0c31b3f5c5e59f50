package app.hotel3

import app.banner.model.ImageSource
import app.brand.BrandConfigs
import app.mvi.StateHolder
import app.rates2.PropertyDetailsResponse
import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import chi.mobile.design.ThemeTokens
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import property.repository.PropertyRepository
import ui.displaytext.DisplayText
import ui.displaytext.stringText

/**
 * ScreenModel for the Property page.
 *
 * Loads the property details once and publishes them as [HotelState.Content].
 */
class PropertyDetailsScreenModel(
    private val config: PropertyDetailsConfig,
    private val repository: PropertyRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : StateHolder<HotelState>, ScreenModelOwner {

    /**
     * Null until the fetch succeeds; holds the last response the repository returned.
     */
    private var propertyDetails: PropertyDetailsResponse? = null

    /**
     * Stays Landing until the fetch succeeds and Content is published.
     */
    private val mutableState = MutableStateFlow<HotelState>(HotelState.Landing)
    override val state: StateFlow<HotelState> = mutableState.asStateFlow()

    init {
        // The fetch is launched once per instance, from init, in the scope obtained for this
        // owner.
        val scope = this.screenModelScope

        // Fetch property details
        scope.launch(dispatcher) {
            // Any exception from the repository is caught here, so on failure no Content is
            // published and the state stays Landing.
            runCatching {
                propertyDetails = repository.getPropertyDetails(config.code)
            }.onSuccess {
                // Copied into a local so the null check smart-casts; the mutable property itself
                // cannot be smart-cast.
                val details = propertyDetails
                if (details != null) {
                    val name = details.name
                    val awards = awardBadges(details.awards)
                    val amenities = buildAmenities(details)
                    val description = details.description
                    val location = details.location
                    // Replaces whatever state is current with Content; the third argument is
                    // always an empty string.
                    mutableState.update {
                        HotelState.Content(
                            name,
                            details.brandCode,
                            "",
                            description?.let { DisplayText.of(it) },
                            HotelLocation(location.latitude, location.longitude),
                            HotelContact(details.phone, details.email, details.website),
                            awards,
                            details.extras.map { section ->
                                DetailsSection(
                                    section.key,
                                    title = section.title.stringText(),
                                    items = section.items.map { item ->
                                        DetailsSectionItem(
                                            item.title?.let { DisplayText.of(it) },
                                            item.description,
                                            item.points
                                        )
                                    },
                                    images = section.images.mapNotNull { media ->
                                        media.imageUrls?.defaultUrl?.url?.let { url -> ImageSource.remote(url) }
                                    },
                                )
                            },
                            amenities,
                            HotelReviews(
                                details.reviews.rating,
                                details.reviews.count,
                                details.reviews.categories.values.flatten(),
                                details.reviewsUrl
                            ),
                            BrandConfigs.supportsUpscale(details.brandCode, details.productCode),
                        )
                    }
                }
            }
        }
    }



    companion object PropertyDetailsMapper {

        /**
         * Keeps only amenities with isOnSite true, so null counts as off-site. Charged ones get a
         * "*" suffix, then the list is sorted by name, e.g. Pool (charged) and Gym (free) give
         * [Gym, Pool*]. The rare images come from the extras section keyed AMENITIES_INFO and are
         * null when that section or extras is absent.
         */
        fun buildAmenities(details: PropertyDetailsResponse): HotelAmenities {
            val amenityOnsite =
                details.extras?.firstOrNull { it.key == "AMENITIES_INFO" }?.images
            return HotelAmenities(
                list = details.amenities
                    .filter { it.isOnSite == true }
                    .map { amenity ->
                        var desc = amenity.description
                        // A null charge counts as free: no suffix.
                        if (amenity.charge == true) {
                            desc += "*"
                        }
                        // The charge flag, not the text, goes into description.
                        Amenity(name = desc, description = amenity.charge)
                    }
                    .sortedBy { it.name },
                rare = amenityOnsite?.mapNotNull { media ->
                    media.imageUrls?.defaultUrl?.url?.let { url -> ImageSource.remote(url) }
                },
            )
        }

        /**
         * Badges keep the input order. Unknown codes and null entries are skipped, duplicates
         * repeat, and a null list gives an empty list.
         */
        fun awardBadges(awards: List<String?>?): List<AwardsListItem> {
            val list = mutableListOf<AwardsListItem>()

            awards?.forEach { award ->
                when (award) {
                    "RING_OF_HONOR" ->
                        list.add(
                            AwardsListItem(
                                icon = ThemeTokens.ringOfHonorIcon(), name = "RING_OF_HONOR",
                                description = ""
                            )
                        )

                    "BEST_OF_CHOICE" ->
                        list.add(
                            AwardsListItem(
                                icon = ThemeTokens.bestOfChoiceIcon(), name = "BEST_OF_CHOICE",
                                description = ""
                            )
                        )

                    "PLATINUM" ->
                        list.add(
                            AwardsListItem(
                                icon = ThemeTokens.platinumIcon(), name = "PLATINUM",
                                description = ""
                            )
                        )

                    "GOLD" ->
                        list.add(
                            AwardsListItem(
                                icon = ThemeTokens.goldIcon(), name = "GOLD", description = ""
                            )
                        )
                }
            }
            return list
        }
    }
}
