package adapters2

import booking.request.JsonScalar
import qx.a_2
import qx.b_2
import qx.k_2

/**
 * Adapter for GuestProfileDetails with a read side (a) and a write side (b). Both sides must agree
 * on field names and on the adapter chain used for each field, or a value written by b will not
 * read back through a.
 */
object GuestProfileAdapter : a_2<GuestProfileDetails> {
    /**
     * Fields may arrive in any order, and any field may be missing. A missing field leaves its
     * local null, and that null is passed straight into the constructor. Only sendEmail gets a
     * separate check after the loop.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GuestProfileDetails {
        // Every local starts as null, so "never seen" and "seen as null" look the same once the
        // loop ends.
        var _guestId: String? = null
        var _title: String? = null
        var _firstName: String? = null
        var _middleName: String? = null
        var _lastName: String? = null
        var _email: String? = null
        var _otherEmails: List<String?>? = null
        var _emailTaken: Boolean? = null
        var _expirationMonth: Int? = null
        var _expirationYear: Int? = null
        var _address: GuestProfileDetails.Address1? = null
        var _otherAddresses: List<GuestProfileDetails.Address2?>? = null
        var _homePhone: String? = null
        var _mobilePhones: List<GuestProfileDetails.MobilePhone?>? = null
        var _otherPhones: List<String?>? = null
        var _paymentCards: List<GuestProfileDetails.PaymentCard?>? = null
        var _hasBarclaysCard: Boolean? = null
        var _barclaysEligible: Boolean? = null
        var _hasTellenixCard: Boolean? = null
        var _tellenixProductTypes: List<String?>? = null
        var _loyaltyAccounts: List<GuestProfileDetails.LoyaltyAccount?>? = null
        var _loyaltyProgramId: String? = null
        var _loyaltyAccountNumber: String? = null
        var _choicePrivilegeProgramId: String? = null
        var _choicePrivilegeAccountNumber: String? = null
        var _choicePrivilegesLanguagePreference: String? = null
        var _hashedCpId: String? = null
        var _aaaNumber: String? = null
        var _username: String? = null
        var _mfaData: GuestProfileDetails.MfaData7? = null
        var _clientId: String? = null
        var _companyName: String? = null
        var _eligibleForDGC: Boolean? = null
        var _eligibleForPGC: Boolean? = null
        var _favoriteHotels: List<String?>? = null
        var _mobileDevices: List<GuestProfileDetails.MobileDevice?>? = null
        var _onlineAccountStatus: String? = null
        var _pointsPlusCashAccountStatus: GuestProfileDetails.PointsPlusCashAccountStatus6? = null
        var _bedPreference: String? = null
        var _smokingPreference: Boolean? = null
        var _roomLocationPreference: String? = null
        var _numberOfBedsPreference: Long? = null
        var _numberOfChildrenPreference: Long? = null
        var _privacySegmentId: String? = null
        var _sendEmail: Boolean? = null
        var _sendNewsletterEmail: Boolean? = null
        var _sendPartnerEmail: Boolean? = null
        var _sendPromotionalEmail: Boolean? = null
        var _sendStatementEmail: Boolean? = null
        var _sendSurveyEmail: Boolean? = null
        var _sendDirectMail: Boolean? = null
        var _partnerShare: Boolean? = null
        var _birthdayDay: Int? = null
        var _birthdayMonth: Int? = null
        var _profileExists: Boolean? = null
        var _yearToDateEliteNights: Int? = null
        var _yearToDateEliteQualifyingPoints: Int? = null
        var _loyaltyAccountForfeitureDate: String? = null
        var _userEliteLevel: GuestProfileDetails.UserEliteLevel? = null
        var _allEliteLevels: GuestProfileDetails.AllEliteLevels? = null
        var _personalizations: String? = null
        var _smbParticipant: Boolean? = null
        // The loop runs until reader.o1 returns something other than 0..61. If a key appears
        // twice, the later value overwrites the earlier one because each branch is a plain
        // assignment.
        while (true) {
            // Each branch number is the position of that field's name in FIELD_NAMES. Inserting,
            // removing or reordering a name there shifts every later index and silently routes
            // values into the wrong locals.
            when (reader.o1(FIELD_NAMES)) {
                0 -> _guestId = b_2.i.a(reader, customScalarAdapters)
                1 -> _title = b_2.i.a(reader, customScalarAdapters)
                2 -> _firstName = b_2.i.a(reader, customScalarAdapters)
                3 -> _middleName = b_2.i.a(reader, customScalarAdapters)
                4 -> _lastName = b_2.i.a(reader, customScalarAdapters)
                5 -> _email = b_2.i.a(reader, customScalarAdapters)
                // List fields wrap an element adapter in b_2.a and then b_2.b, matching the
                // List<String?>? type. The element adapter here is the same b_2.i used for single
                // string fields such as email.
                6 -> _otherEmails = b_2.b(b_2.a(b_2.i)).a(
                    reader,
                    customScalarAdapters
                )

                7 -> _emailTaken = b_2.l.a(reader, customScalarAdapters)
                8 -> _expirationMonth = b_2.k.a(reader, customScalarAdapters)
                9 -> _expirationYear = b_2.k.a(reader, customScalarAdapters)
                // Single nested objects use b_2.d(..., false, 1, null) inside b_2.b. The write
                // side for address uses the identical chain, so a change to one should be mirrored
                // in the other.
                10 -> _address = b_2.b(b_2.d(AddressAdapter, false, 1, null)).a(reader, customScalarAdapters)
                // List-of-object fields add one more b_2.b inside b_2.a around the element. That
                // extra wrap lines up with the nullable element type Address2?. The same pattern
                // repeats for mobilePhones, paymentCards, loyaltyAccounts and mobileDevices.
                11 -> _otherAddresses = b_2.b(
                    b_2.a(b_2.b(b_2.d(PostalAddressAdapter, false, 1, null)))
                ).a(reader, customScalarAdapters)

                12 -> _homePhone = b_2.i.a(reader, customScalarAdapters)
                13 -> _mobilePhones = b_2.b(
                    b_2.a(
                        b_2.b(
                            b_2.d(
                                PhoneNumberAdapter, false, 1, null
                            )
                        )
                    )
                ).a(reader, customScalarAdapters)

                14 -> _otherPhones = b_2.b(b_2.a(b_2.i)).a(
                    reader,
                    customScalarAdapters
                )

                15 -> _paymentCards = b_2.b(
                    b_2.a(
                        b_2.b(
                            b_2.d(
                                CreditCardAdapter, false, 1, null
                            )
                        )
                    )
                ).a(reader, customScalarAdapters)

                16 -> _hasBarclaysCard = b_2.l.a(reader, customScalarAdapters)
                17 -> _barclaysEligible = b_2.l.a(reader, customScalarAdapters)
                18 -> _hasTellenixCard = b_2.l.a(reader, customScalarAdapters)
                19 -> _tellenixProductTypes = b_2.b(b_2.a(b_2.i)).a(
                    reader,
                    customScalarAdapters
                )

                20 -> _loyaltyAccounts = b_2.b(
                    b_2.a(
                        b_2.b(
                            b_2.d(
                                GuestLoyaltyAdapter, false, 1, null
                            )
                        )
                    )
                ).a(reader, customScalarAdapters)

                21 -> _loyaltyProgramId = b_2.i.a(reader, customScalarAdapters)
                22 -> _loyaltyAccountNumber = b_2.i.a(reader, customScalarAdapters)
                23 -> _choicePrivilegeProgramId = b_2.i.a(reader, customScalarAdapters)
                24 -> _choicePrivilegeAccountNumber = b_2.i.a(reader, customScalarAdapters)
                25 -> _choicePrivilegesLanguagePreference = b_2.i.a(reader, customScalarAdapters)
                26 -> _hashedCpId = b_2.i.a(reader, customScalarAdapters)
                27 -> _aaaNumber = b_2.i.a(reader, customScalarAdapters)
                28 -> _username = b_2.i.a(reader, customScalarAdapters)
                29 -> _mfaData = b_2.b(b_2.d(VerificationAdapter, false, 1, null)).a(reader, customScalarAdapters)
                30 -> _clientId = b_2.i.a(reader, customScalarAdapters)
                31 -> _companyName = b_2.i.a(reader, customScalarAdapters)
                32 -> _eligibleForDGC = b_2.l.a(reader, customScalarAdapters)
                33 -> _eligibleForPGC = b_2.l.a(reader, customScalarAdapters)
                34 -> _favoriteHotels = b_2.b(b_2.a(b_2.i)).a(
                    reader,
                    customScalarAdapters
                )

                35 -> _mobileDevices = b_2.b(
                    b_2.a(
                        b_2.b(
                            b_2.d(
                                DeviceAdapter, false, 1, null
                            )
                        )
                    )
                ).a(reader, customScalarAdapters)

                36 -> _onlineAccountStatus = b_2.i.a(reader, customScalarAdapters)
                37 -> _pointsPlusCashAccountStatus =
                    b_2.b(b_2.d(StatusResponseAdapter, false, 1, null)).a(reader, customScalarAdapters)

                38 -> _bedPreference = b_2.i.a(reader, customScalarAdapters)
                39 -> _smokingPreference = b_2.l.a(reader, customScalarAdapters)
                40 -> _roomLocationPreference = b_2.i.a(reader, customScalarAdapters)
                // numberOfBedsPreference and numberOfChildrenPreference read through b_2.b(b_2.e)
                // into Long?. The other numeric fields, such as birthdayDay, read through b_2.k
                // into Int?. Changing either adapter means changing the declared local type and
                // the constructor parameter with it.
                41 -> _numberOfBedsPreference = b_2.b(b_2.e).a(
                    reader,
                    customScalarAdapters
                )

                42 -> _numberOfChildrenPreference = b_2.b(b_2.e).a(
                    reader,
                    customScalarAdapters
                )

                43 -> _privacySegmentId = b_2.i.a(reader, customScalarAdapters)
                // sendEmail is the only field read through b_2.f. Every other send flag, and
                // partnerShare, uses b_2.l. It is also the only field checked after the loop.
                44 -> _sendEmail = b_2.f.a(reader, customScalarAdapters)
                45 -> _sendNewsletterEmail = b_2.l.a(reader, customScalarAdapters)
                46 -> _sendPartnerEmail = b_2.l.a(reader, customScalarAdapters)
                47 -> _sendPromotionalEmail = b_2.l.a(reader, customScalarAdapters)
                48 -> _sendStatementEmail = b_2.l.a(reader, customScalarAdapters)
                49 -> _sendSurveyEmail = b_2.l.a(reader, customScalarAdapters)
                50 -> _sendDirectMail = b_2.l.a(reader, customScalarAdapters)
                51 -> _partnerShare = b_2.l.a(reader, customScalarAdapters)
                52 -> _birthdayDay = b_2.k.a(reader, customScalarAdapters)
                53 -> _birthdayMonth = b_2.k.a(reader, customScalarAdapters)
                54 -> _profileExists = b_2.l.a(reader, customScalarAdapters)
                55 -> _yearToDateEliteNights = b_2.k.a(reader, customScalarAdapters)
                56 -> _yearToDateEliteQualifyingPoints = b_2.k.a(
                    reader,
                    customScalarAdapters
                )

                57 -> _loyaltyAccountForfeitureDate = b_2.i.a(reader, customScalarAdapters)
                58 -> _userEliteLevel =
                    b_2.b(b_2.d(LevelInfoAdapter, false, 1, null)).a(reader, customScalarAdapters)

                59 -> _allEliteLevels =
                    b_2.b(b_2.d(EliteLevelsAdapter, false, 1, null)).a(reader, customScalarAdapters)

                // This is the only field whose adapter comes from customScalarAdapters rather than
                // b_2. It is looked up by JsonScalar.jsonType, so the result depends on what the
                // caller passed in as customScalarAdapters. The write side performs the same
                // lookup.
                60 -> _personalizations = b_2.b(
                    customScalarAdapters.h<String>(JsonScalar.jsonType)
                ).a(reader, customScalarAdapters)

                61 -> _smbParticipant = b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // This runs after every field has been consumed. When sendEmail was never seen or came in
        // as null, qx.f_2.a receives the reader and the literal "sendEmail". That string must stay
        // equal to the entry in FIELD_NAMES.
        if (_sendEmail == null) qx.f_2.a(reader, "sendEmail")
        // Arguments are passed by name, so their order here need not follow FIELD_NAMES.
        return GuestProfileDetails(
            guestId = _guestId,
            title = _title,
            firstName = _firstName,
            middleName = _middleName,
            lastName = _lastName,
            email = _email,
            otherEmails = _otherEmails,
            emailTaken = _emailTaken,
            expirationMonth = _expirationMonth,
            expirationYear = _expirationYear,
            address = _address,
            otherAddresses = _otherAddresses,
            homePhone = _homePhone,
            mobilePhones = _mobilePhones,
            otherPhones = _otherPhones,
            paymentCards = _paymentCards,
            hasBarclaysCard = _hasBarclaysCard,
            barclaysEligible = _barclaysEligible,
            hasTellenixCard = _hasTellenixCard,
            tellenixProductTypes = _tellenixProductTypes,
            loyaltyAccounts = _loyaltyAccounts,
            loyaltyProgramId = _loyaltyProgramId,
            loyaltyAccountNumber = _loyaltyAccountNumber,
            choicePrivilegeProgramId = _choicePrivilegeProgramId,
            choicePrivilegeAccountNumber = _choicePrivilegeAccountNumber,
            choicePrivilegesLanguagePreference = _choicePrivilegesLanguagePreference,
            hashedCpId = _hashedCpId,
            aaaNumber = _aaaNumber,
            username = _username,
            mfaData = _mfaData,
            clientId = _clientId,
            companyName = _companyName,
            eligibleForDGC = _eligibleForDGC,
            eligibleForPGC = _eligibleForPGC,
            favoriteHotels = _favoriteHotels,
            mobileDevices = _mobileDevices,
            onlineAccountStatus = _onlineAccountStatus,
            pointsPlusCashAccountStatus = _pointsPlusCashAccountStatus,
            bedPreference = _bedPreference,
            smokingPreference = _smokingPreference,
            roomLocationPreference = _roomLocationPreference,
            numberOfBedsPreference = _numberOfBedsPreference,
            numberOfChildrenPreference = _numberOfChildrenPreference,
            privacySegmentId = _privacySegmentId,
            sendEmail = _sendEmail,
            sendNewsletterEmail = _sendNewsletterEmail,
            sendPartnerEmail = _sendPartnerEmail,
            sendPromotionalEmail = _sendPromotionalEmail,
            sendStatementEmail = _sendStatementEmail,
            sendSurveyEmail = _sendSurveyEmail,
            sendDirectMail = _sendDirectMail,
            partnerShare = _partnerShare,
            birthdayDay = _birthdayDay,
            birthdayMonth = _birthdayMonth,
            profileExists = _profileExists,
            yearToDateEliteNights = _yearToDateEliteNights,
            yearToDateEliteQualifyingPoints = _yearToDateEliteQualifyingPoints,
            loyaltyAccountForfeitureDate = _loyaltyAccountForfeitureDate,
            userEliteLevel = _userEliteLevel,
            allEliteLevels = _allEliteLevels,
            personalizations = _personalizations,
            smbParticipant = _smbParticipant
        )
    }

    /**
     * Emits all 62 fields in FIELD_NAMES order, nulls included. Each writer.A0 key must match the
     * string in FIELD_NAMES exactly, so that a reads the output back into the same locals.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: k_2, value: GuestProfileDetails) {
        writer.A0("guestId")
        b_2.i.b(writer, customScalarAdapters, value.guestId)
        writer.A0("title")
        b_2.i.b(writer, customScalarAdapters, value.title)
        writer.A0("firstName")
        b_2.i.b(writer, customScalarAdapters, value.firstName)
        writer.A0("middleName")
        b_2.i.b(writer, customScalarAdapters, value.middleName)
        writer.A0("lastName")
        b_2.i.b(writer, customScalarAdapters, value.lastName)
        writer.A0("email")
        b_2.i.b(writer, customScalarAdapters, value.email)
        writer.A0("otherEmails")
        // Same list chain as read branch 6. Keep the two in step when the element type changes.
        b_2.b(b_2.a(b_2.i)).b(
            writer,
            customScalarAdapters,
            value.otherEmails
        )

        writer.A0("emailTaken")
        b_2.l.b(writer, customScalarAdapters, value.emailTaken)
        writer.A0("expirationMonth")
        b_2.k.b(writer, customScalarAdapters, value.expirationMonth)
        writer.A0("expirationYear")
        b_2.k.b(writer, customScalarAdapters, value.expirationYear)
        writer.A0("address")
        b_2.b(b_2.d(AddressAdapter, false, 1, null)).b(
            writer,
            customScalarAdapters,
            value.address
        )

        writer.A0("otherAddresses")
        // Same chain as read branch 11, including the inner b_2.b around each element.
        b_2.b(b_2.a(b_2.b(b_2.d(PostalAddressAdapter, false, 1, null)))).b(
            writer,
            customScalarAdapters,
            value.otherAddresses
        )

        writer.A0("homePhone")
        b_2.i.b(writer, customScalarAdapters, value.homePhone)
        writer.A0("mobilePhones")
        b_2.b(b_2.a(b_2.b(b_2.d(PhoneNumberAdapter, false, 1, null)))).b(
            writer,
            customScalarAdapters,
            value.mobilePhones
        )

        writer.A0("otherPhones")
        b_2.b(b_2.a(b_2.i)).b(
            writer,
            customScalarAdapters,
            value.otherPhones
        )

        writer.A0("paymentCards")
        b_2.b(b_2.a(b_2.b(b_2.d(CreditCardAdapter, false, 1, null)))).b(
            writer,
            customScalarAdapters,
            value.paymentCards
        )

        writer.A0("hasBarclaysCard")
        b_2.l.b(writer, customScalarAdapters, value.hasBarclaysCard)
        writer.A0("barclaysEligible")
        b_2.l.b(writer, customScalarAdapters, value.barclaysEligible)
        writer.A0("hasTellenixCard")
        b_2.l.b(writer, customScalarAdapters, value.hasTellenixCard)
        writer.A0("tellenixProductTypes")
        b_2.b(b_2.a(b_2.i)).b(
            writer,
            customScalarAdapters,
            value.tellenixProductTypes
        )

        writer.A0("loyaltyAccounts")
        b_2.b(b_2.a(b_2.b(b_2.d(GuestLoyaltyAdapter, false, 1, null)))).b(
            writer,
            customScalarAdapters,
            value.loyaltyAccounts
        )

        writer.A0("loyaltyProgramId")
        b_2.i.b(writer, customScalarAdapters, value.loyaltyProgramId)
        writer.A0("loyaltyAccountNumber")
        b_2.i.b(writer, customScalarAdapters, value.loyaltyAccountNumber)
        writer.A0("choicePrivilegeProgramId")
        b_2.i.b(writer, customScalarAdapters, value.choicePrivilegeProgramId)
        writer.A0("choicePrivilegeAccountNumber")
        b_2.i.b(writer, customScalarAdapters, value.choicePrivilegeAccountNumber)
        writer.A0("choicePrivilegesLanguagePreference")
        b_2.i.b(writer, customScalarAdapters, value.choicePrivilegesLanguagePreference)
        writer.A0("hashedCpId")
        b_2.i.b(writer, customScalarAdapters, value.hashedCpId)
        writer.A0("aaaNumber")
        b_2.i.b(writer, customScalarAdapters, value.aaaNumber)
        writer.A0("username")
        b_2.i.b(writer, customScalarAdapters, value.username)
        writer.A0("mfaData")
        b_2.b(b_2.d(VerificationAdapter, false, 1, null)).b(
            writer,
            customScalarAdapters,
            value.mfaData
        )

        writer.A0("clientId")
        b_2.i.b(writer, customScalarAdapters, value.clientId)
        writer.A0("companyName")
        b_2.i.b(writer, customScalarAdapters, value.companyName)
        writer.A0("eligibleForDGC")
        b_2.l.b(writer, customScalarAdapters, value.eligibleForDGC)
        writer.A0("eligibleForPGC")
        b_2.l.b(writer, customScalarAdapters, value.eligibleForPGC)
        writer.A0("favoriteHotels")
        b_2.b(b_2.a(b_2.i)).b(
            writer,
            customScalarAdapters,
            value.favoriteHotels
        )

        writer.A0("mobileDevices")
        b_2.b(b_2.a(b_2.b(b_2.d(DeviceAdapter, false, 1, null)))).b(
            writer,
            customScalarAdapters,
            value.mobileDevices
        )

        writer.A0("onlineAccountStatus")
        b_2.i.b(writer, customScalarAdapters, value.onlineAccountStatus)
        writer.A0("pointsPlusCashAccountStatus")
        b_2.b(b_2.d(StatusResponseAdapter, false, 1, null)).b(
            writer,
            customScalarAdapters,
            value.pointsPlusCashAccountStatus
        )

        writer.A0("bedPreference")
        b_2.i.b(writer, customScalarAdapters, value.bedPreference)
        writer.A0("smokingPreference")
        b_2.l.b(writer, customScalarAdapters, value.smokingPreference)
        writer.A0("roomLocationPreference")
        b_2.i.b(writer, customScalarAdapters, value.roomLocationPreference)
        writer.A0("numberOfBedsPreference")
        // Uses b_2.b(b_2.e) to match the Long? read in branch 41.
        b_2.b(b_2.e).b(
            writer,
            customScalarAdapters,
            value.numberOfBedsPreference
        )

        writer.A0("numberOfChildrenPreference")
        b_2.b(b_2.e).b(
            writer,
            customScalarAdapters,
            value.numberOfChildrenPreference
        )

        writer.A0("privacySegmentId")
        b_2.i.b(writer, customScalarAdapters, value.privacySegmentId)
        writer.A0("sendEmail")
        // Uses b_2.f to match the read side, unlike the b_2.l used for the neighbouring send
        // flags.
        b_2.f.b(writer, customScalarAdapters, value.sendEmail)
        writer.A0("sendNewsletterEmail")
        b_2.l.b(writer, customScalarAdapters, value.sendNewsletterEmail)
        writer.A0("sendPartnerEmail")
        b_2.l.b(writer, customScalarAdapters, value.sendPartnerEmail)
        writer.A0("sendPromotionalEmail")
        b_2.l.b(writer, customScalarAdapters, value.sendPromotionalEmail)
        writer.A0("sendStatementEmail")
        b_2.l.b(writer, customScalarAdapters, value.sendStatementEmail)
        writer.A0("sendSurveyEmail")
        b_2.l.b(writer, customScalarAdapters, value.sendSurveyEmail)
        writer.A0("sendDirectMail")
        b_2.l.b(writer, customScalarAdapters, value.sendDirectMail)
        writer.A0("partnerShare")
        b_2.l.b(writer, customScalarAdapters, value.partnerShare)
        writer.A0("birthdayDay")
        b_2.k.b(writer, customScalarAdapters, value.birthdayDay)
        writer.A0("birthdayMonth")
        b_2.k.b(writer, customScalarAdapters, value.birthdayMonth)
        writer.A0("profileExists")
        b_2.l.b(writer, customScalarAdapters, value.profileExists)
        writer.A0("yearToDateEliteNights")
        b_2.k.b(writer, customScalarAdapters, value.yearToDateEliteNights)
        writer.A0("yearToDateEliteQualifyingPoints")
        b_2.k.b(writer, customScalarAdapters, value.yearToDateEliteQualifyingPoints)
        writer.A0("loyaltyAccountForfeitureDate")
        b_2.i.b(writer, customScalarAdapters, value.loyaltyAccountForfeitureDate)
        writer.A0("userEliteLevel")
        b_2.b(b_2.d(LevelInfoAdapter, false, 1, null)).b(
            writer,
            customScalarAdapters,
            value.userEliteLevel
        )

        writer.A0("allEliteLevels")
        b_2.b(b_2.d(EliteLevelsAdapter, false, 1, null)).b(
            writer,
            customScalarAdapters,
            value.allEliteLevels
        )

        writer.A0("personalizations")
        // The adapter is looked up again on every write, with the same JsonScalar.jsonType key the
        // read side uses.
        b_2.b(
            customScalarAdapters.h<String>(JsonScalar.jsonType)
        ).b(writer, customScalarAdapters, value.personalizations)

        writer.A0("smbParticipant")
        b_2.l.b(writer, customScalarAdapters, value.smbParticipant)
    }

    /**
     * This list order is the contract for the when branches in a. Index 0 is guestId and index 61
     * is smbParticipant. Appending a name at the end only needs a new branch 62. Inserting one
     * earlier renumbers every following branch.
     */
    private val FIELD_NAMES = listOf(
        "guestId",
        "title",
        "firstName",
        "middleName",
        "lastName",
        "email",
        "otherEmails",
        "emailTaken",
        "expirationMonth",
        "expirationYear",
        "address",
        "otherAddresses",
        "homePhone",
        "mobilePhones",
        "otherPhones",
        "paymentCards",
        "hasBarclaysCard",
        "barclaysEligible",
        "hasTellenixCard",
        "tellenixProductTypes",
        "loyaltyAccounts",
        "loyaltyProgramId",
        "loyaltyAccountNumber",
        "choicePrivilegeProgramId",
        "choicePrivilegeAccountNumber",
        "choicePrivilegesLanguagePreference",
        "hashedCpId",
        "aaaNumber",
        "username",
        "mfaData",
        "clientId",
        "companyName",
        "eligibleForDGC",
        "eligibleForPGC",
        "favoriteHotels",
        "mobileDevices",
        "onlineAccountStatus",
        "pointsPlusCashAccountStatus",
        "bedPreference",
        "smokingPreference",
        "roomLocationPreference",
        "numberOfBedsPreference",
        "numberOfChildrenPreference",
        "privacySegmentId",
        "sendEmail",
        "sendNewsletterEmail",
        "sendPartnerEmail",
        "sendPromotionalEmail",
        "sendStatementEmail",
        "sendSurveyEmail",
        "sendDirectMail",
        "partnerShare",
        "birthdayDay",
        "birthdayMonth",
        "profileExists",
        "yearToDateEliteNights",
        "yearToDateEliteQualifyingPoints",
        "loyaltyAccountForfeitureDate",
        "userEliteLevel",
        "allEliteLevels",
        "personalizations",
        "smbParticipant"
    )
}
