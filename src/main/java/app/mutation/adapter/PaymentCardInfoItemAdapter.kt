/*
 * Parses and writes the UpdatePaymentCardsInfo result, which combines a required __typename with
 * fields read by the GuestProfileAdapter fragment adapter. fromJson reads the object twice. A
 * first pass picks out __typename and skips everything else. Then rewind() returns to the object's
 * start so GuestProfileAdapter can parse the same fields into guestProfileDetails. The rewind
 * needs a buffered reader such as the one obj(true) provides. toJson writes __typename and then
 * hands the writer to the fragment adapter for the rest.
 */
package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.UpdatePaymentCardsInfoMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PaymentCardInfoItemAdapter : Adapter<UpdatePaymentCardsInfoMutation.UpdatePaymentCardsInfo> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePaymentCardsInfoMutation.UpdatePaymentCardsInfo {
        var typename: String? = null
        run lit@{
            while (true) {
                // In this pass selectName skips every name except __typename; those fields are
                // read later by the fragment adapter.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }
        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        val guestProfile = GuestProfileAdapter.fromJson(reader, customScalarAdapters)

        // This is checked only after the fragment parse, so GuestProfileAdapter's own errors
        // surface first.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return UpdatePaymentCardsInfoMutation.UpdatePaymentCardsInfo(__typename = typename!!,
            guestProfileDetails =
            guestProfile)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdatePaymentCardsInfoMutation.UpdatePaymentCardsInfo,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No separate object is opened for the fragment; its output follows __typename inside the
        // object the caller's wrapper opened.
        GuestProfileAdapter.toJson(writer, customScalarAdapters, value.guestProfileDetails)
    }
}
