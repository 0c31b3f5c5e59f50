/*
 * Serializes the input variables of the milestone reward redemption mutation into a JSON writer.
 * The milestone id is written as a string and the reward id as a long. The gift card code is
 * written only when it was explicitly supplied.
 */
package og0.adapter

import app.milestone.RedeemMilestoneRewardMutation
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object MilestoneInputAdapter {
    fun writeMilestoneInput(writer: JsonWriter, value: RedeemMilestoneRewardMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("milestoneId")
        StringAdapter.toJson(writer, customScalarAdapters, value.milestoneId)
        writer.name("rewardId")
        LongAdapter.toJson(writer, customScalarAdapters, value.rewardId)

        // The gift card code is only written when it is present
        if (value.giftCardCode is Optional.Present) {
            writer.name("giftCardCode")
            // An explicit null wrapped in Optional.Present still counts as present, so it is
            // written as JSON null rather than left out.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.giftCardCode as Optional.Present)
        }
    }
}
