package app.di12

import account.AccountRepository
import app.guestprofile.GuestProfileFlowService
import app.provider.ProviderLookupApi
import chi.mobile.feature.profile.base.PersonalInfoScreenModel
import chi.mobile.feature.profile.base.PersonalInfoScreenModel2
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object BaseModule {
    val module = module {
        defineBase()
    }

    private fun Module.defineBase() {
        // The model is built as PersonalInfoScreenModel2 and keyed as PersonalInfoScreenModel, the
        // type PersonalInfoScreen requests. The lambda type and the key below must match.
        val definition: Scope.(ParametersHolder) -> PersonalInfoScreenModel = {
            PersonalInfoScreenModel2(
                get(GuestProfileFlowService::class, null, null),
                get(AccountRepository::class, null, null),
                get(ProviderLookupApi::class, null, null)
            )
        }
        // Registers the screen model as a factory definition
        factory<PersonalInfoScreenModel>(null, definition)
    }
}
