package app.di12

import app.guestprofile.GuestProfileFlowService
import chi.mobile.feature.profile.galtero.ActualGalteRoInfoScreenModel
import chi.mobile.feature.profile.galtero.GalteRoInfoScreenModel

object GalteRoModule {
    val module = un0.b_2.b {
        defineGalteRo()
    }

    private fun mn0.a_2.defineGalteRo() {
        // The declared return type and the bean key below are both GalteRoInfoScreenModel, so
        // ActualGalteRoInfoScreenModel is reached only through that type.
        val definition: sn0.b_2.(on0.a_2) -> GalteRoInfoScreenModel = {
            ActualGalteRoInfoScreenModel(e(GuestProfileFlowService::class, null, null))
        }
        // Registers the screen model as a factory definition
        val beanDefinition = in0.b_2(
            qn0.d_2.e.a(),
            GalteRoInfoScreenModel::class,
            null,
            definition,
            in0.d_2.Factory,
            emptyList()
        )
        val instanceFactory = kn0.a_2(beanDefinition)
        h(instanceFactory)
        in0.e_2(this, instanceFactory)
    }
}
