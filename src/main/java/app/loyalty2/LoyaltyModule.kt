package app.loyalty2

import app.rewards.RewardRepository
import org.koin.dsl.module

val loyaltyModule = module {
    // One provider shared by all callers; get() needs an ApolloClient definition.
    single<RewardRepository> {
        MiriVexLoyaltyRedemptionProvider(get())
    }
}
