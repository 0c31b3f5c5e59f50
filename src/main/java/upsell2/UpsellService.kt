/*
 * Suspending lookup of an upsell promotion by confirmation id, where null means none.
 */
package upsell2

import upsellmodel.UpsellPromotion

interface UpsellService {
    suspend fun getUpsellPromotion(confirmationId: String): UpsellPromotion?
}
