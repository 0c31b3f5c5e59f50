/*
 * Renders a hotel photo gallery as a small navigation graph driven by the view model's state.
 * While the state is Init an empty box is shown; once it is Ready, a NavHost hosts a portrait list
 * route, a landscape fullscreen pager route and a virtual-tour web route. The list route shows a
 * filter chip row, then headers and photos, with action buttons pinned below, and filter taps go
 * back to the view model as actions. The lazy list state is held above the NavHost, so the
 * fullscreen button can read which item is on screen and pass its position as a route argument.
 */
package chi.feature.hoteldetails.gallery.ui

import app.analytics2.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import chi.feature.base.ui.AppTopBar
import chi.feature.base.ui.ChoiceBackNavigationIcon
import chi.feature.base.ui.UiTextLabel
import chi.feature.base.ui.resolveUiText
import chi.mobile.design.ButtonSize
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.PrimaryButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.SelectableChip
import chi.mobile.design.SelectableChipDefaults
import coil3.compose.SubcomposeAsyncImage
import com.drabenix.androiddata.service.webapi.model.Video
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import filterlist.FilterCategory as PhotoCategory
import filterlist.RowItem as PhotoGalleryItem
import org.koin.compose.koinInject
import app.ui.theme.ColorTokens
import hotel.gallery.PhotoGalleryAction
import hotel.gallery.PhotoGalleryViewModel
import hotel.gallery.GalleryViewState as PhotoGalleryViewState
import res.R
import text.UiText
import theme.AppTheme

/**
 * Dispatches ClearFilters; the Clear button in PhotoFilterCategories calls this, and that button
 * only shows while a category is selected.
 */
private fun clearCategoryFilter(viewModel: PhotoGalleryViewModel) {
    viewModel.onAction(PhotoGalleryAction.ClearFilters)
}

/**
 * Forwards the tapped chip's category key string to the view model as CategorySelected.
 */
private fun selectCategory(viewModel: PhotoGalleryViewModel, it: String) {
    viewModel.onAction(PhotoGalleryAction.CategorySelected(it))
}

/**
 * Declares the fullscreen route's index segment as an integer, so fullscreenRoute can read it back
 * with getInt.
 */
private fun configureIndexArgument(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.IntType
}

/**
 * Resolves the route's index against the full mixed list of headers and photos, then finds that
 * same item in the view model's image list to get the pager's starting page. A missing argument
 * falls back to position 0, and an index past the end of state.galleryItems throws.
 * viewModel.fallbackBrandImage is passed as selectedIndex, which the pages use as the drawable for
 * loading and error placeholders.
 */
@Composable
private fun fullscreenRoute(
    state: PhotoGalleryViewState.Ready,
    viewModel: PhotoGalleryViewModel,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val index = backStackEntry.arguments?.getInt("index")
    val item = state.galleryItems[index ?: 0]
    val images = viewModel.getImageItems()
    FullscreenContent(
        galleryItems = images,
        initialIndex = images.indexOf(item),
        selectedIndex = viewModel.fallbackBrandImage,
        onDismiss = { closeFullscreen(navController) },
    )
}

/**
 * Pops the fullscreen entry, returning to the list route; the list's scroll position survives
 * because its state is remembered in PhotoGallery.
 */
private fun closeFullscreen(navController: NavHostController) {
    navController.popBackStack()
}

/**
 * Declares the virtual-tour url segment as a string; openVirtualTour URL-encodes the value so its
 * slashes do not split the route.
 */
private fun configureUrlArgument(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.StringType
}

/**
 * Placeholder shown behind a loading or failed photo. It always draws the placeholder background,
 * and it centres the drawable only when brandImage is a non-null, non-zero resource id; for
 * example, null or 0 leaves just the coloured box.
 */
@Composable
fun FallbackImage(brandImage: Int?) {
    Box(modifier = Modifier.background(ColorTokens.placeholderBackground)) {
        brandImage?.let {
            if (it != 0) {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Full-screen pager over the image list, locked to landscape while it is in composition. A null
 * initialIndex starts on page 0, and the page count lambda reads galleryItems.size. One coroutine
 * scope is shared by every page so the chevron buttons can launch page jumps.
 */
@Composable
fun FullscreenContent(
    galleryItems: List<PhotoGalleryItem.Photo>,
    initialIndex: Int?,
    selectedIndex: Int?,
    onDismiss: () -> Unit,
) {
    // Landscape
    LockScreenOrientation(orientation = 0)
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = initialIndex ?: 0) { galleryItems.size }
    HorizontalPager(state = pagerState) { pageIndex ->
        fullscreenPage(
            galleryItems = galleryItems,
            onDismiss = onDismiss,
            scope = scope,
            state = pagerState,
            selectedIndex = selectedIndex,
            index = pageIndex,
        )
    }
}

/**
 * Draws one pager page as stacked layers in a Box: the photo, a darkening gradient, then the
 * caption, close button, page counter and previous/next chevrons. Later children draw over earlier
 * ones, so the gradient must come after the image and before the text. index is the page being
 * rendered, not the pager's current page, and the chevrons step relative to it.
 */
@Composable
private fun fullscreenPage(
    galleryItems: List<PhotoGalleryItem.Photo>,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    state: PagerState,
    selectedIndex: Int?,
    index: Int,
) {
    val item = galleryItems[index]
    Box(modifier = Modifier.fillMaxSize()) {
        // Fit keeps the whole photo visible, and aspectRatio(1.5f) gives a 3:2 width-to-height
        // box. Loading and error both show the same FallbackImage.
        SubcomposeAsyncImage(
            model = item.url,
            contentDescription = resolveUiText(item.caption),
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1.5f),
            contentScale = ContentScale.Fit,
            loading = { FallbackImage(brandImage = selectedIndex) },
            error = { FallbackImage(brandImage = selectedIndex) },
        )
        // Transparent over the top half, then fading to 80% black at the bottom edge, so the
        // caption and counter at the bottom stay readable over bright photos.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.0f to Color.Transparent,
                        0.5f to Color.Transparent,
                        1.0f to Color.Black.copy(alpha = 0.8f),
                    ),
                ),
        )
        UiTextLabel(
            text = item.caption,
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomStart),
        )
        // Calls onDismiss, which fullscreenRoute wires to popping the back stack.
        PrimaryButton(
            onClick = onDismiss,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.TopEnd),
            size = ButtonSize.Small,
        ) {
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
        }
        // Converts the zero-based page to a one-based label: page 0 of 5 reads as 1 and 5.
        PageIndexIndicator(
            index = index + 1,
            count = galleryItems.size,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomEnd),
        )
        IconButton(
            onClick = {
                scrollToPreviousPage(scope, index, state, galleryItems)
            },
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterStart),
        ) {
            Icon(painter = painterResource(R.drawable.ic_chevron_left), contentDescription = null)
        }
        IconButton(
            onClick = {
                scrollToNextPage(scope, index, galleryItems, state)
            },
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.CenterEnd),
        ) {
            Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null)
        }
    }
}

/**
 * Launches the jump in the page's coroutine scope because PagerState.scrollToPage suspends. For an
 * index above zero it moves to index - 1; for example, 3 goes to 2.
 */
private fun scrollToPreviousPage(
    scope: CoroutineScope,
    index: Int,
    state: PagerState,
    galleryItems: List<PhotoGalleryItem.Photo>,
) {
    scope.launch {
        if (index == 0) {
            state.scrollToPage(galleryItems.size)
        } else {
            state.scrollToPage(index - 1)
        }
    }
}

/**
 * Wraps from the last page to the first: with 5 photos, index 4 jumps to 0, and any other index
 * goes to index + 1. scrollToPage moves instantly rather than animating.
 */
private fun scrollToNextPage(
    scope: CoroutineScope,
    index: Int,
    galleryItems: List<PhotoGalleryItem.Photo>,
    state: PagerState,
) {
    scope.launch {
        if (index == galleryItems.size - 1) {
            state.scrollToPage(0)
        } else {
            state.scrollToPage(index + 1)
        }
    }
}

/**
 * Renders one entry of the mixed gallery list. A Header becomes a heading title; a Photo becomes a
 * cropped image at least 270 dp tall with its caption below. selectedIndex is forwarded as the
 * placeholder drawable for loading and failed images.
 */
@Composable
fun GalleryItem(
    galleryItem: PhotoGalleryItem,
    selectedIndex: Int?,
) {
    when (galleryItem) {
        is PhotoGalleryItem.Header -> {
            UiTextLabel(
                text = galleryItem.title,
                style = AppTheme.typography.heading,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 8.dp, bottom = 36.dp),
            )
        }
        is PhotoGalleryItem.Photo -> {
            SubcomposeAsyncImage(
                model = galleryItem.url,
                contentScale = ContentScale.Crop,
                contentDescription = resolveUiText(galleryItem.caption),
                modifier = Modifier
                    .heightIn(min = 270.dp)
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                loading = { FallbackImage(brandImage = selectedIndex) },
                error = { FallbackImage(brandImage = selectedIndex) },
            )
            UiTextLabel(
                text = galleryItem.caption,
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
            )
        }
    }
}

/**
 * Applies the given requested orientation while this call is in composition. The effect is keyed
 * on orientation, so a new value first disposes the old effect, which restores the prior
 * orientation, and then captures and overrides again. Leaving composition restores the orientation
 * that was captured on entry.
 */
@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(orientation) {
        lockOrientationEffect(
            context = context,
            orientation = orientation,
        )
    }
}

private fun lockOrientationEffect(
    context: Context,
    orientation: Int,
): DisposableEffectResult {
    // The composition context must be the Activity itself; a wrapped context fails this cast with
    // ClassCastException.
    val activity = context as Activity
    // Captured before the override so that OrientationRestorer can put it back on dispose.
    val originalOrientation = activity.requestedOrientation
    activity.requestedOrientation = orientation
    return OrientationRestorer(activity, originalOrientation)
}

/**
 * Rounded counter showing a photo icon and the formatted page text; index is expected to be
 * one-based, as fullscreenPage passes it.
 */
@Composable
fun PageIndexIndicator(
    index: Int,
    count: Int,
    modifier: Modifier = Modifier,
) {
    Surface(modifier, RoundedCornerShape(360.dp)) {
        pageIndexIndicatorContent(index, count)
    }
}

@Composable
private fun pageIndexIndicatorContent(
    index: Int,
    count: Int,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_photo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
        )
        // Formats the gallery_page_indicator string resource with index and count as its two
        // arguments.
        UiTextLabel(
            text = UiText.fromResource(R.string.gallery_page_indicator, index, count),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.CenterVertically),
        )
    }
}

/**
 * Bottom bar under the gallery list that applies the button typography to its texts. It takes the
 * list's scroll state and the nav controller so the fullscreen button can start on the item
 * currently at the top of the list.
 */
@Composable
fun PhotoActionButtons(
    galleryItems: List<PhotoGalleryItem>,
    video: Video?,
    lazyListState: LazyListState,
    navController: NavController,
) {
    ProvideTextStyle(AppTheme.typography.button) {
        photoActionButtonsContent(
            list = galleryItems,
            state = lazyListState,
            navigator = navController,
            video = video,
        )
    }
}

@Composable
private fun photoActionButtonsContent(
    list: List<PhotoGalleryItem>,
    state: LazyListState,
    navigator: NavController,
    video: Video?,
) {
    ChoiceHorizontalDivider()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 75.dp)
            .background(Color.Red)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // weight(1.0f) on each button splits the row equally when the tour button is shown.
        // Merging semantics folds the label into the button's accessibility node.
        PrimaryButton(
            onClick = { openFullscreen(list = list, state = state, navigator = navigator) },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f)
                .semantics(mergeDescendants = true) {},
        ) {
            Text(text = stringResource(R.string.gallery_view_fullscreen))
        }
        // The virtual-tour button appears only when the state carries a video.
        if (video != null) {
            ChoiceSecondarySystemButton(
                onClick = { openVirtualTour(video = video, navigator = navigator) },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)
                    .semantics(mergeDescendants = true) {},
            ) {
                Text(text = stringResource(R.string.gallery_virtual_tour))
            }
        }
    }
}

private fun openFullscreen(list: List<PhotoGalleryItem>, state: LazyListState, navigator: NavController) {
    // Uses the list's first visible position, less one for the filter row. When that entry is a
    // Header, the next position is sent, so the route gets an item rather than a title. For
    // example, a Header at 3 navigates to "/fullscreen/4".
    val index = (state.firstVisibleItemIndex - 1).coerceAtLeast(0)
    // index is already clamped: when the filter row itself is first visible, 0 - 1 becomes 0. If
    // getOrNull finds nothing at that position, no shift is applied.
    val offset = if (list.getOrNull(index) is PhotoGalleryItem.Header) {
        index + 1
    } else {
        index
    }
    // The offset indexes state.galleryItems with headers included; fullscreenRoute maps it to the
    // matching position in the image list.
    navigator.navigate("/fullscreen/$offset")
}

/**
 * Encodes the tour URL as a single route segment (slashes become %2F and spaces become +), records
 * the VirtualTourBTN analytics action, then navigates to the web view route.
 */
private fun openVirtualTour(video: Video, navigator: NavController) {
    val encode = URLEncoder.encode(video.url, StandardCharsets.UTF_8.toString())
    Analytics.trackAction("VirtualTourBTN")
    navigator.navigate("/virtual-tour/$encode")
}

/**
 * Horizontally scrollable row of category chips, led by a Clear button that appears only while at
 * least one category is selected. Each chip reports its category key through onCategorySelected. A
 * selected chip uses the primary text colour as its background, and its label colour is switched
 * to match.
 */
@Composable
fun PhotoFilterCategories(
    onClearFilters: () -> Unit,
    onCategorySelected: (String) -> Unit,
    categories: List<PhotoCategory>,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
    ) {
        if (categories.any { it.isSelected }) {
            TextButton(
                onClearFilters,
                Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterVertically),
            ) {
                Text(text = stringResource(R.string.gallery_clear_filters))
            }
        }
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (category in categories) {
                val selected = category.isSelected
                val chipColors = if (selected) {
                    SelectableChipDefaults.colors(backgroundColor = AppTheme.colors.text.primary)
                } else {
                    SelectableChipDefaults.colors()
                }
                SelectableChip(
                    false,
                    { onCategorySelected(category.category) },
                    { categoryChipContent(category, selected) },
                    colors = chipColors,
                )
            }
        }
    }
}

/**
 * Uses inverse text on selected chips, whose background is the primary text colour, so the label
 * keeps its contrast.
 */
@Composable
private fun categoryChipContent(
    category: PhotoCategory,
    selected: Boolean,
) {
    UiTextLabel(
        text = category.name,
        style = AppTheme.typography.label,
        modifier = Modifier.padding(vertical = 8.dp),
        color = if (selected) {
            AppTheme.colors.text.inverse
        } else {
            AppTheme.colors.text.primary
        },
    )
}

/**
 * Entry composable for the gallery. The nav controller, scaffold state and list state are
 * remembered here, above the NavHost, so they outlive route changes; returning from fullscreen
 * finds the list at the same scroll position. The view model defaults to one resolved through
 * Koin. Each new Ready state rebuilds the graph with that state captured in the routes.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PhotoGallery(
    viewModel: PhotoGalleryViewModel = koinInject(),
    onBack: () -> Unit,
) {
    val navController = rememberNavController()
    val scaffoldState = rememberScaffoldState()
    val listState = rememberLazyListState()
    val viewState by viewModel.viewState.collectAsState()
    when (val state = viewState) {
        is PhotoGalleryViewState.Init -> {
            // Init shows an empty box. No routes exist until Ready arrives, so navigation
            // state starts fresh once content is shown.
            Box {
            }
        }
        is PhotoGalleryViewState.Ready -> {
            NavHost(navController = navController, startDestination = "/") {
                buildNavGraph(
                    scaffoldState = scaffoldState,
                    onBack = onBack,
                    listState = listState,
                    vm = viewModel,
                    state = state,
                    navController = navController,
                    graph = this,
                )
            }
        }
    }
}

/**
 * Registers three routes on the given builder: the list at "/", the fullscreen pager at
 * "/fullscreen/{index}" with an Int argument, and a web view at "/virtual-tour/{url}" with a
 * String argument. These route strings must match the ones built in openFullscreen and
 * openVirtualTour.
 */
private fun buildNavGraph(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    listState: LazyListState,
    vm: PhotoGalleryViewModel,
    state: PhotoGalleryViewState.Ready,
    navController: NavHostController,
    graph: NavGraphBuilder,
) {
    graph.composable(route = "/") {
        galleryRoute(scaffoldState, onBack, listState, vm, state, navController)
    }
    graph.composable(
        route = "/fullscreen/{index}",
        arguments = listOf(
            navArgument("index") { configureIndexArgument(this) },
        ),
    ) { backStackEntry ->
        fullscreenRoute(state, vm, navController, backStackEntry)
    }
    graph.composable(
        route = "/virtual-tour/{url}",
        arguments = listOf(
            navArgument("url") { configureUrlArgument(this) },
        ),
    ) { backStackEntry ->
        val url = backStackEntry.arguments?.getString("url")
        // The factory creates the WebView once, turns on JavaScript, then loads the url argument
        // when one is present; a missing argument loads nothing.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    url?.let { loadUrl(it) }
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * List destination. It locks the screen to portrait, then lays out a scaffold with a stacked top
 * bar that holds the title and a back icon calling onBack.
 */
@Composable
private fun galleryRoute(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    listState: LazyListState,
    vm: PhotoGalleryViewModel,
    state: PhotoGalleryViewState.Ready,
    navController: NavHostController,
) {
    // Portrait
    LockScreenOrientation(orientation = 1)
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { galleryTopBarContent(onBack) },
    ) { contentPadding ->
        galleryContent(listState, vm, state, navController, contentPadding)
    }
}

@Composable
private fun galleryTopBarContent(onBack: () -> Unit) {
    AppTopBar(
        stacked = true,
        title = { Text(text = stringResource(R.string.gallery_title)) },
        navigationIcon = { galleryBackButtonContent(onBack) },
    )
}

@Composable
private fun galleryBackButtonContent(onBack: () -> Unit) {
    ChoiceBackNavigationIcon(
        onClick = onBack,
    )
}

/**
 * Places the lazy list above the action buttons; weight(1.0f) lets the list take all the height
 * the buttons leave, which keeps the buttons pinned at the bottom. The list and the buttons share
 * listState.
 */
@Composable
private fun galleryContent(
    listState: LazyListState,
    vm: PhotoGalleryViewModel,
    state: PhotoGalleryViewState.Ready,
    navController: NavHostController,
    contentPadding: PaddingValues,
) {
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.weight(1.0f),
            state = listState,
        ) {
            buildGalleryItems(state = state, vm = vm, lazy = this)
        }
        PhotoActionButtons(
            galleryItems = state.galleryItems,
            video = state.virtualTour,
            lazyListState = listState,
            navController = navController,
        )
    }
}

/**
 * Lazy list layout: position 0 is the filter row, followed by state.galleryItems from position 1
 * on. openFullscreen relies on this one-item offset when it subtracts 1 from the first visible
 * index.
 */
private fun buildGalleryItems(state: PhotoGalleryViewState.Ready, vm: PhotoGalleryViewModel, lazy: LazyListScope) {
    lazy.item {
        galleryHeaderItem(vm, state)
    }
    lazy.items(state.galleryItems) { item ->
        GalleryItem(
            galleryItem = item,
            selectedIndex = state.fallbackBrandImage,
        )
    }
}

/**
 * Binds the filter row's callbacks to view model actions and its chips to state.categories.
 */
@Composable
private fun galleryHeaderItem(vm: PhotoGalleryViewModel, state: PhotoGalleryViewState.Ready) {
    PhotoFilterCategories(
        onClearFilters = { clearCategoryFilter(vm) },
        onCategorySelected = { selectCategory(vm, it) },
        categories = state.categories,
    )
}
