package banner

import app.booking.model.Banner
import app.network2.ItemListFetcher

/**
 * The banners the app's pages show, fetched through the injected ItemListFetcher; a failed fetch
 * reaches the caller unchanged.
 */
class BannerService(private val itemListFetcher: ItemListFetcher) {

    suspend fun getBanners(): List<Banner> = itemListFetcher.fetch()
}
