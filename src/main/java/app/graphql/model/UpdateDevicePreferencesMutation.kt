/*
 * Describes a GraphQL mutation for Apollo Kotlin that changes the two push-notification
 * preferences of one device and reads back only a status string. serializeVariables writes the
 * three inputs, and the adapter from adapter() turns the reply into Data.
 */
package app.graphql.model

import app.mutation.adapter.DevicePreferencesInputAdapter
import app.mutation.adapter.UpdateDevicePreferencesDataAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * deviceId is a plain String because DOCUMENT declares it String!. The two flags are Optional to
 * match their nullable Boolean variables.
 */
data class UpdateDevicePreferencesMutation(
    val deviceId: String,
    val sendMarketingPushNotification: Optional<Boolean>,
    val sendReservationPushNotification: Optional<Boolean>
) : Mutation<UpdateDevicePreferencesMutation.Data> {
    /**
     * Null when the server returns null for updateDevicePreferences.
     */
    data class Data(val updateDevicePreferences: UpdateDevicePreferences?) : Mutation.Data

    data class UpdateDevicePreferences(val status: String)

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * obj(false) builds an unbuffered object adapter around the data adapter.
     */
    override fun adapter(): Adapter<Data> = UpdateDevicePreferencesDataAdapter.obj(false)

    /**
     * Fixed operation id, which has to stay paired with DOCUMENT.
     */
    override fun id(): String = "8fdf04e9ee19497b7cfc0261b342f32f502c2d5e22c9e5dbbdb1ece6145f4f19"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The mutation itself goes to the adapter, and withDefaultValues is passed through
        // unchanged.
        DevicePreferencesInputAdapter.write(
            writer,
            this,
            customScalarAdapters,
            withDefaultValues
        )
    }

    override fun name(): String = "UpdateDevicePreferences"

    companion object {
        /**
         * deviceId is nested under deviceInfo inside the request object, while both flags sit at
         * its top level.
         */
        const val DOCUMENT: String =
            "mutation UpdateDevicePreferences(${'$'}deviceId: String!, ${'$'}sendMarketingPushNotification: Boolean, ${'$'}sendReservationPushNotification: Boolean) { updateDevicePreferences(updateDevicePreferencesRequest: { deviceInfo: { deviceId: ${'$'}deviceId }  sendMarketingPushNotification: ${'$'}sendMarketingPushNotification sendReservationPushNotification: ${'$'}sendReservationPushNotification } ) { status } }"
    }
}
