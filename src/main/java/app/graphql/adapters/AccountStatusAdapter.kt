package app.graphql.adapters

import app.graphql.adapter.IdWrapperAdapter
import app.graphql.adapter.ModeChoiceAdapter
import app.hotel.query2.UpdateGuestDetailsMutation
import booking.request.AccountMatchStatus
import booking.request.OnlineAccountStatus2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2

/**
 * Both status fields are nullable, so an object holding neither still builds an AccountStatusInfo
 * with two nulls.
 */
object AccountStatusAdapter : Adapter<UpdateGuestDetailsMutation.AccountStatusInfo> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdateGuestDetailsMutation.AccountStatusInfo {
        var accountMatchStatus: AccountMatchStatus? = null
        var onlineAccountStatus: OnlineAccountStatus2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IdWrapperAdapter and ModeChoiceAdapter produce the AccountMatchStatus and
                // OnlineAccountStatus2 values. The nullable wrapper lets a JSON null stay null.
                0 -> accountMatchStatus = IdWrapperAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> onlineAccountStatus = ModeChoiceAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateGuestDetailsMutation.AccountStatusInfo(
            accountMatchStatus = accountMatchStatus,
            onlineAccountStatus = onlineAccountStatus
        )
    }

    /**
     * Uses the same names and adapters as fromJson, so the two directions agree field by field.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UpdateGuestDetailsMutation.AccountStatusInfo) {
        writer.name("accountMatchStatus")
        IdWrapperAdapter.nullable().toJson(writer, customScalarAdapters, value.accountMatchStatus)

        writer.name("onlineAccountStatus")
        ModeChoiceAdapter.nullable().toJson(writer, customScalarAdapters, value.onlineAccountStatus)
    }

    private val RESPONSE_NAMES = listOf("accountMatchStatus", "onlineAccountStatus")
}
