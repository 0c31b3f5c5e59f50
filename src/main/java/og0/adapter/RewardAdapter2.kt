/*
 * Converts the Reward object of the milestone redemption response to and from JSON. Reading
 * matches each field name against a fixed list and decodes the value by its index in that list.
 * Writing emits the same seven fields in the same order, each through a nullable adapter. The
 * monetary value goes through whatever custom scalar adapter is registered for the decimal type.
 */
package og0.adapter

import decimal.Decimal
import app.milestone.RedeemMilestoneRewardMutation
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import booking.request.DecimalTypes
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RewardAdapter2 : Adapter<RedeemMilestoneRewardMutation.Reward> {
    /**
     * selectName returns a position in this list, and the when branches in fromJson map positions
     * 0 to 6 to fields in exactly this order, so reordering one without the other would mix up
     * fields.
     */
    private val RESPONSE_NAMES = listOf("rewardId", "rewardCode", "rewardValue", "currencyCode", "expirationDate", "status", "couponCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemMilestoneRewardMutation.Reward {
        var rewardId: Long? = null
        var rewardCode: String? = null
        var rewardValue: Decimal? = null
        var currencyCode: String? = null
        var expirationDate: String? = null
        var status: String? = null
        var couponCode: String? = null

        // The loop ends once selectName returns an index outside 0 to 6. Fields never matched stay
        // null, so a response without couponCode yields a Reward whose couponCode is null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> rewardId = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> rewardCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> rewardValue = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                3 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> couponCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The arguments are positional, so their order must match the Reward constructor.
        return RedeemMilestoneRewardMutation.Reward(
            rewardId, rewardCode, rewardValue, currencyCode, expirationDate, status, couponCode
        )
    }

    /**
     * Only names and values are written here, so the caller opens and closes the enclosing object.
     * Null fields are written as JSON null rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemMilestoneRewardMutation.Reward) {
        writer.name("rewardId")
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.rewardId)
        writer.name("rewardCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rewardCode)
        writer.name("rewardValue")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.rewardValue)
        writer.name("currencyCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("expirationDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("couponCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponCode)
    }
}
