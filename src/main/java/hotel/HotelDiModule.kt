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
            api = get<HotelApi>(named<MiriVexQualifier>()),
            prefs = get<PreferenceStore>(),
        )
    }
}
