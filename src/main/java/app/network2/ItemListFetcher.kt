/*
 * Declares a suspending fetch that returns a list of Banner items.
 */
package app.network2

import app.booking.model.Banner

interface ItemListFetcher {
    suspend fun fetch(): List<Banner>
}
