/*
 * Records a past hotel search and when it was made. Equality and hashing look only at the
 * reservation's check-in, check-out, poi, rate code, adult and child occupancy and rooms, so two
 * searches of the same stay match whatever their timestamps.
 */
package com.drabenix.android.model

import util.ObjectsUtil

/**
 * Represents a single, previous hotel search
 */
data class RecentSearch @JvmOverloads constructor(val timestamp: Long? = System.currentTimeMillis(), val reservation: Reservation) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of any subclass never equals a
        // RecentSearch.
        if (other == null || RecentSearch::class.java != other.javaClass) return false

        other as RecentSearch

        return ObjectsUtil.equal(reservation.checkin, other.reservation.checkin) &&
                ObjectsUtil.equal(reservation.checkout, other.reservation.checkout) &&
                ObjectsUtil.equal(reservation.poi, other.reservation.poi) &&
                ObjectsUtil.equal(reservation.rateCode, other.reservation.rateCode) &&
                ObjectsUtil.equal(reservation.adultocc, other.reservation.adultocc) &&
                ObjectsUtil.equal(reservation.childocc, other.reservation.childocc) &&
                ObjectsUtil.equal(reservation.rooms, other.reservation.rooms)
    }

    /**
     * Hashes the same seven reservation fields that equals compares and leaves out the timestamp,
     * so searches that are equal always share a hash code.
     */
    override fun hashCode(): Int {
        return ObjectsUtil.hash(
                reservation.checkin,
                reservation.checkout,
                reservation.poi,
                reservation.rateCode,
                reservation.adultocc,
                reservation.childocc,
                reservation.rooms)
    }
}
