package app.di12

import app.guestprofile.GuestProfileFlowService
import app.provider.ProviderLookupApi
import chi.mobile.feature.profile.loyalty.add.AddLoyaltyAccountScreenModel
import chi.mobile.feature.profile.loyalty.add.ActualAddLoyaltyAccountScreenModel
import chi.mobile.feature.profile.loyalty.edit.ActualEditLoyaltyProgramsScreenModel
import chi.mobile.feature.profile.loyalty.edit.EditLoyaltyProgramsScreenModel
import chi.mobile.feature.profile.loyalty.view.ActualViewLoyaltyProgramsScreenModel
import chi.mobile.feature.profile.loyalty.view.LoyaltyProgramsScreenModel

object LoyaltyModule {
    val module = un0.b_2.b {
        defineLoyalty()
    }

    private fun mn0.a_2.defineLoyalty() {
        // Each screen model is registered as a factory definition
        val viewDefinition: sn0.b_2.(on0.a_2) -> LoyaltyProgramsScreenModel = {
            ActualViewLoyaltyProgramsScreenModel(
                e(ProviderLookupApi::class, null, null),
                e(GuestProfileFlowService::class, null, null)
            )
        }
        // Keyed by LoyaltyProgramsScreenModel to match viewDefinition's declared type, so
        // ActualViewLoyaltyProgramsScreenModel is reached only through that type.
        val viewBeanDefinition = in0.b_2(
            qn0.d_2.e.a(),
            LoyaltyProgramsScreenModel::class,
            null,
            viewDefinition,
            in0.d_2.Factory,
            emptyList()
        )
        // Each screen model repeats the same steps with its own instanceFactory: build it, then h,
        // then in0.e_2. A new screen model needs all three.
        val viewInstanceFactory = kn0.a_2(viewBeanDefinition)
        h(viewInstanceFactory)
        in0.e_2(this, viewInstanceFactory)

        // Takes the same two dependencies in the same order as the view model, ProviderLookupApi
        // first and then GuestProfileFlowService.
        val editDefinition: sn0.b_2.(on0.a_2) -> EditLoyaltyProgramsScreenModel = {
            ActualEditLoyaltyProgramsScreenModel(
                e(ProviderLookupApi::class, null, null),
                e(GuestProfileFlowService::class, null, null)
            )
        }
        val editBeanDefinition = in0.b_2(
            qn0.d_2.e.a(),
            EditLoyaltyProgramsScreenModel::class,
            null,
            editDefinition,
            in0.d_2.Factory,
            emptyList()
        )
        val editInstanceFactory = kn0.a_2(editBeanDefinition)
        h(editInstanceFactory)
        in0.e_2(this, editInstanceFactory)

        val addDefinition: sn0.b_2.(on0.a_2) -> AddLoyaltyAccountScreenModel = {
            ActualAddLoyaltyAccountScreenModel(
                e(ProviderLookupApi::class, null, null),
                e(GuestProfileFlowService::class, null, null)
            )
        }
        // Like the other two definitions, this is keyed by the declared type
        // AddLoyaltyAccountScreenModel, not by the Actual class.
        val addBeanDefinition = in0.b_2(
            qn0.d_2.e.a(),
            AddLoyaltyAccountScreenModel::class,
            null,
            addDefinition,
            in0.d_2.Factory,
            emptyList()
        )
        val addInstanceFactory = kn0.a_2(addBeanDefinition)
        h(addInstanceFactory)
        in0.e_2(this, addInstanceFactory)
    }
}
