/*
 * Holds non-null check-in request inputs, with the arrival time as a Joda DateTime.
 */
package com.drabenix.androiddata.service.webapi.model.request

import org.joda.time.DateTime

data class RequestCheckInCriteria(
    val confirmationId: String,
    val guestLastName: String,
    val propertyCode: String,
    val arrivalTime: DateTime,
    val useGuaranteeMethodForPayment: Boolean


)
