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
        // The model is built as PersonalInfoScreenModel but declared and keyed as
        // PersonalInfoScreenModel2, so consumers must request PersonalInfoScreenModel2. The lambda
        // type and the key below must match.
        val definition: Scope.(ParametersHolder) -> PersonalInfoScreenModel2 = {
            PersonalInfoScreenModel(
                get(GuestProfileFlowService::class, null, null),
                get(AccountRepository::class, null, null),
                get(ProviderLookupApi::class, null, null)
            )
        }
        // Registers the screen model as a factory definition
        factory<PersonalInfoScreenModel2>(null, definition)
    }
}
