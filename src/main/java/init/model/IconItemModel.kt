/*
 * Pairs a font update status with an optional font stream and ETag.
 */
package init.model

import java.io.InputStream

data class IconItemModel (
        val updatedStatus: FontUpdateStatus,
        val fontInputStream: InputStream? = null,
        val eTag: String? = null
)
