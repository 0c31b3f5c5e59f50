package com.drabenix.android.model.travelinsurance

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName as FieldName

data class TravelInsuranceMessage(
    @field:FieldName("firstMessage") val firstMessage: String? = null,
    @field:FieldName("message") var message: String? = null,
    @field:FieldName("linkText") val linkText: String? = null,
    @field:FieldName("url") val url: String? = null
) {
    companion object {
        fun fromString(json: String): TravelInsuranceMessage {
            val travelInsuranceMessage =
                    Gson()
                        .fromJson(json, TravelInsuranceMessage::class.java)
            // Joins the two parsed texts with a blank line, e.g. "A" and "B" give "A\n\nB". A null
            // part is left out with its blank line, and two missing parts give an empty message.
            travelInsuranceMessage.message = listOfNotNull(travelInsuranceMessage.firstMessage, travelInsuranceMessage.message).joinToString("\n\n")
            return travelInsuranceMessage
        }
    }
}
