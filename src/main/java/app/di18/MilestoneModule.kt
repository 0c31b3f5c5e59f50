/*
 * Builds the Koin definitions for milestone rewards. A feature flag picks between a fake service
 * and a GraphQL-backed one, and every milestone screen model receives that one shared service.
 */
package app.di18

import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.attribution.isEnabledSync
import app.firebase.Firebase
import app.guestprofile.GuestProfileFlowService
import app.milestone.MilestoneRewardsService
import com.apollographql.apollo.ApolloClient
import app.provider.ProviderLookupApi
import dm.fakeService
import chi.mobile.feature.rewards.milestone.ActualMilestoneRewardsScreenModel
import chi.mobile.feature.rewards.milestone.MilestoneRewardsScreenModel
import milestone.rewards.MiriVexMilestoneRewardsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val milestoneModule = module {
    // Because this is a single, the flag is read once, when the service is first resolved.
    // Toggling the flag later does not swap the service already held.
    single<MilestoneRewardsService> { createMilestoneService(this, it) }
    // Each request builds a new screen model, but all of them receive the same singleton service.
    factory<MilestoneRewardsScreenModel> { createMilestoneFactory(this, it) }
}

private fun createMilestoneService(scope: Scope, params: ParametersHolder): MilestoneRewardsService {
    // If LocalMilestoneRewardsMock reads enabled, fakeService is returned. Otherwise the
    // Apollo-backed service is built from four dependencies resolved from the container.
    val liveModeEnabled = scope.get<FeatureFlags>().isEnabledSync(FeatureFlag.LocalMilestoneRewardsMock)
    return if (liveModeEnabled) {
        fakeService
    } else {
        MiriVexMilestoneRewardsService(
            scope.get<ApolloClient>(),
            scope.get<GuestProfileFlowService>(),
            scope.get<ProviderLookupApi>(),
            scope.get<Firebase>()
        )
    }
}

private fun createMilestoneFactory(scope: Scope, params: ParametersHolder): MilestoneRewardsScreenModel {
    return ActualMilestoneRewardsScreenModel(
        scope.get<GuestProfileFlowService>(),
        scope.get<MilestoneRewardsService>()
    )
}

fun getMilestoneModule() = milestoneModule
