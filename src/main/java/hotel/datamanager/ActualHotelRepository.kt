package hotel.datamanager

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import chi.feature.checkout.ui.HotelDataSource
import com.drabenix.android.model.HotelInfo
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import garlatia.HotelInfoMapper
import kotlin.coroutines.cancellation.CancellationException
import org.joda.time.LocalDate

/**
 * Serves [HotelRepository] from the shared [HotelDataSource] (which caches per hotel and attribute
 * set) and maps the web API hotel to the screens' [HotelInfo]. Each LiveData loads while it is
 * observed; a failure is logged and no value is emitted.
 */
class ActualHotelRepository(private val hotelDataSource: HotelDataSource) : HotelRepository {

    override fun getHotel(hotelCode: String): LiveData<HotelInfo> = load(hotelCode)

    override fun getHotel(
        hotelCode: String,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        include: Set<HotelOptionalAttribute>,
    ): LiveData<HotelInfo> = load(hotelCode, checkInDate, checkOutDate, include = include)

    override fun getHotelInfo(hotelCode: String): LiveData<HotelInfo> = load(hotelCode)

    override fun getHotelInfo(hotelCode: String, include: Set<HotelOptionalAttribute>): LiveData<HotelInfo> =
        load(hotelCode, include = include)

    override fun getHotelInfo(hotelCode: String, businessFunction: String): LiveData<HotelInfo> =
        load(hotelCode, businessFunction = businessFunction)

    override fun loadHotelInfo(hotelCode: String, include: Set<HotelOptionalAttribute>): LiveData<HotelInfo> =
        load(hotelCode, include = include)

    override fun loadHotel(hotelCode: String, include: Set<HotelOptionalAttribute>): LiveData<HotelInfo> =
        load(hotelCode, include = include)

    private fun load(
        hotelCode: String,
        checkInDate: LocalDate? = null,
        checkOutDate: LocalDate? = null,
        businessFunction: String? = null,
        include: Set<HotelOptionalAttribute> = emptySet(),
    ): LiveData<HotelInfo> = liveData {
        val hotel = try {
            hotelDataSource.getHotel(hotelCode, checkInDate, checkOutDate, businessFunction, include)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.error("HotelRepository", "hotel $hotelCode not loaded", e)
            null
        }
        HotelInfoMapper.toHotelInfo(hotel)?.let { emit(it) }
    }
}
