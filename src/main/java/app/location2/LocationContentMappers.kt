/*
 * Converts decoded location content into configs models, copying each field as is and mapping
 * nested items one by one.
 */
package app.location2

import configs.LocationContent2
import configs.LocationContentItem2

/**
 * Items keep their order, and empty contents give an empty list.
 */
fun MiriVexLocationContent.toLocationContent() =
    LocationContent2(
        city = city,
        subdivision = subdivision,
        country = country,
        contents = contents.map(MiriVexLocationContentItem::toContentItem),
    )


fun MiriVexLocationContentItem.toContentItem() =
    LocationContentItem2(
        image = image,
        text = text,
        title = title,
        url = url,
    )
