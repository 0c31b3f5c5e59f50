/*
 * Converts the primaryGuest object of UpdateGuestDetailsMutation to PrimaryGuest and back, handing
 * phones, addresses, loyalty details and account status to their own adapters. fromJson fills one
 * local per key as selectName finds them, in any input order. It then rejects the object if any of
 * the six required keys was absent. toJson writes all eight keys in the order of RESPONSE_KEYS,
 * and only guestId and accountStatusInfo may be written as null.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.query2.UpdateGuestDetailsMutation

object GuestAdapter : Adapter<UpdateGuestDetailsMutation.PrimaryGuest> {
  /**
   * The index of each name in this list is its branch number in fromJson. Reordering or inserting
   * a key means renumbering the when branches to match.
   */
  private val RESPONSE_KEYS = listOf("firstName", "lastName", "email", "phones", "addresses",
      "loyaltyDetails", "guestId", "accountStatusInfo")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGuestDetailsMutation.PrimaryGuest {
    var firstName: kotlin.String? = null
    var lastName: kotlin.String? = null
    var email: kotlin.String? = null
    var phones: List<UpdateGuestDetailsMutation.Phone>? = null
    var addresses: List<UpdateGuestDetailsMutation.Address>? = null
    var loyaltyDetails: UpdateGuestDetailsMutation.LoyaltyDetails? = null
    var guestId: kotlin.String? = null
    var accountStatusInfo: UpdateGuestDetailsMutation.AccountStatusInfo? = null
    while (true) {
      // Each branch simply reassigns its local, so a key that appears twice keeps only its last
      // value.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
        // phones and addresses must be present as arrays, and so must each entry inside them.
        3 -> phones = PhoneAdapter.obj().list().fromJson(reader, customScalarAdapters)
        4 -> addresses = AddressAdapter.obj().list().fromJson(reader, customScalarAdapters)
        // loyaltyDetails must be a non-null object, unlike accountStatusInfo below, which accepts
        // a JSON null.
        5 -> loyaltyDetails = LoyaltyDetailsAdapter.obj().fromJson(reader, customScalarAdapters)
        6 -> guestId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> accountStatusInfo = AccountStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // These checks run after the loop, so input order does not matter. missingField throws for the
    // first absent required key; for {"firstName": "A", "lastName": "B"} the email check is the
    // one that throws. Because missingField never returns, Kotlin treats each checked variable as
    // non-null in the constructor call below.
    if (firstName == null) missingField(reader, "firstName")
    if (lastName == null) missingField(reader, "lastName")
    if (email == null) missingField(reader, "email")
    if (phones == null) missingField(reader, "phones")
    if (addresses == null) missingField(reader, "addresses")
    if (loyaltyDetails == null) missingField(reader, "loyaltyDetails")
    // guestId and accountStatusInfo are not checked, so an object without them still builds, with
    // both set to null.
    return UpdateGuestDetailsMutation.PrimaryGuest(
        firstName = firstName,
        lastName = lastName,
        email = email,
        phones = phones,
        addresses = addresses,
        loyaltyDetails = loyaltyDetails,
        guestId = guestId,
        accountStatusInfo = accountStatusInfo,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateGuestDetailsMutation.PrimaryGuest
  ) {
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("phones")
    PhoneAdapter.obj().list().toJson(writer, customScalarAdapters, value.phones)
    writer.name("addresses")
    AddressAdapter.obj().list().toJson(writer, customScalarAdapters, value.addresses)
    writer.name("loyaltyDetails")
    LoyaltyDetailsAdapter.obj().toJson(writer, customScalarAdapters, value.loyaltyDetails)
    writer.name("guestId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guestId)
    writer.name("accountStatusInfo")
    AccountStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.accountStatusInfo)
  }
}
