package app.hotel.graphql

object GuestProfileAdapter: qx.a_2<PrimaryGuestDetailFields> {
  /**
   * Each name's position in this list is the index that a branches on. Reordering the list without
   * renumbering the branches would put values into the wrong variables.
   */
  private val FIELD_NAMES = listOf("firstName", "lastName", "email", "phones", "addresses", "loyaltyDetails", "guestId", "accountStatusInfo")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): PrimaryGuestDetailFields {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phones: List<PrimaryGuestDetailFields.Phone_?>? = null
    var addresses: List<PrimaryGuestDetailFields.Address?>? = null
    var loyaltyDetails: PrimaryGuestDetailFields.LoyaltyDetails? = null
    var guestId: String? = null
    var accountStatusInfo: PrimaryGuestDetailFields.AccountStatusInfo? = null
    // Read fields until the reader reports no further known name
    while(true) {
      when(reader.o1(FIELD_NAMES)) {
        0 -> firstName = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> lastName = qx.b_2.a.a(reader, customScalarAdapters)
        2 -> email = qx.b_2.a.a(reader, customScalarAdapters)
        // phones and addresses share one wrapper shape and accountStatusInfo uses a shorter one.
        // Keep each chain identical to the one for the same field in b.
        3 -> phones = qx.b_2.a(qx.b_2.b(qx.b_2.c(PhoneInfoAdapter, false))).a(reader, customScalarAdapters)
        4 -> addresses = qx.b_2.a(qx.b_2.b(qx.b_2.c(AddressAdapter, false))).a(reader, customScalarAdapters)
        5 -> loyaltyDetails = qx.b_2.c(AccountAdapter, false).a(reader, customScalarAdapters)
        6 -> guestId = qx.b_2.i.a(reader, customScalarAdapters)
        7 -> accountStatusInfo = qx.b_2.b(qx.b_2.c(AccountStatusAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // These checks run only after the loop, so fields may arrive in any order. A repeated field
    // overwrites the earlier value. guestId and accountStatusInfo are never checked and may reach
    // the constructor as null.
    if (firstName == null) {
      qx.f_2.a(reader, "firstName")
    }
    if (lastName == null) {
      qx.f_2.a(reader, "lastName")
    }
    if (email == null) {
      qx.f_2.a(reader, "email")
    }
    if (phones == null) {
      qx.f_2.a(reader, "phones")
    }
    if (addresses == null) {
      qx.f_2.a(reader, "addresses")
    }
    if (loyaltyDetails == null) {
      qx.f_2.a(reader, "loyaltyDetails")
    }
    return PrimaryGuestDetailFields(firstName = firstName, lastName = lastName, email = email,
        phones = phones, addresses = addresses, loyaltyDetails = loyaltyDetails, guestId = guestId,
        accountStatusInfo = accountStatusInfo)
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: PrimaryGuestDetailFields,
  ) {
    // Names are written in FIELD_NAMES order, each with the same adapter chain that its branch in
    // a uses. Change both sides together.
    writer.A0("firstName")
    qx.b_2.a.b(writer, customScalarAdapters, value.firstName)
    writer.A0("lastName")
    qx.b_2.a.b(writer, customScalarAdapters, value.lastName)
    writer.A0("email")
    qx.b_2.a.b(writer, customScalarAdapters, value.email)
    writer.A0("phones")
    qx.b_2.a(qx.b_2.b(qx.b_2.c(PhoneInfoAdapter, false))).b(writer, customScalarAdapters, value.phones)
    writer.A0("addresses")
    qx.b_2.a(qx.b_2.b(qx.b_2.c(AddressAdapter, false))).b(writer, customScalarAdapters, value.addresses)
    writer.A0("loyaltyDetails")
    qx.b_2.c(AccountAdapter, false).b(writer, customScalarAdapters, value.loyaltyDetails)
    writer.A0("guestId")
    qx.b_2.i.b(writer, customScalarAdapters, value.guestId)
    writer.A0("accountStatusInfo")
    qx.b_2.b(qx.b_2.c(AccountStatusAdapter, false)).b(writer, customScalarAdapters, value.accountStatusInfo)
  }
}
