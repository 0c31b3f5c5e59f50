/*
 * Builds a Koin module that binds RewardSource as a single LoyaltyRedemptionDelegate, built from
 * the RewardRepository that the container resolves, which must be registered there.
 */
package app.rewards

import loyalty.LoyaltyRedemptionDelegate
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The Loyalty module.
 */
val module: Module = module { defineModule() }

private fun Module.defineModule() {

    /**
     * Loyalty service
     */
    single<RewardSource> {
        createRewardService()
    }
}

private fun Scope.createRewardService(): RewardSource {
    return LoyaltyRedemptionDelegate(
        get<RewardRepository>()
    )
}
