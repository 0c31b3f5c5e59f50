/*
 * Builds the home hero spec for a reservation in two stages. buildStayHomeHeroSpec reads a
 * ReservationSummary2, fetches a location image through ProviderLookupApi, and picks a headline, a
 * hero type and up to four actions from the reservation and check-in status strings.
 * createHeroSpec then turns those values into the spec. A button appears only when its action is
 * not Action.NoneAction, so the first stage controls the button bar by choosing NoneAction.
 */
package app.home.hero

import actions.Action
import dateformat.formatDate
import app.model.CheckIn
import app.model.CurrentStay
import app.model.Directions
import app.model.UpcomingReservationDetails
import app.provider.ProviderLookupApi
import app.search.model.ReservationSummary2
import kotlinx.datetime.LocalDate
import chi.mobile.model.formatSummaryLine
import home.model.CaptionStyle
import home.model.ColorStop
import home.model.HomeHeroButtonBarSpec
import home.model.HomeHeroButtonBarStyle
import home.model.HomeHeroButtonIconSpec
import home.model.HomeHeroButtonSpec
import home.model.HomeHeroButtonStyle
import home.model.HomeHeroButtonTextSpec
import home.model.HomeHeroContentSpec
import home.model.HomeHeroImageOverlaySpec
import home.model.HomeHeroImageSpec
import home.model.HomeHeroImageVariantSpec
import home.model.HomeHeroSpec
import home.model.HomeHeroSpecType
import home.model.HomeHeroTextStyle
import home.model.HorizontalAlignment
import home.model.InsetSpec
import home.model.MarginSpec
import home.model.VerticalAlignment

object StayHomeHeroSpec {
    /**
     * Shows the year once when both dates share it ("MMM d - MMM d, yyyy") and on both sides when
     * they differ. The order of the two dates is not checked.
     */
    private fun formatDateRange(dates: Pair<LocalDate, LocalDate>): String {
        return if (dates.first.year == dates.second.year) {
            "${formatDate(dates.first, "MMM d")} - ${formatDate(dates.second, "MMM d, yyyy")}"
        } else {
            "${formatDate(dates.first, "MMM d, yyyy")} - ${formatDate(dates.second, "MMM d, yyyy")}"
        }
    }

    @JvmStatic
    suspend fun buildStayHomeHeroSpec(
        reservationSummary: ReservationSummary2,
        configsService: ProviderLookupApi
    ): HomeHeroSpec {

        // Null address fields become empty strings for the lookup. The first match's url is used,
        // so the result is null when there is no address or no match.
        val imageUrl = reservationSummary.hotelAddress?.run {
            configsService.getLocations(city = city.orEmpty(), subdivision = subdivision.orEmpty(), country = country.orEmpty())
        }?.firstOrNull()?.url

        // CHECKED_IN reservation status outranks every check-in status. ELIGIBLE and any unlisted
        // status share one headline, and PROCESSED and REQUESTED share another.
        val text = if (reservationSummary.reservationStatus == "CHECKED_IN") {
            "Enjoy your stay"
        } else if (reservationSummary.checkInStatus == "ELIGIBLE") {
            "Get ready for your stay"
        } else if (reservationSummary.checkInStatus == "PROCESSED" ||
            reservationSummary.checkInStatus == "REQUESTED") {
            "We’ll let you know when your room is ready."
        } else if (reservationSummary.checkInStatus == "READY") {
            "Your room is ready.\nSee you soon!"
        } else {
            "Get ready for your stay"
        }
        // Follows the same branch order as the headline above, so the two chains must be changed
        // together. PROCESSED and REQUESTED both give CheckInRequested.
        val type = if (reservationSummary.reservationStatus == "CHECKED_IN") {
            HomeHeroSpecType.InStay
        } else if (reservationSummary.checkInStatus == "ELIGIBLE") {
            HomeHeroSpecType.CheckInReady
        } else if (reservationSummary.checkInStatus == "PROCESSED") {
            HomeHeroSpecType.CheckInRequested
        } else if (reservationSummary.checkInStatus == "REQUESTED") {
            HomeHeroSpecType.CheckInRequested
        } else if (reservationSummary.checkInStatus == "READY") {
            HomeHeroSpecType.CheckInConfirmed
        } else {
            HomeHeroSpecType.UpcomingStay
        }


        // Depends only on the check-in status, so a checked-in stay whose check-in status is still
        // ELIGIBLE also gets the Check In button.
        val actionCheckIn = if (reservationSummary.checkInStatus == "ELIGIBLE") {
            Action.OpenAppScreen(CheckIn(reservationSummary.confirmationId, reservationSummary.guestLastName))
        } else {
            Action.NoneAction
        }

        // The test is true for a null phone (null != false) and for an empty one, so no Call Desk
        // button appears in either case. A non-empty value, even a blank one, becomes a tel: link.
        val actionCallDesk = if (reservationSummary.hotelPhone?.isEmpty() != false) {
            Action.NoneAction
        } else {
            Action.openUrl("tel:${reservationSummary.hotelPhone}")
        }

        // Built for every reservation, even when the coordinates or name are null. The summary
        // line is null when there is no address.
        val actionDirections = Action.openAppScreen(
            Directions(
                reservationSummary.hotelLat,
                reservationSummary.hotelLng,
                reservationSummary.hotelName,
                reservationSummary.hotelAddress?.let {
                    it.formatSummaryLine()
                }
            )
        )

        // A checked-in stay opens the current-stay screen, and every other status opens the
        // upcoming reservation details.
        val actionDetails = if (reservationSummary.reservationStatus == "CHECKED_IN") {
            Action.openAppScreen(
                CurrentStay(reservationSummary.confirmationId, reservationSummary.guestLastName)
            )
        } else {
            Action.openAppScreen(
                UpcomingReservationDetails(
                    reservationSummary.confirmationId,
                    reservationSummary.guestLastName
                )
            )
        }

        // Null parts are dropped before joining, so a name and a country give "name, country", one
        // of them gives just that one, and neither gives "".
        return createHeroSpec(
            text = text,
            hotelName = listOfNotNull(reservationSummary.hotelName, reservationSummary.hotelAddress?.country)
                .joinToString(", "),
            reservationDates = (reservationSummary.checkInDate to reservationSummary.checkOutDate)
                .let(::formatDateRange),
            imageUrl = imageUrl,
            actionCheckIn = actionCheckIn,
            actionCallDesk = actionCallDesk,
            actionDirections = actionDirections,
            actionDetails = actionDetails,
            type = type
        )
    }

    /**
     * Callers pass Action.NoneAction to hide a button. The four buttons always appear in the same
     * order: Check In, Call Desk, Directions, Stay details. The three captions are the headline
     * with an 8 bottom margin, then the hotel line, then the dates.
     */
    @JvmStatic
    fun createHeroSpec(
        text: String,
        hotelName: String,
        reservationDates: String,
        imageUrl: String?,
        actionCheckIn: Action,
        actionCallDesk: Action,
        actionDirections: Action,
        actionDetails: Action,
        type: HomeHeroSpecType
    ): HomeHeroSpec {
        // One fixed-name image variant is always present, even when imageUrl is null.
        return HomeHeroSpec(
            image = HomeHeroImageSpec(
                listOf(
                    HomeHeroImageVariantSpec(
                        name = "chi_mobile_home_hero_stay_default",
                        url = imageUrl,
                        contentInset = InsetSpec(b = 24f),
                        overlay = HomeHeroImageOverlaySpec(
                            listOf(ColorStop("#80000000", 0f), ColorStop("#80000000", 1f))
                        ),
                    )
                )
            ),
            content = HomeHeroContentSpec(
                verticalAlignment = VerticalAlignment.BOTTOM,
                horizontalAlignment = HorizontalAlignment.START,
                buttonBar = HomeHeroButtonBarSpec(
                    style = HomeHeroButtonBarStyle.SCROLLING,
                    buttons = buildList {
                        // Each button uses an equality check against Action.NoneAction, so any
                        // other action, whatever it targets, shows the button.
                        if (actionCheckIn != Action.NoneAction) {
                            add(
                                HomeHeroButtonSpec(
                                    icon = HomeHeroButtonIconSpec(
                                        "icon_check_in"
                                    ),
                                    text = HomeHeroButtonTextSpec("Check In"),
                                    style = HomeHeroButtonStyle.PRIMARY_BOOKING,
                                    action = actionCheckIn,
                                    analyticsName = "buttonLink/MCI-CheckIn",
                                )
                            )
                        }

                        if (actionCallDesk != Action.NoneAction) {
                            add(
                                HomeHeroButtonSpec(
                                    icon = HomeHeroButtonIconSpec("icon_phone"),
                                    text = HomeHeroButtonTextSpec("Call Desk"),
                                    style = HomeHeroButtonStyle.PRIMARY_SYSTEM,
                                    action = actionCallDesk,
                                    analyticsName = "trackAction/MCI-CallFrontDesk",
                                )
                            )
                        }

                        if (actionDirections != Action.NoneAction) {
                            add(
                                HomeHeroButtonSpec(
                                    icon = HomeHeroButtonIconSpec("icon_global"),
                                    text = HomeHeroButtonTextSpec("Directions"),
                                    style = HomeHeroButtonStyle.PRIMARY_SYSTEM,
                                    action = actionDirections,
                                    analyticsName = "trackAction/MCI-Directions",
                                )
                            )
                        }

                        if (actionDetails != Action.NoneAction) {
                            add(
                                HomeHeroButtonSpec(
                                    icon = HomeHeroButtonIconSpec("icon_info"),
                                    text = HomeHeroButtonTextSpec("Stay details"),
                                    style = HomeHeroButtonStyle.PRIMARY_SYSTEM,
                                    action = actionDetails,
                                    analyticsName = "buttonLink/MCI-Details",
                                )
                            )
                        }
                    }
                ),
                text = listOf(
                    CaptionStyle.StandardStyle(
                        text = text,
                        color = "#FFFFFFFF",
                        style = HomeHeroTextStyle.Heading1,
                        margin = MarginSpec(b = 8f)
                    ),
                    CaptionStyle.StandardStyle(
                        text = hotelName,
                        color = "#FFFFFFFF",
                        style = HomeHeroTextStyle.Heading5
                    ),
                    CaptionStyle.StandardStyle(
                        text = reservationDates,
                        color = "#FFFFFFFF",
                        style = HomeHeroTextStyle.Heading5
                    )
                )
            ),
            type = type
        )
    }
}
