/*
 * Lists the five hotel lifecycle states, including SUSPENDED and TERMINATED.
 */
package com.drabenix.androiddata.service.webapi.model.enums

enum class HotelStatus {
    ACTIVE,
    INACTIVE,
    NEW,
    SUSPENDED,
    TERMINATED
}
