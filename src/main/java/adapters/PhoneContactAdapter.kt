package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.ContactDetails
import app.hotel.availability.GetPropertyDetailsPageQuery.PrimaryPhone

/**
 * primaryPhone is never checked after reading, so it stays null when absent.
 */
object PhoneContactAdapter : qx.a_2<ContactDetails> {
  private val fieldNames = listOf("primaryPhone")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): ContactDetails {
    var primaryPhone: PrimaryPhone? = null
    while (true) {
      when (reader.o1(fieldNames)) {
        0 -> primaryPhone = qx.b_2.b(qx.b_2.d(PhoneNumberAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContactDetails(
      primaryPhone = primaryPhone
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: ContactDetails) {
    writer.A0("primaryPhone")
    // The field is written even when null, with the same adapter chain used to read it.
    qx.b_2.b(qx.b_2.d(PhoneNumberAdapter)).b(writer, customScalarAdapters, value.primaryPhone)
  }
}
