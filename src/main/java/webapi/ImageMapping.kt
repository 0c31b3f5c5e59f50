/*
 * Copies a deserialized location image's place fields and URL into the config image model.
 */
package webapi

import configs.LocationImage2

fun WebApiLocationImage.toLocationImage(): LocationImage2 =
    LocationImage2(city, subdivision, country, url)
