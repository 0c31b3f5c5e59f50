package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Address
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.f_2
import ux.g_2

/**
 * Every address field is optional: a key that never appears leaves that field null, and nothing
 * fails.
 */
internal object AddressAdapter : Adapter<Address> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): Address {
    var line1: String? = null
    var line2: String? = null
    var line3: String? = null
    var city: String? = null
    var subdivision: String? = null
    var postalCode: String? = null
    var country: String? = null
    while (true) {
      // Indices 0 to 6 follow RESPONSE_NAMES order. Any other result returns the Address built so
      // far.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> line1 = Adapters.i.fromJson(reader, customScalarAdapters)
        1 -> line2 = Adapters.i.fromJson(reader, customScalarAdapters)
        2 -> line3 = Adapters.i.fromJson(reader, customScalarAdapters)
        3 -> city = Adapters.i.fromJson(reader, customScalarAdapters)
        4 -> subdivision = Adapters.i.fromJson(reader, customScalarAdapters)
        5 -> postalCode = Adapters.i.fromJson(reader, customScalarAdapters)
        6 -> country = Adapters.i.fromJson(reader, customScalarAdapters)
        else ->
          return Address(
              line1 = line1,
              line2 = line2,
              line3 = line3,
              city = city,
              subdivision = subdivision,
              postalCode = postalCode,
              country = country)
      }
    }
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: CustomScalarAdapters,
    value: Address,
  ) {
    // The seven fields are written in RESPONSE_NAMES order.
    writer.A0("line1")
    Adapters.i.toJson(writer, customScalarAdapters, value.line1)
    writer.A0("line2")
    Adapters.i.toJson(writer, customScalarAdapters, value.line2)
    writer.A0("line3")
    Adapters.i.toJson(writer, customScalarAdapters, value.line3)
    writer.A0("city")
    Adapters.i.toJson(writer, customScalarAdapters, value.city)
    writer.A0("subdivision")
    Adapters.i.toJson(writer, customScalarAdapters, value.subdivision)
    writer.A0("postalCode")
    Adapters.i.toJson(writer, customScalarAdapters, value.postalCode)
    writer.A0("country")
    Adapters.i.toJson(writer, customScalarAdapters, value.country)
  }

  /**
   * Positions here are the indices the when branches match.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf(
          "line1",
          "line2",
          "line3",
          "city",
          "subdivision",
          "postalCode",
          "country",
      )
}
