package loyalty

import android.content.Intent
import android.net.Uri
import app.giftcards.merchant.GiftCardMerchantScreenModel
import app.resid.ViewIds
import app.rewards.model2.CardType
import categories.GiftCardCategoriesScreen
import chi.mobile.app.bridge.feature.hybrid.HybridScreenBridgeActivity
import chi.mobile.feature.giftcards.checkout.GiftCardCheckoutViewModel
import chi.mobile.feature.giftcards.confirmation.GiftCardConfirmationScreenModel
import chi.mobile.feature.hybrid.HybridScreenModel
import chi.mobile.feature.hybrid.HybridState
import chi.mobile.feature.rewards.memberOffers.MemberOffersViewModel
import chi.mobile.feature.rewards.memberOffers.ScreenState
import chi.mobile.feature.webview.WebViewScreenModel
import chi.mobile.feature.webview.WebViewState
import com.drabenix.android.feature.rewards.ui.MembershipLevelsActivity
import com.drabenix.android.model.enums.EliteLevel
import com.drabenix.android.ui.DeepLinkActivity
import com.drabenix.android.application.ChoiceData
import com.google.android.material.tabs.TabLayout
import displaytext.stringText
import giftcard.GiftCardAction
import giftcard.GiftCardEffect
import giftcards.merchants.GiftCardMerchantsModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import actions.Action
import app.datetime2.today
import app.model.BuyPoints
import app.model.CodeValidity
import app.model.RewardOffer
import app.loyalty.milestones.ClaimStatus
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.RewardType
import backend.Backend
import calendar.DateSelection
import backend.Cart
import backend.CartRoom
import backend.PointsEntry
import backend.Store
import chi.mobile.feature.dorranor.statements.listing.DorraNorStatementsScreenModel
import chi.mobile.feature.milestone.ui.MilestoneGiftCardEvent
import chi.mobile.feature.milestone.ui.MilestoneGiftCardsAction
import chi.mobile.feature.milestone.ui.MilestoneGiftCardsScreenModel
import chi.mobile.feature.rewards.base.RewardsScreenEffect
import chi.mobile.feature.rewards.base.RewardsScreenModel
import chi.mobile.feature.rewards.base.giftCardButton
import chi.mobile.feature.rewards.base.RewardsViewState
import chi.mobile.feature.rewards.card.MemberCardScreenModel
import chi.mobile.feature.rewards.milestone.MilestoneRewardsScreenModel
import chi.mobile.feature.rewards.offer.RewardOfferFlow
import chi.mobile.feature.rewards.offer.RewardOfferScreenModel
import chi.mobile.feature.rewards.offer.RewardOfferSearchDatesScreenModel
import chi.mobile.feature.rewards.offer.RewardOfferSearchState
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixConfiguration
import chi.mobile.feature.tellenix.TellenixPage
import com.drabenix.android.util.firebase.RemoteConfigProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import hotel.domain.LoyaltyTier
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.datetime.yearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApplication
import start.await
import start.signInDemoFromMainScreen
import start.signInDemo
import statements.StatementItem
import ui.action.UiAction

/** The loyalty jobs through the screen models the started app's Koin builds, for the signed-in demo member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class LoyaltyJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()

    @Before
    fun signIn() {
        Backend.reset()
        // Reward offers and milestones are switched on in Remote Config, as the live app has them.
        val flags = koin.get<RemoteConfigProvider>().getAll() + mapOf("isRewardOffersActive" to "t", "isMilestoneRewardsActive" to "t")
        val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags)
        await { set.isComplete.takeIf { it } }
        signInDemo()
    }

    /** Collects what [flow] sends (it keeps nothing for a later collector) until the returned job is cancelled. */
    private fun <T> sent(flow: Flow<T>): Pair<List<T>, Job> {
        val seen = CopyOnWriteArrayList<T>()
        return seen to CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen += it } }
    }

    /** The rewards tab once the member's offers have come (it shows their first offer first). */
    private fun rewardsTab(): RewardsViewState.Member = await(koin.get<RewardsScreenModel>().viewState) {
        (it as? RewardsViewState.Member)?.takeIf { m -> m.rewardItems.first().button.action is Action.OpenAppScreen }
    }

    @Test
    fun e1TheRewardsTabShowsTheMembersPointsTierAndOffer() {
        val member = rewardsTab()
        assertEquals("DEMO12345", member.memberNumber)
        assertEquals(42000, member.points)
        assertEquals(LoyaltyTier.Gold, member.eliteLevel)
        assertEquals(Action.openAppScreen(RewardOffer("LUX15")), member.rewardItems.first().button.action)
        assertTrue(giftCardButton in member.rewardItems)
    }

    @Test
    fun e1BuyPointsOpensThePointsStoreWithTheMembersSignOnToken() {
        val rewards = koin.get<RewardsScreenModel>()
        val (effects, collecting) = sent(rewards.effects)
        rewards.onBuyPointsClicked()
        val action = await { effects.firstNotNullOfOrNull { (it as? RewardsScreenEffect.ActionEffect)?.action } }
        collecting.cancel()
        assertEquals(Action.openAppScreen(BuyPoints(Store.tokens.entries.first { it.value == "demo@example.com" }.key)), action)
    }

    @Test
    fun e2TheMemberCardShowsTheMembersNumberNameAndPoints() {
        val card = await(koin.get<MemberCardScreenModel>().state) { it }
        assertEquals("DEMO12345", card.memberNumber)
        assertEquals("Dana", card.firstName)
        assertEquals(42000, card.points)
        assertEquals(LoyaltyTier.Gold, card.currentEliteLevel)
    }

    @Test
    fun e4AnOffersSearchTakesItsRulesAndItsCalendarRunsFromThisMonth() {
        rewardsTab()
        val flow = koin.createScope("rewardOffer", TypeQualifier(RewardOfferFlow::class))
        val offer = flow.get<RewardOfferScreenModel> { parametersOf("LUX15") }
        val ready = await { offer.state.value as? RewardOfferSearchState.Ready }
        assertEquals("LUX15", ready.details.offerCode)
        assertEquals(1..30, ready.details.stayRules.nights)
        // The calendar shows the months from today's to that of the last day the offer can be booked.
        val months = ready.searchForm.configuration.calendarConstraints.monthRange
        assertEquals(LocalDate.today().yearMonth, months.start)
        assertTrue(months.toString(), LocalDate.today().plus(50, DateTimeUnit.DAY).yearMonth in months)

        // Dates are picked up to the year's end: a night from today can be chosen on any day of the year but the last.
        val tomorrow = LocalDate.today().plus(1, DateTimeUnit.DAY)
        val dates = flow.get<RewardOfferSearchDatesScreenModel> { parametersOf(ready.searchForm.configuration.calendarConstraints, DateSelection(LocalDate.today(), tomorrow)) }
        assertEquals(tomorrow.year == LocalDate.today().year, dates.isValid)
    }

    /** The demo member's stays come to ten nights (the first milestone); the milestones as the model shows them. */
    private fun reachTheFirstMilestone(): Pair<MilestoneRewardsScreenModel, MilestoneDetail> {
        val demo = Store.account("demo@example.com")!!
        val stay = Cart(Store.next("C"), "MD001", java.time.LocalDate.now().minusDays(20), java.time.LocalDate.now().minusDays(12),
            mutableListOf(CartRoom(Store.next("R"), "NK1", "RACK", 2, 0, emptyList())), guest = Store.guestOf(demo), status = "CheckedOut", accountGuestId = demo.guestId)
        Store.carts[stay.cartId] = stay
        val model = koin.get<MilestoneRewardsScreenModel>()
        return model to await(model.state) { it.details.firstOrNull()?.takeIf { d -> d.status == ClaimStatus.Available } }
    }

    @Test
    fun e5AMilestonesPointsRewardIsClaimedOnlyOnceConfirmed() {
        val (model, milestone) = reachTheFirstMilestone()
        val (effects, collecting) = sent(model.effects)
        runBlocking { model.claimReward(milestone, milestone.rewards.first { it.type == RewardType.Points }) }
        val dialog = await { effects.firstOrNull() as? UiAction.ShowDialog }
        assertEquals(42000, Store.account("demo@example.com")!!.points)
        (dialog.confirmButton.action as Action.RunBlock).block()
        await { effects.firstOrNull { it is UiAction.ShowSnackbar } }
        collecting.cancel()
        assertEquals(43000, Store.account("demo@example.com")!!.points)
        val claimed = await(model.state) { it.takeIf { r -> r.details.first().status == ClaimStatus.Claimed } }
        assertEquals(10, claimed.summary.nextMilestoneInfo!!.nightsRemaining)
    }

    @Test
    fun e5AMilestonesGiftCardIsTakenFromAMerchantOffered() {
        val (model, milestone) = reachTheFirstMilestone()
        val (effects, collecting) = sent(model.effects)
        runBlocking { model.claimReward(milestone, milestone.rewards.first { it.type == RewardType.GiftCard }) }
        val route = await { (effects.firstOrNull() as? UiAction.Navigate)?.appScreen as? CodeValidity }
        collecting.cancel()

        val cards = koin.get<MilestoneGiftCardsScreenModel> { parametersOf(route.milestoneId, route.rewardId, route.redeemAmount) }
        val merchant = await(cards.giftCardOptionsFlow) { it.firstOrNull() }.merchantCode
        val (events, listening) = sent(cards.redeemEvents)
        runBlocking { cards.handleAction(MilestoneGiftCardsAction.RedeemMilestoneAction(merchant)) }
        await { events.firstOrNull { it == UiAction.Custom(MilestoneGiftCardEvent.GiftCardRedeemed) } }
        listening.cancel()
        assertEquals(route.rewardId, Store.account("demo@example.com")!!.milestoneClaims[route.milestoneId])
    }

    @Test
    fun e7TheStatementsListThisMonthUnderTheHeaderAndThePastMonthsWithActivity() {
        Store.account("demo@example.com")!!.pointsHistory += PointsEntry(java.time.LocalDate.now(), "Stay", 1000, null)
        val model = koin.get<DorraNorStatementsScreenModel>()
        val items = await(model.listItems) { it.ifEmpty { null } }
        val month = LocalDate.today().let { LocalDate(it.year, it.month, 1) }
        // The header opens this month's statement; the rows are the months before it.
        assertEquals(StatementItem.StatementHeader, items.first())
        assertEquals(listOf(1, 2).map { month.plus(-it, DateTimeUnit.MONTH) }, items.drop(1).map { (it as StatementItem.StatementRow).date })
    }

    @Test
    fun e12APartnerBannerIsShownToAMemberWithoutThePartnersCard() {
        val banners = koin.get<TellenixBannerViewModel> { parametersOf(TellenixConfiguration(TellenixPage.HOME_FOOTER)) }
        val banner = await(banners.banners) { it }
        assertEquals("Dana, you have 42000 points", banner.title)
        assertEquals("Learn more", banner.ctaText)
    }
    @Test
    fun e3AMemberSeesTheOffersPublishedForThem() {
        val offers = await(koin.get<MemberOffersViewModel>().state) { (it as? ScreenState.Loaded)?.offers }
        val hotels = Store.hotels.values.take(4)
        assertEquals(hotels.map { stringText("Stay in ${it.city}") }, offers.map { it.title })
        assertEquals(hotels.map { Action.OpenUrl("/hotels/${it.code}") }, offers.map { it.action })
    }

    @Test
    fun e6AMemberRedeemsPointsForAGiftCardOfACategorysMerchant() {
        val category = await(koin.get<GiftCardCategoriesScreen>().giftCardCategories) { c -> c?.categoryList?.firstOrNull { it.codes.isNotEmpty() } }
        val merchants = koin.get<GiftCardMerchantsModel> { parametersOf(category.name, category.codes) }
        val code = await(merchants.merchantsFlow) { it.merchants.firstOrNull() }.code
        val card = await(koin.get<GiftCardMerchantScreenModel> { parametersOf(code) }.merchantContent) { it.redemptionOptions.firstOrNull() }
        val order = parametersOf(card.id, 1, code, CardType.DIGITAL)
        val checkout = koin.get<GiftCardCheckoutViewModel> { order }
        await(checkout.contentState) { it }
        val (effects, collecting) = sent(checkout.events)
        runBlocking { checkout.handleAction(GiftCardAction.OnRedeem) }
        await { effects.firstOrNull { it is GiftCardEffect.GiftCardRedeemed } }
        collecting.cancel()
        assertEquals(42000 - card.value, Store.account("demo@example.com")!!.points)
        val confirmation = await(koin.get<GiftCardConfirmationScreenModel> { order }.content) { it }
        assertEquals(card.value, confirmation.pointsRedeemed.toInt())
    }

    @Test
    fun e8AMemberOpeningTheMembershipLevelsSeesTheirLevelsPage() {
        // The levels page takes the member's level from the session the app's sign-in dialog saves (the main screen is paused, as when it is left).
        signInDemoFromMainScreen()
        await { ChoiceData.instance.eliteLevelValue }
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.drabenix.com/choice-privileges/benefits"))).create().get()
        val levels = Robolectric.buildActivity(MembershipLevelsActivity::class.java, shadowOf(link).nextStartedActivity).create().get()
        val tabs = levels.findViewById<TabLayout>(ViewIds.tabLayout)!!
        assertEquals(EliteLevel.GOLD, tabs.getTabAt(tabs.selectedTabPosition)!!.tag)
        val page = await { levels.supportFragmentManager.findFragmentByTag("WebViewBridgeFragment")?.arguments?.getString("key")?.takeIf { it != "membership-level-member" } }
        val shown = await(koin.get<WebViewScreenModel> { parametersOf(page) }.state) { it as? WebViewState.Loaded }
        assertEquals("<p>membership-level-gold</p>", shown.html)
    }

    @Test
    fun e10TheReferAFriendLinkOpensItsLandingPage() {
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://rewards/refer-a-friend"))).create().get()
        val landing = shadowOf(link).nextStartedActivity
        assertEquals(HybridScreenBridgeActivity::class.java.name, landing.component?.className)
        val page = await(koin.get<HybridScreenModel> { parametersOf(landing.getStringExtra("hybridKey")) }.state) { (it as? HybridState.Content)?.hybridContent }
        assertEquals("<p>refer-a-friend-landing</p>", page.bodyHtml)
        assertEquals("${Backend.baseUrl}choice-privileges/refer-a-friend/invite", page.actionUrl1)
    }
}
