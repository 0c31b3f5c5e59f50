/*
 * Maps reservation models into the screen's ReservationState. A cancelled reservation becomes a
 * short Cancelled header, and a confirmed one becomes a full Confirmed state. The confirmed mapper
 * works out the nights, the alert text, per-room details with formatted prices, a charges summary
 * and a shareable arrival text. It then passes these, together with raw model fields, to
 * Confirmed.
 */
package chi.mobile.feature.reservation.details.upcoming.screen

import app.hotel5.ReservationState as ReservationModel
import ui.displaytext.DisplayText
import displaytext.toDisplayText
import app.banner.model.ImageSource
import app.format.formatCurrency
import kotlinx.datetime.daysUntil
import chi.mobile.model.TravelInsurance
import app.rateplan.RatePlanClassifier
import reservation.CancelledConfiguration
import reservation.ReservationState
import reservation.model.ReservationInfo
import reservation.model.SummaryOfChargesModel
import roomdetails.NightlyRate
import roomdetails.RoomDetail
import roomdetails.RoomDetailsModel
import strings.ReservationDetailsStrings
import sharing.ShareReservationDetailModel
import chi.mobile.model.formatSummaryLine
import dateformat.format
import dateformat.formatTime

/**
 * CancelledConfiguration gets the cancellation id, false, and a points refund message. The message
 * is set only when RatePlanClassifier marks the rate plan code as an S3a plan; otherwise it is
 * null.
 */
internal fun ReservationModel.CancelledReservationModel.toHeaderModel(): ReservationState.Cancelled {
    val guestFirstName = guestFirstName
    // Uses the default image URL of the first gallery preference key, or an empty string if any
    // link in that chain is null, along with that key's subtitle.
    val bannerImage = ImageSource.remote(
        hotelInfo.galleryContent?.preferenceKeys?.firstOrNull()?.imageUrls?.default?.url.orEmpty(),
        hotelInfo.galleryContent?.preferenceKeys?.firstOrNull()?.subtitle
    )
    val s3aTrackerContainer =
        CancelledConfiguration(
            cancellationId,
            false,
            if (RatePlanClassifier.isS3aPlan(ratePlanCode)) DisplayText.resource(ReservationDetailsStrings.pointsRefundMessage) else null
        )
    return ReservationState.Cancelled(
        guestFirstName,
        bannerImage,
        hotelInfo,
        s3aTrackerContainer
    )
}

/**
 * travelInsuranceContainer may be null and is only passed on into the payment summary.
 */
internal fun ReservationModel.ConfirmedReservationModel.toDetailsModel(
    travelInsuranceContainer: TravelInsurance?
): ReservationState.Confirmed {
    val cartId = cartId.orEmpty()
    val confirmationId = confirmationId
    val isPostModify = postModify
    val hotelInfo = hotelInfo
    val checkIn = checkInDate
    val checkOut = checkOutDate
    // Number of nights; 0 when either date is missing
    val nights = if (checkIn != null && checkOut != null) checkIn.daysUntil(checkOut) else 0
    // Policy and special request texts may be null; they go through toDisplayText, while
    // ratePlanCode and ratePlanName come directly from ratePlanDetail.
    val reservationSummary = ReservationInfo(
        nights,
        checkInDate,
        checkOutDate,
        guaranteePolicy = reservationPolicy?.guaranteePolicy.toDisplayText(),
        specialRequests = specialRequests.toDisplayText(),
        cancellationPolicy = reservationPolicy?.cancellationPolicyText.toDisplayText(),
        ratePlanCode = ratePlanDetail.code,
        ratePlanName = ratePlanDetail.name,
        guestEmailAddress = guestDetails.primaryGuest?.email.orEmpty(),
        guestFirstName = guestDetails.primaryGuest?.firstName.orEmpty(),
        guestLastName = guestDetails.primaryGuest?.lastName.orEmpty(),
        confirmationNumber = confirmationId,
        cancellationId = cancellationId,
        status = reservationStatus
    )
    val fees = fees
    // Joins the alerts into one text separated by newlines, so two alerts become two lines. An
    // empty list gives null rather than empty text.
    val alerts = if (hotelInfo.hotelAlerts.isNotEmpty()) {
        DisplayText.joinList(
            hotelInfo.hotelAlerts.map { alert -> DisplayText.text(alert) },
            DisplayText.newline
        )
    } else {
        null
    }
    // Same banner derivation as the cancelled header.
    val bannerImage = ImageSource.remote(
        hotelInfo.galleryContent?.preferenceKeys?.firstOrNull()?.imageUrls?.default?.url.orEmpty(),
        hotelInfo.galleryContent?.preferenceKeys?.firstOrNull()?.subtitle
    )
    // This local shadows the model's reservationStatus with display text of its name.
    // ReservationInfo above already received the raw value, and the Confirmed call below gets this
    // text.
    val reservationStatus = DisplayText.text(reservationStatus.name)
    // Null when the policy or its text is missing; unlike ReservationInfo, this wraps the text
    // with DisplayText.text.
    val cancellationPolicy = reservationPolicy?.cancellationPolicyText?.let { DisplayText.text(it) }
    val reservationGuaranteePolicy = reservationPolicy?.guaranteePolicy?.let { DisplayText.text(it) }
    val reservationCharges = reservationCharges
    // Builds one RoomDetail per room charge. When no hotel room matches the charge, the image
    // falls back to ImageSource.None and the name to an empty string, while the description and
    // details stay null. guestCount adds adults and minors, so 2 adults and 1 minor give 3.
    val roomDetailModel = RoomDetailsModel(
        reservationCharges.roomCharges.map { charge ->
            val room = hotelInfo.hotelRooms.firstOrNull { it.code == charge.roomCode }
            RoomDetail(
                roomTypeCode = charge.roomCode,
                ratePlanCode = charge.ratePlanCode,
                rateCode = charge.ratePlanCode,
                ratePlan = ratePlanDetail.name,
                image = room?.images?.firstOrNull()?.imageUrls?.default?.url?.let { ImageSource.remote(it) } ?: ImageSource.None,
                placeholderStyle = null,
                tag = DisplayText.empty(),
                name = DisplayText.string(room?.title ?: room?.name.orEmpty()),
                description = room?.subTitle?.let { DisplayText.string(it) },
                detailsText = room?.narrativeDescription?.let { DisplayText.string(it) },
                nightlyRates = charge.roomRate.nightlyRates.map { nightly ->
                    NightlyRate(DisplayText.string(nightly.startDate), nightly.avgNightlyAmount.formatCurrency(currency, showDecimalPlaces = true))
                },
                price = charge.roomRate.totalBeforeTax.formatCurrency(currency, showDecimalPlaces = true),
                fees = fees,
                rateInfo = null,
                total = charge.roomRate.totalAfterTax.formatCurrency(currency, showDecimalPlaces = true),
                guestCount = charge.adults + charge.minors,
            )
        },
        hotelInfo.brandProduct
    )
    val paymentDetails = paymentDetails
    // Collects the currency, rate plan, charges, optional travel insurance and taxes into the
    // summary of charges.
    val paymentSummary = SummaryOfChargesModel(currency, ratePlanDetail, reservationCharges, travelInsuranceContainer, taxes)
    // The share text is the hotel name, the address line, and then check-in and check-out lines.
    // Each of these lines is the date in EEE, MMM d, yyyy form and the policy time in h:mma form,
    // joined by a space. If both are missing, the line stays as an empty string, because
    // joinToString never returns null.
    val arrivalDetails = ShareReservationDetailModel(
        hotelInfo.name,
        listOfNotNull(
            hotelInfo.name,
            hotelInfo.hotelAddress?.formatSummaryLine(),
            listOfNotNull(checkInDate?.format("EEE, MMM d, yyyy"), hotelInfo.checkInPolicy?.time?.formatTime("h:mma")).joinToString(" "),
            listOfNotNull(checkOutDate?.format("EEE, MMM d, yyyy"), hotelInfo.checkOutPolicy?.time?.formatTime("h:mma")).joinToString(" "),
        ).joinToString("\n")
    )
    // The arguments are positional, so their order must match the Confirmed parameters. Swapping
    // two of the same type, such as the DisplayText values, would still compile but mix them up.
    return ReservationState.Confirmed(
        cartId, confirmationId, isPostModify, alerts, bannerImage, reservationGuaranteePolicy, reservationStatus, cancellationPolicy, hotelInfo,
        currency,
        ratePlanDetail,
        checkInStatus,
        reservationSummary,
        paymentDetails,
        roomDetailModel,
        reservationPolicy,
        reservationCharges,
        paymentSummary,
        arrivalDetails,
        taxes
    )
}
