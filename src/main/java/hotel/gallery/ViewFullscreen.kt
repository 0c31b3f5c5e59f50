/*
 * Event payload naming the rows and start position for a fullscreen gallery.
 */
package hotel.gallery

import filterlist.RowItem

data class ViewFullscreen(val galleryItems: List<RowItem>, val startingIndex: Int)
