package app.graphql.adapters

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.query2.GetLandeVoQuery.Fee
import java.io.IOException
import kotlin.KotlinNothingValueException

/**
 * Reads a Fee: __typename plus the tax and fee charge fragment, taken from the same object.
 */
object OfferFragmentAdapter : qx.a_2<Fee> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Fee {
    var typename: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment can read its own fields
    reader.q()
    // Called before the __typename null check, so an error inside the fragment is raised ahead of
    // a missing __typename.
    val taxFeeChargeFields = ChargeItemAdapter.a(reader, customScalarAdapters)
    if (typename == null) {
      qx.f_2.a(reader, "__typename")
      throw KotlinNothingValueException()
    }
    return Fee(typename = typename, taxFeeChargeFields = taxFeeChargeFields)
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Fee) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typename)
    ChargeItemAdapter.b(writer, customScalarAdapters, value.taxFeeChargeFields)
  }
}
