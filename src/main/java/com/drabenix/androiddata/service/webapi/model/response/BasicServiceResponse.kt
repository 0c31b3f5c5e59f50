/*
 * Provides a parcelable implementation of the response shape, so it can be passed between Android
 * components.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

import kotlinx.parcelize.Parcelize

/**
 * With no arguments it is an OK response with empty maps and no debug lines, so hasAnyError
 * returns false.
 */
@Parcelize
data class BasicServiceResponse(
    override val inputErrors : Map<String, String> = mapOf(),
    override val outputErrors : Map<String, String> = mapOf(),
    override val outputInfo : Map<String, String> = mapOf(),
    override val debugContext : List<String> = listOf(),
    override val status : ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable
