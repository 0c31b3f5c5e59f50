/*
 * Contract for turning an optional guest profile into a list of tags.
 */
package app.elratix

import app.guestprofile2.GuestProfile2

interface TagProvider {
    fun tagsFor(guestProfile: GuestProfile2?): List<String>
}
