/*
 * Reads and writes the top-level data of UpdateReservationMutation, whose only key is
 * commitShoppingCart, and hands that nested object to BookingAdapter.
 */
package app.graphql.adapters

import app.hotel.query2.UpdateReservationMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

internal object CommitShoppingCartAdapter : Adapter<UpdateReservationMutation.Data> {
    private val RESPONSE_KEYS = listOf("commitShoppingCart")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReservationMutation.Data {
        var commitShoppingCart: UpdateReservationMutation.CommitShoppingCart? = null
      while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(true) buffers the object so that BookingAdapter's rewinds can return to its start,
        // and nullable() turns a JSON null into null. No missingField check follows, so a response
        // without this key also yields Data with commitShoppingCart null.
        0 -> commitShoppingCart = BookingAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
      }
      return UpdateReservationMutation.Data(
        commitShoppingCart = commitShoppingCart
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateReservationMutation.Data) {
      writer.name("commitShoppingCart")
      // The same chain as in fromJson, so a null commitShoppingCart is written as an explicit JSON
      // null.
      BookingAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.commitShoppingCart)
    }
}
