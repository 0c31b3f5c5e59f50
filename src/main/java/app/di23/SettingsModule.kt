package app.di23

import app.guestprofile.GuestProfileFlowService
import app.prefs.SearchFilterState
import chi.mobile.feature.settings.app.base.ActualAppPreferencesScreenModel
import chi.mobile.feature.settings.app.base.AppPreferencesScreenModel
import chi.mobile.feature.settings.app.room.ActualRoomPreferencesScreenModel
import chi.mobile.feature.settings.app.room.RoomPreferencesScreenModel
import chi.mobile.feature.settings.app.search.main.ActualHotelSearchPreferencesScreenModel
import chi.mobile.feature.settings.app.search.main.HotelSearchPreferencesScreenModel

val settingsModule = un0.b { defineSettingsModule(this) }

private fun defineSettingsModule(module: mn0.a_2) {
    val definition6 = in0.b_2(
        qn0.d_2.a(),
        AppPreferencesScreenModel::class,
        null,
        { createSettingsBase(this) },
        in0.d_2.Factory,
        emptyList()
    )
    val factory6 = kn0.a_2(definition6)
    module.h(factory6)
    in0.e_2(module, factory6)


    val definition15 = in0.b_2(
        qn0.d_2.a(),
        HotelSearchPreferencesScreenModel::class,
        null,
        { createSearchMain(this) },
        in0.d_2.Factory,
        emptyList()
    )
    val factory15 = kn0.a_2(definition15)
    module.h(factory15)
    in0.e_2(module, factory15)


    val definition8 = in0.b_2(
        qn0.d_2.a(),
        RoomPreferencesScreenModel::class,
        null,
        { createRoomRepository(this) },
        in0.d_2.Factory,
        emptyList()
    )
    val factory8 = kn0.a_2(definition8)
    module.h(factory8)
    in0.e_2(module, factory8)

}

private fun createSettingsBase(factory: sn0.b_2): AppPreferencesScreenModel =
    ActualAppPreferencesScreenModel(
        factory.e(SearchFilterState::class, null, null)
    )

private fun createSearchMain(factory: sn0.b_2): HotelSearchPreferencesScreenModel =
    ActualHotelSearchPreferencesScreenModel(
        factory.e(SearchFilterState::class, null, null)
    )

private fun createRoomRepository(factory: sn0.b_2): RoomPreferencesScreenModel =
    ActualRoomPreferencesScreenModel(
        factory.e(GuestProfileFlowService::class, null, null)
    )
