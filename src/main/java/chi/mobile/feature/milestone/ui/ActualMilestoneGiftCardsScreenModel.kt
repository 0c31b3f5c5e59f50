/*
 * Loads the gift card choices for one milestone reward and redeems the one the guest picks,
 * sending loading, dialog, close and redeemed events to the UI. The options flow shows loading,
 * reads the current guest profile, then loads configs and gift card models and maps each model
 * into a GiftCardOption. handleAction runs the same pattern for redemption: loading, service call,
 * success event or error dialog, then Close. Both paths push events into one shared effects flow
 * that does not replay.
 */
package chi.mobile.feature.milestone.ui

import ui.actionbutton.ActionButtonModel
import actions.Action
import app.provider.ProviderLookupApi
import ui.displaytext.DisplayText
import displaytext.resourceText
import ui.action.UiAction
import app.milestone.MilestoneRewardsService
import app.guestprofile.GuestProfileFlowService
import app.banner.model.ImageSource
import app.keys.PropertyKeys
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import chi.mobile.model.formatAddressLines
import app.screenmodel.screenModelScope
import ui.style.IconStyle

class ActualMilestoneGiftCardsScreenModel(
    override val milestoneId: String,
    val rewardId: Long,
    val rewardValue: Int,
    private val fakeService: MilestoneRewardsService,
    private val configsService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
) : MilestoneGiftCardsScreenModel {
    /**
     * With replay 0, a collector that subscribes late misses earlier effects. Effects emitted
     * while nothing collects are dropped, and extraBufferCapacity 1 lets one emit finish without
     * waiting for a slow collector.
     */
    private val mutableEffects = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)

    override val redeemEvents: Flow<UiAction> = mutableEffects.asSharedFlow()

    /**
     * The list starts empty. WhileSubscribed(5000) keeps the upstream running for five seconds
     * after the last collector leaves. After that, a new collector restarts the block, which
     * repeats the loading effect and the service calls.
     */
    override val giftCardOptionsFlow: StateFlow<List<GiftCardOption>> =
        flow {
            emitEffect(UiAction.ShowLoading())

            // Get user profile
            val userProfile = guestProfileService.profileFlow().value
            // With no profile, the dialog's confirm goes back. The return happens before the try
            // block, so no list is emitted and no Close effect is sent.
            if (userProfile == null) {
                emitEffect(
                    UiAction.ShowDialog(
                        title = PropertyKeys.titleKey.resourceText(),
                        message = PropertyKeys.messageKey.resourceText(),
                        confirmButton = ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = PropertyKeys.confirmKey.resourceText(),
                            action = Action.BackAction,
                        ),
                    ),
                )
                return@flow
            }

            // Get gift cards
            try {
                val configs = configsService.getConfigs()
                // These are the fallback strings used when a config field is null. They are copied
                // as-is into every option.
                val configMaxItems = configs.loyaltyGiftCard.redemptionQuantity ?: "48"
                val configTimeToReset = configs.loyaltyGiftCard.redemptionResetTime ?: "1"
                val giftCardModels = fakeService.getGiftCardOptions(milestoneId, rewardId)
                // Only the exact type "DIGITAL" maps to Digital. Null, a different case or any
                // other value becomes Physical.
                emit(
                    giftCardModels.map { giftCardModel ->
                        GiftCardOption(
                            merchantCode = giftCardModel.code.orEmpty(),
                            merchantName = giftCardModel.name.orEmpty(),
                            merchantImage = giftCardModel.image?.let {
                                // The image becomes a remote source only when every link down to
                                // the default URL is non-null. Any null falls back to the Remote
                                // source built after the elvis.
                                it.imageUrls?.default?.url?.let { url ->
                                    ImageSource.remote(url, it.caption)
                                }
                            } ?: ImageSource.Remote(""),
                            rewardDescription = giftCardModel.description.orEmpty(),
                            guestEmailAddress = userProfile.email,
                            guestPhysicalAddress =
                                userProfile.address?.let { address ->
                                    address.formatAddressLines()
                                },
                            redemptionQuantity = configMaxItems,
                            redemptionTimeframe = configTimeToReset,
                            deliveryMethod = when (giftCardModel.type) {
                                "DIGITAL" -> GiftCardType.Digital
                                else -> GiftCardType.Physical
                            },
                        )
                    },
                )
            } catch (e: CancellationException) {
                // Rethrowing cancellation, for example when WhileSubscribed stops the upstream,
                // keeps it from being logged and shown as an error dialog.
                throw e
            } catch (e: Exception) {
                Logger.errorWithThrowable("MilestoneGiftCards", "Unable to get gift card options.", e)
                // On failure no list is emitted, so the state keeps its previous value. Unlike the
                // missing-profile dialog, confirming here does not navigate.
                emitEffect(
                    UiAction.ShowDialog(
                        title = PropertyKeys.titleKey.resourceText(),
                        message = PropertyKeys.messageKey.resourceText(),
                        confirmButton = ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = PropertyKeys.confirmKey.resourceText(),
                            action = Action.NoneAction,
                        ),
                    ),
                )
            } finally {
                // Close follows both a successful emit and a caught error from the try block.
                emitEffect(UiAction.Close)
            }
        }.stateIn(screenModelScope, SharingStarted.WhileSubscribed(5000), initialValue = listOf())

    /**
     * This reads the current state value, so it is 0 before loading finishes or after loading
     * fails.
     */
    override val optionCount: Int
        get() = giftCardOptionsFlow.value.size

    override suspend fun handleAction(action: MilestoneGiftCardsAction) {
        when (action) {
            is MilestoneGiftCardsAction.RedeemMilestoneAction -> {
                emitEffect(
                    UiAction.ShowLoading(
                        DisplayText.fromResource(IconStyle.doneKey),
                    ),
                )
                try {
                    fakeService.redeemMilestoneReward(
                        milestoneId,
                        rewardId,
                        action.merchantCode,
                    )
                    // Close is still sent afterwards by the finally block.
                    emitEffect(UiAction.Custom(MilestoneGiftCardEvent.GiftCardRedeemed))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.errorWithThrowable("MilestoneGiftCards", "Unable to redeem gift card.", e)
                    emitEffect(
                        UiAction.ShowDialog(
                            title = PropertyKeys.titleKey.resourceText(),
                            message = PropertyKeys.messageKey.resourceText(),
                            confirmButton = ActionButtonModel(
                                type = ActionButtonModel.ActionButtonType.Tertiary,
                                label = PropertyKeys.confirmKey.resourceText(),
                                action = Action.NoneAction,
                            ),
                        ),
                    )
                } finally {
                    emitEffect(UiAction.Close)
                }
            }
        }
    }

    /**
     * This suspends only when a collector is present and the single buffer slot is already full.
     */
    private suspend fun emitEffect(screenEffect: UiAction) {
        mutableEffects.emit(screenEffect)
    }

    companion object
}
