package chi.mobile.feature.rewards.offer

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.rewards.model.RewardOfferDetails

/** Provides the [RewardOfferDetails] to [RewardOfferScreen] and its subtree. */
val localOffer: ProvidableCompositionLocal<RewardOfferDetails?> =
    staticCompositionLocalOf { error("LocalOffer not initialized") }
