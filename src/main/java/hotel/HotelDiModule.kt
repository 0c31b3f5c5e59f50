/*
 * Registers one Koin singleton that provides HotelRepository through ActualHotelService, built
 * from a qualified HotelApi and the PreferenceStore.
 */
package hotel

import app.qualifier.MiriVexQualifier
import chi.mobile.service.hotel.actual.ActualHotelService
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import prefs.PreferenceStore

fun getModule(): Module = hotelModule

private val hotelModule = module {
    single<HotelRepository> {
        ActualHotelService(
            hotelProvider = get<HotelApi>(named<MiriVexQualifier>()),
            storedPreferences = get<PreferenceStore>(),
        )
    }
}
