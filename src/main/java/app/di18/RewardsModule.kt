/*
 * Builds the Koin module for the reward offer feature. It holds one app-wide offer repository,
 * chosen by a feature flag, and the rewards flags. It also holds a scope tied to RewardOfferFlow,
 * which keeps a search context provider and an offer screen model for the life of that flow, and
 * builds a fresh date picker state on each request. Callers must pass the offer code, or the
 * calendar constraints and selection, as parameters in the order the factory functions unpack
 * them.
 */
package app.di18

import app.attribution.FeatureFlags
import app.attribution.isEnabledSync
import app.search4.ActualSearchContextProvider
import app.search4.SearchContextProvider
import calendar.DateSelection
import chi.mobile.feature.rewards.offer.ActualRewardOfferScreenModel
import chi.mobile.feature.rewards.offer.CalendarConstraints
import chi.mobile.feature.rewards.offer.DatePickerStateImpl
import chi.mobile.feature.rewards.offer.RewardOfferFlow
import chi.mobile.feature.rewards.offer.RewardOfferScreenModel
import chi.mobile.feature.rewards.offer.RewardOfferSearchDatesScreenModel
import chi.mobile.feature.rewards.offer.data.FakeRewardOffersService
import config.RewardsFeatureFlags
import rewards.offer.service.MiriVexRewardOffersService
import repository.OfferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val rewardsModule = module {

    // Koin runs the factory lazily, once, so the mock-or-real choice is fixed by the flag value at
    // first lookup and later flag changes have no effect.
    single<OfferRepository> { createOfferService(this, it) }

    single { RewardsFeatureFlags(get()) }

    // Scoped definitions below live as long as one RewardOfferFlow scope, so screens resolved from
    // that scope share the same instances.
    scope<RewardOfferFlow> {

        scoped<SearchContextProvider> { createScopedState(this, it) }

        scoped<RewardOfferScreenModel> { createOfferByCode(this, it) }

        scoped<RewardOfferScreenModel> {
            createOfferByKey(
                this, it
            )
        }

        // Unlike the scoped entries, a factory builds a new picker state on every lookup, so each
        // request starts from the constraints and selection it passes.
        factory<RewardOfferSearchDatesScreenModel> {
            createOfferDetails(
                this, it
            )
        }

    }
}

/**
 * Creates OfferService based on feature flag.
 * FakeRewardOffersService for mock, MiriVexRewardOffersService for production.
 */
private fun createOfferService(
    scope: Scope,
    params: ParametersHolder,
): OfferRepository {
    val featureFlags = scope.get<FeatureFlags>()
    // The flag is read synchronously, so building the repository blocks until the value is known.
    val useMock = featureFlags.isEnabledSync(app.attribution.FeatureFlag.LocalRewardOffersMock)

    return if (useMock) {
        // The mock needs only the guest profile service; the real service below also pulls the
        // GraphQL client, configs and Firebase from the graph.
        FakeRewardOffersService(
            guestProfileService = scope.get()
        )
    } else {
        MiriVexRewardOffersService(
            apolloClient = scope.get(),
            guestProfileService = scope.get(),
            configsService = scope.get(),
            firebase = scope.get()
        )
    }
}

private fun createScopedState(
    scope: Scope,
    params: ParametersHolder
): SearchContextProvider {
    return ActualSearchContextProvider()
}

private fun createOfferByCode(
    scope: Scope,
    params: ParametersHolder
): RewardOfferScreenModel {
    // Unpacks the first injection parameter as the offer code; the caller must pass it as a String
    // in first position.
    val (code: String) = params
    return ActualRewardOfferScreenModel(
        offerCode = code,
        rewardOfferService = scope.get(),
        configsService = scope.get()
    )
}

private fun createOfferByKey(
    scope: Scope,
    params: ParametersHolder
): RewardOfferScreenModel {
    val (code: String) = params
    return ActualRewardOfferScreenModel(
        offerCode = code,
        rewardOfferService = scope.get(),
        configsService = scope.get()
    )
}

private fun createOfferDetails(
    scope: Scope,
    params: ParametersHolder
): RewardOfferSearchDatesScreenModel {
    // Parameter order matters: constraints must come first and the date selection second.
    val (calendarConstraints: CalendarConstraints, dateSelection: DateSelection) = params
    return DatePickerStateImpl(
        calendarConstraints = calendarConstraints,
        initialDateSelection = dateSelection
    )
}
