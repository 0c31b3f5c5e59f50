/*
 * Adapts an ItemListLoader to ItemListFetcher and returns its loaded banner list unchanged.
 */
package delegates

import app.booking.model.Banner
import app.network2.ItemListFetcher
import app.network2.ItemListLoader

internal class FactorsDelegate(private val provider: ItemListLoader): ItemListFetcher {
    override suspend fun fetch(): List<Banner> = provider.load()
}
