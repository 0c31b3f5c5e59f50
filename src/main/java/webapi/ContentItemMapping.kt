/*
 * Copies a deserialized location content item's four string fields into the config model, in
 * order.
 */
package webapi

import configs.LocationContentItem2

fun WebApiLocationContentItem.toContentItem(): LocationContentItem2 =
    LocationContentItem2(image, title, text, url)
