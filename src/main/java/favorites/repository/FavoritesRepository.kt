/*
 * Declares the favorites data contract: a one-shot profile fetch, a profile flow that may emit
 * null, and calls to remove favorite hotels by code or load them as HotelModel values.
 */
package favorites.repository

import app.guestprofile2.GuestProfile2
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.webapi.exception.WebApiException
import favorites.model.HotelModel
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {
  /**
   * Only the profile fetch also declares the web API exceptions; the hotel calls list just the
   * MiriVex ones.
   */
  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.ServiceUnavailable::class
  )
  suspend fun fetchGuestProfile(): GuestProfile2
  fun observeGuestProfile(): Flow<GuestProfile2?>
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun removeFavoriteHotels(hotelCodes: List<String>)
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun getFavoriteHotels(hotelCodes: List<String>): List<HotelModel>
}
