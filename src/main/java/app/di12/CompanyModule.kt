/*
 * Provides a Koin module that supplies CompanyInfoScreenModel, backed by
 * ActualCompanyInfoScreenModel built from the guest profile flow service and client file
 * repository, both resolved from the requesting scope.
 */
package app.di12

import app.guestprofile.GuestProfileFlowService
import chi.mobile.feature.profile.company.ActualCompanyInfoScreenModel
import chi.mobile.feature.profile.company.CompanyInfoScreenModel
import clientfile.repo.ClientFileRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object CompanyModule {
    val module = module {
        defineCompany()
    }

    private fun Module.defineCompany() {
        // The declared type and the factory key must both be CompanyInfoScreenModel, and each
        // request builds a new instance.
        val definition: Scope.(ParametersHolder) -> CompanyInfoScreenModel = {
            ActualCompanyInfoScreenModel(
                get(GuestProfileFlowService::class, null, null),
                get(ClientFileRepository::class, null, null)
            )
        }
        // Registers the screen model as a factory definition
        factory<CompanyInfoScreenModel>(null, definition)
    }
}
