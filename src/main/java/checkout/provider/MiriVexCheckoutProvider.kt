/*
 * Sends cart operations to a GraphQL service through Apollo and turns each reply into a
 * ShoppingCart. Every cart method follows one path: it copies the caller's request into generated
 * input types, wrapping nullable values in Optional, runs one mutation or query with execute,
 * checks for failure, and then maps its own payload field with the shared mapping extensions. The
 * methods fail in different ways. Some read the HTTP status themselves, some call throwForStatus,
 * and some skip the error check and rely on the payload being null. The class keeps no mutable
 * state; its only fields are the three constructor dependencies.
 */
package checkout.provider

import hotel.domain.AmenityType
import cart.AddRoomMutation
import cart.CommitShoppingCartMutation
import cart.CreateShoppingCartMutation
import cart.DiscardShoppingCartsMutation
import cart.FetchShoppingCartQuery
import cart.RemoveRoomMutation
import cart.UpdateRoomMutation
import cart.UpdateRoomsMutation
import cart2.CartApi
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.network.http.HttpInfo
import chi.mobile.model.CurrencyRepository
import app.hotel.booking.EligibilityStatus
import booking.request.AddRoomDetailRequest
import booking.request.AddRoomsRequest
import booking.request.AddressRequest
import booking.request.ClickRefInput
import booking.request.CommitShoppingCartRequest
import booking.request.ComplementBedType
import booking.request.CreateShoppingCartRequest
import booking.request.DirectBillPaymentRequest
import booking.request.DiscountDetailsRequest
import booking.request.EnrollmentPreferences
import booking.request.GuestDetailsUpdate
import booking.request.LoyaltyDetailsRequest
import booking.request.PaymentCardRequest
import booking.request.PaymentDetailRequest
import booking.request.PhoneRequest
import booking.request.PrimaryGuestRequest
import booking.request.RoomComplementRequest
import booking.request.TravelInsurancePurchaseRequest
import booking.request.UpdateRoomDetailRequest
import booking.request.UpdateRoomOccupancyByIdRequest
import logging.Logger
import app.hotel.mapping.throwForStatus
import app.hotel.mapping.toDetail
import app.hotel.mapping.toFlags
import app.hotel.mapping.toHotelDetails
import app.hotel.mapping.toRouteDetails
import app.hotel.mapping.toSettings
import app.hotel.mapping.toStatus
import booking2.ShoppingCart
import app.booking2.AddRoomRequest
import app.booking2.CommitCheckoutRequest
import app.booking2.UpdateRoomRequest
import app.booking2.UpdateRoomsRequest
import app.card.CardTokenizer
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implements CartApi over Apollo GraphQL. Each operation sends one generated mutation or query and
 * rebuilds a ShoppingCart from its payload. Failures reach callers as MiriVexException subtypes, and
 * each method maps them in its own way.
 */
internal class MiriVexCheckoutProvider(
    private val apolloClient: ApolloClient,
    private val currencyProvider: CurrencyRepository,
    private val paymentTokenService: CardTokenizer,
) : CartApi {

    /**
     * Changes the occupancy of one existing room, found by room.roomId, through
     * UpdateRoomMutation, and returns the updated cart. A null roomId is sent as an empty string,
     * not left out. The complements list is always mapped to a non-null list, so presentIfNotNull
     * sends it as present even when it is empty; only minors and ageOfMinors can be omitted.
     */
    override suspend fun addRoom(cartId: String, room: UpdateRoomRequest): ShoppingCart {
        val response = try {
            apolloClient.mutation(
                UpdateRoomMutation(
                    updateRoomOccupancyByIdRequest = UpdateRoomOccupancyByIdRequest(
                        cartId = cartId,
                        roomId = room.roomId ?: "",
                        adults = room.adults,
                        minors = Optional.presentIfNotNull(room.minors),
                        ageOfMinors = Optional.presentIfNotNull(room.ageOfMinors),
                        roomComplementRequests = Optional.presentIfNotNull(room.roomComplementRequests.map {
                            // Each complement's bed type goes through toCheckoutType, and a null
                            // count is omitted rather than sent as null.
                            RoomComplementRequest(
                                complementBedType = it.complementBedType.toCheckoutType(),
                                count = Optional.presentIfNotNull(it.count)
                            )
                        })
                    ),
                )
            ).execute()
        } catch (e: MiriVexException) {
            // The original MiriVexException is not attached to the replacement. Other exceptions
            // from execute propagate unchanged.
            throw MiriVexException.ServiceUnavailable()
        }

        // With GraphQL errors present, the HTTP status picks the exception. For example, errors
        // with status 404 throw NotFound and status 401 throws Unauthorized.
        if (response.hasErrors()) {
            // The status comes from the HttpInfo element of the execution context. When that
            // element is absent, httpCode is null, no branch of the when matches, and control
            // falls to the line after it.
            val httpCode = response.executionContext[HttpInfo]?.statusCode
            when (httpCode) {
                400 -> throw MiriVexException.BadRequest()
                403 -> throw MiriVexException.Forbidden()
                404 -> throw MiriVexException.NotFound()
                401 -> throw MiriVexException.Unauthorized()
            }
            // Reached for any other status, such as 500, or for no status at all. The
            // missing-payload case below throws the same type, so a caller cannot tell the two
            // apart by exception type.
            throw MiriVexException.ServiceUnavailable()
        }

        // Only updateRoomOccupancyById is read. A response whose data is present but whose field
        // is null also throws ServiceUnavailable. This mapping sets no confirmationId, gpmOrderId,
        // guestDetails or checkInStatus, so those ShoppingCart parameters take their constructor
        // defaults.
        return response.data?.updateRoomOccupancyById?.let { cart ->
            ShoppingCart(
                cartId = cart.cartId,
                hotelId = cart.hotelId,
                checkInDate = cart.checkInDate ?: "",
                checkOutDate = cart.checkOutDate ?: "",
                hotel = cart.generalHotelDataFields.hotel.toDetail(),
                reservationCharges = cart.reservationChargesFields.toRouteDetails(),
                taxes = cart.taxesAndFees.taxes(currencyProvider),
                fees = cart.taxesAndFees.fees(currencyProvider),
                ratePlanDetail = cart.ratePlanDetail.toOrderSummary(),
                reservationPolicy = cart.reservationPolicyFields.toSettings(),
                reservationEligibility = cart.reservationEligibilityFields.toFlags(),
                paymentDetail = cart.paymentDetailFields.toStatus(),
                companyDetails = cart.companyDetailFields.companyDetails.toAmount(),
                groupCode = cart.groupId,
                specialRequests = cart.specialRequests,
                status = cart.status,
            )
        } ?: throw MiriVexException.ServiceUnavailable()
    }

    /**
     * Sends every entry of rooms.rooms in a single UpdateRoomsMutation, with optional new check-in
     * and check-out dates that are omitted when null. There is no try here, so a MiriVexException
     * from execute reaches the caller as it was thrown and is not turned into ServiceUnavailable.
     */
    override suspend fun addRooms(cartId: String, rooms: UpdateRoomsRequest): ShoppingCart {
        val response = apolloClient.mutation(
            UpdateRoomsMutation(
                cartId = cartId,
                checkInDate = Optional.presentIfNotNull(rooms.checkInDate),
                checkOutDate = Optional.presentIfNotNull(rooms.checkOutDate),
                rooms = rooms.rooms.map {
                    // Here roomId is optional, so a room without one is sent with no id instead of
                    // an empty one. Both roomCode and ratePlanCode are required. As in addRoom,
                    // the mapped complements list is always sent as present, even when it is
                    // empty.
                    UpdateRoomDetailRequest(
                        roomId = Optional.presentIfNotNull(it.roomId),
                        roomCode = it.roomCode,
                        ratePlanCode = it.ratePlanCode,
                        adults = it.adults,
                        minors = Optional.presentIfNotNull(it.minors),
                        ageOfMinors = Optional.presentIfNotNull(it.ageOfMinors),
                        roomComplementRequests = Optional.presentIfNotNull(it.roomComplementRequests.map { complement ->
                            RoomComplementRequest(
                                complementBedType = complement.complementBedType.toCheckoutType(),
                                count = Optional.presentIfNotNull(complement.count)
                            )
                        }),
                    )
                },
            )
        ).execute()

        // The status-to-exception choice is left to throwForStatus. If that call returns without
        // throwing, the method goes on and reads the payload, and a null updateRooms still ends in
        // ServiceUnavailable.
        if (response.hasErrors()) {
            response.throwForStatus()
        }

        // groupCode is filled from the payload's groupId. checkInStatus is matched by enum name: a
        // payload status named like an EligibilityStatus entry yields that entry, and any other
        // name yields null without an error.
        return response.data?.updateRooms?.let { cart ->
            ShoppingCart(
                cartId = cart.cartId,
                hotelId = cart.hotelId,
                checkInDate = cart.checkInDate ?: "",
                checkOutDate = cart.checkOutDate ?: "",
                hotel = cart.generalHotelDataFields.hotel.toDetail(),
                reservationCharges = cart.reservationChargesFields.toRouteDetails(),
                taxes = cart.taxesAndFees.taxes(currencyProvider),
                fees = cart.taxesAndFees.fees(currencyProvider),
                ratePlanDetail = cart.ratePlanDetail.toOrderSummary(),
                reservationPolicy = cart.reservationPolicyFields.toSettings(),
                reservationEligibility = cart.reservationEligibilityFields.toFlags(),
                paymentDetail = cart.paymentDetailFields.toStatus(),
                companyDetails = cart.companyDetailFields.companyDetails.toAmount(),
                groupCode = cart.groupId,
                specialRequests = cart.specialRequests,
                status = cart.status,
                checkInStatus = EligibilityStatus.entries.find { status ->
                    status.name == cart.checkInStatus.name
                },
            )
        } ?: throw MiriVexException.ServiceUnavailable()
    }

    /**
     * There is no hasErrors check here. A response with GraphQL errors and no payload throws
     * ServiceUnavailable. A MiriVexException from execute is logged and rethrown as
     * ServiceUnavailable.
     */
    override suspend fun submitBooking(bookingContext: BookingContext): ShoppingCart {
        // Building the request and calling execute both sit inside the try. A MiriVexException
        // raised while mapping the rooms is therefore converted the same way as one raised during
        // the network call.
        val response = try {
            val discountType = bookingContext.discountType
            val discountCode = bookingContext.discountCode
            // An empty offerCode is turned into null and so left out.
            val offerCode = bookingContext.offerCode.ifEmpty { null }
            // The discount code is only sent when both parts are known; the request carries it as
            // the coupon code, next to the offer code.
            val couponCode = if (discountType != null && discountCode != null) discountCode else null
            // Traced cases for discountDetails. A non-empty offer code with a null discountType
            // sends only offerCode. An empty offer code with both discount parts set sends only
            // couponCode. An empty offer code and no discount give null, so no room carries
            // discount details.
            val discountDetails = if (offerCode != null || couponCode != null) {
                DiscountDetailsRequest(
                    offerCode = Optional.presentIfNotNull(offerCode),
                    couponCode = Optional.presentIfNotNull(couponCode),
                )
            } else {
                // A null here makes presentIfNotNull below omit discountDetailsRequest from every
                // room, instead of sending an empty discount object.
                null
            }
            // The same discountDetails is attached to every room. ageOfMinors uses
            // Optional.present, so a null value is sent as an explicit null, not omitted.
            apolloClient.mutation(
                CreateShoppingCartMutation(
                    createShoppingCartRequest = CreateShoppingCartRequest(
                        hotelId = bookingContext.hotelId,
                        checkInDate = bookingContext.checkInDate.toString(),
                        checkOutDate = bookingContext.checkOutDate.toString(),
                        roomDetails = bookingContext.rooms.map { room ->
                            AddRoomDetailRequest(
                                roomCode = room.roomCode,
                                ratePlanCode = room.ratePlanCode,
                                adults = room.adults,
                                minors = Optional.presentIfNotNull(room.minors),
                                ageOfMinors = Optional.present(room.ageOfMinors),
                                roomComplementRequests = Optional.presentIfNotNull(room.roomComplements.map { complement ->
                                    RoomComplementRequest(
                                        complementBedType = when (complement.complementBedType) {
                                            // NONE maps to UNKNOWN__, Apollo's placeholder for
                                            // enum values it doesn't know. The when has no else,
                                            // so adding an AmenityType entry stops compilation
                                            // until it is mapped here.
                                            AmenityType.CRIB -> ComplementBedType.CRIB
                                            AmenityType.ROLLAWAY -> ComplementBedType.ROLLAWAY
                                            AmenityType.NONE -> ComplementBedType.UNKNOWN__
                                        },
                                        count = Optional.presentIfNotNull(complement.count)
                                    )
                                }),
                                discountDetailsRequest = Optional.presentIfNotNull(discountDetails),
                            )
                        },
                    )
                )
            ).execute()
        } catch (e: MiriVexException) {
            // Only the message is logged. The caught exception is neither rethrown nor attached as
            // a cause, so its stack trace is lost at this point.
            Logger.d("MiriVexCheckoutProvider", "MiriVexException while creating cart: ${e.message}")
            // Exceptions other than MiriVexException, including coroutine cancellation, are not
            // caught and propagate unchanged.
            throw MiriVexException.ServiceUnavailable()
        }

        // A missing createShoppingCart payload throws ServiceUnavailable, as CartApi declares.
        return response.data?.createShoppingCart?.let { cart ->
            ShoppingCart(
                cartId = cart.cartId,
                hotelId = cart.hotelId,
                checkInDate = cart.checkInDate ?: "",
                checkOutDate = cart.checkOutDate ?: "",
                hotel = cart.generalHotelDataFields.hotel.toDetail(),
                reservationCharges = cart.reservationChargesFields.toRouteDetails(),
                taxes = cart.taxesAndFees.taxes(currencyProvider),
                fees = cart.taxesAndFees.fees(currencyProvider),
                ratePlanDetail = cart.ratePlanDetail.toOrderSummary(),
                reservationPolicy = cart.reservationPolicyFields.toSettings(),
                reservationEligibility = cart.reservationEligibilityFields.toFlags(),
                paymentDetail = cart.paymentDetailFields.toStatus(),
                companyDetails = cart.companyDetailFields.companyDetails.toAmount(),
                groupCode = cart.groupId,
                specialRequests = cart.specialRequests,
                status = cart.status,
                confirmationId = cart.confirmationId,
                gpmOrderId = cart.gpmOrderId,
            )
        } ?: throw MiriVexException.ServiceUnavailable()
    }

    /**
     * Commits the cart with payment, guest, loyalty, insurance, discount and tracking details, and
     * returns the committed cart. paymentDetails and guestDetails are always sent as present,
     * because each wraps an object that is always constructed, even when request.paymentDetails or
     * request.guestDetails is null.
     */
    override suspend fun requestQuote(request: CommitCheckoutRequest): ShoppingCart {
        // Both locals are null when their parent details are absent. With no primary guest, a
        // guest is still sent, with an empty first name, last name and email and with every
        // optional part omitted.
        val paymentCard = request.paymentDetails?.paymentCard
        val primaryGuest = request.guestDetails?.primaryGuest
        // The try also covers tokenize, and it catches every Exception other than cancellation, not only MiriVexException. A
        // tokenization failure therefore also becomes ServiceUnavailable, and no cause is
        // attached.
        val response = try {
            // A missing paymentDetails or paymentType falls back to CREDIT_CARD. A request without
            // paymentDetails therefore still sends a credit-card payment that has no card and no
            // direct bill.
            apolloClient.mutation(
                CommitShoppingCartMutation(
                    commitShoppingCartRequest = CommitShoppingCartRequest(
                        cartId = request.cartId,
                        paymentDetails = Optional.presentIfNotNull(
                            PaymentDetailRequest(
                                paymentType = request.paymentDetails?.paymentType ?: "CREDIT_CARD",
                                paymentCard = Optional.presentIfNotNull(
                                    if (paymentCard != null) {
                                        // The card number is replaced by the payment token when one is issued
                                        val tokenizedCard = paymentTokenService.tokenizeCard(
                                            paymentCard.cardType,
                                            paymentCard.cardNumber,
                                            paymentCard.expMonth,
                                            paymentCard.expYear,
                                        )?.let { tokenResponse ->
                                            paymentCard.copy(cardNumber = tokenResponse.token ?: paymentCard.cardNumber)
                                        } ?: paymentCard
                                        // tokenizedCard is one of two things. It is the original
                                        // card when tokenizeCard returns null or its response has
                                        // a null token. Otherwise it is a copy with the token as
                                        // cardNumber. Every other card field is identical either
                                        // way, so only cardNumber depends on tokenization.
                                        PaymentCardRequest(
                                            cardType = tokenizedCard.cardType,
                                            cardNumber = tokenizedCard.cardNumber,
                                            cardName = tokenizedCard.cardName,
                                            expirationMonth = tokenizedCard.expMonth,
                                            expirationYear = tokenizedCard.expYear,
                                            cardCVV = Optional.presentIfNotNull(tokenizedCard.cardCVV),
                                            billingAddress = Optional.presentIfNotNull(
                                                if (tokenizedCard.billingAddress != null) {
                                                    // city and country are read from
                                                    // paymentCard, not tokenizedCard. copy changed only
                                                    // cardNumber, so both hold the same billingAddress.
                                                    // These two required fields fall back to empty
                                                    // strings.
                                                    AddressRequest(
                                                        city = paymentCard.billingAddress?.city ?: "",
                                                        subdivision = Optional.presentIfNotNull(tokenizedCard.billingAddress?.subdivision),
                                                        postalCode = Optional.presentIfNotNull(tokenizedCard.billingAddress?.postalCode),
                                                        line1 = Optional.presentIfNotNull(tokenizedCard.billingAddress?.line1),
                                                        county = Optional.presentIfNotNull(tokenizedCard.billingAddress?.county),
                                                        line3 = Optional.presentIfNotNull(tokenizedCard.billingAddress?.line3),
                                                        line2 = Optional.presentIfNotNull(tokenizedCard.billingAddress?.line2),
                                                        country = paymentCard.billingAddress?.country ?: "",
                                                    )
                                                } else {
                                                    // With no billing address the field is omitted,
                                                    // rather than sent with an empty city and country.
                                                    null
                                                }
                                            ),
                                        )
                                    } else {
                                        // No card means paymentCard is omitted. Direct bill is
                                        // built separately below, so one request can carry a card,
                                        // a direct bill, both or neither.
                                        null
                                    }
                                ),
                                directBillPayment = Optional.presentIfNotNull(
                                    request.paymentDetails?.directBillPayment?.let {
                                        // Direct bill is left out when the request has none. Only
                                        // departmentCode is optional inside it.
                                        DirectBillPaymentRequest(
                                            chargeType = it.chargeType,
                                            departmentCode = Optional.presentIfNotNull(it.departmentCode),
                                        )
                                    }
                                ),
                            )
                        ),
                        groupCode = Optional.presentIfNotNull(request.groupCode),
                        guestDetails = Optional.presentIfNotNull(
                            GuestDetailsUpdate(
                                primaryGuest = PrimaryGuestRequest(
                                    firstName = primaryGuest?.firstName ?: "",
                                    lastName = primaryGuest?.lastName ?: "",
                                    email = primaryGuest?.email ?: "",
                                    guestId = Optional.presentIfNotNull(primaryGuest?.guestId),
                                    loyaltyDetails = Optional.presentIfNotNull(
                                        request.loyaltyDetails?.let {
                                            // Loyalty details come from the top-level request, not
                                            // from the guest object, and are attached to the
                                            // primary guest. accountNumber is required;
                                            // programCode is omitted when null.
                                            LoyaltyDetailsRequest(
                                                accountNumber = it.accountNumber,
                                                programCode = Optional.presentIfNotNull(it.programCode),
                                            )
                                        }
                                    ),
                                    phones = Optional.presentIfNotNull(
                                        if (!primaryGuest?.phones.isNullOrEmpty()) {
                                            // Because of the isNullOrEmpty guard, both a null list
                                            // and an empty list leave phones absent, instead of
                                            // sending an empty array.
                                            primaryGuest?.phones?.map {
                                                // Each phone keeps only its number and type.
                                                PhoneRequest(
                                                    number = it.number,
                                                    type = it.type,
                                                )
                                            }
                                        } else {
                                            // Null in this branch makes presentIfNotNull omit
                                            // phones altogether.
                                            null
                                        }
                                    ),
                                    addresses = Optional.presentIfNotNull(
                                        if (!primaryGuest?.addresses.isNullOrEmpty()) {
                                            // As with phones, a null or empty address list is
                                            // omitted. Missing city and country become
                                            // empty strings, because the request type requires
                                            // them.
                                            primaryGuest?.addresses?.map {
                                                AddressRequest(
                                                    city = it.city ?: "",
                                                    subdivision = Optional.presentIfNotNull(it.subdivision),
                                                    postalCode = Optional.presentIfNotNull(it.postalCode),
                                                    line1 = Optional.presentIfNotNull(it.line1),
                                                    county = Optional.presentIfNotNull(it.county),
                                                    line3 = Optional.presentIfNotNull(it.line3),
                                                    line2 = Optional.presentIfNotNull(it.line2),
                                                    country = it.country ?: "",
                                                )
                                            }
                                        } else {
                                            null
                                        }
                                    ),
                                    enrollmentPreferences = Optional.presentIfNotNull(
                                        primaryGuest?.enrollmentPreferences?.let {
                                            // enrollInChoicePrivileges uses Optional.present, so a
                                            // null value is sent as an explicit null. The other
                                            // six flags use presentIfNotNull and are omitted when
                                            // null. The whole object is omitted when
                                            // enrollmentPreferences is null.
                                            EnrollmentPreferences(
                                                enrollInChoicePrivileges = Optional.present(it.enrollInChoicePrivileges),
                                                optOutOfMarketingEmail = Optional.presentIfNotNull(it.optOutOfMarketingEmail),
                                                optOutOfMarketingMail = Optional.presentIfNotNull(it.optOutOfMarketingMail),
                                                sendChoicePrivilegesSMS = Optional.presentIfNotNull(it.sendChoicePrivilegesSMS),
                                                sendHotelTypeSMS = Optional.presentIfNotNull(it.sendHotelTypeSMS),
                                                sendMarketingSMS = Optional.presentIfNotNull(it.sendMarketingSMS),
                                                sendReservationSMS = Optional.presentIfNotNull(it.sendReservationSMS),
                                            )
                                        }
                                    ),
                                    partnerToken = Optional.presentIfNotNull(primaryGuest?.partnerToken),
                                )
                            )
                        ),
                        insurancePurchase = Optional.presentIfNotNull(
                            request.travelInsurancePurchase?.let {
                                TravelInsurancePurchaseRequest(
                                    productCode = it.productCode,
                                    productName = it.productName,
                                    totalPrice = Optional.present(it.totalPrice.toDouble()),
                                    quoteId = it.quoteId,
                                    offerId = it.offerId,
                                )
                            }
                        ),
                        specialRequests = Optional.presentIfNotNull(request.specialRequests),
                        discountCode = Optional.presentIfNotNull(request.discountCode),
                        singleUseCode = Optional.presentIfNotNull(request.singleUseCode),
                        partnerizeTracking = Optional.presentIfNotNull(request.partnerizeTracking?.let { ClickRefInput(clickref = it) }),
                    )
                )
            ).execute()
        } catch (e: CancellationException) {
            // This clause must stay before the Exception clause. CancellationException is itself
            // an Exception, so reversing the order would turn coroutine cancellation into
            // ServiceUnavailable and break structured cancellation.
            throw e
        } catch (e: Exception) {
            throw MiriVexException.ServiceUnavailable()
        }

        // Unlike submitBooking, GraphQL errors are checked here and handed to throwForStatus. In
        // the mapped cart, groupCode echoes request.groupCode instead of the payload's groupId.
        // This is also the only mapping that adds bookingDateTime and cancellationId.
        if (response.hasErrors()) {
            response.throwForStatus()
        }

        // Check-in status is matched to EligibilityStatus by enum name. A name with no matching
        // entry gives a null status rather than an error. A missing payload throws ServiceUnavailable.
        return response.data?.commitShoppingCart?.let { cart ->
            ShoppingCart(
                cartId = cart.cartId,
                hotelId = cart.hotelId,
                checkInDate = cart.checkInDate ?: "",
                checkOutDate = cart.checkOutDate ?: "",
                hotel = cart.generalHotelDataFields.hotel.toDetail(),
                reservationCharges = cart.reservationChargesFields.toRouteDetails(),
                taxes = cart.taxesAndFees.taxes(currencyProvider),
                fees = cart.taxesAndFees.fees(currencyProvider),
                ratePlanDetail = cart.ratePlanDetail.toOrderSummary(),
                reservationPolicy = cart.reservationPolicyFields.toSettings(),
                reservationEligibility = cart.reservationEligibilityFields.toFlags(),
                paymentDetail = cart.paymentDetailFields.toStatus(),
                companyDetails = cart.companyDetailFields.companyDetails.toAmount(),
                groupCode = request.groupCode,
                specialRequests = cart.specialRequests,
                status = cart.status,
                confirmationId = cart.confirmationId,
                gpmOrderId = cart.gpmOrderId,
                guestDetails = cart.guestDetailFields.toHotelDetails(),
                checkInStatus = EligibilityStatus.entries.find { status ->
                    status.name == cart.checkInStatus.name
                },
                bookingDateTime = cart.bookingDateTime,
                cancellationId = cart.cancellationId,
            )
        } ?: throw MiriVexException.ServiceUnavailable()
    }

    /**
     * Exactly one room is added per call. Complements and bed options are always sent as absent.
     */
    override suspend fun updateRoom(cartId: String, room: AddRoomRequest): ShoppingCart {
        // Sends the single room as a one-element list in AddRoomMutation, and reads the cart from
        // the addRooms payload field.
        val response = try {
            apolloClient.mutation(
                AddRoomMutation(
                    room = AddRoomsRequest(
                        cartId = cartId,
                        rooms = listOf(
                            AddRoomDetailRequest(
                                roomCode = room.roomCode,
                                ratePlanCode = room.ratePlanCode,
                                adults = room.adults,
                                minors = Optional.presentIfNotNull(room.minors),
                                ageOfMinors = Optional.presentIfNotNull(room.ageOfMinors),
                                roomComplementRequests = Optional.absent(),
                                bedOptions = Optional.absent(),
                            )
                        )
                    )
                )
            ).execute()
        } catch (e: MiriVexException) {
            // As in addRoom, the caught exception is replaced with no cause attached. Other
            // exception types from execute pass through unchanged.
            throw MiriVexException.ServiceUnavailable()
        }

        // This is the same status mapping as in addRoom, listed in a different order. Each branch
        // tests a different code, so the order does not change which exception is thrown.
        if (response.hasErrors()) {
            val httpCode = response.executionContext[HttpInfo]?.statusCode
            when (httpCode) {
                400 -> throw MiriVexException.BadRequest()
                401 -> throw MiriVexException.Unauthorized()
                403 -> throw MiriVexException.Forbidden()
                404 -> throw MiriVexException.NotFound()
            }
            // Any unlisted status, for example 500, or a missing HttpInfo element ends here.
            throw MiriVexException.ServiceUnavailable()
        }

        // This mapping carries confirmationId, gpmOrderId and checkInStatus, but not guestDetails,
        // so guestDetails keeps its constructor default.
        return response.data?.addRooms?.let { cart ->
            ShoppingCart(
                cartId = cart.cartId,
                hotelId = cart.hotelId,
                checkInDate = cart.checkInDate ?: "",
                checkOutDate = cart.checkOutDate ?: "",
                hotel = cart.generalHotelDataFields.hotel.toDetail(),
                reservationCharges = cart.reservationChargesFields.toRouteDetails(),
                taxes = cart.taxesAndFees.taxes(currencyProvider),
                fees = cart.taxesAndFees.fees(currencyProvider),
                ratePlanDetail = cart.ratePlanDetail.toOrderSummary(),
                reservationPolicy = cart.reservationPolicyFields.toSettings(),
                reservationEligibility = cart.reservationEligibilityFields.toFlags(),
                paymentDetail = cart.paymentDetailFields.toStatus(),
                companyDetails = cart.companyDetailFields.companyDetails.toAmount(),
                groupCode = cart.groupId,
                specialRequests = cart.specialRequests,
                status = cart.status,
                confirmationId = cart.confirmationId,
                gpmOrderId = cart.gpmOrderId,
                checkInStatus = EligibilityStatus.entries.find { status ->
                    status.name == cart.checkInStatus.name
                },
            )
        } ?: throw MiriVexException.ServiceUnavailable()
    }

    /**
     * The whole body sits inside the try, so any MiriVexException thrown here is rethrown as
     * ServiceUnavailable with the original as its cause. That includes the BadRequest for a
     * missing payload, so callers never see BadRequest from this method.
     */
    override suspend fun getCart(cartId: String): ShoppingCart {
        return try {
            // This is the only operation sent with query rather than mutation. Exceptions from
            // execute that are not MiriVexException escape the catch below and reach the caller
            // unchanged.
            val response = apolloClient.query(
                FetchShoppingCartQuery(
                    cartId = cartId
                )
            ).execute()

            // Whatever MiriVexException throwForStatus raises is caught below and wrapped. The
            // specific type is then visible only as the cause.
            if (response.hasErrors()) {
                response.throwForStatus()
            }

            // This mapping sets confirmationId and guestDetails but no gpmOrderId or
            // checkInStatus.
            response.data?.fetchShoppingCart?.let { cart ->
                ShoppingCart(
                    cartId = cart.cartId,
                    hotelId = cart.hotelId,
                    checkInDate = cart.checkInDate ?: "",
                    checkOutDate = cart.checkOutDate ?: "",
                    hotel = cart.generalHotelDataFields.hotel.toDetail(),
                    reservationCharges = cart.reservationChargesFields.toRouteDetails(),
                    taxes = cart.taxesAndFees.taxes(currencyProvider),
                    fees = cart.taxesAndFees.fees(currencyProvider),
                    ratePlanDetail = cart.ratePlanDetail.toOrderSummary(),
                    reservationPolicy = cart.reservationPolicyFields.toSettings(),
                    reservationEligibility = cart.reservationEligibilityFields.toFlags(),
                    paymentDetail = cart.paymentDetailFields.toStatus(),
                    companyDetails = cart.companyDetailFields.companyDetails.toAmount(),
                    groupCode = cart.groupId,
                    specialRequests = cart.specialRequests,
                    status = cart.status,
                    confirmationId = cart.confirmationId,
                    guestDetails = cart.guestDetailFields.toHotelDetails(),
                )
            } ?: throw MiriVexException.BadRequest()
        } catch (e: MiriVexException) {
            // A ServiceUnavailable raised inside the try, for example by throwForStatus, is
            // wrapped in another ServiceUnavailable rather than passed through.
            throw MiriVexException.ServiceUnavailable(e)
        }
    }

    /**
     * No hasErrors check is made. A response without a removeRoomById payload throws
     * ServiceUnavailable, as CartApi declares.
     */
    override suspend fun removeRoom(cartId: String, roomId: String): ShoppingCart {
        // Removes one room by its id. A MiriVexException from execute becomes ServiceUnavailable
        // without a cause.
        val response = try {
            apolloClient.mutation(
                RemoveRoomMutation(
                    cartId = cartId,
                    roomId = roomId
                )
            ).execute()
        } catch (e: MiriVexException) {
            throw MiriVexException.ServiceUnavailable()
        }

        // A response that has errors but still carries removeRoomById is mapped as a normal cart.
        // This mapping includes confirmationId, guestDetails and checkInStatus, but no gpmOrderId.
        return response.data?.removeRoomById?.let { cart ->
            ShoppingCart(
                cartId = cart.cartId,
                hotelId = cart.hotelId,
                checkInDate = cart.checkInDate ?: "",
                checkOutDate = cart.checkOutDate ?: "",
                hotel = cart.generalHotelDataFields.hotel.toDetail(),
                reservationCharges = cart.reservationChargesFields.toRouteDetails(),
                taxes = cart.taxesAndFees.taxes(currencyProvider),
                fees = cart.taxesAndFees.fees(currencyProvider),
                ratePlanDetail = cart.ratePlanDetail.toOrderSummary(),
                reservationPolicy = cart.reservationPolicyFields.toSettings(),
                reservationEligibility = cart.reservationEligibilityFields.toFlags(),
                paymentDetail = cart.paymentDetailFields.toStatus(),
                companyDetails = cart.companyDetailFields.companyDetails.toAmount(),
                groupCode = cart.groupId,
                specialRequests = cart.specialRequests,
                status = cart.status,
                confirmationId = cart.confirmationId,
                guestDetails = cart.guestDetailFields.toHotelDetails(),
                checkInStatus = EligibilityStatus.entries.find { status ->
                    status.name == cart.checkInStatus.name
                },
            )
        } ?: throw MiriVexException.ServiceUnavailable()
    }

    /**
     * The response is not inspected. Only a MiriVexException from execute is reported, as
     * ServiceUnavailable. The single cart id is sent as a one-element list.
     */
    override suspend fun deleteCart(cartId: String) {
        try {
            // Returning normally means only that execute did not throw. The result is discarded,
            // so neither the outcome of the discard nor any GraphQL errors reach the caller.
            apolloClient.mutation(
                DiscardShoppingCartsMutation(
                    cartIds = listOf(cartId)
                )
            ).execute()
        } catch (e: MiriVexException) {
            // Only MiriVexException is converted. Other exceptions, including cancellation,
            // propagate unchanged, and the original exception is not attached as a cause.
            throw MiriVexException.ServiceUnavailable()
        }
    }

}
