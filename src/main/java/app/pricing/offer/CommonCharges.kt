/*
 * Registers one plural resource, defaultRate, built from PluralIds.totalPricing, in a
 * moko-resources container whose values() returns it as the only entry.
 */
package app.pricing.offer

import app.resid.PluralIds
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

internal object CommonCharges : ResourceContainer<PluralsResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val defaultRate = PluralsResource(PluralIds.totalPricing)

    override fun values(): List<PluralsResource> = listOf(defaultRate)
}
