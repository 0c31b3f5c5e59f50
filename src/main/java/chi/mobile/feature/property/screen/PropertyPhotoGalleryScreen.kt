/*
 * Shows a property's photo gallery as a list of section headers and photos with category filter
 * chips, and can switch to a fullscreen viewer. Content reads the screen model's state: a spinner
 * while it is Init, and once it is Ready either the scrollable list or the fullscreen viewer.
 * Filter clicks are sent back to the model as PhotoGalleryAction values, and the model then emits
 * a new state. The list and the bottom bar share one LazyListState, so the fullscreen button can
 * start the viewer at the photo currently scrolled into view. Two saveable values, isFullScreen
 * and startIndex, control which view is shown and where the viewer opens.
 */
package chi.mobile.feature.property.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import feature.common.ui.BrandPlaceholderImage
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.SelectableChip
import chi.mobile.design.SelectableChipDefaults
import androidx.compose.material3.HorizontalDivider
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.platform.SystemBarsAppearance
import chi.mobile.design.platform.LightSystemBarsAppearance
import chi.mobile.design.platform.DarkSystemBarsAppearance
import property.gallery.PhotoGalleryAction
import property.gallery.PhotoGalleryState
import property.gallery.PhotoGalleryViewModel
import scaffold.BasicScaffold
import choice.scaffold.FullscreenContent
import ui.displaytext.DisplayText
import coil3.compose.SubcomposeAsyncImage
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import photo.category.Category
import photo.category.CategoryItem
import resources.LandingUiRes
import modifiers.responsivePadding
import app.ui.text2.Text
import vu.resolve
import theme.AppTheme
import app.rates2.HotelVideo

/**
 * Photo gallery of a property, with category filters, photo actions and a fullscreen viewer.
 * @property hotelCode The code of the selected hotel
 * @property category The category passed to the screen model
 */
data class PropertyPhotoGalleryScreen(
    val hotelCode: String,
    val category: String?,
) : Screen {

    @Composable
    override fun Content() {
        // Koin passes hotelCode and category to the screen model's constructor in this order, so
        // the model's parameter order must match.
        val screenModel = getScreenModel<PhotoGalleryViewModel>(
            parameters = { parametersOf(hotelCode, category) },
        )
        // Throws if the screen is composed outside a Voyager Navigator, which the virtual tour
        // button needs for navigation.
        val navigator = requireNotNull(LocalNavigator.current)
        val scope = rememberCoroutineScope()

        // Each new state from the model recomposes this function and picks one branch of the when
        // below.
        val gsState by screenModel.state.collectAsState()
        // Saveable, so after the activity is recreated the user stays in the viewer instead of
        // going back to the list.
        var isFullScreen by rememberSaveable { mutableStateOf(false) }
        // Saved like isFullScreen, so after the activity is recreated the fullscreen viewer is
        // restored at the same start index.
        var startIndex by rememberSaveable { mutableIntStateOf(0) }

        // Binding the state to a local val lets each branch smart-cast it and read the Ready
        // fields directly.
        when (val galleryScreenState = gsState) {
            is PhotoGalleryState.Init -> {
                Box (modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is PhotoGalleryState.Ready -> {
                // The viewer replaces the scaffold in this same screen rather than being pushed as
                // a new screen, and its close callback just clears the flag.
                if (isFullScreen) {
                    // The trailing lambda builds a BrandPlaceholderImage from the brand, product
                    // and country codes in the Ready state.
                    FullscreenContent(
                        screenModel.getProductItems(),
                        Modifier.fillMaxSize(),
                        startIndex,
                        { isFullScreen = false },
                    ) {
                        BrandPlaceholderImage(
                            brandCode = galleryScreenState.brandCode,
                            productCode = galleryScreenState.productCode,
                            countryCode = galleryScreenState.countryCode
                        )
                    }
                } else {
                    // This is remembered inside the else branch, so it is dropped while the viewer
                    // is open, and the list starts again at the top when the viewer closes.
                    val listState = rememberLazyListState()
                    BasicScaffold(
                        title = {
                            DisplayText.fromResource(LandingUiRes.strings.photo_gallery)
                        },
                        bottomBar = {
                            PhotoActionButtons(
                                galleryItems = galleryScreenState.galleryItems,
                                modifier = Modifier.fillMaxWidth().navigationBarsPadding()
                                    .responsivePadding(bottom = 8.dp),
                                virtualTour = galleryScreenState.virtualTour,
                                lazyListState = listState,
                                navigateFullscreen = { index ->
                                    startIndex = index
                                    isFullScreen = true
                                },
                                navigateVirtualTour = { url ->
                                    navigator.push(PropertyVirtualTourScreen(url))
                                }
                            )
                        },
                        content = {
                            Column (modifier = Modifier.fillMaxSize()) {
                                // weight(1f) gives the list all the height the Column has left.
                                LazyColumn (modifier = Modifier.weight(1f), state = listState) {
                                    // The filter row is list item 0, so gallery item i sits at
                                    // list index i + 1, and the bottom bar's index math relies on
                                    // that offset.
                                    item {
                                        PhotoFilterCategories(
                                            onClearFilters = {
                                                scope.launch {
                                                    // Actions run in coroutines from
                                                    // rememberCoroutineScope, and that scope is
                                                    // cancelled when this Content leaves composition.
                                                    screenModel.handleAction(PhotoGalleryAction.ClearFilters)
                                                }
                                            },
                                            onCategorySelected = {
                                                scope.launch {
                                                    // Sends the category name, not its display label, as
                                                    // the selection key.
                                                    screenModel.handleAction(PhotoGalleryAction.SelectCategory(it))
                                                }
                                            },
                                            categories = galleryScreenState.categories,
                                        )
                                    }
                                    // Headers and photos are emitted in the model's order, which
                                    // the fullscreen index calculation assumes.
                                    items(galleryScreenState.galleryItems) { galleryItem ->
                                        GalleryItem(
                                            galleryItem = galleryItem,
                                            brandCode = galleryScreenState.brandCode,
                                            productCode = galleryScreenState.productCode,
                                            countryCode = galleryScreenState.countryCode,
                                        )
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
        // Runs on every state, including Init, so the system bars switch to dark only while the
        // viewer is shown.
        SystemBarsAppearance(if (isFullScreen) DarkSystemBarsAppearance else LightSystemBarsAppearance)
    }

    /**
     * Draws one list entry: a Header as a title line, and a Photo as a cropped 4:3 image followed
     * by its caption.
     */
    @Composable
    fun GalleryItem(
        galleryItem: CategoryItem,
        brandCode: String,
        productCode: String?,
        countryCode: String?,
    ) {

        when (galleryItem) {
            is CategoryItem.Header -> Text(
                text = galleryItem.title,
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 8.dp, bottom = 36.dp),
                style = AppTheme.typography.title,
            )
            is CategoryItem.Photo -> {
                // The loading and error slots show the same brand placeholder. contentDescription
                // is null because the caption Text below carries the text.
                SubcomposeAsyncImage(
                    model = galleryItem.displayImage.url,
                    contentDescription = null,
                    loading = { BrandPlaceholderImage(
                        brandCode = brandCode,
                        productCode = productCode,
                        countryCode = countryCode
                    ) },
                    error = { BrandPlaceholderImage(
                        brandCode = brandCode,
                        productCode = productCode,
                        countryCode = countryCode
                    ) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).aspectRatio(4/3f),
                    contentScale = ContentScale.Crop,
                )
                // 显示图片描述
                Text(
                    text = galleryItem.caption,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.content.primary,
                )
            }
        }
    }

    /**
     * Draws the bottom bar: a fullscreen button and, when a virtual tour exists, a virtual tour
     * button. The fullscreen button turns the list's scroll position into a photo-only index.
     */
    @Composable
    fun PhotoActionButtons(
        galleryItems: List<CategoryItem>,
        modifier: Modifier = Modifier,
        virtualTour: HotelVideo?,
        lazyListState: LazyListState,
        navigateFullscreen: (Int) -> Unit,
        navigateVirtualTour: (String) -> Unit,
    ) {
        // Every Text inside the buttons picks up the button typography unless it sets its own
        // style.
        ProvideTextStyle(AppTheme.typography.button) {
            // The divider sits outside the Row, so the caller's modifier (padding, navigation bar
            // insets) applies only to the buttons.
            HorizontalDivider()
            // Both buttons use weight(1f), so they split the width equally, and the fullscreen
            // button takes the whole row when there is no tour.
            Row(
                modifier = modifier.background(Color.Black),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Worked example: items [Header, Photo, Photo, Header, Photo] with
                // firstVisibleItemIndex 3 give a start of 2, the one Header in 0..2 brings it to
                // 1, and photo 1 is galleryItems[2]. When the filter row is visible, index 0 gives
                // -1, the loop range is empty and coerceIn raises it to 0.
                PrimarySystemButton(
                    onClick = {
                        // Headers before the first visible item are not photos, so they are not counted
                        var photoStartIndex = lazyListState.firstVisibleItemIndex - 1
                        val firstVisibleIndex = lazyListState.firstVisibleItemIndex - 1
                        for (index in 0..firstVisibleIndex) {
                            // The loop checks each item from the start up to and including the
                            // first visible one, lowering the start index once for each header
                            // found.
                            if (galleryItems[index] is CategoryItem.Header) {
                                photoStartIndex--
                            }
                        }

                        val filteredPhotos = galleryItems.filterIsInstance<CategoryItem.Photo>()
                        navigateFullscreen(photoStartIndex.coerceIn(0..filteredPhotos.size))
                    },
                    modifier = Modifier.fillMaxWidth().weight(1f).semantics(mergeDescendants = true) {},
                ) {
                    Text(text = DisplayText.fromResource(LandingUiRes.strings.fullscreen_view))
                }
                // The tour button appears only when a HotelVideo exists. If its url is null, a tap
                // does nothing.
                if (virtualTour != null) {
                    SecondarySystemButton(
                        onClick = { virtualTour.url?.let(navigateVirtualTour) },
                        modifier = Modifier.fillMaxWidth().weight(1f).semantics(mergeDescendants = true) {},
                    ) {
                        Text(text = DisplayText.fromResource(LandingUiRes.strings.virtual_tour))
                    }
                }
            }
        }
    }

    /**
     * Draws a horizontally scrolling row of filter chips, with a clear button in front when any
     * chip is selected.
     */
    @Composable
    fun PhotoFilterCategories(
        onClearFilters: () -> Unit,
        onCategorySelected: (String) -> Unit,
        categories: List<Category>,
    ) {
        // Horizontal scroll keeps a long list of categories usable without wrapping.
        Row (
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Double negation: the clear button shows only if at least one category is selected,
            // and an empty list hides it.
            if (!categories.none { it.isSelected }) {
                ChoiceTextButton(
                    onClick = onClearFilters,
                    modifier = Modifier.padding(start = 12.dp).align(Alignment.CenterVertically),
                ) {
                    Text(text = DisplayText.fromResource(LandingUiRes.strings.clear_filters))
                }
            }
            // The chips sit in their own padded Row, so their 12dp inset does not move the clear
            // button.
            Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                categories.forEach { category ->
                    val isSelected = category.isSelected
                    // A selected chip gets the primary content color as its background, and its
                    // label switches to the inverse color below so it stays readable.
                    val colors = if (isSelected)
                        SelectableChipDefaults.colors(backgroundColor = AppTheme.colors.content.primary)
                    else SelectableChipDefaults.colors()
                    // selected and colors both come from the model's isSelected, so the chip keeps
                    // no selection state of its own. A tap only reports the name, and the chip
                    // changes when the new state arrives.
                    SelectableChip(
                        selected = isSelected,
                        onClick = { onCategorySelected(category.name) },
                        label = {
                            Text(
                                text = category.nameWithTotal.resolve(),
                                modifier = Modifier.padding(vertical = 8.dp),
                                style = AppTheme.typography.label,
                                // 字体颜色也换成对比色
                                color = if (isSelected)
                                    AppTheme.colors.content.inverse else AppTheme.colors.content.primary,
                            )
                        },
                        colors = colors,
                    )
                }
            }
        }
    }
}
