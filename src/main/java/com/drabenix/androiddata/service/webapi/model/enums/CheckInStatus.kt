/*
 * Lists the four check-in states, from ELIGIBLE through READY.
 */
package com.drabenix.androiddata.service.webapi.model.enums

enum class CheckInStatus {
    ELIGIBLE,
    REQUESTED,
    PROCESSED,
    READY
}
