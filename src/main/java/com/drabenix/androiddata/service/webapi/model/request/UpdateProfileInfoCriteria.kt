/*
 * Carries address, phone, email and SMS-preference values for a profile update. Every field is
 * nullable with no default, so callers pass each one, possibly as null.
 */
package com.drabenix.androiddata.service.webapi.model.request

data class UpdateProfileInfoCriteria(
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val city: String?,
    val subdivision: String?,
    val postalCode: String?,
    val country: String?,
    val county: String?,
    val addressType: String?,
    val email: String?,
    val homePhone: String?,
    val mobilePhone: String?,
    val businessPhone: String?,
    val sendReservationSMS: Boolean?
)
