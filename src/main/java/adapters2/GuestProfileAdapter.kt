/*
 * Converts a guest profile between Apollo's streaming JSON reader and writer and the
 * GuestProfileDetails value, a single flat object with 62 keys. fromJson walks the keys of an
 * object that is already open, matches each key against FIELD_NAMES by position, reads its value
 * into a local through a per-field adapter chain, and then builds the result with named arguments.
 * toJson goes the other way, writing each key name and then its value in FIELD_NAMES order.
 * Neither side opens or closes the surrounding JSON object, so a caller must supply the braces, as
 * obj() does for the nested adapters used here. FIELD_NAMES, the when branches, the locals and the
 * toJson pairs must all change together.
 */
package adapters2

import booking.request.JsonScalar
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Adapter for GuestProfileDetails with a read side (fromJson) and a write side (toJson). Both sides must agree
 * on field names and on the adapter chain used for each field, or a value written by toJson will not
 * read back through fromJson.
 */
object GuestProfileAdapter : Adapter<GuestProfileDetails> {
    /**
     * Expects the reader to be positioned just inside the profile object, because this method
     * never calls beginObject or endObject. Closing the object is left to whoever called it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestProfileDetails {
        // Every local starts as null and changes only when its key is matched. For example, with
        // {"guestId":"g1","sendEmail":true}, selectName returns 0 and then 44, so the result has
        // guestId "g1" and sendEmail true, and the other 60 properties are null.
        var _guestId: String? = null
        var _title: String? = null
        var _firstName: String? = null
        var _middleName: String? = null
        var _lastName: String? = null
        var _email: String? = null
        // The outer ? covers a key that is absent or set to null. The inner String? allows null
        // entries inside an array that is present.
        var _otherEmails: List<String?>? = null
        var _emailTaken: Boolean? = null
        var _expirationMonth: Int? = null
        var _expirationYear: Int? = null
        // Receives the object built by AddressAdapter through branch 10. It stays null when the
        // key is absent or its value is JSON null.
        var _address: GuestProfileDetails.Address? = null
        var _otherAddresses: List<GuestProfileDetails.OtherAddress?>? = null
        var _homePhone: String? = null
        var _mobilePhones: List<GuestProfileDetails.MobilePhone?>? = null
        var _otherPhones: List<String?>? = null
        var _paymentCards: List<GuestProfileDetails.PaymentCard?>? = null
        // For the Boolean? locals, an absent key and an explicit JSON null both end up as null, so
        // the built profile cannot tell the two cases apart.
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
        var _mfaData: GuestProfileDetails.MfaData? = null
        var _clientId: String? = null
        var _companyName: String? = null
        var _eligibleForDGC: Boolean? = null
        var _eligibleForPGC: Boolean? = null
        var _favoriteHotels: List<String?>? = null
        var _mobileDevices: List<GuestProfileDetails.MobileDevice?>? = null
        var _onlineAccountStatus: String? = null
        // The nested adapter for this local is StatusResponseAdapter, not one named after the
        // type. The pairing is visible only in branch 37 and in the matching toJson call.
        var _pointsPlusCashAccountStatus: GuestProfileDetails.PointsPlusCashAccountStatus? = null
        var _bedPreference: String? = null
        var _smokingPreference: Boolean? = null
        var _roomLocationPreference: String? = null
        // These are Long? rather than Int? because they receive the 64-bit values produced by
        // LongAdapter in branches 41 and 42.
        var _numberOfBedsPreference: Long? = null
        var _numberOfChildrenPreference: Long? = null
        var _privacySegmentId: String? = null
        // Branch 44 assigns the result of the non-null BooleanAdapter, so a null left here after
        // the loop can only mean that index 44 was never matched.
        var _sendEmail: Boolean? = null
        var _sendNewsletterEmail: Boolean? = null
        var _sendPartnerEmail: Boolean? = null
        var _sendPromotionalEmail: Boolean? = null
        var _sendStatementEmail: Boolean? = null
        var _sendSurveyEmail: Boolean? = null
        var _sendDirectMail: Boolean? = null
        var _partnerShare: Boolean? = null
        // Birthday day and month are kept as two separate Int? values. Nothing in this adapter
        // checks their ranges, so any integer the reader returns is stored as it is.
        var _birthdayDay: Int? = null
        var _birthdayMonth: Int? = null
        var _profileExists: Boolean? = null
        var _yearToDateEliteNights: Int? = null
        var _yearToDateEliteQualifyingPoints: Int? = null
        var _loyaltyAccountForfeitureDate: String? = null
        var _userEliteLevel: GuestProfileDetails.UserEliteLevel? = null
        var _allEliteLevels: GuestProfileDetails.AllEliteLevels? = null
        // This is a String? because branch 60 and toJson both request the JsonScalar.jsonType
        // adapter as a String adapter.
        var _personalizations: String? = null
        // This is the last local, paired with index 61, which is the highest index the when below
        // handles.
        var _smbParticipant: Boolean? = null
        // The loop runs until reader.selectName returns something other than 0..61. If a key appears
        // twice, the later value overwrites the earlier one because each branch is a plain
        // assignment.
        while (true) {
            // selectName compares the next key against FIELD_NAMES and returns its position, so
            // the integer labels below are list indices. Each branch must consume exactly one JSON
            // value, so that the next selectName call starts at a key.
            when (reader.selectName(FIELD_NAMES)) {
                // Scalar string fields go through NullableStringAdapter, which maps a JSON null to
                // a Kotlin null instead of failing.
                0 -> _guestId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _middleName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // List fields wrap an element adapter in list() and then nullable(), matching the
                // List<String?>? type. The element adapter here is the same NullableStringAdapter used for single
                // string fields such as email.
                6 -> _otherEmails = NullableStringAdapter.list().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                // Indices 7 to 9 follow the same flat scalar read. Only the adapter changes, to
                // match the local's type, Boolean? or Int?.
                7 -> _emailTaken = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // Month and year arrive as two independent Int? values. No month or year range is
                // enforced here.
                8 -> _expirationMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                9 -> _expirationYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Single nested objects use obj() inside nullable(). The write
                // side for address uses the identical chain, so a change to one should be mirrored
                // in the other.
                10 -> _address = AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // List-of-object fields add one more nullable() inside list() around the element. That
                // extra wrap lines up with the nullable element type OtherAddress?. The same pattern
                // repeats for mobilePhones, paymentCards, loyaltyAccounts and mobileDevices.
                11 -> _otherAddresses = PostalAddressAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                // homePhone is a single string, while mobilePhones and otherPhones below are
                // lists, so their read chains differ.
                12 -> _homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Worked case for the list-of-object chain: null yields null, [] yields an empty
                // list, and [null, {...}] yields a two-entry list whose first entry is null and
                // whose second is built by PhoneNumberAdapter.
                13 -> _mobilePhones = PhoneNumberAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                // An empty array here yields an empty list, not null. Only a JSON null or an
                // absent key leaves the local null.
                14 -> _otherPhones = NullableStringAdapter.list().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                15 -> _paymentCards = CreditCardAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                // The flags at indices 16 to 18 are independent nullable booleans. Nothing here
                // ties one of them to another.
                16 -> _hasBarclaysCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                17 -> _barclaysEligible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                18 -> _hasTellenixCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                19 -> _tellenixProductTypes = NullableStringAdapter.list().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                // loyaltyAccounts is a list of nested objects, while loyaltyProgramId and
                // loyaltyAccountNumber at indices 21 and 22 are separate top-level strings. This
                // adapter never copies values between them.
                20 -> _loyaltyAccounts = GuestLoyaltyAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                21 -> _loyaltyProgramId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                22 -> _loyaltyAccountNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                23 -> _choicePrivilegeProgramId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                24 -> _choicePrivilegeAccountNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                25 -> _choicePrivilegesLanguagePreference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                26 -> _hashedCpId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                27 -> _aaaNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                28 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() consumes the braces of the nested mfaData object, so VerificationAdapter
                // sees only the inner keys, the same way this adapter sees only the profile's
                // keys.
                29 -> _mfaData = VerificationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                30 -> _clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                31 -> _companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                32 -> _eligibleForDGC = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                33 -> _eligibleForPGC = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                34 -> _favoriteHotels = NullableStringAdapter.list().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                // Device entries use the same element-nullable list chain as otherAddresses, so
                // null entries survive as nulls inside the list.
                35 -> _mobileDevices = DeviceAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                36 -> _onlineAccountStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The assignment spans two lines but is a single branch. The value is one nested
                // object, not a list.
                37 -> _pointsPlusCashAccountStatus =
                    StatusResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                // Indices 38 to 40 are preference scalars: two nullable strings around one
                // nullable boolean.
                38 -> _bedPreference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                39 -> _smokingPreference = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                40 -> _roomLocationPreference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // numberOfBedsPreference and numberOfChildrenPreference read through LongAdapter.nullable()
                // into Long?. The other numeric fields, such as birthdayDay, read through NullableIntAdapter
                // into Int?. Changing either adapter means changing the declared local type and
                // the constructor parameter with it.
                41 -> _numberOfBedsPreference = LongAdapter.nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                // nullable() turns a JSON null into null before LongAdapter is reached, so only a
                // number that is present gets parsed as a Long.
                42 -> _numberOfChildrenPreference = LongAdapter.nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                43 -> _privacySegmentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // sendEmail is the only field read through BooleanAdapter. Every other send flag, and
                // partnerShare, uses NullableBooleanAdapter. It is also the only field checked after the loop.
                44 -> _sendEmail = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // From sendNewsletterEmail onward, the flags accept both a JSON null and an absent
                // key, unlike sendEmail just above.
                45 -> _sendNewsletterEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                46 -> _sendPartnerEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                47 -> _sendPromotionalEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                48 -> _sendStatementEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                49 -> _sendSurveyEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                50 -> _sendDirectMail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                51 -> _partnerShare = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // NullableIntAdapter is used again here for the remaining numeric fields up to
                // index 56.
                52 -> _birthdayDay = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                53 -> _birthdayMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                54 -> _profileExists = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                55 -> _yearToDateEliteNights = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Both year-to-date counters are Int?, so their range stops at Int.MAX_VALUE,
                // which is 2147483647, unlike the Long? preferences at indices 41 and 42.
                56 -> _yearToDateEliteQualifyingPoints = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )

                // The forfeiture date stays a raw string. No date parsing happens in this adapter.
                57 -> _loyaltyAccountForfeitureDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // userEliteLevel and allEliteLevels are distinct nested objects, read by two
                // different adapters: LevelInfoAdapter here and EliteLevelsAdapter in the next
                // branch.
                58 -> _userEliteLevel =
                    LevelInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                59 -> _allEliteLevels =
                    EliteLevelsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                // This is the only field whose adapter comes from customScalarAdapters rather than
                // Adapters. It is looked up by JsonScalar.jsonType, so the result depends on what the
                // caller passed in as customScalarAdapters. The write side performs the same
                // lookup.
                60 -> _personalizations = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)

                // Adding a key takes five coordinated edits: a FIELD_NAMES entry, a local, a when
                // branch at its index, a constructor argument, and a name and value pair in
                // toJson. If the branch is missing, the new index falls into else, ends the loop
                // early, and leaves any later keys unread.
                61 -> _smbParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // This runs after every field has been consumed. When sendEmail was never seen or came in
        // as null, missingField receives the reader and the literal "sendEmail". That string must stay
        // equal to the entry in FIELD_NAMES.
        if (_sendEmail == null) missingField(reader, "sendEmail")
        // At this point _sendEmail is known to be non-null, because missingField does not return
        // normally. That is what allows it to go into the sendEmail property, which toJson shows
        // is a non-null Boolean. The arguments are named, so this list need not follow FIELD_NAMES
        // order.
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
     * Emits all 62 fields in FIELD_NAMES order, nulls included. Each writer.name key must match the
     * string in FIELD_NAMES exactly, so that fromJson reads the output back into the same locals.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestProfileDetails) {
        // Expects the writer to be inside an object that the caller has opened, and leaves that
        // object open. Each writer.name call is followed by exactly one value write, which keeps
        // names and values paired.
        writer.name("guestId")
        // Null properties are written as JSON null rather than skipped, so every one of the 62
        // keys appears in the output. Reading that output back sets every local, with nulls where
        // the values were null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.guestId)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("middleName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.middleName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("otherEmails")
        // An empty list is written as [] and a null list as null. Branch 6 reads these back as the
        // same two values.
        NullableStringAdapter.list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.otherEmails
        )

        writer.name("emailTaken")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailTaken)
        writer.name("expirationMonth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.expirationMonth)
        writer.name("expirationYear")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.expirationYear)
        // obj() writes the braces of the nested address around AddressAdapter's fields, and
        // nullable() writes null instead when value.address is null.
        writer.name("address")
        AddressAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.address
        )

        writer.name("otherAddresses")
        // Same chain as read branch 11, including the inner nullable() around each element.
        PostalAddressAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.otherAddresses
        )

        writer.name("homePhone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
        // Each element passes through the inner nullable(), so a null entry in the list is written
        // as null inside the array.
        writer.name("mobilePhones")
        PhoneNumberAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.mobilePhones
        )

        writer.name("otherPhones")
        NullableStringAdapter.list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.otherPhones
        )

        writer.name("paymentCards")
        // This chain mirrors branch 15, including the per-element nullable(), so a null card entry
        // round-trips as a null entry.
        CreditCardAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.paymentCards
        )

        // Output keys follow FIELD_NAMES order, but fromJson matches keys by name through
        // selectName, so it would read them in any order.
        writer.name("hasBarclaysCard")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasBarclaysCard)
        writer.name("barclaysEligible")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.barclaysEligible)
        writer.name("hasTellenixCard")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasTellenixCard)
        writer.name("tellenixProductTypes")
        NullableStringAdapter.list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.tellenixProductTypes
        )

        writer.name("loyaltyAccounts")
        GuestLoyaltyAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.loyaltyAccounts
        )

        // Identifiers and the username are written unchanged, as nullable strings.
        writer.name("loyaltyProgramId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loyaltyProgramId)
        writer.name("loyaltyAccountNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loyaltyAccountNumber)
        writer.name("choicePrivilegeProgramId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.choicePrivilegeProgramId)
        writer.name("choicePrivilegeAccountNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.choicePrivilegeAccountNumber)
        writer.name("choicePrivilegesLanguagePreference")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.choicePrivilegesLanguagePreference)
        writer.name("hashedCpId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hashedCpId)
        writer.name("aaaNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.aaaNumber)
        writer.name("username")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("mfaData")
        // mfaData is written either as a nested object by VerificationAdapter inside obj(), or as
        // a bare null.
        VerificationAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.mfaData
        )

        writer.name("clientId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)
        writer.name("companyName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
        writer.name("eligibleForDGC")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.eligibleForDGC)
        writer.name("eligibleForPGC")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.eligibleForPGC)
        writer.name("favoriteHotels")
        NullableStringAdapter.list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.favoriteHotels
        )

        writer.name("mobileDevices")
        DeviceAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.mobileDevices
        )

        writer.name("onlineAccountStatus")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.onlineAccountStatus)
        writer.name("pointsPlusCashAccountStatus")
        // Written with the same StatusResponseAdapter chain that branch 37 reads, so the nested
        // object keeps its shape across a round trip.
        StatusResponseAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.pointsPlusCashAccountStatus
        )

        writer.name("bedPreference")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bedPreference)
        writer.name("smokingPreference")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smokingPreference)
        writer.name("roomLocationPreference")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.roomLocationPreference)
        writer.name("numberOfBedsPreference")
        // Uses LongAdapter.nullable() to match the Long? read in branch 41.
        LongAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.numberOfBedsPreference
        )

        writer.name("numberOfChildrenPreference")
        LongAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.numberOfChildrenPreference
        )

        writer.name("privacySegmentId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacySegmentId)
        // value.sendEmail is passed to BooleanAdapter, which takes a non-null Boolean, so this key
        // always carries true or false in the output, never null.
        writer.name("sendEmail")
        // Uses BooleanAdapter to match the read side, unlike the NullableBooleanAdapter used for the neighbouring send
        // flags.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.sendEmail)
        writer.name("sendNewsletterEmail")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendNewsletterEmail)
        writer.name("sendPartnerEmail")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendPartnerEmail)
        writer.name("sendPromotionalEmail")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendPromotionalEmail)
        writer.name("sendStatementEmail")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendStatementEmail)
        writer.name("sendSurveyEmail")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendSurveyEmail)
        writer.name("sendDirectMail")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendDirectMail)
        writer.name("partnerShare")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerShare)
        // The birthday parts are written back as two separate integers, mirroring indices 52 and
        // 53.
        writer.name("birthdayDay")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.birthdayDay)
        writer.name("birthdayMonth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.birthdayMonth)
        writer.name("profileExists")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.profileExists)
        writer.name("yearToDateEliteNights")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.yearToDateEliteNights)
        writer.name("yearToDateEliteQualifyingPoints")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.yearToDateEliteQualifyingPoints)
        writer.name("loyaltyAccountForfeitureDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loyaltyAccountForfeitureDate)
        writer.name("userEliteLevel")
        // Each elite-level object is written by the same adapter that reads it: LevelInfoAdapter
        // here and EliteLevelsAdapter next.
        LevelInfoAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.userEliteLevel
        )

        writer.name("allEliteLevels")
        EliteLevelsAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.allEliteLevels
        )

        writer.name("personalizations")
        // Both reading and writing personalizations go through whatever adapter
        // customScalarAdapters holds for JsonScalar.jsonType. A round trip therefore needs the
        // same customScalarAdapters on both sides.
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.personalizations)

        // This is the last pair, index 61. A field appended to the end of FIELD_NAMES is written
        // after it, which keeps the output order aligned with the list.
        writer.name("smbParticipant")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smbParticipant)
    }

    /**
     * This list order is the contract for the when branches in fromJson. Index 0 is guestId and index 61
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
