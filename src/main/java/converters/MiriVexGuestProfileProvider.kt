/*
 * Implements GuestProfileService against a GraphQL backend through ApolloClient: getProfile runs
 * one large query and maps its result onto GuestProfile2, and each other method builds the
 * arguments for one query or mutation (mostly wrapped with Optional) and sends it. Each method
 * handles errors the same way: a thrown ApolloException becomes
 * MiriVexException.ServiceUnavailable, and GraphQL errors in the response become BadRequest, a
 * specific domain exception, or whatever throwForStatus raises. The flag
 * firebase.isCpRefreshPhase1Active() picks the code path in two places: where getProfile takes the
 * elite level from, and which mutation updateDevicePreferences sends. Card numbers are replaced
 * with tokens from the CardTokenizer before upload, and list or map inputs for payment cards and
 * loyalty programs are sent as JSON strings built with kotlinx.serialization.
 */
package converters

import app.card.CardTokenizer
import kotlinx.datetime.LocalDate as LocalDate2
import app.firebase.Firebase
import app.guestprofile.GuestProfileService
import app.guestprofile2.BedType
import app.guestprofile2.CreateOnlineAccountRequest
import app.guestprofile2.EnrollLoyaltyAccountRequest
import app.guestprofile2.FavoriteHotelsResponse
import app.guestprofile2.GuestCommunicationPreferences
import app.guestprofile2.GuestCompanyInformation
import app.guestprofile2.GuestEliteLevel
import app.guestprofile2.GuestMfa
import app.guestprofile2.GuestMobileDevicePreferences
import app.guestprofile2.GuestPaymentCard
import app.guestprofile2.GuestPhone
import app.guestprofile2.GuestPhonePreferences
import app.guestprofile2.GuestProfile2
import app.guestprofile2.GuestRoomPreferences
import app.guestprofile2.LoyaltyAccount
import app.guestprofile2.GuestMobileDevice
import app.guestprofile2.GuestNextEliteLevel
import app.guestprofile2.PointsPlusCashAccountStatus
import app.guestprofile2.PointsPlusCashStatusCode
import app.guestprofile2.UpdateLoyaltyProgramsRequest
import app.guestprofile2.UpdateProfileInfoRequest
import app.hotel.mapping.extractValidationErrors
import app.hotel.mapping.throwForStatus
import booking.request.CreateOnlineProfileRequest
import booking.request.PointsPlusCashStatus
import booking.request.SaveOrUpdateDevicePreferencesRequest
import booking.request.UpdateRoomPreferencesRequest
import chi.mobile.model.MfaFactor
import chi.mobile.model.PaymentCard2
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.guestprofile.exception.EmailUnavailableException
import chi.mobile.service.guestprofile.exception.LoyaltyAccountExistsException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import decimal.doubleToDecimalOrZero
import decimal.intToDecimalOrZero
import hotel.domain.LoyaltyTier
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.graphql.model.AddFavoriteHotelMutation
import app.graphql.model.CreateOnlineProfileMutation
import app.graphql.model.EnrollLoyaltyAccountMutation
import app.graphql.model.GetMemberTokenQuery
import app.graphql.model.GuestProfileDetailsQuery
import app.graphql.model.RemoveFavoriteHotelMutation
import app.graphql.model.SaveOrUpdateDevicePreferencesMutation
import app.graphql.model.UpdateGalteRoMembershipMutation
import app.graphql.model.UpdateCommunicationPreferencesMutation
import app.graphql.model.UpdateCompanyInformationMutation
import app.graphql.model.UpdateDevicePreferencesMutation
import app.graphql.model.UpdateLoyaltyProgramsMutation
import app.graphql.model.UpdatePaymentCardsInfoMutation
import app.graphql.model.UpdateProfileMutation
import app.graphql.model.UpdateRoomPreferencesMutation

/**
 * All three dependencies are read-only vals, so the class keeps no mutable state of its own. The
 * flag-on path of getProfile does push server values into LoyaltyTier through updateThresholds.
 */
class MiriVexGuestProfileProvider(
    private val apolloClient: ApolloClient,
    private val paymentTokenService: CardTokenizer,
    private val firebase: Firebase,
): GuestProfileService {

    /**
     * Runs GetMemberTokenQuery, which is built with no arguments. It returns the token, or an
     * empty string when the data, the member token or the token is null. GraphQL errors are turned
     * into BadRequest carrying the extracted validation errors.
     */
    override suspend fun lookupLoyaltyNumber(loyaltyAccountNumber: String): String {
        val response = try {
            apolloClient.query(GetMemberTokenQuery()).execute()
        } catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors())
            throw MiriVexException.BadRequest(response.extractValidationErrors())
        return response.data?.getMemberToken?.token ?: ""
    }

    /**
     * Maps the profile details query onto GuestProfile2. Nullable booleans mostly default to
     * false, nullable strings that the model requires default to "", and lists drop their null
     * entries before mapping.
     */
    override suspend fun getProfile(): GuestProfile2 {
        val response = try {
            apolloClient.query(GuestProfileDetailsQuery()).execute()
        } catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable(ex)
        }
        // A failure can arrive either as a thrown ApolloException or inside response.exception, so
        // both cases map to ServiceUnavailable. That check runs before hasErrors.
        val ex = response.exception
        if (ex != null) throw MiriVexException.ServiceUnavailable(ex)
        if (response.hasErrors()) throw MiriVexException.BadRequest()
        // A response without errors but with no profile details is treated as a service failure,
        // not a bad request.
        val res = response.data?.getGuestProfileDetails?.guestProfileDetails ?: throw MiriVexException.ServiceUnavailable()

        // Flag off: the elite level is computed locally from LoyaltyTier, using the loyalty
        // account whose program id and account number both match the profile's choicePrivilege
        // fields. If no account matches, eliteLevelInfo is null.
        val eliteLevelInfo: GuestEliteLevel? = if (!firebase.isCpRefreshPhase1Active()) {
            res.loyaltyAccounts.orEmpty().filterNotNull().find {
                it.loyaltyProgramId == res.choicePrivilegeProgramId
                        && it.loyaltyAccountNumber == res.choicePrivilegeAccountNumber
            }?.let {
                val loyaltyTier = LoyaltyTier.fromCode(it.eliteLevel)
                val nextLevel = loyaltyTier.next()
                val nightsRequiredDiff = nextLevel.nightsToAchieve - loyaltyTier.nightsToAchieve
                // Example: the current tier needs 10 nights, the next needs 40, and
                // yearToDateEliteNights is 25. Then nightsRequiredDiff is 30, statusNightsDiff is
                // 15 and progress is 50. If YTD nights were 5, the raw value of -16 is coerced to
                // 0; if they were 60, the raw 166 is capped at 100.
                val statusNightsDiff = (res.yearToDateEliteNights ?: 0) - loyaltyTier.nightsToAchieve
                // Share of the nights needed for the next level, as a percentage capped to 0..100
                val progress = ((statusNightsDiff.toDouble() / nightsRequiredDiff) * 100).toInt().coerceIn(0, 100)
                // Next-level info is built only when next() gives a different tier, so any
                // progress value for a top tier is never used. This path always reports
                // nightsRemaining and pointsRemaining as 0.
                GuestEliteLevel(it.eliteLevel, if (nextLevel != loyaltyTier) {
                    // Display next level info as long as it not the current
                    GuestNextEliteLevel(
                        name = nextLevel.code,
                        requiredNights = nextLevel.nightsToAchieve.toInt(),
                        nightsRemaining = 0,
                        requiredPoints = nextLevel.pointsToAchieve.toInt(),
                        pointsRemaining = 0,
                        progressPercentage = progress.toInt()
                    )
                } else null)
            }
        } else {
            // Flag on: the current and next level come straight from the server's userEliteLevel.
            // Missing counts become 0 through the ...OrZero helpers, and a missing next-level name
            // becomes "".
            res.userEliteLevel?.let {
                GuestEliteLevel(
                    it.currentLevel?.name,
                    it.nextLevelInfo?.let {
                            levelInfo -> GuestNextEliteLevel(
                                levelInfo.name?.name ?: "",
                                levelInfo.requiredNights.intToDecimalOrZero().toInt(),
                                levelInfo.nightsRemaining.intToDecimalOrZero().toInt(),
                                levelInfo.requiredPoints.intToDecimalOrZero().toInt(),
                                levelInfo.pointsRemaining.intToDecimalOrZero().toInt(),
                                levelInfo.progressPercentage.doubleToDecimalOrZero().toInt(),
                            )
                    }
                )
            }.also {
                // Refresh the tier thresholds with the values sent by the server
                res.allEliteLevels?.eliteLevels.orEmpty().filterNotNull().forEach { level ->
                    if (level.minimumNightsRequired != null && level.minimumPointsRequired != null)
                        // This threshold refresh sits in an also block on the nullable result, so
                        // it runs even when userEliteLevel is null. A level missing either minimum
                        // is skipped.
                        LoyaltyTier.fromCode(level.name?.name ?: "").updateThresholds(
                            level.minimumNightsRequired,
                            level.minimumPointsRequired
                        )
                }
            }
        }
        // A phone number that is missing becomes "". Each SMS preference that is missing,
        // including when the whole preferences object is null, becomes false.
        val mobilePhonePrefs = res.mobilePhones.orEmpty().filterNotNull().map {
            val prefs = it.preferences
            GuestPhone(
                it.number ?: "",
                GuestPhonePreferences(
                    prefs?.sendHotelTypeSMS ?: false, prefs?.sendMarketingSMS ?: false,
                    prefs?.sendReservationSMS ?: false, prefs?.sendChoicePrivilegesSMS ?: false
                )
            )
        }
        val address = res.address?.toPrimaryFactor()
        val otherAddresses = res.otherAddresses.orEmpty().filterNotNull().map { it.toSecondaryFactor() }
        // preferredCard defaults to false. signupDate is parsed by kotlinx.datetime
        // LocalDate.parse, which expects ISO yyyy-MM-dd; text in any other form throws, and this
        // method does not catch it.
        val paymentCards = res.paymentCards.orEmpty().filterNotNull().map {
            GuestPaymentCard(
                it.cardName,
                it.cardType,
                it.cardProductType,
                it.creditCardNumber,
                it.expirationMonth,
                it.expirationYear,
                it.preferredCard ?: false,
                it.signupDate?.let { date -> LocalDate2.parse(date) }
            )
        }
        // Every email, mail and partner flag that is null becomes false. The language preference
        // is passed through as it is, null included.
        val communicationPreferences = GuestCommunicationPreferences(
            res.partnerShare ?: false, res.sendDirectMail ?: false, res.sendEmail ?: false,
            res.sendNewsletterEmail ?: false, res.sendPartnerEmail ?: false,res.sendPromotionalEmail ?: false,
            res.sendStatementEmail ?: false, res.sendSurveyEmail ?: false, res.choicePrivilegesLanguagePreference
        )
        // The bed preference is resolved through BedType.findByName. The bed and child counts are
        // converted with toInt() only when they are present.
        val roomPreferences = GuestRoomPreferences(
            res.smokingPreference,
            BedType.findByName(res.bedPreference),
            res.numberOfBedsPreference?.toInt(),
            res.numberOfChildrenPreference?.toInt(),
            res.roomLocationPreference
        )
        // A device without a preferences object gets a default GuestMobileDevicePreferences().
        // Otherwise both push flags are converted with toBoolean().
        val mobileDevices = res.mobileDevices.orEmpty().filterNotNull().map {
            GuestMobileDevice(
                address = it.address,
                deviceId = it.deviceId,
                name = it.name,
                preferences = it.preferences?.let { prefs ->
                    GuestMobileDevicePreferences(prefs.sendMarketingPushNotification.toBoolean(), prefs.sendReservationPushNotification.toBoolean())
                } ?: GuestMobileDevicePreferences()
            )
        }
        // A null factor list yields an empty factor list. The verified value is passed through
        // unchanged, and mfaInfo is null only when mfaData itself is null.
        val mfaInfo = res.mfaData?.let {
            GuestMfa(it.factors.orEmpty().filterNotNull().map{ f -> MfaFactor(f.id, f.type, f.data, f.status) }, it.verified)
        }
        // A status object is built whenever the server sends one, even if its code maps to null.
        val pointsCashAccountStatus = res.pointsPlusCashAccountStatus?.let {
            PointsPlusCashAccountStatus(
                when(it.statusCode) {
                    PointsPlusCashStatus.BLOCKED -> PointsPlusCashStatusCode.BLOCKED
                    PointsPlusCashStatus.DENIED -> PointsPlusCashStatusCode.DENIED
                    PointsPlusCashStatus.ELIGIBLE -> PointsPlusCashStatusCode.ELIGIBLE
                    PointsPlusCashStatus.INELIGIBLE_REWARD_PROGRAM -> PointsPlusCashStatusCode.INELIGIBLE_REWARD_PROGRAM
                    PointsPlusCashStatus.MINIMUM_POINT_BALANCE_NOT_MET -> PointsPlusCashStatusCode.MINIMUM_POINT_BALANCE_NOT_MET
                    PointsPlusCashStatus.REACHED_MAX_ANNUAL_BOOKINGS -> PointsPlusCashStatusCode.REACHED_MAX_ANNUAL_BOOKINGS
                    // UNKNOWN__ is Apollo's catch-all for enum values the client schema does not
                    // know. It is mapped to a null code, just like a missing one.
                    PointsPlusCashStatus.UNKNOWN__ -> null
                    null -> null
                }
            )
        }
        // Same ISO date rule as signupDate: malformed text throws out of getProfile.
        val forfeitureDate = res.loyaltyAccountForfeitureDate?.let { LocalDate2.parse(it) }
        // personalizations arrives as a JSON string and is decoded into a map of string lists.
        // Malformed JSON throws a serialization exception, which is not caught here. A null string
        // yields an empty map.
        val personalizations: Map<String, List<String>> = res.personalizations?.let {
            Json.decodeFromString<Map<String, List<String>>>(it)
        } ?: emptyMap()
        // Null entries and empty hotel codes are both dropped.
        val favoriteHotels = res.favoriteHotels.orEmpty().filterNotNull().filter { it.isNotEmpty() }
        // Only the program id and account number get "" defaults; every other account field is
        // passed through as it is, nulls included.
        val loyaltyAccounts = res.loyaltyAccounts.orEmpty().filterNotNull().map {
            LoyaltyAccount(
                it.guestId,
                it.loyaltyProgramId ?: "",
                it.loyaltyAccountNumber ?: "",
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
        }
        // Both gift card eligibility flags default to true when absent, while the card-holder
        // flags default to false. The year-to-date counts default to 0. companyInformation is
        // rebuilt from clientId, companyName and smbParticipant.
        return GuestProfile2(
            guestId = res.guestId ?: "",
            title = res.title,
            firstName = res.firstName ?: "",
            middleName = res.middleName,
            lastName = res.lastName ?: "",
            email = res.email,
            otherEmails = res.otherEmails.orEmpty().filterNotNull(),
            homePhone = res.homePhone,
            mobilePhones = mobilePhonePrefs,
            otherPhones = res.otherPhones?.filterNotNull() ?: emptyList(),
            address = address,
            otherAddresses = otherAddresses,
            paymentCards = paymentCards,
            loyaltyProgramId = res.loyaltyProgramId,
            loyaltyAccountNumber = res.loyaltyAccountNumber,
            choicePrivilegeProgramId = res.choicePrivilegeProgramId,
            choicePrivilegeAccountNumber = res.choicePrivilegeAccountNumber,
            loyaltyAccounts = loyaltyAccounts,
            aaaNumber = res.aaaNumber,
            companyInformation = GuestCompanyInformation(res.clientId, res.companyName, res.smbParticipant),
            communicationPreferences = communicationPreferences,
            roomPreferences = roomPreferences,
            favoriteHotels = favoriteHotels,
            mobileDevices = mobileDevices,
            mfaData = mfaInfo,
            onlineAccountStatus = res.onlineAccountStatus,
            hasTellenixCard = res.hasTellenixCard ?: false,
            tellenixProductTypes = res.tellenixProductTypes.orEmpty().filterNotNull(),
            hashedCpId = res.hashedCpId,
            pointsPlusCashAccountStatus = pointsCashAccountStatus,
            username = res.username,
            isEligibleForDigitalGiftCards = res.eligibleForDGC ?: true,
            isEligibleForPlasticGiftCards = res.eligibleForPGC ?: true,
            yearToDateEliteNights = res.yearToDateEliteNights ?: 0,
            yearToDateElitePoints = res.yearToDateEliteQualifyingPoints ?: 0,
            pointsForfeitureDate = forfeitureDate,
            eliteLevel = eliteLevelInfo,
            hasBarclaysCard = res.hasBarclaysCard ?: false,
            barclaysEligible = res.barclaysEligible ?: false,
            birthdayDay = res.birthdayDay,
            birthdayMonth = res.birthdayMonth,
            emailTaken = res.emailTaken,
            privacySegmentId = res.privacySegmentId,
            profileExists = res.profileExists,
            personalizations = personalizations,
            smbParticipant = res.smbParticipant
        )
    }

    /**
     * Sends the membership number as an Optional argument. Because the parameter is non-null,
     * presentIfNotNull always produces a present value here.
     */
    override suspend fun linkMembership(membershipNumber: String) {
        val response = try {
            apolloClient.mutation(UpdateGalteRoMembershipMutation(
                Optional.presentIfNotNull(membershipNumber)
            )).execute()
        } catch(ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable(ex)
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest(response.extractValidationErrors())
        }
    }

    /**
     * Only clientId and companyName are sent; a null value is left out of the request rather than
     * sent as null. The ApolloException is not attached as the cause here.
     */
    override suspend fun updateCompanyInformation(companyInformation: GuestCompanyInformation) {
        val response = try {
            apolloClient.mutation(UpdateCompanyInformationMutation(
                clientId = Optional.presentIfNotNull(companyInformation.clientId),
                companyName = Optional.presentIfNotNull(companyInformation.companyName),
            )).execute()
        } catch (ex : ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest(response.extractValidationErrors())
        }

    }

    /**
     * Sends RemoveFavoriteHotelMutation for the given hotel code and ignores the response data.
     * Errors become BadRequest with no validation details.
     */
    override suspend fun setPreferredHotel(hotelCode: String) {
        val response = try {
            apolloClient.mutation(RemoveFavoriteHotelMutation(hotelCode)).execute()
        }
        catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }
    }

    /**
     * Tokenizes each card and then uploads the whole list as one JSON string. The catch covers
     * both steps, but it maps only ApolloException; any other exception from the tokenizer reaches
     * the caller unchanged.
     */
    override suspend fun updatePaymentCards(paymentCards: List<PaymentCard2>) {
        val response = try {
            val tokenizedCards = paymentCards.map { card ->
                val tokenized = paymentTokenService.tokenizeCard(card.cardType ?: "", card.creditCardNumber ?: "", card.expirationMonth ?: 0, card.expirationYear ?: 0)
                tokenized?.let {
                    // On success the token replaces creditCardNumber and also fills the token
                    // fields, together with the key alias, signature and timestamp the tokenizer
                    // returned.
                    card.copy(
                        creditCardNumber = tokenized.token,
                        token = tokenized.token,
                        tokenKeyAlias = tokenized.keyAlias,
                        tokenResponseSignature = tokenized.responseSignature,
                        tokenResponseTimeStamp = tokenized.responseTimeStamp,
                    )
                } ?: card
            }
            // The cards are serialized with kotlinx.serialization, so PaymentCard2 must be
            // @Serializable. The mutation receives the JSON text, not structured input.
            val paymentCards = Json.encodeToString(tokenizedCards)
            apolloClient.mutation(UpdatePaymentCardsInfoMutation(paymentCards)).execute()
        }
        catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest(response.extractValidationErrors())
        }
    }

    /**
     * Each preference is wrapped with presentIfNotNull, so a null field is left out of the
     * mutation and only non-null values are sent.
     */
    override suspend fun updateCommunicationPreferences(communicationPreferences: GuestCommunicationPreferences) {
        val response = try {
            apolloClient.mutation(UpdateCommunicationPreferencesMutation(
                sendEmail = Optional.presentIfNotNull(communicationPreferences.sendEmail),
                sendNewsletterEmail = Optional.presentIfNotNull(communicationPreferences.sendNewsletterEmail),
                sendPartnerEmail = Optional.presentIfNotNull(communicationPreferences.sendPartnerEmail),
                sendStatementEmail = Optional.presentIfNotNull(communicationPreferences.sendStatementEmail),
                sendSurveyEmail = Optional.presentIfNotNull(communicationPreferences.sendSurveyEmail),
                sendPromotionalEmail = Optional.presentIfNotNull(communicationPreferences.sendPromotionalEmail),
                sendDirectMail = Optional.presentIfNotNull(communicationPreferences.sendDirectMail),
                partnerShare = Optional.presentIfNotNull(communicationPreferences.partnerShare),
                choicePrivilegesLanguagePreference = Optional.presentIfNotNull(communicationPreferences.choicePrivilegesLanguagePreference)
            )).execute()
        } catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable(ex)
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest(response.extractValidationErrors())
        }
    }

    /**
     * Reuses the communication preferences mutation but sets only the four SMS flags. Every other
     * argument stays absent, so the email and mail preferences are not sent.
     */
    override suspend fun updatePhonePreferences(phonePreferences: GuestPhonePreferences) {
        val response = try {
            apolloClient.mutation(UpdateCommunicationPreferencesMutation(
                sendChoicePrivilegesSMS = Optional.presentIfNotNull(phonePreferences.sendChoicePrivilegesSMS),
                sendHotelTypeSMS = Optional.presentIfNotNull(phonePreferences.sendHotelTypeSMS),
                sendMarketingSMS = Optional.presentIfNotNull(phonePreferences.sendMarketingSMS),
                sendReservationSMS = Optional.presentIfNotNull(phonePreferences.sendReservationSMS)
            )).execute()
        } catch(ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable(ex)
        }

        if (response.hasErrors()) {
            throw MiriVexException.BadRequest(response.extractValidationErrors())
        }
    }

    /**
     * Creates the online profile for an existing loyalty account. The try block wraps both the
     * call and the error scan, but only ApolloException is turned into ServiceUnavailable.
     */
    override suspend fun createLoyaltyAccount(request: CreateOnlineAccountRequest) {
        try {
            val response = apolloClient.mutation(CreateOnlineProfileMutation(
                request = CreateOnlineProfileRequest(
                    email = request.email,
                    loyaltyAccountNumber = request.loyaltyAccountNumber,
                    loyaltyProgramId = request.loyaltyProgramId
                )
            )).execute()
            if (response.hasErrors()) {
                response.errors?.forEach {
                    // Errors are matched by substring of their message. The first error containing
                    // this code throws LoyaltyAccountExistsException(true); when no error matches,
                    // throwForStatus decides the exception.
                    if (it.message.contains("INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST")) {
                        throw LoyaltyAccountExistsException(true)
                    }
                }
                response.throwForStatus()
            }
        } catch(ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable(ex)
        }
    }

    override suspend fun updateDevicePreferences(
        deviceId: String,
        devicePreferences: GuestMobileDevicePreferences
    ) {
        val response = try {
            // Flag on: SaveOrUpdateDevicePreferencesMutation carries only the two push flags and
            // no device id. Null flags are left out.
            if (firebase.isCpRefreshPhase1Active()) {
                apolloClient.mutation(
                    SaveOrUpdateDevicePreferencesMutation(
                        Optional.present(
                             SaveOrUpdateDevicePreferencesRequest(
                                sendMarketingPushNotification = Optional.presentIfNotNull(
                                    devicePreferences.sendMarketingPushNotification
                                ),
                                sendReservationPushNotification = Optional.presentIfNotNull(
                                    devicePreferences.sendReservationPushNotification
                                ),
                            )
                        )
                    )
                ).execute()
            } else {
                // Flag off: an empty deviceId fails here with IllegalArgumentException before any
                // request is made. The ApolloException catch does not intercept it.
                require(!deviceId.isNullOrEmpty()) {
                    "deviceId is required when isCPRefreshP1Active is false"
                }
                apolloClient.mutation(
                    UpdateDevicePreferencesMutation(
                        deviceId = deviceId,
                        sendMarketingPushNotification = Optional.presentIfNotNull(devicePreferences.sendMarketingPushNotification),
                        sendReservationPushNotification = Optional.presentIfNotNull(devicePreferences.sendReservationPushNotification)
                    )
                ).execute()
            }
        } catch(ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable(ex)
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest(response.extractValidationErrors())
        }
    }

    /**
     * Sends AddFavoriteHotelMutation and returns the favorite list that the mutation reports. A
     * missing list yields an empty response, not an error.
     */
    override suspend fun getHotelInfo(hotelCode: String): FavoriteHotelsResponse {
        val response = try {
            apolloClient.mutation(AddFavoriteHotelMutation(hotelCode)).execute()
        }
        catch(ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }
        val favoriteHotels = response.data?.addFavoriteHotels?.favoriteHotels ?: emptyList()
        return FavoriteHotelsResponse(favoriteHotels)
    }

    /**
     * Sends SaveOrUpdateDevicePreferencesMutation with its request argument absent. GraphQL errors
     * are passed to throwForStatus.
     */
    override suspend fun clearProfile() {
        try {
            val response = apolloClient.mutation(SaveOrUpdateDevicePreferencesMutation(Optional.absent())).execute()
            if (response.hasErrors()) {
                response.throwForStatus()
            }
        }
        catch(ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable(ex)
        }
    }

    /**
     * Required fields are passed directly, and optional ones are wrapped with presentIfNotNull. Of
     * the privacy settings, only the two SMS flags are optional; the rest are passed as they are.
     */
    override suspend fun registerGuest(request: EnrollLoyaltyAccountRequest): String {
        val preference = request.privacyPreferenceSettings
        val response = try {
            apolloClient.mutation(
                EnrollLoyaltyAccountMutation(
                    firstName = request.firstName,
                    middleName = Optional.presentIfNotNull(request.middleName),
                    lastName = request.lastName,
                    email = request.email,
                    homePhone = Optional.presentIfNotNull(request.homePhone),
                    mobilePhone = Optional.presentIfNotNull(request.mobilePhone),
                    address1 = request.address1,
                    address2 = Optional.presentIfNotNull(request.address2),
                    address3 = Optional.presentIfNotNull(request.address3),
                    city = request.city,
                    county = Optional.presentIfNotNull(request.county),
                    subdivision = Optional.presentIfNotNull(request.subdivision),
                    postalCode = Optional.presentIfNotNull(request.postalCode),
                    country = request.country,

                    sendDirectMail = preference.sendDirectMail,
                    sendEmail = preference.sendEmail,
                    sendNewsletterEmail = preference.sendNewsletterEmail,
                    sendPartnerEmail = preference.sendPartnerEmail,
                    sendPromotionalEmail = preference.sendPromotionalEmail,
                    sendStatementEmail = preference.sendStatementEmail,
                    sendSurveyEmail = preference.sendSurveyEmail,
                    sendMarketingSMS = Optional.presentIfNotNull(preference.sendMarketingSMS),
                    sendReservationSMS = Optional.presentIfNotNull(preference.sendReservationSMS),
                    partnerShare = preference.partnerShare
                )
            ).execute()
        } catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        // The errors are checked in order, and within each error the codes are checked in the
        // sequence shown, so the first match wins. An existing account gives true, an email that
        // doesn't match gives false, and an email used by another guest gives
        // EmailUnavailableException. Anything else gives BadRequest.
        if (response.hasErrors()) {
            response.errors?.forEach {
                if (it.message.contains("INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST")) {
                    throw LoyaltyAccountExistsException(true)
                }
                if (it.message.contains("INVALID_EMAIL_NOT_MATCH_FOR_GUEST")) {
                    throw LoyaltyAccountExistsException(false)
                }
                if (it.message.contains("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST")) {
                    throw EmailUnavailableException()
                }
            }
            throw MiriVexException.BadRequest(response.extractValidationErrors())
        }
        // Returns the new loyalty account number, or "" when the response has no number.
        return response.data?.enrollLoyaltyAccount?.loyaltyAccountNumber ?: ""
    }

    override suspend fun updateLoyaltyPrograms(loyaltyPrograms: UpdateLoyaltyProgramsRequest) {
        try {
            // associate keeps the last pair for a repeated program id. For example, accounts (A,
            // 1) and (A, 2) give {"A": "2"}, which is then encoded as a JSON object string.
            val map = loyaltyPrograms.loyaltyAccounts.associate { it.loyaltyProgramId to it.loyaltyAccountNumber }
            val programs = Json.encodeToString(map)
            val response = apolloClient.mutation(UpdateLoyaltyProgramsMutation(
                preferredLoyaltyProgramId = loyaltyPrograms.preferredLoyaltyProgramId,
                preferredLoyaltyAccountNumber = loyaltyPrograms.preferredLoyaltyAccountNumber,
                loyaltyAccounts = programs)
            ).execute()
            // Any GraphQL error is handed to throwForStatus; no error codes are inspected here.
            if (response.hasErrors()) response.throwForStatus()
        } catch(ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable(ex)
        }
    }

    override suspend fun updateSettings(request: UpdateProfileInfoRequest) {
        // A missing address or email is sent as empty strings for the required line1, city,
        // country and email. Optional fields that are null are left out.
        val dxRequest = booking.request.UpdateProfileInfoRequest(
            address1 = request.address?.line1 ?: "",
            address2 = Optional.presentIfNotNull(request.address?.line2),
            address3 = Optional.presentIfNotNull(request.address?.line3),
            businessPhone = Optional.presentIfNotNull(request.businessPhone),
            city = request.address?.city ?: "",
            country = request.address?.country ?: "",
            county = Optional.presentIfNotNull(request.address?.county),
            email = request.email ?: "",
            homePhone = Optional.presentIfNotNull(request.homePhone),
            mobilePhone = Optional.presentIfNotNull(request.mobilePhone),
            postalCode = Optional.presentIfNotNull(request.address?.postalCode),
            subdivision = Optional.presentIfNotNull(request.address?.subdivision),
            sendReservationSMS = Optional.presentIfNotNull(request.sendReservationSms)
        )

        // dxRequest is the flat booking.request type of the same name, built above from the
        // incoming nested address. Errors carry their validation details.
        val response = try {
            apolloClient.mutation(UpdateProfileMutation(request = dxRequest)).execute()
        } catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest(response.extractValidationErrors())
        }
    }

    /**
     * Only the smoking preference, bed preference (converted with toFactorKind()) and number of
     * beds are sent. The children count and room location in GuestRoomPreferences are not part of
     * this request.
     */
    override suspend fun updateRoomPreferences(guestRoomPreferences: GuestRoomPreferences) {
        val response = try {
            apolloClient.mutation(
                UpdateRoomPreferencesMutation(
                    UpdateRoomPreferencesRequest(
                        smokingPreference = Optional.presentIfNotNull(guestRoomPreferences.smokingPreference),
                        bedPreference = Optional.presentIfNotNull(guestRoomPreferences.bedPreference.toFactorKind()),
                        numberOfBedsPreference = Optional.presentIfNotNull(guestRoomPreferences.numberOfBedsPreference)
                    )
                )
            ).execute()
        } catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) {
            // Unlike most of the mutations here, this BadRequest carries no extracted validation
            // errors.
            throw MiriVexException.BadRequest()
        }
    }

}
