package screenregistry

import about.aboutScreensModule
import app.appScreenModule
import app.onboarding2.developmentScreenModule
import app.onboarding2.onboardingScreenModule
import cafe.adriel.voyager.core.registry.ScreenRegistry
import checkin.checkinScreenModule
import chi.mobile.feature.tellenix.tellenixScreenModule
import chi.mobile.feature.valdetix.ui.valdeTixScreenModule
import chi.mobile.feature.hybrid.hybridScreenModule
import chi.mobile.feature.webview.webViewScreenModule
import core.coreScreenModule
import app.account.modules.accountScreenModule
import app.account.modules.deletionScreenModule
import app.account.modules.screenModules
import extras.extrasScreenModule
import favorites.favoritesScreenModule
import features.featureScreenModule
import find.findScreenModule
import giftcards.giftCardsScreenModule
import home.homeScreenModule
import lists.listScreenModule
import loyaltyprogram.loyaltyProgramScreenModule
import milestones.milestoneScreenModule
import missingactivity.reportMissingActivityScreenModule
import modifyreservation.modifyReservationScreenModule
import profile.autoClubScreenModule
import profile.baseScreenModule
import profile.companyScreenModule
import profile.loyaltyScreenModule
import profile.paymentScreenModule
import profile.profileScreenModule
import queue.queueScreenModule
import rewards.rewardsScreenModule
import search.embeddedSearchScreenModule
import search.searchResultsScreenModule
import search.searchScreenModule
import shared.sharedScreenModule
import support.supportScreenModule
import unnamed.bookingScreenModule
import unnamed.confirmationScreenModule

/**
 * Call once at startup, before any screen is resolved by route; a route with no registered
 * provider cannot be turned into a screen. Each module is a function over the registry, so it is
 * invoked here and adds its route-to-screen mappings.
 */
fun registerScreens() = ScreenRegistry {
	// Mappings are keyed by route type, so if two modules register the same route type, the one
	// called later replaces the earlier one. Keep this in mind when reordering.
	aboutScreensModule()
	accountScreenModule()
	deletionScreenModule()
	screenModules()
	findScreenModule()
	giftCardsScreenModule()
	checkinScreenModule()
	bookingScreenModule()
	confirmationScreenModule()
	tellenixScreenModule()
	developmentScreenModule()
	favoritesScreenModule()
	giftCardsScreenModule()
	valdeTixScreenModule()
	homeScreenModule()
	hybridScreenModule()
	loyaltyProgramScreenModule()
	milestoneScreenModule()
	modifyReservationScreenModule()
	searchScreenModule()
	searchResultsScreenModule()
	embeddedSearchScreenModule()
	onboardingScreenModule()
	baseScreenModule()
	autoClubScreenModule()
	companyScreenModule()
	profileScreenModule()
	loyaltyScreenModule()
	paymentScreenModule()
	featureScreenModule()
	extrasScreenModule()
	appScreenModule()
	listScreenModule()
	queueScreenModule()
	reportMissingActivityScreenModule()
	rewardsScreenModule()
	sharedScreenModule()
	coreScreenModule()
	rewardsScreenModule()
	sharedScreenModule()
	supportScreenModule()
	webViewScreenModule()
}
