/*
 * Updates a reservation's shopping cart through GraphQL calls made with the Apollo client, and
 * looks up extra hotel details. Each public method builds a request from the app's models, runs
 * the query or mutation, hands any response errors to throwForStatus, and maps the response back
 * into the app's models. Card numbers are swapped for a token from the CardTokenizer before the
 * payment request is built, so the request's cardNumber field carries the token. updateReservation
 * commits the cart and uses the private toReservation mapper, and the update methods rethrow any
 * MiriVexException as ServiceUnavailable wrapping the original.
 */
package reservation3

import app.card.CardTokenizer
import kotlinx.datetime.LocalDate as LocalDate2
import app.hotel.booking.EligibilityStatus
import app.hotel.booking.ReservationData
import app.hotel.booking.ReservationStatus
import app.hotel.mapping.throwForStatus
import app.hotel.mapping.toContent
import app.hotel.mapping.toDetail
import app.hotel.mapping.toFlags
import app.hotel.mapping.toHotelDetails
import app.hotel.mapping.toListing
import app.hotel.mapping.toRouteDetails
import app.hotel.mapping.toSettings
import app.hotel.mapping.toStatus
import app.hotel.query2.GetAdditionalHotelInfoQuery
import app.hotel.query2.UpdateGuestDetailsMutation
import app.hotel.query2.UpdatePaymentMutation
import app.hotel.query2.UpdateReservationMutation
import app.hotel5.AdditionalHotelInfo
import booking.request.AddOrUpdateGuestRequest
import booking.request.AddOrUpdatePaymentRequest
import booking.request.AddressRequest
import booking.request.DirectBillPaymentRequest
import booking.request.GuestDetailsUpdate
import booking.request.LoyaltyDetailsRequest
import booking.request.PaymentCardRequest
import booking.request.PaymentDetailRequest
import booking.request.PhoneRequest
import booking.request.PrimaryGuestRequest
import chi.mobile.model.AccountMatchStatus
import chi.mobile.model.BasicAddress
import chi.mobile.model.ChargeType
import chi.mobile.model.CompanyDetails
import chi.mobile.model.DirectBillPayment
import chi.mobile.model.OnlineAccountStatus2
import chi.mobile.model.PaymentCard2
import chi.mobile.model.PaymentDetails
import chi.mobile.model.PaymentForm2
import chi.mobile.model.PaymentType
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.base.exception.ServiceException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import guest.profile.AccountStatusInfo
import guest.profile.GuestDetails
import guest.profile.LoyaltyDetails
import guest.profile.Phone
import guest.profile.PrimaryGuest

/**
 * Keeps no mutable state of its own, only the Apollo client used for every call and the card
 * tokenizer used by updatePaymentDetails.
 */
public class ActualModifyReservationService(
    private val apolloClient: ApolloClient,
    private val tokenService: CardTokenizer
) : ModifyReservationService {

    /**
     * Maps the commit-cart payload into ReservationData, with cancelled fixed to false, confirmed
     * fixed to true and reservationPromotion fixed to null. Dates are parsed as ISO strings by
     * kotlinx LocalDate.parse, and a null date stays null. checkInStatus is matched by enum name,
     * so a name not found in EligibilityStatus becomes UNKNOWN. A null taxes or fees list becomes
     * empty, and null entries inside them are dropped.
     */
    private fun UpdateReservationMutation.CommitShoppingCart.toReservation(): ReservationData {
        return ReservationData(
            cartId = cartId,
            hotelId = hotelId,
            ratePlanCode = ratePlanCode,
            cancellationId = cancellationId,
            confirmationId = confirmationId,
            specialRequests = specialRequests,
            cancelled = false,
            confirmed = true,
            hotel = generalHotelDataFields.hotel.toDetail(),
            checkInDate = checkInDate?.let { LocalDate2.parse(it) },
            checkOutDate = checkOutDate?.let { LocalDate2.parse(it) },
            guestDetails = guestDetailFields.toHotelDetails(),
            checkInStatus = EligibilityStatus.entries.find { it.name == checkInStatus.name } ?: EligibilityStatus.UNKNOWN,
            ratePlanDetail = hotelRatePlanBaseDetails.toListing(),
            paymentDetails = paymentDetailFields.toStatus(),
            companyDetails = companyDetailFields.companyDetails?.let {
                // Built only when the payload has company details; otherwise companyDetails is
                // null.
                CompanyDetails(
                    companyId = it.companyId,
                    companyType = it.companyType
                )
            },
            reservationPolicy = reservationPolicyFields.toSettings(),
            reservationStatus = ReservationStatus.parse(status),
            reservationEligibility = reservationEligibilityFields.toFlags(),
            reservationCharges = reservationChargesFields.toRouteDetails(),
            reservationPromotion = null,
            taxes = taxes?.filterNotNull()?.map { it.taxFeeChargeFields.toContent() } ?: emptyList(),
            fees = fees?.filterNotNull()?.map { it.taxFeeChargeFields.toContent() } ?: emptyList()
        )
    }


    /**
     * Uses only the first hotel summary returned. A null or empty list throws BadRequest, which is
     * not an ApolloException, so it leaves this method unchanged. adultOnly and childAgesRequired
     * default to false when absent, and paymentForms defaults to an empty list.
     */
    override suspend fun getAdditionalHotelInfo(hotelCode: String): AdditionalHotelInfo {
        try {
            val response = apolloClient.query(GetAdditionalHotelInfoQuery(hotelCode)).execute()
            // Response errors are handed to throwForStatus. Reading the data below goes ahead only
            // if that call returns instead of throwing.
            if (response.hasErrors()) {
                response.throwForStatus()
            }
            val summary = response.data?.fetchHotelSummaryCopy?.firstOrNull() ?: throw MiriVexException.BadRequest()
            return AdditionalHotelInfo(
                // 17 is used when the hotel reports no maximum child age
                maxChildAge = summary.childAge?.maxChildAge ?: 17,
                adultOnly = summary.hotelType?.adultOnly ?: false,
                childAgesRequired = summary.childAge?.ageRequired ?: false,
                paymentForms = summary.paymentDetails?.paymentCardsCopy?.map {
                    // The card code is passed as both constructor arguments of PaymentForm2.
                    PaymentForm2(it.code, it.code)
                } ?: emptyList()
            )
        } catch (apolloException: ApolloException) {
            // Only ApolloException is converted here, so a MiriVexException from throwForStatus or
            // from the BadRequest above propagates as it is.
            throw MiriVexException.ServiceUnavailable(apolloException)
        }
    }

    /**
     * Builds the payment request, tokenizing any card while the request is built, so the tokenizer
     * runs before the mutation is sent. A missing paymentType is sent as an empty string, and a
     * missing expiry month or year as 0.
     */
    @Throws(MiriVexException.ServiceUnavailable::class, ServiceException::class)
    override suspend fun updatePaymentDetails(
        shoppingCartId: String, paymentDetails: PaymentDetails
    ): PaymentDetails {
        // Only MiriVexException is caught by this block, and other exception types pass through
        // unchanged.
        try {
            // Convert PaymentDetails to AddOrUpdatePaymentRequest
            val paymentRequest = AddOrUpdatePaymentRequest(
                cartId = shoppingCartId,
                paymentDetails = PaymentDetailRequest(
                    paymentType = paymentDetails.paymentType ?: "",
                    paymentCard = Optional.presentIfNotNull(paymentDetails.paymentCard?.let { paymentCard ->
                        // Tokenise card details here
                        val tokenizedResponse = tokenService.tokenizeCard(
                            cardType = PaymentType.CreditCard.rawValue,
                            creditCardNumber = paymentCard.creditCardNumber ?: "",
                            expirationMonth = paymentCard.expirationMonth ?: 0,
                            expirationYear = paymentCard.expirationYear ?: 0
                        )
                        // A null tokenizer response or a null token throws ServiceUnavailable,
                        // which the catch below wraps again. cardType and cardName default to
                        // empty strings.
                        PaymentCardRequest(
                            cardType = paymentCard.cardType ?: "",
                            cardNumber = tokenizedResponse?.token ?: throw MiriVexException.ServiceUnavailable(),
                            cardName = paymentCard.cardName ?: "",
                            expirationMonth = paymentCard.expirationMonth ?: 0,
                            expirationYear = paymentCard.expirationYear ?: 0
                        )
                    }),
                    directBillPayment = Optional.presentIfNotNull(paymentDetails.directBillPayment?.let {
                        // Sent only when the caller supplied direct-bill details. departmentCode
                        // is left absent from the request when it is null.
                        DirectBillPaymentRequest(
                            chargeType = it.chargeType.rawValue,
                            departmentCode = Optional.presentIfNotNull(it.departmentCode)
                        )
                    })
                )
            )

            // Runs only after the request is fully built, so any failure in tokenizing stops the
            // call before anything is sent.
            val response = apolloClient.mutation(UpdatePaymentMutation(paymentRequest)).execute()
            if (response.hasErrors()) {
                response.throwForStatus()
            }

            // The result is built from what the server returns, not from the input, so
            // creditCardNumber holds whatever card number the response carries. Loyalty status is
            // always null here, and a missing payment payload throws ServiceUnavailable.
            return response.data?.addOrUpdatePayment?.payment?.let {
                // Map to PaymentDetails
                PaymentDetails(
                    paymentType = it.paymentType,
                    paymentCard = it.paymentCard?.let { card ->
                        PaymentCard2(
                            creditCardNumber = card.cardNumber,
                            expirationMonth = card.expirationMonth,
                            expirationYear = card.expirationYear,
                            cardName = card.cardName,
                            cardType = card.cardType,
                        )
                    },
                    directBillPayment = it.directBillPayment?.let {
                        // chargeType is converted from the response value by ChargeType.fromValue,
                        // and a null departmentCode becomes an empty string.
                        DirectBillPayment(
                            chargeType = ChargeType.fromValue(it.chargeType),
                            departmentCode = it.departmentCode ?: ""
                        )
                    },
                    loyaltyDetails = it.loyaltyDetails?.let {
                        LoyaltyDetails(
                            accountNumber = it.accountNumber,
                            programCode = it.programCode,
                            status = null
                        )
                    }
                )
            } ?: throw MiriVexException.ServiceUnavailable()
        } catch (serviceAvailable: MiriVexException) {
            // Every MiriVexException raised in this block leaves as ServiceUnavailable wrapping the
            // original. That includes errors from throwForStatus, the missing-token throw and the
            // missing-payload throw.
            throw MiriVexException.ServiceUnavailable(serviceAvailable)
        }
    }

    /**
     * Sends the primary guest to the cart and returns the guest as the server stored it. Any
     * MiriVexException raised inside, including errors from throwForStatus, leaves as
     * ServiceUnavailable.
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun updateGuestDetails(shoppingCartId: String, guestDetails: GuestDetails): GuestDetails {
        try {
            // May be null. In that case the request still goes out with empty name and email
            // strings, and with phones, addresses and guestId left absent.
            val guestdetail = guestDetails.primaryGuest

            // Convert PrimaryGuest to AddOrUpdateGuestRequest
            val guestRequest = AddOrUpdateGuestRequest(
                cartId = shoppingCartId,
                guestDetails = GuestDetailsUpdate(
                    primaryGuest = PrimaryGuestRequest(
                        firstName = guestdetail?.firstName.orEmpty(),
                        lastName = guestdetail?.lastName.orEmpty(),
                        email = guestdetail?.email.orEmpty(),
                        phones = Optional.presentIfNotNull(guestdetail?.phones?.map {
                            // Arguments are positional, number first and then type.
                            PhoneRequest(
                                it.number, it.type
                            )
                        }),
                        addresses = Optional.presentIfNotNull(guestdetail?.addresses?.map {
                            // city and country default to empty strings, and each other address
                            // field is omitted from the request when it is null.
                            AddressRequest(
                                city = it.city.orEmpty(),
                                county = Optional.presentIfNotNull(it.county),
                                country = it.country.orEmpty(),
                                subdivision = Optional.presentIfNotNull(it.subdivision),
                                postalCode = Optional.presentIfNotNull(it.postalCode),
                                line1 = Optional.presentIfNotNull(it.line1),
                                line2 = Optional.presentIfNotNull(it.line2),
                                line3 = Optional.presentIfNotNull(it.line3)
                            )
                        }),
                        loyaltyDetails = Optional.presentIfNotNull(
                            LoyaltyDetailsRequest(
                                accountNumber = guestdetail?.loyaltyDetails?.accountNumber.orEmpty(),
                                programCode = Optional.presentIfNotNull(guestdetail?.loyaltyDetails?.programCode)
                            )
                        ),
                        guestId = Optional.presentIfNotNull(guestdetail?.guestId)
                    )
                )
            )

            // Executed only after the whole request object has been built from the input.
            val response = apolloClient.mutation(UpdateGuestDetailsMutation(guestRequest)).execute()
            if (response.hasErrors()) {
                response.throwForStatus()
            }

            // Null phone and address entries in the response are dropped. Loyalty status is always
            // null, and a missing guest payload throws ServiceUnavailable.
            return response.data?.addOrUpdateGuest?.guestDetails?.let {
                // Map to GuestDetails
                GuestDetails(
                    primaryGuest = PrimaryGuest(
                        guestId = it.primaryGuest.guestId,
                        firstName = it.primaryGuest.firstName,
                        lastName = it.primaryGuest.lastName,
                        email = it.primaryGuest.email,
                        phones = it.primaryGuest.phones.filterNotNull().map { phone ->
                            Phone(
                                number = phone.number,
                                type = phone.type
                            )
                        },
                        addresses = it.primaryGuest.addresses.filterNotNull().map { address ->
                            BasicAddress(
                                city = address.city,
                                postalCode = address.postalCode,
                                country = address.country,
                                subdivision = address.subdivision,
                                line1 = address.line1,
                                line2 = address.line2,
                                line3 = address.line3,
                                county = address.county
                            )
                        },
                        loyaltyDetails = LoyaltyDetails(
                            accountNumber = it.primaryGuest.loyaltyDetails.accountNumber,
                            programCode = it.primaryGuest.loyaltyDetails.programCode,
                            status = null
                        ),
                        accountStatusInfo = it.primaryGuest.accountStatusInfo.run {
                            // The account status block may be null, so this?. passes a null name
                            // to both fromName calls in that case.
                            AccountStatusInfo(
                                accountMatchStatus = AccountMatchStatus.fromName(this?.accountMatchStatus?.name),
                                onlineAccountStatus = OnlineAccountStatus2.fromName(this?.onlineAccountStatus?.name)
                            )
                        }
                    )
                )
            } ?: throw MiriVexException.ServiceUnavailable()
        } catch (serviceAvailable: MiriVexException) {
            // Every MiriVexException from this block, including the missing-payload case, is
            // rethrown as ServiceUnavailable wrapping the original.
            throw MiriVexException.ServiceUnavailable(serviceAvailable)
        }
    }

    /**
     * Commits the cart with the given special requests and maps the committed reservation through
     * toReservation.
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun updateReservation(shoppingCartId: String, specialRequests: String?): ReservationData {
        try {
            // specialRequests is always present in the mutation, and a null value is sent as an
            // empty string rather than omitted.
            val response = apolloClient.mutation(
                mutation = UpdateReservationMutation(
                    cartId = shoppingCartId,
                    specialRequests = Optional.present(specialRequests ?: "")
                )
            ).execute()
            // Errors are checked before the data is read, so throwForStatus gets the first chance
            // to throw.
            if (response.hasErrors()) {
                response.throwForStatus()
            }
            // A missing commitShoppingCart payload throws BadRequest, which the catch below turns
            // into ServiceUnavailable.
            return response.data?.commitShoppingCart?.toReservation() ?: throw MiriVexException.BadRequest()
        } catch (serviceUnavailable: MiriVexException) {
            // Covers errors from throwForStatus as well as the BadRequest above, and the original
            // exception is kept as the cause.
            throw MiriVexException.ServiceUnavailable(serviceUnavailable)
        }
    }


}
