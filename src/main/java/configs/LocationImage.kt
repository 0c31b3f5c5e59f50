package configs

data class LocationImage(
    val city: String,
    val subdivision: String,
    val country: String,
    val url: String
)

/** Callers name this class LocationImage2. */
typealias LocationImage2 = LocationImage
