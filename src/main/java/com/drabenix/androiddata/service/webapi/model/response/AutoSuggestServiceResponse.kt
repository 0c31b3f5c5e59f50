/*
 * Holds an autosuggest service reply: an optional header, the suggestion list, and the error, info
 * and debug maps and status that BaseServiceResponse requires, with Parcel support generated by
 * @Parcelize.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.autosuggest.AutoSuggestion
import com.drabenix.androiddata.service.webapi.model.autosuggest.Header
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so a no-argument instance has empty collections, a null header and
 * status OK.
 */
@Parcelize
data class AutoSuggestServiceResponse(
        val header: Header? = null,
        val results: List<AutoSuggestion> = emptyList(),
        override val inputErrors: Map<String, String> = emptyMap(),
        override val outputErrors: Map<String, String> = emptyMap(),
        override val outputInfo: Map<String, String> = emptyMap(),
        override val debugContext: List<String> = emptyList(),
        override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable
