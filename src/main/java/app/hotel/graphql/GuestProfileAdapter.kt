package app.hotel.graphql

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GuestProfileAdapter: Adapter<PrimaryGuestDetailFields> {
  /**
   * Each name's position in this list is the index that fromJson branches on. Reordering the list without
   * renumbering the branches would put values into the wrong variables.
   */
  private val FIELD_NAMES = listOf("firstName", "lastName", "email", "phones", "addresses", "loyaltyDetails", "guestId", "accountStatusInfo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimaryGuestDetailFields {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phones: List<PrimaryGuestDetailFields.Phone?>? = null
    var addresses: List<PrimaryGuestDetailFields.Address2?>? = null
    var loyaltyDetails: PrimaryGuestDetailFields.LoyaltyDetails? = null
    var guestId: String? = null
    var accountStatusInfo: PrimaryGuestDetailFields.AccountStatusInfo? = null
    // Read fields until the reader reports no further known name
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
        // phones and addresses share one wrapper shape and accountStatusInfo uses a shorter one.
        // Keep each chain identical to the one for the same field in toJson.
        3 -> phones = PhoneInfoAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        4 -> addresses = AddressAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        5 -> loyaltyDetails = AccountAdapter.obj().fromJson(reader, customScalarAdapters)
        6 -> guestId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> accountStatusInfo = AccountStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // These checks run only after the loop, so fields may arrive in any order. A repeated field
    // overwrites the earlier value. guestId and accountStatusInfo are never checked and may reach
    // the constructor as null.
    if (firstName == null) {
      missingField(reader, "firstName")
    }
    if (lastName == null) {
      missingField(reader, "lastName")
    }
    if (email == null) {
      missingField(reader, "email")
    }
    if (phones == null) {
      missingField(reader, "phones")
    }
    if (addresses == null) {
      missingField(reader, "addresses")
    }
    if (loyaltyDetails == null) {
      missingField(reader, "loyaltyDetails")
    }
    return PrimaryGuestDetailFields(firstName = firstName, lastName = lastName, email = email,
        phones = phones, addresses = addresses, loyaltyDetails = loyaltyDetails, guestId = guestId,
        accountStatusInfo = accountStatusInfo)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PrimaryGuestDetailFields,
  ) {
    // Names are written in FIELD_NAMES order, each with the same adapter chain that its branch in
    // fromJson uses. Change both sides together.
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("phones")
    PhoneInfoAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.phones)
    writer.name("addresses")
    AddressAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.addresses)
    writer.name("loyaltyDetails")
    AccountAdapter.obj().toJson(writer, customScalarAdapters, value.loyaltyDetails)
    writer.name("guestId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guestId)
    writer.name("accountStatusInfo")
    AccountStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.accountStatusInfo)
  }
}
