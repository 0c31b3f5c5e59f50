/*
 * Provides one Koin module with three factory definitions for the loyalty screens: view, edit and
 * add. Each is keyed by its screen model type and built from its Actual implementation.
 * ProviderLookupApi and GuestProfileFlowService are resolved from the requesting scope and passed
 * in that order.
 */
package app.di12

import app.guestprofile.GuestProfileFlowService
import app.provider.ProviderLookupApi
import chi.mobile.feature.profile.loyalty.add.AddLoyaltyAccountScreenModel
import chi.mobile.feature.profile.loyalty.add.ActualAddLoyaltyAccountScreenModel
import chi.mobile.feature.profile.loyalty.edit.ActualEditLoyaltyProgramsScreenModel
import chi.mobile.feature.profile.loyalty.edit.EditLoyaltyProgramsScreenModel
import chi.mobile.feature.profile.loyalty.view.ActualViewLoyaltyProgramsScreenModel
import chi.mobile.feature.profile.loyalty.view.ViewLoyaltyProgramsScreenModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object LoyaltyModule {
    val module = module {
        defineLoyalty()
    }

    private fun Module.defineLoyalty() {
        // Each screen model is registered as a factory definition
        val viewDefinition: Scope.(ParametersHolder) -> ViewLoyaltyProgramsScreenModel = {
            ActualViewLoyaltyProgramsScreenModel(
                get(ProviderLookupApi::class, null, null),
                get(GuestProfileFlowService::class, null, null)
            )
        }
        // Keyed by ViewLoyaltyProgramsScreenModel to match viewDefinition's declared type, so
        // ActualViewLoyaltyProgramsScreenModel is reached only through that type.
        factory<ViewLoyaltyProgramsScreenModel>(null, viewDefinition)

        // This follows the view definition: the lambda's declared type is the key the factory
        // registers, so if the two differ the implementation is registered under another type.
        val editDefinition: Scope.(ParametersHolder) -> EditLoyaltyProgramsScreenModel = {
            ActualEditLoyaltyProgramsScreenModel(
                get(ProviderLookupApi::class, null, null),
                get(GuestProfileFlowService::class, null, null)
            )
        }
        factory<EditLoyaltyProgramsScreenModel>(null, editDefinition)

        // Add takes the same two dependencies as view and edit, and each get throws at resolution
        // time if its type has no definition in a loaded module.
        val addDefinition: Scope.(ParametersHolder) -> AddLoyaltyAccountScreenModel = {
            ActualAddLoyaltyAccountScreenModel(
                get(ProviderLookupApi::class, null, null),
                get(GuestProfileFlowService::class, null, null)
            )
        }
        factory<AddLoyaltyAccountScreenModel>(null, addDefinition)
    }
}
