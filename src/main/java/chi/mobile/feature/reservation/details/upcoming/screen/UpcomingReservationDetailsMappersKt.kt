package chi.mobile.feature.reservation.details.upcoming.screen

import arrival.ArrivalDetails
import booking.ReservationModel
import ui.displaytext.DisplayText
import displaytext.toDisplayText
import app.banner.model.ImageSource
import itinerary.ItineraryCard
import itinerary.ItineraryInput
import itinerary.createItinerary
import kotlinx.datetime.daysUntil
import chi.mobile.model.TravelInsurance
import app.rateplan.RatePlanClassifier
import reservation.CancelledConfiguration
import reservation.ReservationState
import resources.ResourceIcons
import summary.PaymentSummary
import summary.ReservationSummary

/**
 * The star icon is set only when RatePlanClassifier marks the rate plan as S3a; otherwise it stays
 * null.
 */
internal fun ReservationModel.CancelledReservationModel.toHeaderModel(): ReservationState.CancelledReservation {
    val guestFirstName = guestFirstName
    // Both URLs come from the first gallery setting. A missing default URL becomes an empty
    // string; the small URL may stay null.
    val bannerImage = ImageSource.remote(
        hotelInfo.galleryContent?.settings?.firstOrNull()?.imageUrls?.defaultImage?.url.orEmpty(),
        hotelInfo.galleryContent?.settings?.firstOrNull()?.smallUrl
    )
    val s3aTrackerContainer =
        CancelledConfiguration(
            cancellationId,
            false,
            if (RatePlanClassifier.isS3aPlan(ratePlanCode)) DisplayText.icon(ResourceIcons.STAR_3A) else null
        )
    return ReservationState.CancelledReservation(
        guestFirstName,
        bannerImage,
        hotelInfo,
        s3aTrackerContainer
    )
}

internal fun ReservationModel.ConfirmedReservationModel.toDetailsModel(
    travelInsuranceContainer: TravelInsurance
): ReservationState.ConfirmedReservation {
    // A missing cart id becomes an empty string rather than null.
    val cartId = cartId.orEmpty()
    val confirmationId = confirmationId
    val isPostModify = isPostModify
    val hotelInfo = hotelInfo
    val reservationInfo = reservationInfo
    val checkIn = checkInDate
    val checkOut = checkOutDate
    // Number of nights; 0 when either date is missing
    val nights = if (checkIn != null && checkOut != null) checkIn.daysUntil(checkOut) else 0
    // Guest email and names fall back to empty strings when guestId is absent.
    val reservationSummary = ReservationSummary(
        nights,
        checkInDate,
        checkOutDate,
        specialRequests = specialRequests.toDisplayText(),
        ratePlanName = ratePlanDetail.name,
        ratePlanDescription = ratePlanDetail.description,
        guestEmail = guestDetails.guestId?.email.orEmpty(),
        guestFirstName = guestDetails.guestId?.firstName.orEmpty(),
        guestLastName = guestDetails.guestId?.lastName.orEmpty(),
        confirmationId = confirmationId
    )
    val fees = fees
    // Alerts go one per line, joined by line breaks; null when the hotel has no alerts.
    val alerts = if (hotelInfo.hotelAlerts.isNotEmpty()) {
        DisplayText.join(
            hotelInfo.hotelAlerts.map { alert -> DisplayText.text(alert) },
            DisplayText.lineBreak
        )
    } else {
        null
    }
    val bannerImage = ImageSource.remote(
        hotelInfo.galleryContent?.settings?.firstOrNull()?.imageUrls?.defaultImage?.url.orEmpty(),
        hotelInfo.galleryContent?.settings?.firstOrNull()?.smallUrl
    )
    // Uses the raw enum constant name as the displayed text.
    val reservationStatus = DisplayText.text(reservationStatus.name)
    // Null when either the policy or its text is missing; the guarantee text below follows the
    // same rule.
    val cancellationPolicy = reservationPolicy?.cancellationPolicyText?.let { DisplayText.text(it) }
    val reservationGuaranteePolicy = reservationPolicy?.guaranteePolicy?.let { DisplayText.text(it) }
    val reservationCharges = reservationCharges
    val itinerary = ItineraryCard(
        createItinerary(
            ItineraryInput(
                hotelInfo.name,
                hotelInfo.hotelAddress?.fullAddress.orEmpty(),
                checkInDate,
                checkOutDate,
                paymentDetails,
                fees,
                guestCount,
                hotelInfo.timeZone
            )
        ),
        hotelInfo.phoneNumber
    )
    val paymentDetails = paymentDetails
    val paymentSummary = PaymentSummary(paymentDetails, ratePlanDetail, fees, travelInsuranceContainer, taxes)
    val arrivalDetails = ArrivalDetails(
        guestDetails.guestId?.email.toDisplayText(),
        hotelInfo.brandCode,
        hotelInfo.hotelAddress,
        checkInDate,
        hotelInfo.checkInTime?.time,
        checkOutDate,
        hotelInfo.checkOutTime?.time,
        hotelInfo.name
    )
    // Arguments are positional. Several neighbours share a DisplayText type, so swapping them
    // would still compile but fill the wrong fields.
    return ReservationState.ConfirmedReservation(
        cartId, confirmationId, isPostModify, alerts, bannerImage, cancellationPolicy, reservationStatus, reservationGuaranteePolicy, hotelInfo,
        paymentDetails,
        ratePlanDetail,
        reservationInfo,
        reservationSummary,
        reservationCharges,
        itinerary,
        reservationPolicy,
        fees,
        paymentSummary,
        arrivalDetails,
        taxes
    )
}
