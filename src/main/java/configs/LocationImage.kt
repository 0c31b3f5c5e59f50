package configs

data class LocationImage(
    val city: String,
    val subdivision: String,
    val country: String,
    val url: String
)
