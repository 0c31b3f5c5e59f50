/*
 * Defines the shape every service response exposes: a status, keyed input and output error maps,
 * an info map, and debug strings.
 */
package com.drabenix.androiddata.service.webapi.model.response

import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

interface BaseServiceResponse {
    val status : ResponseStatus
    val inputErrors : Map<String, String>
    val outputErrors : Map<String, String>
    val outputInfo : Map<String, String>
    val debugContext : List<String>
}
