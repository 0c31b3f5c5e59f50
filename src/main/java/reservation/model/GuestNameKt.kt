/*
 * Builds a guest's display name from the formatted first and last names, joined by one space.
 */
package reservation.model

import checks.ReservationStatusChecks

fun ReservationInfo.guestFullName(): String =
    ReservationStatusChecks.formatName(guestFirstName) + " " + ReservationStatusChecks.formatName(guestLastName)
