package app.photo.model

/**
 * One card of the property screen's photo section: the category's image and its title. A tap on the
 * card hands the title on as the gallery's image to scroll to.
 */
data class PhotoSectionItem(
    val imageUrl: String,
    val title: String,
)
