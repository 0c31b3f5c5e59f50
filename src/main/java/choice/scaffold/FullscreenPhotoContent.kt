/*
 * Shows a list of photos as a full-screen, swipeable gallery with overlaid controls. A single
 * pager state drives everything. The pager renders one image per page, and the caption, page
 * counter and arrow buttons all read or change that state's current page. The arrow buttons launch
 * page animations in a coroutine scope tied to the composition. PageIndexIndicator shows the
 * one-based position in a pill next to a gallery icon.
 */
package choice.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import photo.category.CategoryItem
import chi.mobile.design.ChoiceIconButtonDefaults
import chi.mobile.design.DesignIcons
import chi.mobile.design.MenuSize
import chi.mobile.design.ChoiceIconButton
import chi.mobile.design.platform.SystemBarsAppearance
import chi.mobile.design.platform.DarkSystemBarsAppearance
import dev.icerock.moko.resources.compose.painterResource
import coil3.compose.SubcomposeAsyncImage
import kotlinx.coroutines.launch
import vu.resolve
import ui.displaytext.DisplayText
import theme.AppTheme
import com.drabenix.android.R
import app.ui.text2.Text as AppText

/**
 * initialPage is a zero-based index into images, and images must hold at least one photo because
 * the caption reads images[currentPage] directly. brandPlaceHolder fills both the loading and
 * error slots of every image, and onDismiss is invoked only from the close button.
 */
@Composable
fun FullscreenContent(
    images: List<CategoryItem.Photo>,
    modifier: Modifier = Modifier,
    initialPage: Int,
    onDismiss: () -> Unit,
    brandPlaceHolder: @Composable () -> Unit
) {
    SystemBarsAppearance(DarkSystemBarsAppearance)
    // This scope survives recompositions and is cancelled when this content leaves composition.
    // animateScrollToPage is a suspend call, so the button clicks need it.
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(
        initialPage = initialPage
    ) {
        // The page count equals images.size, so page indices run from 0 to images.size - 1.
        images.size
    }
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Box draws its children in declaration order, so everything after the pager sits on top
        // of it. The gradient stays clear over the top half and fades to 80% black at the bottom,
        // behind the caption and counter on the bottom edge.
        HorizontalPager(
            state = pagerState,
        ) { page ->
            val photo = images[page]
            // ContentScale.Fit keeps the whole photo visible, letterboxing it rather than cropping
            // it. The photo's resolved caption also serves as its accessibility description.
            SubcomposeAsyncImage(
                model = photo.displayImage.url,
                contentDescription = photo.caption.resolve(),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                loading = { brandPlaceHolder() },
                error = { brandPlaceHolder() }
            )
        }

        // gradient overlay
        Box(
            modifier = Modifier.matchParentSize()
                .background(
                    brush = Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.5f to Color.Transparent,
                        1f to Color.Black.copy(
                            alpha = 0.8f
                        )
                    )
                )
        )

        // caption
        AppText(
            text = images[pagerState.currentPage].caption.resolve(),
            modifier = Modifier.padding(16.dp).align(Alignment.BottomStart),
            color = AppTheme.colors.content.inverse,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // The close button is pinned to the top-end corner with the small button and content
        // sizes. Clicking it only forwards to onDismiss.
        ChoiceIconButton(
            onClick = onDismiss,
            modifier = Modifier.padding(16.dp).align(Alignment.TopEnd),
            size = ChoiceIconButtonDefaults.smallButtonSize, contentSize = ChoiceIconButtonDefaults.contentSize,
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        // currentPage is zero-based, so it is shifted by one for display. For example, with 5
        // images on index 0, the indicator receives page 1 and count 5.
        PageIndexIndicator(
            page = pagerState.currentPage + 1,
            count = images.size,
            modifier = Modifier.padding(16.dp).align(Alignment.BottomEnd),
        )
        // previous page, wrapping around from the first page to the end
        ChoiceIconButton(
            onClick = {
                scope.launch {
                    if (pagerState.currentPage == 0) {
                        pagerState.animateScrollToPage(
                            page = images.size
                        )
                    } else {
                        // Any page other than the first steps back by one, for example from index
                        // 3 to index 2.
                        pagerState.animateScrollToPage(
                            page = pagerState.currentPage - 1
                        )
                    }
                }
            },
            modifier = Modifier.padding(start = 16.dp).align(Alignment.CenterStart),
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
        }
        // next page, wrapping around from the last page to the first
        ChoiceIconButton(
            onClick = {
                scope.launch {
                    // With 5 images the last index is 4, so a click there jumps back to index 0.
                    // Any other page advances by one, for example from 2 to 3.
                    if (pagerState.currentPage == images.size - 1) {
                        pagerState.animateScrollToPage(
                            page = 0
                        )
                    } else {
                        pagerState.animateScrollToPage(
                            page = pagerState.currentPage + 1
                        )
                    }
                }
            },
            modifier = Modifier.padding(end = 16.dp).align(Alignment.CenterEnd),
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }
}

/**
 * This is a stateless pill that formats the given page and count through the
 * gallery_page_indicator string resource. It does no bounds checking, so callers must pass the
 * one-based page they want shown.
 */
@Composable
fun PageIndexIndicator(
    page: Int,
    count: Int,
    modifier: Modifier = Modifier
) {
    // A 360.dp corner radius is larger than half the height of this short row, so the surface
    // renders as a fully rounded pill.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(360.dp),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(
                painter = painterResource(DesignIcons.gallery()),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            // page and count are passed as format arguments in that order, so the string resource
            // must use them in the same order.
            AppText(
                text = DisplayText.resource(R.string.gallery_page_indicator, page, count),
                modifier = Modifier.align(Alignment.CenterVertically),
                fontWeight = FontWeight.Bold
            )
        }
    }
}
