/*
 * Registers Koin factory bindings for the settings screen models. Three interfaces are bound
 * through private builders that each pull one dependency from the resolving Scope:
 * SearchFilterState for the app and hotel-search preferences models, and GuestProfileFlowService
 * for the room preferences model. SettingsScreenModel is bound to a SettingsViewModel built from
 * three resolved dependencies. Because these are factories rather than singles, every lookup
 * builds a new model. The dependencies must be bound in another module loaded alongside
 * settingsModule, or the lookup fails.
 */
package app.di23

import app.guestprofile.GuestProfileFlowService
import app.prefs.SearchFilterState
import chi.mobile.feature.settings.app.base.ActualAppPreferencesScreenModel
import chi.mobile.feature.settings.app.base.AppPreferencesScreenModel
import chi.mobile.feature.settings.app.room.ActualRoomPreferencesScreenModel
import chi.mobile.feature.settings.app.room.RoomPreferencesScreenModel
import chi.mobile.feature.settings.app.search.main.ActualHotelSearchPreferencesScreenModel
import chi.mobile.feature.settings.app.search.main.HotelSearchPreferencesScreenModel
import chi.mobile.feature.settings.base.SettingsScreenModel
import chi.mobile.feature.settings.base.SettingsViewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

val settingsModule = module { defineSettingsModule(this) }

private fun defineSettingsModule(module: Module) {
    module.factory<AppPreferencesScreenModel>(null, { createSettingsBase(this) })


    module.factory<HotelSearchPreferencesScreenModel>(null, { createSearchMain(this) })


    module.factory<RoomPreferencesScreenModel>(null, { createRoomRepository(this) })

    // The three get() calls take their types from SettingsViewModel's constructor parameters, so
    // what they resolve follows that constructor's signature and order.
    module.factory<SettingsScreenModel> { SettingsViewModel(get(), get(), get()) }

}

/**
 * The null qualifier and null parameters select the unqualified SearchFilterState binding. The
 * same lookup in createSearchMain means both models share whatever lifetime that binding has.
 */
private fun createSettingsBase(factory: Scope): AppPreferencesScreenModel =
    ActualAppPreferencesScreenModel(
        factory.get(SearchFilterState::class, null, null)
    )

private fun createSearchMain(factory: Scope): HotelSearchPreferencesScreenModel =
    ActualHotelSearchPreferencesScreenModel(
        factory.get(SearchFilterState::class, null, null)
    )

private fun createRoomRepository(factory: Scope): RoomPreferencesScreenModel =
    ActualRoomPreferencesScreenModel(
        factory.get(GuestProfileFlowService::class, null, null)
    )
