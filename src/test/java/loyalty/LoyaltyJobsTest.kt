package loyalty

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.guestprofile.GuestProfileFlowService
import app.resid.ViewIds
import backend.Backend
import backend.Cart
import backend.CartRoom
import backend.PointsEntry
import backend.Store
import chi.mobile.app.bridge.feature.giftcards.GiftCardsBridgeActivity
import chi.mobile.app.bridge.feature.hybrid.HybridScreenBridgeActivity
import chi.mobile.app.bridge.feature.rewards.MemberCardBridgeActivity
import chi.mobile.app.bridge.feature.rewards.MemberOffersBridgeActivity
import chi.mobile.feature.hybrid.HybridScreenModel
import chi.mobile.feature.hybrid.HybridState
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixConfiguration
import chi.mobile.feature.tellenix.TellenixPage
import chi.mobile.feature.webview.WebViewScreenModel
import chi.mobile.feature.webview.WebViewState
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.feature.rewards.ui.MembershipLevelsActivity
import com.drabenix.android.model.enums.EliteLevel
import com.drabenix.android.ui.DeepLinkActivity
import com.drabenix.android.util.firebase.RemoteConfigProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartApplication
import start.composeNodes
import start.await
import start.opened
import start.shot
import start.shownTexts
import start.signInDemo
import start.signInDemoFromMainScreen
import start.tap
import start.views
import start.windows

/**
 * The loyalty jobs, done on the screens the started app shows (from the Rewards tab, opened by its link) for the
 * signed-in demo member, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** The Rewards tab, opened by its link, once it shows [texts] (and a frame later, laid out below its top bar as measured). */
    private fun rewardsTab(vararg texts: String): MainNavigationActivity {
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://rewards"))).create().get()
        return Robolectric.buildActivity(MainNavigationActivity::class.java, shadowOf(link).nextStartedActivity).setup().get().also { shows(*texts); shows() }
    }

    /**
     * What the windows show once it holds each of [texts]. Compose lays out what changed as a frame is drawn, and
     * Robolectric draws none: each look draws the windows first.
     */
    private fun shows(vararg texts: String): List<String> = try {
        await { windows().forEach { it.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))) }; shownTexts().takeIf { s -> texts.all { t -> s.any { t in it } } } }
    } catch (e: AssertionError) { throw AssertionError("${texts.toList()} not shown in ${shownTexts()}") }

    private fun SemanticsNode.says(text: String) = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.TestTag))).any { text in it }

    /** Presses what shows [text] as a finger does, where the screen gives it no click action of its own. */
    private fun press(text: String) {
        val root = views().filterIsInstance<RootForTest>().first { r -> r.semanticsOwner.getAllSemanticsNodes(true).any { it.says(text) } }
        val at = root.semanticsOwner.getAllSemanticsNodes(true).first { it.says(text) }.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
    }

    /** The signed-in member's account on the stand-in. */
    private fun member() = Store.account(koin.get<GuestProfileFlowService>().profileFlow().value!!.matchedLoyaltyAccount.loyaltyAccountNumber)!!

    @Test
    fun theRewardsTabShowsTheMembersPointsTierAndOffer() {
        shot(rewardsTab("Member # DEMO12345", "42,000", "Gold", "15% off the Ascend Hotel Collection", "Gift card body"), "rewards")
    }

    @Test
    fun theAboutPageOfTheProgrammeShowsItsTitleAndBody() {
        val tab = rewardsTab("About privileges")
        tap("About")
        shows("Icon slot 14", "Icon slot 15")
        shot(tab, "rewards-about")
    }

    @Test
    fun bothBuyPointsButtonsOpenThePointsStoreWithTheMembersSignOnToken() {
        val tab = rewardsTab("Buy points body")
        // The card's button and the benefit's.
        val buttons = composeNodes().filter { n -> n.says("Buy points") && !n.says("body") && SemanticsActions.OnClick in n.config }
        assertEquals(2, buttons.size)
        for (button in buttons) {
            button.config[SemanticsActions.OnClick].action!!.invoke()
            // Past the permission requests the tab may have started first.
            val page = await { shadowOf(tab).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
            assertTrue(page.dataString, page.dataString!!.startsWith("${Backend.baseUrl}choice-privileges/buy-points/sso?token=") && page.data!!.getQueryParameter("token")!!.isNotEmpty())
        }
    }

    @Test
    fun theMemberCardShowsTheMembersNumberNameAndPoints() {
        val card = Robolectric.buildActivity(MemberCardBridgeActivity::class.java).setup().get()
        shows("Dana Demo", "DEMO12345", "42,000")
        shot(card, "member-card")
    }

    /** Drawn taller, so the form's dates and two months of the calendar are on the screen to be pressed. */
    @Test @Config(qualifiers = "w411dp-h1600dp-xhdpi")
    fun aStayIsBookedFromARewardOfferOnTheDatesPicked() {
        val tab = rewardsTab("Reward offer")
        tap("Reward offer")
        shows("Featured hotels", "Ocean Breeze Ascend Resort")
        shot(tab, "reward-offer")
        // The calendar runs from this month; a stay from tomorrow for two nights is picked.
        press("Dates")
        shows(YearMonth.now().format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US)))
        val (from, to) = java.time.LocalDate.now().let { it.plusDays(1) to it.plusDays(3) }
        press(from.toString())
        shows(from.format(DateTimeFormatter.ofPattern("MMM d", Locale.US)))
        press(to.toString())
        shows("2 day count")
        shot(tab, "reward-offer-dates")
        tap("Done")
        assertTrue("the form's adults are labelled as the other counters are", "Adults" in shows("Search form", "Children"))
        shot(tab, "reward-offer-search-form")
        // The offer's featured hotel opens on those dates, its rooms priced.
        tap("Ocean Breeze Ascend Resort")
        val day = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
        shows("Select room", "${from.format(day)} - ${to.format(day)}")
        shot(tab, "reward-offer-hotel")
        tap("Select room")
        shows("1 King Bed", "${from.format(day)} - ${to.format(day)}")
        shot(tab, "reward-offer-room")
        // A rate is booked with the member's saved card, to its confirmation.
        search.press("Book this rate")
        shows("Checkout", "Booking", "*1111")
        search.press("Booking")
        val number = shows("Confirmation number: ").first { it.startsWith("Confirmation number: ") }.removePrefix("Confirmation number: ")
        shot(tab, "reward-offer-booked")
        assertTrue(Store.carts.values.single { it.confirmationId == number }.committed)
    }

    @Test
    fun aRewardOffersFeaturedHotelShowsItsCountry() {
        rewardsTab("Reward offer")
        tap("Reward offer")
        shows("Ocean Breeze Ascend Resort", "United States")
    }

    @Test
    fun modifyingTheDatesOfAHotelOpenedFromARewardOfferShowsTheOffersSearchFormOverItsPage() {
        val tab = rewardsTab("Reward offer")
        tap("Reward offer")
        shows("Ocean Breeze Ascend Resort")
        tap("Ocean Breeze Ascend Resort")
        // With no dates picked the hotel has no rooms; its Modify dates opens the offer's form over the page.
        shows("No rooms", "Modify dates")
        tap("Modify dates")
        shows("Adults", "Children")
        shot(tab, "reward-offer-hotel-dates")
        // Its Cancel closes the form and leaves the offer's hotel page, not the whole offer.
        tap("Cancel")
        await { shows("Ocean Breeze Ascend Resort", "Modify dates").takeIf { s -> s.none { "Children" in it } } }
        shot(tab, "reward-offer-hotel-cancelled")
    }

    /** The demo member's stays come to ten nights (the first milestone). */
    private fun reachTheFirstMilestone() {
        val demo = member()
        val stay = Cart(Store.next("C"), "MD001", java.time.LocalDate.now().minusDays(20), java.time.LocalDate.now().minusDays(12),
            mutableListOf(CartRoom(Store.next("R"), "NK1", "RACK", 2, 0, emptyList())), guest = Store.guestOf(demo), status = "CheckedOut", accountGuestId = demo.guestId)
        Store.carts[stay.cartId] = stay
    }

    /** The milestone rewards, opened from the Rewards tab, with [reward] of the first milestone chosen. */
    private fun chooseTheFirstMilestones(reward: String): MainNavigationActivity {
        reachTheFirstMilestone()
        val tab = rewardsTab("View rewards")
        tap("View rewards")
        shows("Milestone rewards", "You have 1 reward to claim", reward)
        tap(reward)
        shows("Claim reward")
        tap("Claim reward")
        return tab
    }

    @Test
    fun aMilestonesPointsRewardIsClaimedOnlyOnceConfirmed() {
        val tab = chooseTheFirstMilestones("1,000 points")
        shows("Milestone rewards dialog confirm")
        assertEquals(42000, member().points)
        tap("Milestone rewards dialog confirm")
        // The milestone's points are the member's: the qualifying points shown come to 43,000.
        shows("43,000")
        shot(tab, "milestone-claimed")
        assertEquals(43000, member().points)
    }

    @Test
    fun aClaimedMilestoneRewardIsConfirmedInASnackbar() {
        chooseTheFirstMilestones("1,000 points")
        shows("Milestone rewards dialog confirm")
        tap("Milestone rewards dialog confirm")
        shows("Your reward has been redeemed.")
    }

    @Test
    fun aMilestonesGiftCardIsChosenFromTheGiftCardsOfferedAndRedeemedToItsConfirmation() {
        val tab = chooseTheFirstMilestones("$25 gift card")
        shows("Coffee House $25 gift card for milestone M1", "Airline $100 voucher for milestone M1")
        shot(tab, "milestone-gift-cards")
        // The first card's merchant, its checkout, then the confirmation of the card redeemed.
        tap("Gift cards")
        shows("Merchant", "Coffee House", "Zoom")
        shot(tab, "milestone-gift-card-merchant")
        tap("Zoom")
        shows("Redeem")
        tap("Redeem")
        shows("Share", "Text", "Pan", "Line", "Fill", "Undo")
        shot(tab, "milestone-gift-card-confirmation")
    }

    @Test
    fun theStatementsListThisMonthAndThePastMonthsAndOneOpensWithItsKeepYourPointsLink() {
        // A member without an elite level is told of the points that forfeit.
        member().eliteLevel = "MEMBER"
        signInDemo()
        val tab = rewardsTab("Statements title")
        tap("Statements title")
        val month = DateTimeFormatter.ofPattern("MMM d", Locale.US)
        val last = java.time.LocalDate.now().withDayOfMonth(1).minusMonths(1)
        shows("Header label", "${last.format(month)} - ${last.plusMonths(1).minusDays(1).format(month)}")
        shot(tab, "statements")
        // The header opens this month's statement.
        tap("Header label")
        shows("42,000", "Forfeiting title", "Choice button label")
        shot(tab, "statement")
        tap("Choice button label")
        assertEquals("keep-your-points", await { shadowOf(tab).nextStartedActivity }.getStringExtra("hybridKey"))
    }

    @Test
    fun aStatementShowsTheExtrasOfAnEntryUnderTheirOwnDescriptions() {
        member().pointsHistory += PointsEntry(java.time.LocalDate.now(), "Stay bonus", 1500, null, mapOf("Breakfast credit" to 500))
        rewardsTab("Statements title")
        tap("Statements title")
        shows("Header label")
        tap("Header label")
        shows("Stay bonus", "Breakfast credit")
    }

    @Test
    fun aPartnerBannerIsShownToAMemberWithoutThePartnersCard() {
        val banners = koin.get<TellenixBannerViewModel> { parametersOf(TellenixConfiguration(TellenixPage.HOME_FOOTER)) }
        val banner = await(banners.banners) { it }
        assertEquals("Dana, you have 42000 points", banner.title)
        assertEquals("Learn more", banner.ctaText)
    }

    @Test
    fun aMemberSeesTheOffersPublishedForThemUnderTheirTitleAndBack() {
        val tab = rewardsTab("Member offers")
        tap("Member offers")
        val offers = opened(MemberOffersBridgeActivity::class.java)
        shows("Tooltip", "Large", *Store.hotels.values.take(4).map { "Stay in ${it.city}" }.toTypedArray())
        shot(offers, "member-offers")
    }

    @Test
    fun aMemberRedeemsPointsForAGiftCardOfACategorysMerchantAndCantSpendMoreThanTheirPoints() {
        val tab = rewardsTab("Gift card body")
        tap("Gift card")
        shows("Categories", "42,000 points")
        tap("Gift cards")
        shows("Airline $100 voucher")
        tap("Airline")
        shows("Airline $100 voucher • 18,000 points", "Quantity")
        // Three vouchers come to 54,000 points, more than the member's 42,000: the purchase is refused.
        for (total in listOf(18000, 36000, 54000)) { composeNodes().first { it.says("nullPlus") }.config[SemanticsActions.OnClick].action!!.invoke(); shows("Total description: $total") }
        assertTrue(SemanticsProperties.Disabled in composeNodes().first { it.says("Buy gift card") }.config)
        for (total in listOf(36000, 18000)) { composeNodes().first { it.says("nullMinus") }.config[SemanticsActions.OnClick].action!!.invoke(); shows("Total description: $total") }
        shot(tab, "gift-card-merchant")
        tap("Buy gift card")
        shows("Checkout", "Points required: 18,000 pts")
        shot(tab, "gift-card-checkout")
        // The member's email, the last line drawn of its delivery row, reads on the screen: its darkest pixel is dark.
        val delivery = composeNodes().first { it.says("demo@example.com") }.boundsInWindow
        val window = tab.window.decorView
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val rows = (delivery.top.toInt() until delivery.bottom.toInt()).map { y -> (delivery.left.toInt() until delivery.right.toInt()).minOf { x -> picture.getPixel(x, y).let { c -> minOf(c shr 16 and 255, c shr 8 and 255, c and 255) } } }
        val email = rows.dropLastWhile { it > 250 }.takeLastWhile { it <= 250 }
        assertTrue("the email's darkest pixel: ${email.minOrNull()}", email.isNotEmpty() && email.min() < 128)
        press("Redeem content description")
        shows("Total: 18,000 pts", "Airline $100 voucher")
        shot(tab, "gift-card-confirmation")
        assertEquals(42000 - 18000, member().points)
    }

    @Test
    fun theGiftCardsLinkOpensTheGiftCards() {
        signInDemoFromMainScreen()
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://rewards/giftcards"))).create().get()
        val giftCards = Robolectric.buildActivity(GiftCardsBridgeActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        shows("Categories", "Gift cards", "42,000 points")
        shot(giftCards, "gift-cards-link")
    }

    @Test
    fun aMemberOpeningTheMembershipLevelsSeesTheirLevelsPage() {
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
    fun theReferAFriendLinkOpensItsLandingPage() {
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://rewards/refer-a-friend"))).create().get()
        val landing = shadowOf(link).nextStartedActivity
        assertEquals(HybridScreenBridgeActivity::class.java.name, landing.component?.className)
        val page = await(koin.get<HybridScreenModel> { parametersOf(landing.getStringExtra("hybridKey")) }.state) { (it as? HybridState.Content)?.hybridContent }
        assertEquals("<p>refer-a-friend-landing</p>", page.bodyHtml)
        assertEquals("${Backend.baseUrl}choice-privileges/refer-a-friend/invite", page.actionUrl1)
    }
}
