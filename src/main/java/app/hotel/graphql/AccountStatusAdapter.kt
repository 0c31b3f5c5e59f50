/*
 * Reads and writes a PrimaryGuestDetailFields.AccountStatusInfo as a JSON object with two optional
 * keys: accountMatchStatus goes through IdWrapperAdapter and onlineAccountStatus through
 * ModeChoiceAdapter. fromJson collects each key into a local and builds the value once the loop
 * ends. toJson writes the same keys in the same order and does not open or close the object
 * itself.
 */
package app.hotel.graphql

import app.graphql.adapter.IdWrapperAdapter
import app.graphql.adapter.ModeChoiceAdapter
import booking.request.AccountMatchStatus
import booking.request.OnlineAccountStatus2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable

object AccountStatusAdapter : Adapter<PrimaryGuestDetailFields.AccountStatusInfo> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PrimaryGuestDetailFields.AccountStatusInfo {
        var __accountMatchStatus: AccountMatchStatus? = null
        var __onlineAccountStatus: OnlineAccountStatus2? = null
        // Each matched key overwrites its local, so a repeated key keeps its last value and a key
        // never seen stays null; for example, {"accountMatchStatus": null} yields both fields
        // null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __accountMatchStatus = IdWrapperAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> __onlineAccountStatus = ModeChoiceAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PrimaryGuestDetailFields.AccountStatusInfo(
            accountMatchStatus = __accountMatchStatus,
            onlineAccountStatus = __onlineAccountStatus,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PrimaryGuestDetailFields.AccountStatusInfo,
    ) {
        writer.name("accountMatchStatus")
        IdWrapperAdapter.nullable().toJson(writer, customScalarAdapters, value.accountMatchStatus)
        writer.name("onlineAccountStatus")
        ModeChoiceAdapter.nullable().toJson(writer, customScalarAdapters, value.onlineAccountStatus)
    }

    private val RESPONSE_NAMES: List<String> = listOf("accountMatchStatus", "onlineAccountStatus")
}
