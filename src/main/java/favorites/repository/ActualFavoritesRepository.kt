/*
 * Implements the favorites repository by sending guest profile reads and preferred-hotel updates
 * to the guest profile service, and hotel lookups to the hotel repository. Hotels come back as
 * HotelModel values sorted by name, with image lists rebuilt as remote paths. Image mapping gives
 * an empty list whenever the provider, its settings, a non-empty code, the breakdown or a
 * non-empty key list is missing, and it skips keys that have no name.
 */
package favorites.repository

import app.banner.model.ImageSource
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.hotel.model3.HotelCore
import chi.mobile.model.PreferencesProvider
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.webapi.exception.WebApiException
import favorites.model.HotelModel
import hotel.HotelRepository
import kotlinx.coroutines.flow.Flow

class ActualFavoritesRepository(
    private val guestProfileService: GuestProfileFlowService,
    private val hotelService: HotelRepository
) : FavoritesRepository {

    // Builds "<code>/<size>/<name>" image paths, available images first
    private fun PreferencesProvider?.mapHotelImages(): List<ImageSource.Remote> =
        this?.let { settings ->
            settings.settings
                ?.let { preferences ->
                    preferences.code
                        ?.ifEmpty { null }
                        ?.let { hotelCode ->
                            preferences.breakdown?.let { breakdown ->
                                settings.preferenceKeys
                                    .ifEmpty { null }
                                    ?.sortedByDescending { it.isAvailable }
                                    ?.mapNotNull { image ->
                                        image.name?.let { imageName ->
                                            "$hotelCode/${breakdown.large}/$imageName".let { path ->
                                                ImageSource.Remote(
                                                    url = path,
                                                    description = image.subtitle
                                                )
                                            }
                                        }
                                    }
                            }
                        }
                }
        }
            .orEmpty()

    /**
     * Copies the core fields one to one, except that chain becomes group and images go through
     * mapHotelImages, so missing image data gives an empty list rather than an error.
     */
    private fun HotelCore.toHotel(): HotelModel = HotelModel(
        code = code,
        name = name,
        category = category,
        destination = destination,
        group = chain,
        images = images.mapHotelImages()
    )

    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.ServiceUnavailable::class,
        WebApiException.BadRequest::class,
        WebApiException.ServiceUnavailable::class
    )
    override suspend fun fetchGuestProfile(): GuestProfile2 = guestProfileService.getProfile()
    override fun observeGuestProfile(): Flow<GuestProfile2?> = guestProfileService.profileFlow()
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun removeFavoriteHotels(hotelCodes: List<String>) {
        // Calls setPreferredHotel once per code, one after another in list order; an empty list
        // makes no calls, and an exception thrown partway leaves the earlier codes already sent.
        hotelCodes.forEach { guestProfileService.setPreferredHotel(it) }
    }

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getFavoriteHotels(hotelCodes: List<String>): List<HotelModel> = hotelService
        .getHotels(hotelCodes)
        .map { it.toHotel() }.sortedBy { it.name }
}
