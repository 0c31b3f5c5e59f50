package app.di12

import app.guestprofile.GuestProfileFlowService
import chi.mobile.feature.profile.galtero.ActualGalteRoInfoScreenModel
import chi.mobile.feature.profile.galtero.GalteRoInfoScreenModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object GalteRoModule {
    val module = module {
        defineGalteRo()
    }

    private fun Module.defineGalteRo() {
        // The declared return type and the bean key below are both GalteRoInfoScreenModel, so
        // ActualGalteRoInfoScreenModel is reached only through that type.
        val definition: Scope.(ParametersHolder) -> GalteRoInfoScreenModel = {
            ActualGalteRoInfoScreenModel(get(GuestProfileFlowService::class, null, null))
        }
        // Registers the screen model as a factory definition
        factory<GalteRoInfoScreenModel>(null, definition)
    }
}
