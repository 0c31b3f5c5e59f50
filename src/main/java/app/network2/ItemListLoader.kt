/*
 * Declares a suspending load that returns a list of Banner items.
 */
package app.network2

import app.booking.model.Banner

interface ItemListLoader {
    suspend fun load(): List<Banner>
}
