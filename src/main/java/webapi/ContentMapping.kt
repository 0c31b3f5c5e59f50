/*
 * Converts deserialized location content, mapping each nested item through toContentItem in order.
 */
package webapi

import configs.LocationContent2

fun WebApiLocationContent.toLocationContent(): LocationContent2 =
    LocationContent2(city, subdivision, country, contents.map { it.toContentItem() })
