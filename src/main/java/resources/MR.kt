package resources

import dev.icerock.moko.resources.StringResource

object MR {
    object strings {
        val more_info: StringResource = StringResource(R.string.more_info)
        val no_rooms_available: StringResource = StringResource(R.string.no_rooms_available)
        val no_rooms_available_message: StringResource = StringResource(R.string.no_rooms_available_message)
    }
}
