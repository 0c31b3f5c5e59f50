package photopager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.banner.model.ImageSource
import app.image.ChoiceImage
import kotlinx.coroutines.launch

/**
 * A swipeable row of photos, each cropped to fill the pager. With more than one photo, previous
 * and next buttons sit at the sides (each hidden at its end). Without photos the [placeholder]
 * fills the pager; it also stands in while a photo loads or when it fails. A tap on a photo calls
 * [onClick] with the pager showing it.
 */
@Composable
fun PhotoPager(
    images: List<ImageSource>,
    placeholder: @Composable () -> Unit,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    if (images.isEmpty()) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) { placeholder() }
        return
    }
    val pagerState = rememberPagerState(pageCount = { images.size })
    val scope = rememberCoroutineScope()
    Box(modifier = modifier) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            ChoiceImage(
                image = images[page],
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
                contentScale = ContentScale.Crop,
                placeholder = placeholder,
            )
        }
        if (images.size > 1) {
            if (pagerState.currentPage > 0) {
                IconButton(
                    onClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
                    modifier = Modifier.align(Alignment.CenterStart),
                    content = PhotoPagerButtons.previousButton,
                )
            }
            if (pagerState.currentPage < images.size - 1) {
                IconButton(
                    onClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
                    modifier = Modifier.align(Alignment.CenterEnd),
                    content = PhotoPagerButtons.nextButton,
                )
            }
        }
    }
}
