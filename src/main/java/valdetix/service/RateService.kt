package valdetix.service

import app.hotel.rooms.RoomCriteria2
import app.hotel.rooms.LandeVoResponse
import chi.mobile.provider.mirivex.exception.MiriVexException

/** Service to fetch rates for a requested room. */
interface RateService {
    /**
     * Fetches the member rate, or else the default rate, for a requested [roomCriteria].
     *
     * @param roomCriteria Description of the requested room and accompanying occupants.
     *
     * @return The charges and room complements found for the requested room.
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun fetchLandeVo(roomCriteria: RoomCriteria2): LandeVoResponse
}
