/*
 * Names the two units a distance may be given in, KM or MILES.
 */
package com.drabenix.android.model.enums

enum class DistanceUnit {
    KM, MILES
}
