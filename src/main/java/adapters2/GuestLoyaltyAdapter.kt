/*
 * Converts a loyalty account JSON object to GuestProfileDetails.LoyaltyAccount and back, covering
 * fifteen optional fields. fromJson reads names in any order into locals and builds the account
 * once no names remain; toJson writes all fifteen names in FIELD_NAMES order, nulls included.
 * accountBalance is the only custom scalar: both methods fetch its adapter from
 * customScalarAdapters under DecimalTypes.decimalType, so that registry must supply a Decimal
 * adapter before either method reaches the field. The object's braces are left to the caller.
 */
package adapters2

import decimal.Decimal
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import booking.request.DecimalTypes
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for GuestProfileDetails.LoyaltyAccount2 (variables: 15)
object GuestLoyaltyAdapter : Adapter<GuestProfileDetails.LoyaltyAccount> {

    /**
     * Each name's position is what selectName returns. Index 3 must stay accountBalance because
     * its branch uses the Decimal adapter rather than a string one.
     */
    private val FIELD_NAMES = listOf(
        "guestId",
        "loyaltyProgramId", 
        "loyaltyAccountNumber",
        "accountBalance",
        "accountBalanceUnits",
        "accountStatus",
        "eliteLevel",
        "eliteLevelAcquiredDate",
        "eliteLevelStartDate",
        "eliteLevelEndDate",
        "enrollmentDate",
        "memberSince",
        "sendEnrollmentSource",
        "statementDeliveryPreference",
        "statementDeliverySendEmailNotification"
    )

    /**
     * Dates such as enrollmentDate and memberSince are kept as the strings the body sends; nothing
     * here parses or compares them.
     */
    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GuestProfileDetails.LoyaltyAccount {
        // Every local starts null, so a body of {"guestId": "g", "sendEnrollmentSource": false}
        // yields an account with those two fields set and thirteen nulls. false stays false and is
        // not confused with an absent value.
        var guestId: String? = null
    var loyaltyProgramId: String? = null
    var loyaltyAccountNumber: String? = null
    var accountBalance: Decimal? = null
    var accountBalanceUnits: String? = null
    var accountStatus: String? = null
    var eliteLevel: String? = null
    var eliteLevelAcquiredDate: String? = null
    var eliteLevelStartDate: String? = null
    var eliteLevelEndDate: String? = null
    var enrollmentDate: String? = null
    var memberSince: String? = null
    var sendEnrollmentSource: Boolean? = null
    var statementDeliveryPreference: String? = null
    var statementDeliverySendEmailNotification: Boolean? = null

        // selectName skips names that are not in the list and returns -1 at the end of the object;
        // the else branch turns that into the loop's exit.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> guestId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> loyaltyProgramId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> loyaltyAccountNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The Decimal adapter is looked up again on each read, and nullable() turns a JSON
                // null balance into null before it reaches that adapter.
                3 -> accountBalance = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                4 -> accountBalanceUnits = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> accountStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> eliteLevel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> eliteLevelAcquiredDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> eliteLevelStartDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> eliteLevelEndDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> enrollmentDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> memberSince = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both Boolean fields have three states: true, false, or null when the name is
                // absent or holds JSON null.
                12 -> sendEnrollmentSource = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                13 -> statementDeliveryPreference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> statementDeliverySendEmailNotification = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fifteen arguments are positional and must match the constructor's parameter order;
        // most are String?, so a swap compiles silently.
        return GuestProfileDetails.LoyaltyAccount(guestId, loyaltyProgramId, loyaltyAccountNumber, accountBalance, accountBalanceUnits, accountStatus, eliteLevel, eliteLevelAcquiredDate, eliteLevelStartDate, eliteLevelEndDate, enrollmentDate, memberSince, sendEnrollmentSource, statementDeliveryPreference, statementDeliverySendEmailNotification)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetails.LoyaltyAccount
    ) {
        // Fields are written in the same order as FIELD_NAMES, each followed by its value or by
        // JSON null.
        writer.name("guestId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.guestId)
        writer.name("loyaltyProgramId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loyaltyProgramId)
        writer.name("loyaltyAccountNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loyaltyAccountNumber)
        writer.name("accountBalance")
        // Writing uses the same registered Decimal adapter as reading, so the balance's JSON form
        // is whatever that adapter produces.
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.accountBalance)
        writer.name("accountBalanceUnits")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountBalanceUnits)
        writer.name("accountStatus")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountStatus)
        writer.name("eliteLevel")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.eliteLevel)
        writer.name("eliteLevelAcquiredDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.eliteLevelAcquiredDate)
        writer.name("eliteLevelStartDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.eliteLevelStartDate)
        writer.name("eliteLevelEndDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.eliteLevelEndDate)
        writer.name("enrollmentDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.enrollmentDate)
        writer.name("memberSince")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberSince)
        writer.name("sendEnrollmentSource")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendEnrollmentSource)
        writer.name("statementDeliveryPreference")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.statementDeliveryPreference)
        writer.name("statementDeliverySendEmailNotification")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.statementDeliverySendEmailNotification)
    }
}
