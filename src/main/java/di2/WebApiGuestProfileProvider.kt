/*
 * Maps guest-profile operations onto HTTP calls made with an injected Ktor HttpClient, using
 * relative paths under "user-account". The calls that read responses all branch on the status in
 * the same way. A 200 decodes a typed body. A 400 decodes a BasicWebApiResponse and becomes an
 * exception. getHotelInfo is the one exception: it falls back to an empty result instead of
 * throwing. getProfile flattens the server's profile, loyalty accounts and MFA factors into one
 * GuestProfile2 with grouped sub-objects.
 */
package di2

import app.guestprofile.GuestProfileService
import app.mfa.appendIfNotNull
import chi.mobile.model.MfaFactor as GuestMfaFactor
import chi.mobile.model.PaymentCard
import chi.mobile.provider.webapi.exception.WebApiException
import app.provider.guestprofile.GuestProfileResponse
import app.provider.guestprofile.MfaFactor
import app.provider.guestprofile.PointsSingleSignOnTokenResponse
import webapi.model.BasicWebApiResponse
import webapi.model.toSummary
import chi.mobile.service.guestprofile.exception.EmailUnavailableException
import chi.mobile.service.guestprofile.exception.LoyaltyAccountExistsException
import app.guestprofile2.BedType
import app.guestprofile2.CreateOnlineAccountRequest
import app.guestprofile2.GuestMobileDevicePreferences
import app.guestprofile2.EnrollLoyaltyAccountRequest
import app.guestprofile2.FavoriteHotelsResponse
import app.guestprofile2.GuestCommunicationPreferences
import app.guestprofile2.GuestCompanyInformation
import app.guestprofile2.GuestMfa
import app.guestprofile2.GuestPhonePreferences
import app.guestprofile2.GuestProfile2
import app.guestprofile2.GuestRoomPreferences
import app.guestprofile2.LoyaltyAccount
import app.guestprofile2.UpdateLoyaltyProgramsRequest
import app.guestprofile2.UpdateProfileInfoRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.encodeURLPath

/**
 * Keeps no state of its own beyond the client, so every request is built from the call's arguments
 * alone. The URLs are relative, so where they resolve depends on how the client passed in is
 * configured.
 */
public class WebApiGuestProfileProvider(
    private val httpClient: HttpClient,
) : GuestProfileService {

    @Throws(WebApiException.BadRequest::class, WebApiException.ServiceUnavailable::class)
    override suspend fun getProfile(): GuestProfile2 {
        val url = "user-account"

        val response = httpClient.request {
            url(url)
            // The whole comma-separated list is sent as a single value of one "include" query
            // parameter. Ktor encodes the commas when it builds the query string.
            parameter("include", "year_to_date_nights,loyalty_account_forfeiture_date,dgc_status")
            method = HttpMethod.Get
        }

        // The status is compared for exact equality. A 201 or 204 is therefore not treated as
        // success and falls through to the ServiceUnavailable branch.
        if (response.status == HttpStatusCode.OK) {
            // body() deserializes through the client's configured content negotiation. A payload
            // that does not match GuestProfileResponse throws from here rather than returning a
            // partial profile.
            val data: GuestProfileResponse = response.body()
            // Inside run, unqualified names resolve to fields of data.guestProfile, while the
            // fields written as data.* come from the top-level response. Examples of the latter
            // are the loyalty accounts, MFA factors, gift-card eligibility, elite nights and
            // forfeiture date. Mixing the two up would still compile when the types match.
            return data.guestProfile.run {
                // A null address stays null, and each entry of otherAddresses is converted on its
                // own. The bed preference string is turned into a BedType by BedType.findByName.
                // Email and phone MFA factors are collapsed into one factor type, with the email
                // or phone number in the third position. smbParticipant is always null here,
                // whatever the server sends.
                GuestProfile2(
                    guestId = guestId,
                    title = title,
                    firstName = firstName,
                    middleName = middleName,
                    lastName = lastName,
                    email = email,
                    otherEmails = otherEmails,
                    homePhone = homePhone,
                    mobilePhones = mobilePhones,
                    otherPhones = otherPhones,
                    address = address?.toConfig(),
                    otherAddresses = otherAddresses.map { it.toConfig() },
                    paymentCards = paymentCards,
                    loyaltyProgramId = loyaltyProgramId,
                    loyaltyAccountNumber = loyaltyAccountNumber,
                    choicePrivilegeProgramId = choicePrivilegeProgramId,
                    choicePrivilegeAccountNumber = choicePrivilegeAccountNumber,
                    loyaltyAccounts = data.loyaltyAccounts.map {
                        // Arguments are positional, so their order must match the LoyaltyAccount
                        // constructor exactly. Swapping two same-typed fields, such as the nights
                        // and points counts, would still compile and would silently mix the
                        // values.
                        LoyaltyAccount(
                            it.guestId,
                            it.loyaltyProgramId,
                            it.loyaltyAccountNumber,
                            it.accountBalance,
                            it.accountBalanceUnits,
                            it.accountStatus,
                            it.eliteLevel,
                            it.eliteLevelAcquiredDate,
                            it.eliteLevelStartDate,
                            it.eliteLevelEndDate,
                            it.enrollmentDate,
                            it.memberSince,
                            it.sendEnrollmentSource,
                            it.statementDeliveryPreference,
                            it.statementDeliverySendEmailNotification,
                        )
                    },
                    aaaNumber = aaaNumber,
                    companyInformation = GuestCompanyInformation(
                        clientId = clientId,
                        companyName = companyName,
                    ),
                    communicationPreferences = GuestCommunicationPreferences(
                        partnerShare = partnerShare,
                        sendDirectMail = sendDirectMail,
                        sendEmail = sendEmail,
                        sendNewsletterEmail = sendNewsletterEmail,
                        sendPartnerEmail = sendPartnerEmail,
                        sendPromotionalEmail = sendPromotionalEmail,
                        sendStatementEmail = sendStatementEmail,
                        sendSurveyEmail = sendSurveyEmail,
                        choicePrivilegesLanguagePreference = choicePrivilegesLanguagePreference,
                    ),
                    roomPreferences = GuestRoomPreferences(
                        smokingPreference = smokingPreference,
                        bedPreference = BedType.findByName(bedPreference),
                        numberOfBedsPreference = numberOfBedsPreference,
                        numberOfChildrenPreference = numberOfChildrenPreference,
                        roomLocationPreference = roomLocationPreference,
                    ),
                    favoriteHotels = favoriteHotels,
                    mobileDevices = mobileDevices,
                    mfaData = GuestMfa(
                        factors = data.factors.map { factor ->
                            when (factor) {
                                is MfaFactor.EmailFactor -> GuestMfaFactor(
                                    factor.factorId,
                                    factor.type,
                                    factor.email,
                                    factor.status,
                                )
                                is MfaFactor.PhoneFactor -> GuestMfaFactor(
                                    factor.factorId,
                                    factor.type,
                                    factor.phoneNumber,
                                    factor.status,
                                )
                            }
                        },
                        verified = data.isMFAVerifiedInSession,
                    ),
                    onlineAccountStatus = onlineAccountStatus,
                    hasTellenixCard = hasTellenixCard,
                    tellenixProductTypes = tellenixProductTypes,
                    hashedCpId = hashedCpId,
                    pointsPlusCashAccountStatus = pointsPlusCashAccountStatus,
                    username = username,
                    isEligibleForDigitalGiftCards = data.userEligibleForDGC,
                    isEligibleForPlasticGiftCards = data.userEligibleForPGC,
                    yearToDateEliteNights = data.yearToDateEliteNights,
                    pointsForfeitureDate = data.loyaltyAccountForfeitureDate,
                    hasBarclaysCard = hasBarclaysCard,
                    barclaysEligible = barclaysEligible,
                    birthdayDay = birthdayDay,
                    birthdayMonth = birthdayMonth,
                    emailTaken = emailTaken,
                    privacySegmentId = privacySegmentId,
                    profileExists = profileExists,
                    smbParticipant = null,
                )
            }
        } else if (response.status == HttpStatusCode.BadRequest) {
            // A 400 is expected to carry a BasicWebApiResponse. If it does not, body() throws a
            // decoding error instead of the BadRequest below.
            val error: BasicWebApiResponse = response.body()
            error.outputErrors
            // toSummary condenses the server's error payload into the exception's message or data,
            // so callers get one BadRequest type for every 400.
            throw WebApiException.BadRequest(error.toSummary())
        } else {
            // Covers every remaining status, such as 401, 404 and any 5xx, plus any 2xx other than
            // 200.
            throw WebApiException.ServiceUnavailable()
        }
    }

    override suspend fun linkMembership(membershipNumber: String) {
        TODO("Not yet implemented")
    }

    override suspend fun updateCompanyInformation(companyInformation: GuestCompanyInformation) {
        TODO("Not yet implemented")
    }

    /**
     * The response is never inspected, so this call raises no error for any HTTP status. Only
     * failures thrown by the client itself, such as connection errors, reach the caller.
     */
    override suspend fun setPreferredHotel(hotelCode: String) {
        // The hotel code is path-encoded before it is put into the URL segment. For example, a
        // space becomes %20, which keeps the code from breaking the path.
        val url = "user-account/favoritehotel/${hotelCode.encodeURLPath()}"
        httpClient.delete {
            url(url)
        }
    }

    override suspend fun updatePaymentCards(paymentCards: List<PaymentCard>) {
        TODO("Not yet implemented")
    }

    override suspend fun updateCommunicationPreferences(communicationPreferences: GuestCommunicationPreferences) {
        TODO("Not yet implemented")
    }

    override suspend fun updatePhonePreferences(phonePreferences: GuestPhonePreferences) {
        TODO("Not yet implemented")
    }

    override suspend fun createLoyaltyAccount(request: CreateOnlineAccountRequest) {
        TODO("Not yet implemented")
    }

    override suspend fun updateDevicePreferences(deviceId: String, devicePreferences: GuestMobileDevicePreferences) {
        TODO("Not yet implemented")
    }

    /**
     * When the status is anything but 200, this returns a response with an empty list rather than
     * throwing. Callers cannot tell a failed request from one that found no hotels.
     */
    override suspend fun getHotelInfo(hotelCode: String): FavoriteHotelsResponse {
        val url = "user-account/favoritehotel/${hotelCode.encodeURLPath()}"
        // The request has no body. The hotel code travels only in the encoded path segment.
        val response = httpClient.post {
            url(url)
        }
        return if (response.status == HttpStatusCode.OK) {
            response.body<FavoriteHotelsResponse>()
        } else {
            FavoriteHotelsResponse(
                emptyList()
            )
        }
    }

    override suspend fun clearProfile() {
        TODO("Not yet implemented")
    }

    @Throws(
        WebApiException.BadRequest::class,
        WebApiException.ServiceUnavailable::class,
        EmailUnavailableException::class,
        LoyaltyAccountExistsException::class,
    )
    /**
     * Returns the number from the profile the server sends back after enrollment. It is empty if
     * that profile has none. A 400 is mapped to specific exceptions by error code.
     */
    override suspend fun registerGuest(request: EnrollLoyaltyAccountRequest): String {
        // The request is posted to the same "user-account" path that getProfile reads.
        val url = "user-account"
        val response = httpClient.post {
            url(url)
            // FormDataContent sends the parameters as an application/x-www-form-urlencoded body,
            // not as JSON.
            setBody(
                FormDataContent(
                    Parameters.build {

                        // with(request) makes the bare names below read the
                        // EnrollLoyaltyAccountRequest's properties. Each key string is the exact
                        // form field name the server receives.
                        with(request) {
                            // Fields passed to plain append are always sent. Fields passed to
                            // appendIfNotNull take nullable values from the request. If a key were
                            // appended twice, Parameters would keep both values rather than
                            // replacing the first.
                            append("firstName", firstName)
                            appendIfNotNull("middleName", middleName)
                            append("lastName", lastName)
                            append("email", email)
                            appendIfNotNull("homePhone", homePhone)
                            appendIfNotNull("mobilePhone", mobilePhone)
                            append("address1", address1)
                            appendIfNotNull("address2", address2)
                            appendIfNotNull("address3", address3)
                            append("city", city)
                            appendIfNotNull("county", county)
                            appendIfNotNull("subdivision", subdivision)
                            appendIfNotNull("postalCode", postalCode)
                            append("country", country)

                            // The privacy settings object is read once into a local, so each
                            // preference below comes from the same instance.
                            val privacy = privacyPreferenceSettings
                            appendIfNotNull("sendEmail", privacy.sendEmail)
                            appendIfNotNull("sendNewsletterEmail", privacy.sendNewsletterEmail)
                            appendIfNotNull("sendPartnerEmail", privacy.sendPartnerEmail)
                            appendIfNotNull("sendPromotionalEmail", privacy.sendPromotionalEmail)
                            appendIfNotNull("sendStatementEmail", privacy.sendStatementEmail)
                            appendIfNotNull("sendSurveyEmail", privacy.sendSurveyEmail)
                            appendIfNotNull("sendMarketingSMS", privacy.sendMarketingSMS)
                            appendIfNotNull("sendReservationSMS", privacy.sendReservationSMS)
                            appendIfNotNull("partnerShare", privacy.partnerShare)
                            appendIfNotNull("sendDirectMail", privacy.sendDirectMail)
                        }
                    },
                ),
            )
        }

        // On success, the new account number is read from the guest profile inside the response
        // body, not from a dedicated field.
        if (response.status == HttpStatusCode.OK) {
            val data: GuestProfileResponse = response.body()
            return data.guestProfile.loyaltyAccountNumber
        } else if (response.status == HttpStatusCode.BadRequest) {
            val error: BasicWebApiResponse = response.body()
            // outputErrors is checked as a map keyed by error code. The checks run in order, so
            // the first code that matches decides the exception. For example, a response holding
            // both INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST and
            // INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST throws LoyaltyAccountExistsException(true).
            with(error.outputErrors) {
                if (containsKey("INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST")) {
                    // The Boolean argument tells the two account-exists cases apart. It is true
                    // when the account already exists for the guest, and false when the email does
                    // not match that guest.
                    throw LoyaltyAccountExistsException(true)
                } else if (containsKey("INVALID_EMAIL_NOT_MATCH_FOR_GUEST")) {
                    throw LoyaltyAccountExistsException(false)
                } else if (containsKey("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST")) {
                    // Raised only when neither account-exists code is present, because of the
                    // order of the checks above.
                    throw EmailUnavailableException()
                } else {
                    // Any 400 whose codes match none of the three known keys falls back to the
                    // generic BadRequest, with the same summary as getProfile uses.
                    throw WebApiException.BadRequest(error.toSummary())
                }
            }
        } else {
            // Every other status, including 2xx codes other than 200, is reported as
            // ServiceUnavailable.
            throw WebApiException.ServiceUnavailable()
        }
    }

    override suspend fun updateLoyaltyPrograms(loyaltyPrograms: UpdateLoyaltyProgramsRequest) {
        TODO("Not yet implemented")
    }

    override suspend fun updateSettings(request: UpdateProfileInfoRequest) {
        TODO("Not yet implemented")
    }

    override suspend fun updateRoomPreferences(guestRoomPreferences: GuestRoomPreferences) {
        TODO("Not yet implemented")
    }

    /**
     * Same status handling as getProfile: 200 succeeds, 400 becomes BadRequest, and anything
     * else becomes ServiceUnavailable.
     */
    @Throws(WebApiException.BadRequest::class, WebApiException.ServiceUnavailable::class)
    override suspend fun lookupLoyaltyNumber(loyaltyAccountNumber: String): String {
        // The request is a plain GET to this path with no query parameters and no body.
        val url = "user-account/pst"

        val response = httpClient.request {
            url(url)
            method = HttpMethod.Get
        }

        if (response.status == HttpStatusCode.OK) {
            val data: PointsSingleSignOnTokenResponse = response.body()
            // A missing token becomes an empty string, so callers receive "" rather than null and
            // must test for emptiness.
            return data.token ?: ""
        } else if (response.status == HttpStatusCode.BadRequest) {
            val error: BasicWebApiResponse = response.body()
            throw WebApiException.BadRequest(error.toSummary())
        } else {
            throw WebApiException.ServiceUnavailable()
        }
    }
}
