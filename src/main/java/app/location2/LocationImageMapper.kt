package app.location2

import configs.LocationImage2

/**
 * The source field url becomes src; place fields pass through unchanged.
 */
fun MiriVexLocationImage.toImage(): LocationImage2 =
    LocationImage2(
        city = city,
        subdivision = subdivision,
        country = country,
        src = url,
    )
