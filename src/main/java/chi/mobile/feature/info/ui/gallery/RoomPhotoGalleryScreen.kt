/*
 * Shows a room's photos, fetched through a screen model built from the room and hotel codes, as
 * either a scrolling captioned list or a fullscreen gallery. Content collects the model's state
 * and renders a loading indicator, nothing on error, or the photo data. With data, the list
 * reports a photo index upward through a callback; Content stores it and flips a fullscreen flag,
 * and the gallery then opens at that index. Closing the gallery clears the flag and brings the
 * list back, and the system bar appearance follows the same flag.
 */
package chi.mobile.feature.info.ui.gallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.brand.BrandPlaceHolder
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.ChoiceLoadingIndicator
import chi.mobile.design.PrimaryButton
import chi.mobile.design.platform.DarkSystemBarsAppearance
import chi.mobile.design.platform.LightSystemBarsAppearance
import chi.mobile.design.platform.SystemBarsAppearance
import coil3.compose.SubcomposeAsyncImage
import app.ui.text2.Text as AppText
import photo.category.CategoryItem
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPadding
import app.design.modifier.semantics
import org.koin.core.parameter.parametersOf
import resolver.resolve
import app.ui.text2.Text
import theme.AppTheme
import scaffold.BasicScaffold
import ui.displaytext.DisplayText
import widgets.FullscreenPhotoGallery

/**
 * Room photos shown as a vertical list, with a fullscreen gallery opened at the
 * first visible photo.
 */
class RoomPhotoGalleryScreen(
    private val roomCode: String,
    private val hotelCode: String,
) : Screen {

    @Composable
    override fun Content() {
        // Koin receives roomCode and hotelCode as parameters in that order, and the model is
        // scoped to this Voyager screen, so it lasts beyond single recompositions.
        val screenModel = koinScreenModel<RoomPhotoGalleryScreenModel> { parametersOf(roomCode, hotelCode) }
        // Each state the model emits recomposes the branch chosen below.
        val state by screenModel.state.collectAsState()
        // The fullscreen flag and selectedIndex survive configuration changes and process recreation,
        // so a restored fullscreen gallery opens at the photo it was opened on.
        var isFullscreen by rememberSaveable { mutableStateOf(false) }
        var selectedIndex by rememberSaveable { mutableIntStateOf(0) }

        // Binding the value to a local gives each branch a smart-cast val, which the delegated
        // state property itself cannot provide.
        when (val currentState = state) {
            is RoomPhotoGalleryState.Loading -> ChoiceLoadingIndicator(
                color = AppTheme.colors.brand.primary,
                trackColor = AppTheme.colors.surface.secondary,
            )

            is RoomPhotoGalleryState.Error -> {}

            is RoomPhotoGalleryState.Data -> {
                // While this is true, the list leaves composition entirely and only the gallery is
                // shown.
                if (isFullscreen) {
                    // The gallery never writes back to selectedIndex, so after swiping and
                    // closing, a restored or reopened gallery starts at the index the list
                    // supplied, not the one last viewed.
                    FullscreenPhotoGallery(
                        photos = currentState.galleryItems,
                        modifier = Modifier.fillMaxSize(),
                        initialIndex = selectedIndex,
                        onClose = { isFullscreen = false },
                        topBar = {
                            BrandPlaceHolder(currentState.brandCode, currentState.productCode, currentState.countryCode)
                        },
                    )
                } else {
                    // Both state writes land before the next recomposition, so the gallery's first
                    // composition already sees the new index.
                    VerticalGallery(
                        photos = currentState.galleryItems,
                        brandCode = currentState.brandCode,
                        productCode = currentState.productCode,
                        countryCode = currentState.countryCode,
                        onPhotoClick = { index ->
                            selectedIndex = index
                            isFullscreen = true
                        },
                    )
                }
            }
        }

        // This sits outside the when, so it runs for Loading and Error as well, giving light bars
        // whenever the gallery is closed.
        SystemBarsAppearance(if (isFullscreen) DarkSystemBarsAppearance else LightSystemBarsAppearance)
    }

    @Composable
    private fun VerticalGallery(
        photos: List<CategoryItem.Photo>,
        brandCode: String,
        productCode: String?,
        countryCode: String?,
        onPhotoClick: (Int) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The list state is created here so the bottom-bar button can read it, and it is read
        // inside onClick at tap time, so scrolling does not recompose the bar.
        val listState = rememberLazyListState()
        BasicScaffold(
            title = { DisplayText.string("Photo gallery") },
            modifier = modifier,
            bottomBar = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    ChoiceHorizontalDivider()
                    // navigationBarsPadding keeps the button above the system navigation bar
                    // before the 8dp bottom screen padding is added.
                    Row(modifier = Modifier.navigationBarsPadding().screenPadding(bottom = 8.dp)) {
                        // Opens the fullscreen gallery at the photo currently on top of the list
                        PrimaryButton(
                            onClick = { onPhotoClick(listState.firstVisibleItemIndex) },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(text = DisplayText.string("View full screen"))
                        }
                    }
                }
            },
        ) {
            // spacedBy adds no gap after the last item, so the 16dp bottom content padding
            // supplies that trailing space.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Items have no keys and are identified by position, so firstVisibleItemIndex
                // matches an index into photos and into the gallery's list, which is the same
                // list.
                items(photos) { photo ->
                    Column(
                        modifier = Modifier.semantics(mergeDescendants = true) {},
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Loading and failed images both show the brand placeholder, and the 4:3
                        // crop makes a 360dp-wide row 270dp tall.
                        SubcomposeAsyncImage(
                            model = photo.displayImage.url,
                            contentDescription = photo.caption.resolve(),
                            modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f),
                            contentScale = ContentScale.Crop,
                            loading = { BrandPlaceHolder(brandCode, productCode, countryCode) },
                            error = { BrandPlaceHolder(brandCode, productCode, countryCode) },
                        )
                        // The caption is passed unresolved because this Text takes display text,
                        // while contentDescription above needs the resolved string.
                        Text(
                            text = photo.caption,
                            modifier = Modifier.horizontalScreenPadding(),
                            style = AppTheme.typography.body,
                        )
                    }
                }
            }
        }
    }
}
