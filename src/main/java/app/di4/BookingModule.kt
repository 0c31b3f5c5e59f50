/*
 * Registers Koin factories, so each injection builds a new Reservation, CallerWrapper or
 * PoiService, and each PoiService wraps a new CallerWrapper around the resolved PoiCaller.
 */
package app.di4

import app.poi.PoiService
import app.poi.PoiServiceImpl
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.model.Reservation
import core.caller.CallerWrapper
import org.koin.dsl.module
import poi.caller.PoiCaller

/**
 * Koin module providing the current reservation and the POI service.
 */
val bookingModule = module {
    // Reads ChoiceData.instance at each resolution, so callers get the default reservation current
    // at that moment.
    factory<Reservation> {
        ChoiceData.instance.defaultReservation
    }

    factory<CallerWrapper> { CallerWrapper(get<PoiCaller>()) }

    factory<PoiService> {
        PoiServiceImpl(get<CallerWrapper>())
    }
}
