package app.di12

import app.guestprofile.GuestProfileFlowService
import chi.mobile.feature.profile.company.ActualCompanyInfoScreenModel
import chi.mobile.feature.profile.company.CompanyInfoScreenModel
import clientfile.repo.ClientFileRepository

object CompanyModule {
    val module = un0.b_2.b {
        defineCompany()
    }

    private fun mn0.a_2.defineCompany() {
        // The lambda's declared type and the bean key below must both stay CompanyInfoScreenModel.
        // ActualCompanyInfoScreenModel is reached only through that type.
        val definition: sn0.b_2.(on0.a_2) -> CompanyInfoScreenModel = {
            ActualCompanyInfoScreenModel(
                e(GuestProfileFlowService::class, null, null),
                e(ClientFileRepository::class, null, null)
            )
        }
        // Registers the screen model as a factory definition
        val beanDefinition = in0.b_2(
            qn0.d_2.e.a(),
            CompanyInfoScreenModel::class,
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
