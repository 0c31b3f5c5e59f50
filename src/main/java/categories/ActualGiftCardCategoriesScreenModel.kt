/*
 * Turns the repository's category load states into screen content and one-shot UI effects. A
 * loading state emits ShowLoading, and an error hides loading and shows a not-eligible dialog only
 * when the account is not gift card eligible. A categories state hides loading, emits the built
 * content, then publishes the points analytics event. Effects go out through the shared events
 * flow, while points live in Compose state.
 */
package categories

import analytics.AnalyticsEvent
import analytics.AnalyticsEvent.GiftCardCategoriesPageViewedEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.giftcard.CategoriesContent
import app.giftcard.GiftCardCategory
import app.keys.PropertyKeys
import app.loyalty.Category
import chi.mobile.design.ButtonState
import chi.mobile.feature.giftcards.base.repo.GiftCardRepository
import chi.mobile.feature.giftcards.base.repo.GiftCardState
import giftcard.GiftCardEffect
import giftcards.IconSlots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformLatest
import ui.displaytext.DisplayText

/**
 * The screen model for the categories list of gift cards.
 */
internal class ActualGiftCardCategoriesScreenModel(
    giftCardsRepository: GiftCardRepository
) : GiftCardCategoriesScreen {
    /**
     * With no replay, effects emitted while nobody collects are lost; the single extra buffer slot
     * lets one effect wait for a slow collector before emit suspends.
     */
    private val categoryEvents: MutableSharedFlow<GiftCardEffect> = MutableSharedFlow(extraBufferCapacity = 1)
    override val events: SharedFlow<GiftCardEffect> = categoryEvents
        .asSharedFlow()

    /**
     * Backed by Compose state so that composables reading points recompose when it is set.
     */
    private val pointsState : MutableState<AnalyticsEvent?> = mutableStateOf(null)
    override var points: AnalyticsEvent?
        get() = pointsState.value
        set(value) {
            pointsState.value = value
        }

    /**
     * transformLatest cancels the block still running for an older state when a newer one arrives,
     * so effects or content pending for a stale state are not completed.
     */
    override val giftCardCategories: Flow<CategoriesContent?> = giftCardsRepository
        .loadCategories()
        .transformLatest {
            when (it) {
                is GiftCardState.Loading -> {
                    categoryEvents.emit(GiftCardEffect.ShowLoading)
                }
                is GiftCardState.Error -> {
                    categoryEvents.emit(GiftCardEffect.HideLoading)
                    // An error on an eligible account emits no dialog here.
                    if (!it.isGiftCardEligible) {
                        categoryEvents.emit(
                            GiftCardEffect.ShowDialog(
                                DisplayText.resource(IconSlots.notEligibleTitle),
                                DisplayText.resource(IconSlots.notEligibleMessage),
                                ButtonState(DisplayText.resource(PropertyKeys.dialogButtonLabel), {})
                            )
                        )
                    }
                }
                else -> {}
            }
            // Loading and Error states stop here, so only a Categories state produces content
            // downstream.
            if (it !is GiftCardState.Categories) return@transformLatest
            val model = it.model
            // Loading is hidden before the content is emitted, so a collector sees the spinner
            // cleared first.
            categoryEvents.emit(GiftCardEffect.HideLoading)
            emit(
                CategoriesContent(
                    appBarTitle = DisplayText.resource(IconSlots.categoriesHeader),
                    appBarSubtitle = DisplayText.resource(IconSlots.pointsAmount, model.availablePoints.format("#,###")),
                    categoryList = buildCategoryItems(model.categories)
                )
            )
            // Points are published once the content has been emitted
            points = model.availablePoints.toInt().toPoints()
        }

    /**
     * Creates the category items, starting with an entry for all gift cards
     * followed by one item per category.
     */
    private fun buildCategoryItems(categories: List<Category>): List<GiftCardCategory> = buildList {
        // The leading entry carries no tags and is always added, so an empty category list still
        // yields one item.
        this.add(GiftCardCategory("All gift cards", emptyList()))
        categories.forEach {
            this.add(GiftCardCategory(it.name, it.tags))
        }
    }

    /**
     * Wraps the points count in a page-viewed analytics event.
     */
    private fun Int.toPoints(): AnalyticsEvent = GiftCardCategoriesPageViewedEvent(this)
}
