/*
 * Registers one shared RatesRepository backed by DefaultRatesRepository, plus a ValdeTixViewModel.
 */
package chi.feature.valdetix

import app.state.ValdeTixConfiguration
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import rates.DefaultRatesRepository
import rates.RatesRepository

val module = module {
    single<RatesRepository> {
        DefaultRatesRepository(get())
    }

    // Callers must pass the configuration as a parameter; the other six arguments are resolved
    // from the container.
    viewModel { (configuration: ValdeTixConfiguration) ->
        ValdeTixViewModel(
            configuration,
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
