package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.text2.Text
import coil3.compose.SubcomposeAsyncImage
import photo.category.CategoryItem
import resolver.resolve

/**
 * The photos one at a time in a horizontal pager on black, opened at [initialIndex], with each
 * photo's caption below it and a close button at the top. [topBar] is drawn while a photo loads
 * or when it fails to load.
 */
@Composable
fun FullscreenPhotoGallery(
    photos: List<CategoryItem.Photo>,
    modifier: Modifier = Modifier,
    initialIndex: Int = 0,
    onClose: () -> Unit,
    topBar: @Composable () -> Unit,
) {
    val pagerState = rememberPagerState(initialPage = initialIndex) { photos.size }
    Box(modifier = modifier.background(Color.Black)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            val photo = photos[page]
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            ) {
                SubcomposeAsyncImage(
                    model = photo.displayImage.url,
                    contentDescription = photo.caption.resolve(),
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit,
                    loading = { topBar() },
                    error = { topBar() },
                )
                Text(
                    text = photo.caption,
                    modifier = Modifier.padding(16.dp),
                    color = Color.White,
                )
            }
        }
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding(),
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = Color.White)
        }
    }
}
