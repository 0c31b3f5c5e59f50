/*
 * Groups the screen's strings as StringResource values that wrap Android R.string ids, so shared
 * moko-resources calls such as stringResource can resolve them. values() returns all thirteen
 * properties in declaration order.
 */
package chi.mobile.feature.reservation.details.current

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * String resources of the current stay screen.
 */
object CurrentStayIcons : ResourceContainer<StringResource> {
    /**
     * ResourceContainer requires platform details, and a default-constructed instance is enough
     * here.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val hotel: StringResource = StringResource(R.string.hotel)

    val call: StringResource = StringResource(R.string.call)

    val pin: StringResource = StringResource(R.string.pin)

    val directions: StringResource = StringResource(R.string.directions)

    val flight: StringResource = StringResource(R.string.flight)

    val email: StringResource = StringResource(R.string.email)

    val hotelHeader: StringResource = StringResource(R.string.hotelHeader)

    val map: StringResource = StringResource(R.string.map)

    val address: StringResource = StringResource(R.string.address)

    val badge: StringResource = StringResource(R.string.badge)

    val header: StringResource = StringResource(R.string.header)

    val smsNumberLabel: StringResource = StringResource(R.string.smsNumberLabel)

    /**
     * This string takes a format argument. The details screen fills it with the hotel code.
     */
    val smsMessage: StringResource = StringResource(R.string.smsMessage)

    /**
     * A newly added property shows up in values() only if it is also added to this list.
     */
    override fun values(): List<StringResource> = listOf(
        hotel,
        call,
        pin,
        directions,
        flight,
        email,
        hotelHeader,
        map,
        address,
        badge,
        header,
        smsNumberLabel,
        smsMessage
    )
}
