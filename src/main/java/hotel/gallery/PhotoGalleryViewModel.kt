/*
 * Loads one hotel's media, groups its images into ordered categories and exposes them as header
 * and photo rows through viewState. The init block fetches the hotel on the given dispatcher,
 * builds galleryItems and categories once, and moves the state from Init to Ready. After that,
 * onAction routes filter toggles, filter clearing and fullscreen requests. Filtering and clearing
 * always start from the stored galleryItems and categories, so the unfiltered lists stay intact
 * and clearing can restore them directly.
 */
package hotel.gallery

import android.text.Html
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hotel.BrandLogos
import chi.feature.checkout.ui.HotelDataSource
import com.drabenix.android.model.ImageInfo
import com.drabenix.androiddata.service.webapi.model.CategoryGroup
import com.drabenix.androiddata.service.webapi.model.Video
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import filterlist.FilterCategory
import filterlist.RowItem
import garlatia.HotelInfoMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ui.displaytext.DisplayText

class PhotoGalleryViewModel(
    private val hotelId: String?,
    val hotelDataManager: HotelDataSource,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Filter categories as built at load time, all unselected; toggles publish copies with
     * selection flags, so this list stays the unselected baseline for clearFilters.
     */
    private var categories: List<FilterCategory> = mutableListOf()
    /**
     * Descriptions of the categories toggled on; while it is non-empty, a row is shown only if its
     * categoryName is in here.
     */
    private val selectedCategories: MutableList<String> = mutableListOf()
    /**
     * Every header and photo row in display order, unfiltered; set once when loading finishes and
     * empty before that.
     */
    private var galleryItems: List<RowItem> = listOf()
    private var images: List<ImageInfo> = listOf()
    private var virtualTour: Video? = null
    var fallbackBrandImage: Int? = null

    private val mutableFullscreenEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    private val fullscreenEvents = mutableFullscreenEvents.asSharedFlow()

    private val mutableViewState = MutableStateFlow<GalleryViewState>(GalleryViewState.Init)
    val viewState = mutableViewState.asStateFlow()

    init {
        // Without a hotel id nothing is fetched and the state stays Init, so later actions leave
        // it unchanged.
        if (hotelId != null) {
            viewModelScope.launch(dispatcher) {
                val hotel = hotelDataManager.getHotel(hotelId, include = setOf(HotelOptionalAttribute.RELATIVE_MEDIA))
                images = HotelInfoMapper.toImageInfos(hotel.images, hotel.imageRenditionInformation)
                // Keeps only the first video whose categoryCode is exactly VirtualTour; null if
                // there is none.
                virtualTour = hotel.videos.firstOrNull { video -> video.categoryCode == "VirtualTour" }
                fallbackBrandImage = BrandLogos.secondaryResId(hotel.brandCode, hotel.productCode, hotel.address?.country)

                // Transform images into grouped categories and rows to display
                val defaultCategoryGroup = CategoryGroup().apply {
                    // Images with no GALLERY group fall into this catch-all; a displayIndex of
                    // Int.MAX_VALUE sorts it after every other group.
                    code = "More"
                    description = "More"
                    displayIndex = Int.MAX_VALUE
                }
                val groupedImageMap = mutableMapOf<CategoryGroup, MutableList<ImageInfo>>()
                // Each image goes into its first category group whose code contains GALLERY,
                // otherwise into More; within a group, images keep their source order.
                images.forEach { image ->
                    val categoryGroup = image.categoryGroups?.firstOrNull { group -> group.code.contains("GALLERY") } ?: defaultCategoryGroup
                    val entry = groupedImageMap.getOrPut(categoryGroup) { mutableListOf() }
                    entry.add(image)
                }
                val filterCategories = mutableListOf<FilterCategory>()
                val galleryRowItems = mutableListOf<RowItem>()
                // Groups are emitted by ascending displayIndex. Example: Rooms at index 1 with two
                // images plus More with one yields chips Rooms (2) and More (1), and rows Header
                // Rooms, Photo, Photo, Header More, Photo.
                groupedImageMap.entries.sortedBy { entry -> entry.key.displayIndex }.forEach {
                    // The chip count covers every image in the group, including ones without a URL
                    // that get no photo row, so it can exceed the visible photos.
                    val filterCategory = FilterCategory(
                        category = it.key.description,
                        name = DisplayText.factory.string(Html.fromHtml("${it.key.description} (${it.value.size})", Html.FROM_HTML_MODE_COMPACT).toString()),
                        isSelected = false
                    )
                    filterCategories.add(filterCategory)
                    galleryRowItems.add(
                        RowItem.Header(
                            categoryName = filterCategory.category,
                            title = DisplayText.factory.string(
                                Html.fromHtml(filterCategory.category, Html.FROM_HTML_MODE_COMPACT).toString()
                            )
                        )
                    )
                    // Photo rows carry the group description as categoryName, the same string as
                    // the header and chip, so one selected category keeps both; a missing caption
                    // becomes an empty string.
                    it.value.forEach { image ->
                        image.imageURL?.let { url ->
                            galleryRowItems.add(
                                RowItem.Photo(
                                    categoryName = it.key.description,
                                    url = url,
                                    caption = DisplayText.factory.string(image.imgCaption ?: "")
                                )
                            )
                        }
                    }
                }
                galleryItems = galleryRowItems.toList()
                categories = filterCategories
                // Ready is published only after both lists are complete, so observers never see a
                // partly built gallery.
                mutableViewState.update {
                    GalleryViewState.Ready(
                        galleryItems = galleryItems,
                        categories = categories,
                        virtualTour = virtualTour,
                        fallbackBrandImage = fallbackBrandImage
                    )
                }
            }
        }
    }

    /**
     * Collects photo rows from the full list, ignoring any active filter; returns an empty list
     * before loading completes.
     */
    fun getImageItems(): List<RowItem.Photo> {
        val imageRows = mutableListOf<RowItem.Photo>()
        galleryItems.forEach {
            when (it) {
                is RowItem.Photo -> imageRows.add(it)
                else -> {}
            }
        }
        return imageRows
    }

    /**
     * Toggling the same category twice removes it again; an empty selection shows all rows rather
     * than none.
     */
    private fun toggleCategory(category: String) {
        if (selectedCategories.contains(category)) {
            selectedCategories.remove(category)
        } else {
            selectedCategories.add(category)
        }
        // With Rooms selected, only the Rooms header and its photos remain; adding More keeps both
        // sections in their original order.
        val rows = if (selectedCategories.isNotEmpty()) {
            galleryItems.filter {
                when (it) {
                    is RowItem.Header -> selectedCategories.contains(it.categoryName)
                    is RowItem.Photo -> selectedCategories.contains(it.categoryName)
                }
            }
        } else {
            galleryItems
        }

        // Mark the categories as selected
        val updatedCategories = categories.map { c -> c.copy(isSelected = selectedCategories.contains(c.category)) }

        // Only a Ready state changes; in Init the selection is still recorded and applies once a
        // later toggle runs.
        mutableViewState.update { current ->
            when (current) {
                is GalleryViewState.Ready -> current.copy(
                    galleryItems = rows,
                    categories = updatedCategories,
                    virtualTour = virtualTour,
                    fallbackBrandImage = fallbackBrandImage
                )

                else -> current
            }
        }
    }

    /**
     * Restores the unfiltered rows and the baseline categories, whose flags are all false, without
     * recomputing them.
     */
    private fun clearFilters() {
        selectedCategories.clear()
        mutableViewState.update { current ->
            when (current) {
                is GalleryViewState.Ready -> current.copy(
                    galleryItems = galleryItems,
                    categories = categories,
                    virtualTour = virtualTour,
                    fallbackBrandImage = fallbackBrandImage
                )
                else -> current
            }
        }
    }

    /**
     * Headers are dropped before emitting, so the event carries only photos, while startingIndex
     * is passed through unchanged.
     */
    private fun viewFullscreen(items: List<RowItem>, startingIndex: Int) {
        val fullscreenItems = items.filterIsInstance<RowItem.Photo>()
        mutableFullscreenEvents.tryEmit(ViewFullscreen(galleryItems = fullscreenItems, startingIndex = startingIndex))
    }

    /**
     * Single entry point for the UI; each action type maps to exactly one handler.
     */
    fun onAction(action: PhotoGalleryAction) {
        when (action) {
            is PhotoGalleryAction.CategorySelected -> toggleCategory(action.category)
            is PhotoGalleryAction.ClearFilters -> clearFilters()
            is PhotoGalleryAction.ShowGalleryItems -> viewFullscreen(action.items, action.startIndex)
        }
    }
}
