package footer

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.feature.base.ui.LocalEnvironment
import coil3.compose.AsyncImage
import com.drabenix.android.feature.tellenix.ui.TellenixBannerViewState
import com.drabenix.androidcommon.util.EnvironmentUrls
import resources.R

/**
 * The co-brand credit card banner of the home screen's footer: a small card image, the banner's
 * teaser text and an arrow, in one row. A tap anywhere on the row calls [onClick].
 */
@Composable
fun HomeFooterCobrandBanner(banner: TellenixBannerViewState, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The mobile image is preferred; a relative path is joined onto the environment's URL,
        // as the other tellenix banners do.
        (banner.mobileImageUrl ?: banner.imageUrl)?.let { url ->
            val baseUrl = EnvironmentUrls.getEnvironmentUrl(LocalEnvironment.current)
            AsyncImage(
                model = if (url.startsWith("http")) url else baseUrl + url,
                contentDescription = banner.imageAltText,
                modifier = Modifier
                    .width(64.dp)
                    .height(40.dp)
                    .clip(MaterialTheme.shapes.small),
                placeholder = painterResource(R.drawable.tellenix_placeholder),
                error = painterResource(R.drawable.tellenix_placeholder),
                contentScale = ContentScale.Fit,
            )
        }
        Text(
            banner.teaserText ?: banner.title.orEmpty(),
            modifier = Modifier.weight(1f),
            fontSize = 14.sp,
        )
        Image(
            painter = painterResource(R.drawable.ic_cta_arrow),
            contentDescription = null,
        )
    }
}
