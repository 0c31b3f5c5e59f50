/*
 * Turns a repository stream of gift card states into screen states for one merchant category, and
 * sends loading and error effects through a separate one-shot channel. merchantsFlow is the
 * driver: while it is collected, each repository state hides or shows the spinner, and a merchants
 * result becomes a sorted list of rows. After each list it records a page-viewed analytics event
 * with the points and category, which balance exposes. balance stays null until the first
 * merchants result arrives.
 */
package giftcards.merchants

import analytics.AnalyticsEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.keys.PropertyKeys
import app.loyalty.Reward
import chi.mobile.design.ButtonState
import chi.mobile.feature.giftcards.base.repo.GiftCardRepository
import chi.mobile.feature.giftcards.base.repo.GiftCardState
import decimal.Decimal
import giftcard.GiftCardEffect
import giftcards.merchants.model.MerchantRow
import giftcards.merchants.model.MerchantsState
import giftcards.IconSlots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformLatest
import ui.displaytext.DisplayText

internal class ActualGiftCardMerchantsModel(
    val categoryName: String,
    val merchantCodes: List<String>,
    giftCardsRepository: GiftCardRepository
) : GiftCardMerchantsModel {

    /**
     * No replay, so subscribers that arrive late never see old effects; one extra buffer slot lets
     * an emit go through without waiting for a slow subscriber.
     */
    private val eventsMutable: MutableSharedFlow<GiftCardEffect> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1)
    private val eventsFlow: SharedFlow<GiftCardEffect> = eventsMutable.asSharedFlow()
    override val events: SharedFlow<GiftCardEffect>
        get() = eventsFlow

    /**
     * Compose state, so anything reading balance during composition recomposes when it changes.
     */
    private val balanceState: MutableState<AnalyticsEvent?> = mutableStateOf(null)

    /**
     * transformLatest cancels unfinished work for an older state when a newer one arrives. Loading
     * and Error only send effects, so the UI gets a MerchantsState only for a Merchants result.
     */
    override val merchantsFlow: Flow<MerchantsState> = giftCardsRepository.validateCodes(merchantCodes)
        .transformLatest { state ->
            val display = DisplayText.factory
            val colon = PropertyKeys.instance
            when (state) {
                is GiftCardState.Loading -> eventsMutable.emit(GiftCardEffect.ShowLoading)
                is GiftCardState.Error -> {
                    // The spinner is hidden before the dialog is shown so the two never overlap.
                    eventsMutable.emit(GiftCardEffect.HideLoading)
                    eventsMutable.emit(
                    GiftCardEffect.ShowDialog(
                        title = display.resource(colon.errorTitle()),
                        message = display.resource(colon.errorMessage()),
                        confirmButtonState = ButtonState(
                            text = display.resource(colon.errorDialogButton()),
                            action = { Unit }
                        )
                    )
                )
                }
                is GiftCardState.Merchants -> {
                    eventsMutable.emit(GiftCardEffect.HideLoading)
                    // The "Most popular" category shows a localized title instead of its raw name
                    val title = if (categoryName.contains("Most popular")) {
                        display.resource(IconSlots.Registry.slot14)
                    } else {
                        display.`string`(categoryName)
                    }
                    val availablePoints = state.model.availablePoints
                    // The "#,###" pattern groups thousands, so 12345 points is shown as "12,345".
                    val available = display.resource(
                        IconSlots.Registry.slot02, availablePoints.`format`("#,###")
                    )
                    // The sort is stable, so merchants with equal names keep the repository's
                    // order.
                    val merchants = state.model.merchants.sortedWith(MerchantNameComparator())
                    emit(
                        MerchantsState(
                            title = title,
                            availablePointsText = available,
                            merchants = buildMerchantRows(merchants)
                        )
                    )
                    // Runs after emit returns, that is, after the collector has taken the list, so
                    // balance trails the emitted state.
                    setBalance(createBalanceState(availablePoints.`toInt`()))
                }
                else -> Unit
            }
        }

    override val balance: AnalyticsEvent?
        get() = balanceState.value

    private fun createBalanceState(points: Int): AnalyticsEvent {
        return AnalyticsEvent.GiftCardMerchantsListPageViewedEvent(points, categoryName)
    }

    /**
     * Public but not part of GiftCardMerchantsModel; passing null clears the event.
     */
    fun setBalance(event: AnalyticsEvent?) {
        balanceState.value = event
    }

    /**
     * minBy throws if a reward has no awards. With awards of 500, 250 and 1000 points, the 250
     * award's description and number fill the row. On a tie, the first of the cheapest awards
     * wins.
     */
    private fun buildMerchantRows(rewards: List<Reward>): List<MerchantRow> {
        val display = DisplayText.factory
        return rewards.map {
            // Each row shows the award that needs the fewest points
            val (description, minPoints) = it.awards.minBy { award -> award.points }.let { award ->
                Pair(award.description, Decimal(award.points))
            }
            MerchantRow(
                code = it.`code`,
                merchantName = display.`string`(it.`name`),
                minimumPointsText = display.`string`(description),
                availablePointsText = display.resource(IconSlots.Registry.slot13, minPoints.`format`("#,###"))
            )
        }
    }

    private class MerchantNameComparator : Comparator<Reward> {

        override fun compare(first: Reward, second: Reward): Int {
            // compareValues uses natural String order, which is case-sensitive, so "Zebra" sorts
            // before "apple".
            return compareValues(first.name, second.name)
        }
    }
}
