/*
 * Contract for building tag strings from a guest profile that may be null.
 */
package app.brivatec

import app.guestprofile2.GuestProfile2

interface GuestTagSource {
    fun buildTags(guestProfile: GuestProfile2?): List<String>
}
