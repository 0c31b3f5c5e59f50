package app.mutation.adapter

import app.graphql.model.UpdateGalteRoMembershipMutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object MembershipVariablesAdapter {
    fun writeMembership(
        writer: JsonWriter,
        value: UpdateGalteRoMembershipMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // membershipNumber is written only when it is an Optional.Present. Otherwise the key is left out
        // of the variables entirely.
        if (value.membershipNumber is Optional.Present) {
            writer.name("membershipNumber")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.membershipNumber)
        }
    }
}
