/*
 * Loads a hotel's photo gallery when the model is created, groups its images into titled
 * categories and publishes them as PhotoGalleryState through the store's stateFlow. The loading
 * coroutine fills private caches: the full item list, the category chips, the virtual tour and the
 * brand, product and country codes. Later actions reuse these caches. handleAction sends
 * SelectCategory to toggleCategory, which flips one name in selectedCategories and publishes a
 * filtered Ready state. It sends ClearFilters to clearFilters, which restores the full list. If
 * the repository returns null, the state stays Init.
 */
package property.gallery

import app.banner.model.ImageSource
import app.mvi.ActionHandler
import app.mvi.StoreBase
import app.rates2.HotelVideo
import app.screenmodel.screenModelScope
import chi.mobile.model.ImageCategoryGroup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import photo.category.Category
import photo.category.CategoryItem
import property.repository.PropertyRepository
import ui.displaytext.DisplayText

/**
 * A screen model class for showing property photos gallery.
 *
 * @property hotelCode the hotel code.
 * @property preselectedCategory the preselected category or null.
 * @param propertyRepository it gives hotel's content.
 * @param dispatcher the dispatcher used for loading the content.
 */
class PhotoGalleryViewModel(
    val hotelCode: String,
    val preselectedCategory: String?,
    private val propertyRepository: PropertyRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : StoreBase<PhotoGalleryState, PhotoGalleryAction, Any>(PhotoGalleryState.Init), ActionHandler<PhotoGalleryAction> {

    /**
     * The first video in the result whose category equals "VirtualTour", or null if there is none.
     */
    private var virtualTour: HotelVideo? = null
    /**
     * Set from the repository result in init before init builds any Ready state; as lateinit, it
     * throws if read before it is set.
     */
    private lateinit var brandCode: String
    private var productCode: String? = null
    private var countryCode: String? = null
    /**
     * Unfiltered chips, all with isSelected false; toggleCategory works on copies that carry the
     * current flags and leaves this list unchanged.
     */
    private var categories: List<Category> = mutableListOf()
    /**
     * Names of the chosen filter categories, matched against Category.name and each item's
     * categoryName; both hold the description with "&amp;" replaced by "&".
     */
    private val selectedCategories: MutableList<String> = mutableListOf()

    /**
     * The full, unfiltered list of headers and photos built in init; each filter result is derived
     * from it, and clearFilters publishes it again.
     */
    private var galleryItems: List<CategoryItem> = listOf()

    init {
        // Loading runs outside the constructor on the injected dispatcher, so the state remains
        // Init until this block finishes.
        screenModelScope.launch(dispatcher) {
            // A null result sets none of the caches, and the state stays Init.
            propertyRepository.getPropertyPhotoGalleryImages(hotelCode)?.let { propertyResult ->
                virtualTour =
                    propertyResult.videos?.find { it.category == "VirtualTour" }
                val tmpCategoryList: MutableList<Category> = mutableListOf()
                val tmpGalleryItems: MutableList<CategoryItem> = mutableListOf()
                // Fallback group for preference keys that have no category code starting with
                // "GALLERY", so every key lands in some group.
                val moreImageCategoryGroup = ImageCategoryGroup("More", "More", Int.MAX_VALUE)
                // Each key goes into the first of its categories whose code starts with "GALLERY",
                // or else into the More group; groupBy keeps the order in which keys first appear
                // inside each group, and the groups are then ordered by GroupTitleComparator.
                propertyResult.galleryContent?.preferenceKeys?.groupBy {
                    it.categories?.firstOrNull { imageCategoryGroup -> imageCategoryGroup?.code?.startsWith("GALLERY") == true }
                        ?: moreImageCategoryGroup
                }?.entries?.sortedWith(GroupTitleComparator())?.forEach { groupedImageCategory ->
                    groupedImageCategory.key.description?.apply {
                        // For example, description "Rooms &amp; Suites" with 3 keys gives group
                        // "Rooms & Suites" and label "Rooms & Suites (3)"; the count includes keys
                        // skipped below for lacking a large URL.
                        val category: Category = Category(
                            name = this.replace("&amp;", "&"),
                            nameWithTotal = DisplayText.factory.text(
                                "${
                                    this.replace(
                                        "&amp;",
                                        "&"
                                    )
                                } (${groupedImageCategory.value.size})"
                            ),
                            isSelected = false
                        )
                        tmpCategoryList.add(category)
                        // The header comes before its group's photos, and its categoryName is the
                        // cleaned name, so filtering keeps or drops it together with them.
                        tmpGalleryItems.add(
                            CategoryItem.Header(
                                category.name,
                                DisplayText.factory.text(
                                    category.name.replace("&amp;", "&")
                                )
                            )
                        )
                    }
                    // Photos are added even when the group's description is null; that group gets
                    // no chip or header, and its photos carry a null categoryName.
                    groupedImageCategory.value.forEach {
                        it.imageUrls?.large?.let { urlLink ->
                            tmpGalleryItems.add(
                                CategoryItem.Photo(
                                    categoryName = groupedImageCategory.key.description?.replace(
                                        "&amp;",
                                        "&"
                                    ),
                                    displayImage = ImageSource.Remote(urlLink.url),
                                    caption = DisplayText.factory.string(it.subtitle ?: "")
                                )
                            )
                        }
                    }
                }
                // The caches are assigned only after every group has been processed.
                galleryItems = tmpGalleryItems.toList()
                categories = tmpCategoryList
                brandCode = propertyResult.brandCode
                productCode = propertyResult.productCode
                countryCode = propertyResult.address.country
                // A preselected name goes through toggleCategory, so the first Ready state is
                // already filtered and has that chip marked; a name that matches no category gives
                // an empty item list with no chip marked.
                if (preselectedCategory != null) {
                    toggleCategory(category = preselectedCategory)
                } else {
                    stateFlow.update {
                        PhotoGalleryState.Ready(
                            galleryItems = galleryItems,
                            categories = categories,
                            virtualTour = virtualTour,
                            brandCode = brandCode,
                            productCode = productCode,
                            countryCode = countryCode
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the photos from the full cached list whatever the current filter is; the list is
     * empty before loading finishes.
     */
    fun getProductItems() = galleryItems.filterIsInstance<CategoryItem.Photo>()

    /**
     * Calling this twice with the same name undoes it. For example, selecting "Rooms" and then
     * "Pool" shows both groups in their original order, and selecting "Rooms" again leaves only
     * Pool.
     */
    private fun toggleCategory(category: String) {
        if (selectedCategories.contains(category)) selectedCategories.remove(category) else selectedCategories.add(
            category
        )
        // When no selection is left, the full list is shown, the same result as clearing the
        // filters.
        val currentCategoryItems = if (selectedCategories.isNotEmpty()) {
            galleryItems.filter {
                when (it) {
                    // headers and photos are kept only for the selected categories
                    is CategoryItem.Header -> selectedCategories.contains(it.categoryName)
                    is CategoryItem.Photo -> selectedCategories.contains(it.categoryName)
                }
            }
        } else {
            galleryItems
        }
        // Rebuilds the chips from the unselected cache so that each flag matches the current
        // selection.
        val tmpList = mutableListOf<Category>()
        categories.forEach {
            tmpList.add(it.copy(isSelected = selectedCategories.contains(it.name)))
        }
        val tmpCategories = tmpList.toList()

        // Replaces the whole state, so this also moves Init to Ready when called from init.
        stateFlow.update {
            PhotoGalleryState.Ready(
                galleryItems = currentCategoryItems,
                categories = tmpCategories,
                virtualTour = virtualTour,
                brandCode = brandCode,
                productCode = productCode,
                countryCode = countryCode
            )
        }
    }


    /**
     * Empties the selection and restores the full items; the cached chips all have isSelected
     * false, so no chip stays marked.
     */
    private fun clearFilters() {
        selectedCategories.clear()
        stateFlow.update {
            // An Init state is returned unchanged, so clearing before loading has no effect on it.
            when (it) {
                is PhotoGalleryState.Ready -> it.copy(
                    galleryItems = galleryItems,
                    categories = categories,
                    virtualTour = virtualTour,
                    brandCode = brandCode,
                    productCode = productCode,
                    countryCode = countryCode
                )

                else -> it
            }
        }
    }

    /**
     * Passes each action to its handler; neither branch suspends.
     */
    override suspend fun handleAction(action: PhotoGalleryAction) {
        when (action) {
            is PhotoGalleryAction.SelectCategory -> {
                toggleCategory(action.category)
            }

            PhotoGalleryAction.ClearFilters -> {
                clearFilters()
            }
        }
    }
}
