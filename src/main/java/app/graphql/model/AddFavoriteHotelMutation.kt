/*
 * Defines an Apollo GraphQL mutation that sends one hotel code and reads back the list of favorite
 * hotel codes. The client takes the query text from document(), writes the hotelCode variable
 * through HotelCodeInputAdapter in serializeVariables(), and parses the response into Data with
 * adapter(). In Data, addFavoriteHotels is nullable and holds the returned list. Equality and
 * hashing use only hotelCode, so two instances with the same code compare equal.
 */
package app.graphql.model

import app.mutation.adapter.AddFavoriteHotelsDataAdapter
import app.mutation.adapter.HotelCodeInputAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Mutation adding the given hotel code to the favorite hotels.
 */
class AddFavoriteHotelMutation(
  val hotelCode: String
) : Mutation<AddFavoriteHotelMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun adapter(): Adapter<Data> = AddFavoriteHotelsDataAdapter.obj()

  override fun id(): String = "c5c5072c571bafddc910e930ddeb4278cfaa689948e5e6d9c5c2ff1b726b7d85"

  override fun document(): String = mutationText()

  override fun serializeVariables(   writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean) {
    return HotelCodeInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): kotlin.String = "AddFavoriteHotel"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddFavoriteHotelMutation) return false
    return hotelCode == other.hotelCode
  }

  override fun hashCode(): Int {
    return hotelCode.hashCode()
  }

  override fun toString(): String = "AddFavoriteHotelMutation(hotelCode=$hotelCode)"

  companion object {
    /**
     * The single $hotelCode is wrapped in a one-element list because addFavoriteHotels takes a
     * list of codes. The \$ escapes keep Kotlin from treating the variable names as string
     * templates.
     */
    fun mutationText(): String =
      "mutation AddFavoriteHotel(\$hotelCode: String!) { addFavoriteHotels(hotelCodes: [\$hotelCode]) { favoriteHotels } }"
  }

  data class Data(
    val addFavoriteHotels: AddFavoriteHotels?
  ) : Mutation.Data

  data class AddFavoriteHotels(
    val favoriteHotels: kotlin.collections.List<kotlin.String>
  )
}
