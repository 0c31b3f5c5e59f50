/*
 * Fetches one property's details through the repository on a background dispatcher as soon as the
 * screen model is created, and exposes the screen state as a read-only flow. The init coroutine
 * stores the response, then maps it with the companion's helpers into a single HotelState.Complete
 * that replaces Landing. Award codes become themed badges, on-site amenities become a sorted list
 * with charged items marked, and extras sections become content sections with remote images.
 * Nothing else shown writes the state, so it changes at most once per instance.
 */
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
 * Loads the property details once and publishes them as [HotelState.Complete].
 */
class PropertyDetailsScreenModel(
    private val config: PropertyDetailsConfig,
    private val repository: PropertyRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : StateHolder<HotelState>, ScreenModelOwner {

    /**
     * Written inside runCatching by the fetch and read back in onSuccess; it stays null if the
     * call throws or returns null.
     */
    private var propertyDetails: PropertyDetailsResponse? = null

    /**
     * Stays Landing until the fetch succeeds and Complete is published.
     */
    private val mutableState = MutableStateFlow<HotelState>(HotelState.Landing)
    /**
     * Collectors see Landing until the single update below, and callers cannot emit into this
     * read-only view.
     */
    override val state: StateFlow<HotelState> = mutableState.asStateFlow()

    /**
     * The fetch starts from the constructor, so building the model triggers the repository call;
     * there is no retry after a failure.
     */
    init {
        val scope = this.screenModelScope

        // Fetch property details
        scope.launch(dispatcher) {
            // Any exception from the repository is caught here, so on failure no Complete is
            // published and the state stays Landing.
            runCatching {
                propertyDetails = repository.getPropertyDetails(config.code)
            }.onSuccess {
                // Copied to a local because a mutable property cannot be smart-cast, which also
                // pins one value for the whole mapping.
                val details = propertyDetails
                // A null response is treated like a failure: nothing is published and the state
                // remains Landing.
                if (details != null) {
                    // The images value is passed to Complete unchanged as the cover photo
                    // argument.
                    val coverPhotoUrl = details.images
                    val awards = awardBadges(details.awards)
                    val amenities = buildAmenities(details)
                    val title = details.title
                    val description = details.description
                    // Replaces whatever state is current with Complete; the third argument is
                    // always an empty string.
                    mutableState.update {
                        // Arguments are positional, so their order must match Complete's
                        // constructor. Inside each extras section, a null item title gives a null
                        // DisplayText, and media without a default URL are dropped. The last
                        // argument is the upscale support flag that BrandConfigs derives from the
                        // brand and product codes.
                        HotelState.Complete(
                            coverPhotoUrl,
                            details.brandCode,
                            "",
                            title?.let { DisplayText.of(it) },
                            HotelDescription(description.body, description.additionalBody),
                            EssentialDetails(details.checkIn, details.checkOut, details.phoneNumber),
                            awards,
                            details.extras.map { section ->
                                CmsContentSection(
                                    section.key,
                                    title = section.title.stringText(),
                                    cmsCategoryDetailItems = section.details.map { item ->
                                        CmsCategoryDetailItem(
                                            item.title?.let { DisplayText.of(it) },
                                            item.description,
                                            item.restaurantHours
                                        )
                                    },
                                    images = section.images.mapNotNull { media ->
                                        media.imageUrls?.default?.url?.let { url -> ImageSource.remote(url) }
                                    },
                                )
                            },
                            amenities,
                            PoliciesContent(
                                details.policies.generalPolicies,
                                details.policies.petPolicies,
                                details.policies.otherPolicies.values.flatten(),
                                details.alerts
                            ),
                            BrandConfigs.supportsUpscale(details.brandCode, details.productCode),
                        )
                    }
                }
            }
        }
    }



    /**
     * Named companion holding stateless mapping helpers; init calls them unqualified, and they
     * read nothing from the instance.
     */
    companion object PropertyDetailsMapper {

        /**
         * Keeps only amenities with onSite true, so null counts as off-site. Charged ones get a
         * "*" suffix, then the list is sorted by name, e.g. Pool (charged) and Gym (free) give
         * [Gym, Pool*]. The images come from the extras section keyed AMENITIES_INFO and are
         * null when that section or extras is absent.
         */
        fun buildAmenities(details: PropertyDetailsResponse): HotelAmenities {
            // Only the first section with this key is used; any later section with the same key is
            // ignored.
            val amenityOnsite =
                details.extras?.firstOrNull { it.key == "AMENITIES_INFO" }?.images
            return HotelAmenities(
                amenities = details.amenities
                    .filter { it.onSite == true }
                    .map { amenity ->
                        var desc = amenity.description
                        // A null charge counts as free, so no asterisk is added, but the original
                        // charge value, null included, is still passed to Amenity.
                        if (amenity.charge == true) {
                            desc += "*"
                        }
                        Amenity(name = desc, charge = amenity.charge)
                    }
                    .sortedBy { it.name },
                images = amenityOnsite?.mapNotNull { media ->
                    media.imageUrls?.default?.url?.let { url -> ImageSource.remote(url) }
                },
            )
        }

        /**
         * Maps each known award code to a themed badge, keeping input order and duplicates; null
         * entries, unknown codes and a null list add nothing. For example, [GOLD, null, TOP, GOLD]
         * gives two GOLD badges. Each badge uses the raw code as its title and an empty
         * description.
         */
        fun awardBadges(awards: List<String?>?): List<AwardsListItem> {
            val list = mutableListOf<AwardsListItem>()

            awards?.forEach { award ->
                when (award) {
                    "RING_OF_HONOR" ->
                        list.add(
                            AwardsListItem(
                                icon = ThemeTokens.ringOfHonorIcon(), title = "RING_OF_HONOR",
                                description = ""
                            )
                        )

                    "BEST_OF_CHOICE" ->
                        list.add(
                            AwardsListItem(
                                icon = ThemeTokens.bestOfChoiceIcon(), title = "BEST_OF_CHOICE",
                                description = ""
                            )
                        )

                    "PLATINUM" ->
                        list.add(
                            AwardsListItem(
                                icon = ThemeTokens.platinumIcon(), title = "PLATINUM",
                                description = ""
                            )
                        )

                    "GOLD" ->
                        list.add(
                            AwardsListItem(
                                icon = ThemeTokens.goldIcon(), title = "GOLD", description = ""
                            )
                        )
                }
            }
            // Returns an empty list rather than null when no code matched.
            return list
        }
    }
}
