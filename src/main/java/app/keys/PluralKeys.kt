package app.keys

import app.resources4.ResourceHandle
import com.drabenix.android.R

/**
 * Plural resources of the room screens, each wrapping one R.plurals id.
 */
object PluralKeys {
    /** "%d guest" / "%d guests": the guest count of a stay. */
    val guests = ResourceHandle(R.plurals.guests)
}
