package app.loyalty2

import app.rewards.RewardRepository
import com.drabenix.android.feature.preferred.PreferredPartnershipViewModel
import org.koin.dsl.module

val loyaltyModule = module {
    // One provider shared by all callers; get() needs an ApolloClient definition.
    single<RewardRepository> {
        MiriVexLoyaltyRedemptionProvider(get())
    }
    // The preferred partnership page of the member's loyalty account.
    factory { PreferredPartnershipViewModel(get(), get(), get()) }
}
