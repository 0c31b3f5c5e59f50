package screenregistry

import about.di.aboutScreenModule as aboutScreensModule
import app.account.modules.accountDeletionScreenModule as deletionScreenModule
import app.account.modules.accountScreenModule
import app.account.modules.passwordScreenModule as screenModules
import app.checkin.di.screenModule as checkinScreenModule
import app.di.screens.screenModule as appScreenModule
import app.di12.BaseScreenModule
import app.di12.CompanyScreenModule
import app.di12.GalteRoScreenModule
import app.di12.LoyaltyScreenModule
import app.di12.PaymentScreenModule
import app.di12.getScreenModule as profileScreenModule
import app.di13.screenModule as supportScreenModule
import app.di14.infoScreenModule
import app.di18.getRewardsScreenModule
import app.di18.screenModule as coreScreenModule
import app.di23.screenModule as settingsScreenModule
import app.milestone.di.milestoneScreenModule
import app.onboarding2.developmentScreenModule
import app.onboarding2.onboardingScreenModule
import app.queue.screenModule as queueScreenModule
import app.reportmissing.di.getScreenModule as reportMissingActivityScreenModule
import app.resourceids.HomeScreenRegistry as homeScreenModule
import app.resources.extra.getEmbeddedSearchScreenModule
import app.resources.extra.getSearchResultsScreenModule
import app.resources.extra.getSearchScreenModule
import app.sharing.screenModule as reservationDetailsScreenModule
import app.screens.FeatureModule
import cafe.adriel.voyager.core.registry.ScreenRegistry
import chi.mobile.feature.hybrid.hybridScreenModule
import chi.mobile.feature.tellenix.tellenixApplicationScreenModule as tellenixScreenModule
import chi.mobile.feature.valdetix.ui.valdeTixScreenModule
import chi.mobile.feature.webview.webViewScreenBlocks as webViewScreenModule
import favorites.screenModule as favoritesScreenModule
import giftcards.giftCardsScreenModule
import modifyreservation2.screenBlock as modifyReservationScreenModule
import unnamed.ConfirmationScreenModule
import unnamed.screenModule as bookingScreenModule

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
	giftCardsScreenModule(this)
	checkinScreenModule(this)
	bookingScreenModule(this)
	ConfirmationScreenModule.screenModuleBlock(this)
	tellenixScreenModule(this)
	developmentScreenModule()
	favoritesScreenModule(this)
	giftCardsScreenModule(this)
	valdeTixScreenModule()
	homeScreenModule()
	hybridScreenModule()
	milestoneScreenModule()
	modifyReservationScreenModule()
	reservationDetailsScreenModule()
	getSearchScreenModule()(this)
	getSearchResultsScreenModule()(this)
	getEmbeddedSearchScreenModule()(this)
	onboardingScreenModule()
	BaseScreenModule.module(this)
	GalteRoScreenModule.module(this)
	CompanyScreenModule.module(this)
	profileScreenModule()(this)
	LoyaltyScreenModule.module(this)
	PaymentScreenModule.module(this)
	FeatureModule.screenModule(this)
	infoScreenModule()
	appScreenModule()
	queueScreenModule()
	reportMissingActivityScreenModule()(this)
	getRewardsScreenModule()(this)
	coreScreenModule()
	getRewardsScreenModule()(this)
	supportScreenModule(this)
	settingsScreenModule(this)
	webViewScreenModule()
}
