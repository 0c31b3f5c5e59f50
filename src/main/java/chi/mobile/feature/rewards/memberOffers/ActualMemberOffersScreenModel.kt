/*
 * Loads the member offers once, when the model is built, and exposes them as screen state, plus a
 * one-shot effect stream for loading indicators and navigation. loadOffers reads the current guest
 * profile, turns it into content tags, fetches the offer list and maps each item into a
 * MemberOffer whose action comes from resolveLink. A points storefront link triggers a
 * loyalty-number lookup that reports progress through effects before opening the BuyPoints screen.
 */
package chi.mobile.feature.rewards.memberOffers

import actions.Action
import chi.mobile.design.ChoiceDialogState
import displaytext.stringText
import app.guestprofile.GuestProfileFlowService
import app.elratix.TagProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.BuyPoints
import offers.MemberOffer
import app.pages.PageRemoteService
import app.screenmodel.screenModelScope

internal class ActualMemberOffersScreenModel(
    private val contentService: PageRemoteService,
    private val guestProfileService: GuestProfileFlowService,
    private val contentUtil: TagProvider
) : MemberOffersViewModel {

    /**
     * Starts as Initial and is moved once to Loaded, Empty or Error by loadOffers, since nothing
     * here reloads.
     */
    private val stateFlow = MutableStateFlow<ScreenState>(ScreenState.Initial)
    override val state: StateFlow<ScreenState> = stateFlow.asStateFlow()

    /**
     * With default settings this flow has no replay or buffer, so effects emitted while nothing
     * collects are dropped.
     */
    override val effects: MutableSharedFlow<MemberOffersEffect> = MutableSharedFlow()

    init {
        loadOffers()
    }

    private fun resolveLink(targetLink: String?): Action {
        return targetLink?.let {
            when {
                // Points storefront links need a single sign-on token before they can be opened
                it.matches("""^https://storefront(-staging\.lxc)?\.points\.com/.*$""".toRegex()) ->
                    Action.runBlock { getPointsSingleSignOnToken() }
                else -> Action.OpenUrl(it)
            }
        } ?: Action.NoneAction
    }

    private fun getPointsSingleSignOnToken() {
        screenModelScope.launch {
            effects.emit(MemberOffersEffect.ShowLoadingEffect())
            // A failed lookup becomes null, and the screen still opens with a null loyalty number.
            val loyaltyNumber = runCatching { guestProfileService.lookupLoyaltyNumber() }.getOrNull()
            // Hide is emitted before navigation, so the indicator is cleared whether or not the
            // lookup succeeded.
            effects.emit(MemberOffersEffect.HideLoadingEffect)
            effects.emit(
                MemberOffersEffect.ActionEffect(
                    Action.openAppScreen(BuyPoints(loyaltyNumber))
                )
            )
        }
    }

    private fun loadOffers() {
        screenModelScope.launch {
            try {
                // Reads only the current profile value once, so later profile changes do not
                // refetch the offers.
                val profile = guestProfileService.profileFlow().value
                val tags = contentUtil.tagsFor(profile)

                val response = contentService.postItem("promotion_list", "offers", tags)

                // A null response and an empty item list both end in Empty.
                if (response != null && response.items.isNotEmpty()) {
                    val offers = response.items.map { item ->
                        MemberOffer(
                            title = stringText(item.title),
                            subtitle = stringText(item.overlayText),
                            tags = item.tags,
                            imageUrl = item.image?.imageUrls?.default?.url,
                            imageDescription = item.image?.altText,
                            buttonLabel = stringText(item.buttonText),
                            action = resolveLink(item.targetLink)
                        )
                    }

                    stateFlow.update { ScreenState.Loaded(offers) }
                } else {
                    stateFlow.update { ScreenState.Empty }
                }

            } catch (e: Exception) {
                // Any exception from the profile, tags, request or mapping shows this dialog,
                // built from the shared singleton lambdas.
                stateFlow.update {
                    ScreenState.Error(
                        ChoiceDialogState(
                            title = MemberOffersComposableSingletons.titleLambda,
                            message = MemberOffersComposableSingletons.errorIconLambda,
                            confirmButton = MemberOffersComposableSingletons.backButtonLambda
                        )
                    )
                }
            }
        }
    }

    override fun onDispose() {
        super.onDispose()
    }
}
