package app.hotel3

/**
 * What the property details screen model is created with (a Koin parameter): the code of the
 * hotel whose details it loads.
 */
data class PropertyDetailsConfig(
    val code: String,
)
