package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery.Address2
import app.hotel.graphql.AddressAdapter2
import app.hotel.graphql.AddressFields

internal object BrandInfoAdapter : qx.a_2<Address2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      Address2 {
    var __typename: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> __typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment reads the same object
    reader.q()
    // AddressAdapter2 reads without a key of its own, matching b, which writes the address fields
    // unkeyed.
    val addressFields: AddressFields = AddressAdapter2.a(reader, customScalarAdapters)
    return Address2(
    	__typename = __typename ?: qx.f_2.a(reader, "__typename"),
    	addressFields = addressFields
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: Address2,
  ) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.__typename)
    // The fragment fields sit beside __typename rather than under a nested key.
    AddressAdapter2.b(writer, customScalarAdapters, value.addressFields)
  }
}
