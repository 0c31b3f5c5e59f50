/*
 * Turns each Action into navigation. An OpenAppScreen action is matched on its screen type and
 * leads to a bridge activity, an older activity or a Navigator call, with the screen's fields
 * copied into intent extras under fixed keys. Four screens pick between a redesigned bridge
 * activity and an older activity from a FirebaseUtil flag, which is read when the action is
 * dispatched. Other kinds of action open URLs, run blocks, go back, finish, sign in, sign out or
 * run a list of actions in order. NoneAction, screens with no branch here and any other action
 * kind go to BridgeActionHandler2.dispatch. The host and firebase used throughout come from the
 * base class through the two constructors.
 */
package chi.mobile.app.bridge.feature.base

import actions.Action
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import chi.mobile.app.bridge.feature.about.AboutBrandBridgeActivity
import chi.mobile.app.bridge.feature.about.AboutBrandsBridgeActivity
import chi.mobile.app.bridge.feature.about.AboutDrabeNixBridgeActivity
import chi.mobile.app.bridge.feature.about.AboutChoicePrivilegesBridgeActivity
import chi.mobile.app.bridge.feature.account.signin.help.AccountBrimeVexBridgeActivity
import chi.mobile.app.bridge.feature.checkin.CheckInScreenBridgeActivity
import chi.mobile.app.bridge.feature.favorites.FavoritesBridgeActivity
import chi.mobile.app.bridge.feature.giftcards.GiftCardsBridgeActivity
import chi.mobile.app.bridge.feature.hybrid.HybridScreenBridgeActivity
import chi.mobile.app.bridge.feature.dorranor.LoyaltyAccountStatementBridgeActivity
import chi.mobile.app.bridge.feature.dorranor.LoyaltyAccountStatementsBridgeActivity
import chi.mobile.app.bridge.feature.property.PropertyDetailScreenBridgeActivity
import chi.mobile.app.bridge.feature.property.PropertyMapScreenBridgeActivity
import chi.mobile.app.bridge.feature.property.PropertyScreenBridgeActivity
import chi.mobile.app.bridge.feature.reservation.ModifyReservationBridgeActivity
import chi.mobile.app.bridge.feature.reservation.ReservationDetailsBridgeActivity
import chi.mobile.app.bridge.feature.rewards.MemberCardBridgeActivity
import chi.mobile.app.bridge.feature.rewards.MemberOffersBridgeActivity
import chi.mobile.app.bridge.feature.rewards.RewardOfferBridgeActivity
import chi.mobile.app.bridge.feature.room.RoomScreenBridgeActivity
import chi.mobile.app.bridge.feature.search.SearchBridgeActivity
import chi.mobile.app.bridge.feature.search.results.SearchResultsBridgeActivity
import chi.mobile.app.bridge.feature.settings.AppSettingsBridgeActivity
import chi.mobile.app.bridge.feature.support.ReportMissingActivityBridgeActivity
import chi.mobile.app.bridge.feature.support.SupportBridgeActivity
import chi.mobile.app.bridge.feature.webview.WebViewBridgeActivity
import chi.mobile.app.bridge.profile.GalteRoBridgeActivity
import chi.mobile.app.bridge.profile.CompanyInfoBridgeActivity
import chi.mobile.app.bridge.profile.CreditCardInfoBridgeActivity
import chi.mobile.app.bridge.profile.PersonalInfoBridgeActivity
import com.drabenix.android.feature.account.recovery.ui.ForgotAccountCredentialsActivity
import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity
import com.drabenix.android.feature.tellenix.TellenixApplicationActivity
import com.drabenix.android.feature.mfa.MFAActivateActivity
import com.drabenix.android.feature.preferred.PreferredPartnershipActivity
import com.drabenix.android.feature.reservation.find.ui.FindReservationActivity
import com.drabenix.android.feature.reservation.modify.ModifyReservationActivity
import com.drabenix.android.feature.stays.ui.ReportZenteLioActivity
import com.drabenix.android.util.firebase.FirebaseUtil
import app.resid.IntentExtras
import app.resid.StringResources
import app.deeplink.DeepLinkUrls
import ui.displaymode.DisplayMode
import events.SessionExpiredEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.model.AboutBrand
import app.model.AboutBrands
import app.model.AboutDrabeNix
import app.model.AboutChoicePrivileges
import app.model.Account
import app.model.AccountHelp
import app.model.AppFeedback
import app.model.NavRoute
import app.model.AppSettings
import app.model.Application
import app.model.GalteRo
import app.model.BackgroundStyle
import app.model.BookScreenEvent
import app.model.BuyPoints
import app.model.CheckIn
import app.model.ClearSearch
import app.model.CompanyInfo
import app.model.CreditCardInfo
import app.model.DevelopmentSettings
import app.model.Directions
import app.model.Facebook
import app.model.Faq
import app.model.Find
import app.model.GiftCards
import app.model.Instagram
import app.model.KeepYourPoints
import app.model.LinkedIn
import app.model.LoginWithDefaults
import app.model.GardaTro
import app.model.LoyaltyStatements
import app.model.MainMenu
import app.model.MemberCard
import app.model.MemberOffers
import app.model.Modify
import app.model.NavigateBack
import app.model.Offers
import app.model.PersonalInfo
import app.model.PlaceholderScreen
import app.model.PreferredPartnership
import app.model.Promotions
import app.model.PropertyDetails
import app.model.PropertyMap
import app.model.PropertyScreen
import app.model.RewardOffer
import app.model.Room2
import app.model.ScreenState
import app.model.SearchResultsScreen
import app.model.SearchScreen
import app.model.Support
import app.model.Twitter
import app.model.YouTube
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.SearchFilterState
import app.base.ui.SignInActivity
import app.checkout2.DeviceUtils
import app.checkout2.Navigator

/**
 * Handles [Action]s by navigating to the bridge Activities, falling back to [BridgeActionHandler2].
 */
internal class BridgeActionHandler : BridgeActionHandler2, KoinComponent {
    /**
     * Koin resolves this lazily on first access through by inject(). Only the SearchResultsScreen
     * branch uses it, to store the chosen display mode.
     */
    private val searchStore: SearchFilterState by inject()

    /**
     * Both constructors only forward to BridgeActionHandler2, which supplies the host (activity,
     * scope, startActivity2) and firebase fields used below. The Fragment form differs only in
     * what the base class is given.
     */
    constructor(activity: FragmentActivity, firebase: FirebaseUtil) : super(activity, firebase)
    constructor(fragment: Fragment, firebase: FirebaseUtil) : super(fragment, firebase)

    /**
     * Returns true when this class treats the action as handled. Most branches return true as soon
     * as a start or navigate call returns, even when the target does nothing, as with
     * LoginWithDefaults on a non-SignInActivity host. Here false comes only from
     * DevelopmentSettings when nothing resolves; otherwise the result is whatever the base class
     * returns.
     */
    override fun dispatch(action: Action): Boolean {
        when (action) {
            is Action.OpenAppScreen -> {
                // Each is-branch below ends in a return, so the first matching screen type wins. A
                // screen with no branch reaches the empty else and falls through to super.dispatch
                // at the end of the method.
                when (action.screen) {
                    is NavRoute.Main -> {
                        // Navigation target ids of the main tabs
                        val tabToOpen = when ((action.screen as NavRoute.Main).destination) {
                            NavRoute.Main.Destination.Home -> 34
                            NavRoute.Main.Destination.Book -> 38
                            NavRoute.Main.Destination.Rewards -> 36
                            NavRoute.Main.Destination.Stays -> 35
                            NavRoute.Main.Destination.Settings -> 37
                        }
                        // The when above is used as an expression and has no else, so a new
                        // Destination value will not compile until it gets a branch. Account
                        // further down passes the same value as Settings (37), so both open the
                        // same tab.
                        Navigator.startNavigation(host.activity, tabToOpen)
                        return true
                    }
                    is BookScreenEvent -> {
                        // BookScreenEvent opens OnlineAccountSetupActivity, with no extras.
                        host.startActivity2(Intent(host.activity, OnlineAccountSetupActivity::class.java))
                        return true
                    }
                    is LoginWithDefaults -> {
                        (host.activity as? SignInActivity)?.loginWithDefaults()
                        return true
                    }
                    is AccountHelp -> {
                        // The flag is queried each time this screen is dispatched. When it is on,
                        // the redesigned bridge screen opens; when it is off,
                        // ForgotAccountCredentialsActivity opens. Neither intent carries extras.
                        if (firebase.isDesignRefreshAccountBrimeVexActive()) {
                            host.startActivity2(Intent(host.activity, AccountBrimeVexBridgeActivity::class.java))
                        } else {
                            host.startActivity2(Intent(host.activity, ForgotAccountCredentialsActivity::class.java))
                        }
                        return true
                    }
                    is MainMenu -> {
                        // Navigator.navigate takes a constant integer here and in the other
                        // navigate branches. These values are separate from those passed to
                        // startNavigation above.
                        Navigator.navigate(host.activity, 1)
                        return true
                    }
                    is BackgroundStyle -> {
                        // The three fields of BackgroundStyle go into MFAActivateActivity under
                        // literal keys. The receiving activity must read exactly "email_address",
                        // "phone_number" and "country_code".
                        val intent = Intent(host.activity, MFAActivateActivity::class.java)
                            .putExtra("email_address", (action.screen as BackgroundStyle).emailAddress)
                            .putExtra("phone_number", (action.screen as BackgroundStyle).phoneNumber)
                            .putExtra("country_code", (action.screen as BackgroundStyle).countryCode)
                        host.startActivity2(intent)
                        return true
                    }
                    is GiftCards -> {
                        host.startActivity2(Intent(host.activity, GiftCardsBridgeActivity::class.java))
                        return true
                    }
                    is LoyaltyStatements -> {
                        host.startActivity2(Intent(host.activity, LoyaltyAccountStatementsBridgeActivity::class.java))
                        return true
                    }
                    is GardaTro -> {
                        // Only startDate is passed, under the full EXTRA_STATEMENT_START_DATE key.
                        // The plural LoyaltyStatements branch above opens its list screen with no
                        // extras.
                        host.startActivity2(
                            Intent(
                                host.activity,
                                LoyaltyAccountStatementBridgeActivity::class.java
                            ).putExtra(
                                "chi.mobile.app.intent.extra.EXTRA_STATEMENT_START_DATE",
                                (action.screen as GardaTro).startDate,
                            )
                        )
                        return true
                    }
                    is MemberOffers -> {
                        host.startActivity2(Intent(host.activity, MemberOffersBridgeActivity::class.java))
                        return true
                    }
                    is KeepYourPoints -> {
                        Navigator.openKeepYourPoints(host.activity)
                        return true
                    }
                    is BuyPoints -> {
                        // A null token is turned into an empty string, so BuyPointsLauncher always
                        // receives a non-null String.
                        BuyPointsLauncher.openBuyPoints(host.activity, (action.screen as BuyPoints).token.orEmpty())
                        return true
                    }
                    is RewardOffer -> {
                        // The offer code is the only extra; the reward offer bridge activity must
                        // read it under this exact key.
                        host.startActivity2(
                            Intent(host.activity, RewardOfferBridgeActivity::class.java)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_OFFER_CODE", (action.screen as RewardOffer).offerCode)
                        )

                        return true
                    }
                    is AboutBrands -> {
                        host.startActivity2(Intent(host.activity, AboutBrandsBridgeActivity::class.java))
                        return true
                    }
                    is AboutBrand -> {
                        // The intent is built and started inside a coroutine on host.scope. The
                        // start can therefore happen after dispatch has already returned true.
                        // This is the only screen branch that starts an activity this way.
                        host.scope.launch {
                            val intent = Intent(host.activity, AboutBrandBridgeActivity::class.java)
                                .putExtra("brandCode", (action.screen as AboutBrand).brandCode)
                                .putExtra("productCode", (action.screen as AboutBrand).productCode)
                            host.startActivity2(intent)
                        }
                        return true
                    }
                    is AboutChoicePrivileges -> {
                        host.startActivity2(
                            Intent(
                                host.activity,
                                AboutChoicePrivilegesBridgeActivity::class.java,
                            ),
                        )
                        return true
                    }
                    is PreferredPartnership -> {
                        host.startActivity2(
                            Intent(
                                host.activity,
                                PreferredPartnershipActivity::class.java,
                            ),
                        )
                        return true
                    }
                    is Promotions -> {
                        Navigator.navigate(host.activity, 7)
                        return true
                    }
                    is Offers -> {
                        Navigator.navigate(host.activity, 8)
                        return true
                    }
                    is SearchScreen -> {
                        // The screen's configuration is passed under the EXTRA_MODE key. Its type
                        // is whatever putExtra overload fits it.
                        host.startActivity2(
                            Intent(host.activity, SearchBridgeActivity::class.java)
                                .putExtra(
                                    "com.drabenix.android.intent.extra.EXTRA_MODE",
                                    (action.screen as SearchScreen).configuration,
                                ),
                        )
                        return true
                    }
                    is SearchResultsScreen -> {
                        // The display mode goes into shared SearchFilterState rather than into the
                        // intent, and it is written before the results activity is started. For
                        // example, ViewType.Map sets itemModel to DisplayMode.Map and then opens
                        // SearchResultsBridgeActivity with no extras.
                        when ((action.screen as SearchResultsScreen).viewType) {
                            SearchResultsScreen.ViewType.Photo -> searchStore.itemModel = DisplayMode.Photo
                            SearchResultsScreen.ViewType.List -> searchStore.itemModel = DisplayMode.List
                            SearchResultsScreen.ViewType.Map -> searchStore.itemModel = DisplayMode.Map
                            // A null viewType leaves the stored display mode as it was, so the
                            // results screen keeps the earlier choice.
                            null -> {}
                        }
                        host.startActivity2(
                            Intent(host.activity, SearchResultsBridgeActivity::class.java)
                        )
                        return true
                    }
                    is PropertyScreen -> {
                        // PropertyScreen, PropertyDetails and PropertyMap all pass the hotel id
                        // under the same EXTRA_HOTEL_ID key. Each adds its own extras: book-again
                        // and show-search flags here, a target section for details, and none for
                        // the map.
                        host.startActivity2(
                            Intent(host.activity, PropertyScreenBridgeActivity::class.java)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", (action.screen as PropertyScreen).hotelId)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_BOOK_AGAIN", (action.screen as PropertyScreen).bookAgain)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_SHOW_SEARCH", (action.screen as PropertyScreen).showSearch)
                        )
                        return true
                    }
                    is PropertyDetails -> {
                        host.startActivity2(
                            Intent(host.activity, PropertyDetailScreenBridgeActivity::class.java)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", (action.screen as PropertyDetails).hotelId)
                                .putExtra(
                                    "chi.mobile.app.intent.extra.EXTRA_TARGET_SECTION",
                                    (action.screen as PropertyDetails).targetSection,
                                )
                        )

                        return true
                    }
                    is PropertyMap -> {
                        host.startActivity2(
                            Intent(host.activity, PropertyMapScreenBridgeActivity::class.java)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", (action.screen as PropertyMap).hotelId)
                        )
                        return true
                    }

                    is Room2 -> {
                        // The room's roomCode travels under the EXTRA_ROOM_ID key, and the hotel
                        // goes under EXTRA_HOTEL_CODE rather than the EXTRA_HOTEL_ID key used by
                        // the property screens.
                        host.startActivity2(
                            Intent(host.activity, RoomScreenBridgeActivity::class.java)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_ROOM_ID", (action.screen as Room2).roomCode)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_CODE", (action.screen as Room2).hotelCode)
                        )
                        return true
                    }
                    is Find -> {
                        // With the flag on, both confirmation id and guest last name go to the
                        // redesigned details screen under short keys. With it off,
                        // FindReservationActivity receives only the confirmation number, and the
                        // last name is not passed.
                        if (firebase.isDesignRefreshReservationDetailsActive()) {
                            host.startActivity2(
                                Intent(host.activity, ReservationDetailsBridgeActivity::class.java)
                                    .putExtra("ConfirmationId", (action.screen as Find).confirmationId)
                                    .putExtra("GuestLastName", (action.screen as Find).guestLastName)
                            )
                        } else {
                            host.startActivity2(
                                Intent(host.activity, FindReservationActivity::class.java)
                                    .putExtra(
                                        "com.drabenix.android.intent.extra.CONFIRMATION_NUMBER",
                                        (action.screen as Find).confirmationId,
                                    )
                            )
                        }
                        return true
                    }
                    is Modify -> {
                        // With the flag on, the redesigned screen receives only the shopping cart
                        // id. With it off, the older activity receives the same id as CONTEXT_ID
                        // plus the hotel code and rate plan code.
                        if (firebase.isDesignRefreshModifyReservationActive()) {
                            host.startActivity2(
                                Intent(host.activity, ModifyReservationBridgeActivity::class.java)
                                    .putExtra("ShoppingCartId", (action.screen as Modify).shoppingCartId)
                            )
                        } else {
                            host.startActivity2(
                                Intent(host.activity, ModifyReservationActivity::class.java)
                                    .putExtra(
                                        "com.drabenix.android.intent.extra.CONTEXT_ID",
                                        (action.screen as Modify).shoppingCartId,
                                    )
                                    .putExtra(
                                        "com.drabenix.android.intent.extra.HOTEL_CODE",
                                        (action.screen as Modify).hotelCode
                                    )
                                    .putExtra(
                                        IntentExtras.RATE_PLAN_CODE,
                                        (action.screen as Modify).ratePlanCode
                                    )
                            )
                        }
                        return true
                    }
                    is PlaceholderScreen -> {
                        // This also opens FindReservationActivity, but unlike the Find branch it
                        // passes the second value as FAMILY_NAME as well as the first as the
                        // confirmation number.
                        host.startActivity2(
                            Intent(host.activity, FindReservationActivity::class.java)
                                .putExtra(
                                    "com.drabenix.android.intent.extra.CONFIRMATION_NUMBER",
                                    (action.screen as PlaceholderScreen).first,
                                )
                                .putExtra(
                                    "com.drabenix.android.intent.extra.FAMILY_NAME",
                                    (action.screen as PlaceholderScreen).second,
                                )
                        )
                        return true
                    }
                    is CheckIn -> {
                        // Check-in gets the confirmation id and guest last name under its own
                        // EXTRA_-prefixed keys, which differ from the keys used by the Find
                        // branch.
                        host.startActivity2(
                            Intent(host.activity, CheckInScreenBridgeActivity::class.java)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_CONFIRMATION_ID", (action.screen as CheckIn).confirmationId)
                                .putExtra("chi.mobile.app.intent.extra.EXTRA_GUEST_LAST_NAME", (action.screen as CheckIn).guestLastName)
                        )
                        return true
                    }
                    is PersonalInfo -> {
                        host.startActivity2(Intent(host.activity, PersonalInfoBridgeActivity::class.java))
                        return true
                    }
                    is CreditCardInfo -> {
                        host.startActivity2(Intent(host.activity, CreditCardInfoBridgeActivity::class.java))
                        return true
                    }
                    is GalteRo -> {
                        host.startActivity2(Intent(host.activity, GalteRoBridgeActivity::class.java))
                        return true
                    }
                    is CompanyInfo -> {
                        host.startActivity2(Intent(host.activity, CompanyInfoBridgeActivity::class.java))
                        return true
                    }
                    is ClearSearch -> {
                        // The intent comes from FavoritesBridgeActivity.createIntent rather than
                        // being built here, so any extras it needs are set there.
                        host.startActivity2(FavoritesBridgeActivity.createIntent(host.activity))
                        return true
                    }
                    is Account -> {
                        // Account uses startNavigation with the same value as Main with
                        // Destination.Settings, so both routes land on the same place.
                        Navigator.startNavigation(host.activity, 37)
                        return true
                    }
                    is AppSettings -> {
                        host.startActivity2(Intent(host.activity, AppSettingsBridgeActivity::class.java))
                        return true
                    }
                    is Application -> {
                        // The built URI travels as the intent's data, not as an extra. Its three
                        // arguments are the target URL, the fpid and the page name.
                        val intentFilterData = DeepLinkUrls.buildUrl(
                            (action.screen as Application).targetUrl,
                            (action.screen as Application).fpid,
                            (action.screen as Application).pageName,
                        )
                        // The activity class is named explicitly, so the data URI does not choose
                        // the target. It only carries the URI built above to
                        // TellenixApplicationActivity, which reads it from the intent's data.
                        val intent = Intent(
                            host.activity,
                            TellenixApplicationActivity::class.java,
                        ).setData(intentFilterData)

                        host.startActivity2(intent)
                        return true
                    }
                    is Directions -> {
                        // All four Directions fields are handed on unchanged; how the map is
                        // opened is left to Navigator.openMap.
                        Navigator.openMap(
                            host.activity,
                            (action.screen as Directions).lat,
                            (action.screen as Directions).lng,
                            (action.screen as Directions).name,
                            (action.screen as Directions).address,
                        )
                        return true
                    }
                    is NavRoute.Hybrid -> {
                        // Hybrid screens are keyed by a single "hybridKey" extra. The web view
                        // bridge below takes "key" and "title" instead.
                        host.startActivity2(
                            Intent(host.activity, HybridScreenBridgeActivity::class.java)
                                .putExtra("hybridKey", (action.screen as NavRoute.Hybrid).key),
                        )
                        return true
                    }
                    is NavRoute.WebView2 -> {
                        host.startActivity2(
                            Intent(host.activity, WebViewBridgeActivity::class.java)
                                .putExtra("key", (action.screen as NavRoute.WebView2).key)
                                .putExtra("title", (action.screen as NavRoute.WebView2).title),
                        )
                        return true
                    }
                    is MemberCard -> {
                        host.startActivity2(Intent(host.activity, MemberCardBridgeActivity::class.java))
                        return true
                    }
                    is AboutDrabeNix -> {
                        host.startActivity2(Intent(host.activity, AboutDrabeNixBridgeActivity::class.java))
                        return true
                    }
                    is Faq -> {
                        Navigator.openFaq(host.activity)
                        return true
                    }
                    is Support -> {
                        host.startActivity2(Intent(host.activity, SupportBridgeActivity::class.java))
                        return true
                    }
                    is AppFeedback -> {
                        Navigator.navigate(host.activity, 10)
                        return true
                    }
                    is NavigateBack -> {
                        // Despite its name, NavigateBack does not go back; Action.BackAction does
                        // that. It opens a missing-activity report screen, the redesigned bridge
                        // one when the flag is on and ReportZenteLioActivity when it is off.
                        if (firebase.isDesignRefreshReportMissingActivityActive()) {
                            host.startActivity2(Intent(host.activity, ReportMissingActivityBridgeActivity::class.java))
                        } else {
                            host.startActivity2(Intent(host.activity, ReportZenteLioActivity::class.java))
                        }
                        return true
                    }
                    is ScreenState -> {
                        Navigator.navigate(host.activity, 12)
                        return true
                    }
                    is Facebook -> {
                        Navigator.navigate(host.activity, 18)
                        return true
                    }
                    is Instagram -> {
                        Navigator.navigate(host.activity, 19)
                        return true
                    }
                    is LinkedIn -> {
                        Navigator.navigate(host.activity, 20)
                        return true
                    }
                    is Twitter -> {
                        Navigator.navigate(host.activity, 21)
                        return true
                    }
                    is YouTube -> {
                        Navigator.navigate(host.activity, 22)
                        return true
                    }
                    is DevelopmentSettings -> {
                        // The target is named by a string within this app's package, so no class
                        // reference is needed to compile. Whether the activity exists in the
                        // installed package is decided by the resolve check below.
                        val action = ComponentName(
                            host.activity.packageName,
                            "chi.mobile.app.bridge.feature.development.DevelopmentSettingsBridgeActivity",
                        )
                        val intent = Intent().setComponent(action)
                        // Only this branch checks resolution before starting, and it starts
                        // through host.activity.startActivity instead of host.startActivity2.
                        if (DeviceUtils.canHandleIntent(host.activity, intent)) {
                            host.activity.startActivity(intent)
                            return true
                        }
                        // When nothing resolves, false is returned so the caller sees that this
                        // screen was not opened.
                        return false
                    }
                    else -> {}
                }
            }
            is Action.OpenUrl -> {
                // An empty URL skips parsing and starting and falls to the return true below, so
                // it counts as handled with no effect.
                if ((action as Action.OpenUrl).url.isNotEmpty()) {
                    var uri = Uri.parse((action as Action.OpenUrl).url)
                    // The source=app parameter is appended only to absolute, hierarchical URIs.
                    // For example, a path with query x=1 ends up as x=1&source=app. A relative
                    // reference or an opaque URI such as a mailto link is left unchanged.
                    if (uri.isAbsolute && uri.isHierarchical) {
                        uri = uri.buildUpon()
                            .appendQueryParameter("source", "app")
                            .build()
                    }
                    // ACTION_VIEW with the possibly rewritten URI as data. The narrowing to this
                    // app's package happens inside the try below.
                    val intent = Intent(Intent.ACTION_VIEW).setData(uri)
                    // When this app can take the URL itself, the intent is narrowed to this app's
                    // own package, so links that this app can open stay inside it. If no activity
                    // in this package matches, it goes unrestricted. A failed start throws
                    // ActivityNotFoundException, which the catch below handles. When nothing on
                    // the device can take the URL, the intent is sent unrestricted and fails the
                    // same way.
                    try {
                        if (DeviceUtils.canHandleOwnIntent(host.activity, intent)) {
                            intent.setPackage(host.activity.packageName)
                        }
                        host.startActivity2(intent)
                        return true
                    } catch (e: ActivityNotFoundException) {
                        // The logged url is the rewritten URI, including any added source
                        // parameter, not the raw action URL.
                        firebase.logEvent("urlUnhandled", mapOf("url" to uri.toString()))
                        Toast.makeText(
                            host.activity,
                            StringResources.urlUnhandledError,
                            Toast.LENGTH_LONG,
                        ).show()
                        // A failed start still returns true, so callers cannot tell it from a
                        // success. The user only sees the long toast.
                        return true
                    }
                }
                // Reached only when the URL was empty.
                return true
            }
            is Action.RunBlock -> {
                (action as Action.RunBlock).block.invoke()
                return true
            }
            is Action.NoneAction -> {
                // NoneAction is passed to the base class, and its result is returned unchanged.
                return super.dispatch(action)
            }

            is Action.BackAction -> {
                // Routed through the OnBackPressedDispatcher, so registered back callbacks run
                // before the activity's default back behaviour.
                host.activity.onBackPressedDispatcher.onBackPressed()
                return true
            }

            is Action.Close -> {
                // Finishes only the host activity, not the rest of the task.
                host.activity.finish()
                return true
            }

            is Action.SignIn -> {
                // Sign-in re-enters dispatch with the LoginWithDefaults screen action. It
                // therefore has the same effect as that branch and does nothing outside a
                // SignInActivity.
                dispatch(Action.openAppScreen(LoginWithDefaults))
                return true
            }

            is Action.SignOut -> {
                // Signing out ends the session the way an expired session does; SignInActivity
                // handles it.
                EventBus.getDefault().post(SessionExpiredEvent())
                return true
            }
            is Action.Sequence -> {
                // Each action is dispatched in list order, and each result is ignored. The
                // sequence returns true even if an inner dispatch returned false or the list is
                // empty. Nested sequences recurse through this same method.
                action.actions.forEach { action ->
                    dispatch(action)
                }
                return true
            }
        }
        // Reached by an OpenAppScreen whose screen matched no branch above, and by any action kind
        // the outer when does not list.
        return super.dispatch(action)
    }
}
