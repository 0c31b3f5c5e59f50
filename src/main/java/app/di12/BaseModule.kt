package app.di12

import account.AccountRepository
import app.guestprofile.GuestProfileFlowService
import app.provider.ProviderLookupApi
import chi.mobile.feature.profile.base.PersonalInfoScreenModel
import chi.mobile.feature.profile.base.PersonalInfoScreenModel2

object BaseModule {
    val module = un0.b_2.b {
        defineBase()
    }

    private fun mn0.a_2.defineBase() {
        // The model is built as PersonalInfoScreenModel but declared and keyed as
        // PersonalInfoScreenModel2, so consumers must request PersonalInfoScreenModel2. The lambda
        // type and the key below must match.
        val definition: sn0.b_2.(on0.a_2) -> PersonalInfoScreenModel2 = {
            PersonalInfoScreenModel(
                e(GuestProfileFlowService::class, null, null),
                e(AccountRepository::class, null, null),
                e(ProviderLookupApi::class, null, null)
            )
        }
        // Registers the screen model as a factory definition
        val beanDefinition = in0.b_2(
            qn0.d_2.e.a(),
            PersonalInfoScreenModel2::class,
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
