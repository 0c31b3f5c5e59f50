package app.location2

import configs.LocationImage2

/**
 * Every field passes through unchanged.
 */
fun MiriVexLocationImage.toImage(): LocationImage2 =
    LocationImage2(
        city = city,
        subdivision = subdivision,
        country = country,
        url = url,
    )
