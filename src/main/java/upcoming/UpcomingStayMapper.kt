package upcoming

import actions.Action
import app.banner.model.ImageSource
import app.model.UpcomingReservationDetails
import chi.mobile.feature.search.results.SearchResultsStrings
import dateformat.formatDate
import displaytext.stringText
import hg.UpcomingStay
import home.model.ButtonModel
import hotel.reservation2.ReservationSummaryWithHotelImages
import ui.displaytext.DisplayText

object UpcomingStayMapper {

    /**
     * The hotel's first gallery image, its name, the stay dates ("MMM d - MMM d, yyyy") and a
     * button that opens the reservation details.
     */
    fun toUpcomingStay(stay: ReservationSummaryWithHotelImages): UpcomingStay {
        val summary = stay.reservationSummary
        val imageUrl = stay.hotelImages?.preferenceKeys?.firstOrNull()?.imageUrls?.medium?.url
        return UpcomingStay(
            confirmationId = summary.confirmationId,
            brand = summary.hotelBrandCode.orEmpty(),
            placeholderLabel = summary.hotelProductCode,
            placeholderIcon = summary.hotelAddress?.country,
            image = imageUrl?.let { ImageSource.Remote(it) } ?: ImageSource.None,
            title = summary.hotelName.stringText(),
            subtitle = "${formatDate(summary.checkInDate, "MMM d")} - ${formatDate(summary.checkOutDate, "MMM d, yyyy")}".stringText(),
            button = ButtonModel(
                type = ButtonModel.ButtonType.Tertiary,
                label = DisplayText.factory.resource(SearchResultsStrings.viewDetails),
                action = Action.OpenAppScreen(UpcomingReservationDetails(summary.confirmationId, summary.guestLastName)),
            ),
        )
    }
}
