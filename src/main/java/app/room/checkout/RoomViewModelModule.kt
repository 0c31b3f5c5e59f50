/*
 * Registers a Koin factory for RoomViewModel that takes RoomConfiguration as a runtime parameter
 * and resolves the other four arguments with get().
 */
package app.room.checkout

import app.room.RoomConfiguration
import app.room.viewmodel.RoomViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val roomViewModelModule = module {
    viewModel { (roomConfiguration: RoomConfiguration) ->
        RoomViewModel(get(), roomConfiguration, get(), get(), get())
    }
}
