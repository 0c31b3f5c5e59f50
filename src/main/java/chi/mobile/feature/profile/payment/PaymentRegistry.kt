package chi.mobile.feature.profile.payment

import registry.Registry
import registry.RegistryEntry
import registry.RegistryOwner

object PaymentRegistry : Registry<RegistryEntry> {
    // Created once with the object; not read afterwards.
    private val owner = RegistryOwner()
    /**
     * Properties initialize in declaration order, secondary before primary, when the object is
     * first accessed.
     */
    val secondaryEntry = RegistryEntry(PaymentEntryKind.SECONDARY)
    val primaryEntry = RegistryEntry(PaymentEntryKind.PRIMARY)
}
