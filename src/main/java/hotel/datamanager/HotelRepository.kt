package hotel.datamanager

import androidx.lifecycle.LiveData
import com.drabenix.android.model.HotelInfo
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import org.joda.time.LocalDate

/**
 * The legacy screens' hotel source: each call loads one hotel's details (with the optional
 * attributes asked for) and hands them over as a LiveData that receives the hotel once it is
 * loaded; a failed load leaves it without a value.
 */
interface HotelRepository {
    fun getHotel(hotelCode: String): LiveData<HotelInfo>

    fun getHotel(
        hotelCode: String,
        checkInDate: LocalDate?,
        checkOutDate: LocalDate?,
        include: Set<HotelOptionalAttribute>,
    ): LiveData<HotelInfo>

    fun getHotelInfo(hotelCode: String): LiveData<HotelInfo>

    fun getHotelInfo(hotelCode: String, include: Set<HotelOptionalAttribute>): LiveData<HotelInfo>

    /**
     * businessFunction tells the web API why the hotel is read, e.g. "VIEW_HOTEL".
     */
    fun getHotelInfo(hotelCode: String, businessFunction: String): LiveData<HotelInfo>

    fun loadHotelInfo(hotelCode: String, include: Set<HotelOptionalAttribute>): LiveData<HotelInfo>

    fun loadHotel(hotelCode: String, include: Set<HotelOptionalAttribute>): LiveData<HotelInfo>
}
