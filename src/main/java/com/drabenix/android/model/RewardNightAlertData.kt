package com.drabenix.android.model

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Reward night data model
 *
 * @param hotelCodes hotel codes available for reward nights
 * @param brands brands available for reward night
 */
data class RewardNightAlertData(
    @field:FieldName("hotelCodes")
    val hotelCodes: List<String> = emptyList(),
    @field:FieldName("brands")
    val brands: List<String> = emptyList()
)
