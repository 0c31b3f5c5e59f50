/*
 * Shows a header and then a sideways-scrolling row of recently viewed hotels, one fixed-size card
 * per hotel. RecentlyViewedSection walks the list and builds a PropertyCard for each hotel. It
 * wraps each card's click so the caller gets that hotel's list index and code. PropertyCard puts
 * an image area above a text area. The image area holds the photo or a brand placeholder, a brand
 * logo tab and an optional favorite marker; the text area holds the name and rating. The only
 * state kept here is the scroll position the row remembers.
 */
package app.search.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.brand.BrandLogo
import app.brand.BrandPlaceHolder

import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceFavoriteIndicator
import chi.mobile.design.ChoiceRating
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotel

import app.image.ChoiceAsyncImage

import app.ui.text2.displayText

import ia.ChoiceTheme

/**
 * Draws one hotel as a clickable card; the caller's modifier sets its size, and the card takes its
 * colors from the theme's surface roles.
 */
@Composable
fun PropertyCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    hotel: RecentlyViewedHotel
) {
    ChoiceCard(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = ChoiceTheme.colorScheme.surface.container,
            contentColor = ChoiceTheme.colorScheme.surface.content
        )
    ) {
        Box(
            modifier = Modifier
        ) {
            Column(modifier = Modifier) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.581081f)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    // Shown both while the image loads and when it fails
                    val brandPlaceholder: @Composable () -> Unit = {
                        BrandPlaceHolder(
                            brandCode = hotel.brandProduct.brandCode,
                            productCode = hotel.brandProduct.productCode
                        )
                    }
                    ChoiceAsyncImage(
                        model = hotel.images.firstOrNull()?.url,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.Center,
                        loading = {
                            brandPlaceholder()
                        },
                        error = {
                            brandPlaceholder()
                        }
                    )
                    // Declared after the image, so the Box draws it on top. It sits 16 dp in from
                    // the bottom-left corner, and only its top corners are rounded, so it reads as
                    // a tab rising out of the text area below. The 55 by 33 dp logo leaves a small
                    // margin inside the 66 by 45 dp tab.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .size(width = 66.dp, height = 45.dp)
                            .background(
                                color = ChoiceTheme.colorScheme.surface.container,
                                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                            )
                            .align(Alignment.BottomStart),
                        contentAlignment = Alignment.Center
                    ) {
                        BrandLogo(
                            brandCode = hotel.brandProduct.brandCode,
                            productCode = hotel.brandProduct.productCode,
                            modifier = Modifier.size(width = 55.dp, height = 33.dp)
                        )
                    }
                    // Drawn last, so it sits over both the photo and the placeholder in the
                    // top-right corner; it is left out entirely when the hotel is not a favorite.
                    if (hotel.isFavorite) {
                        ChoiceFavoriteIndicator(
                            modifier = Modifier
                                .padding(8.dp)
                                .align(Alignment.TopEnd)
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // minLines and maxLines are both 2, so every name block takes the same height
                    // and ratings line up across cards. Longer names end in an ellipsis.
                    displayText(
                        text = hotel.name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 2,
                        style = ChoiceTheme.typography.titleSmall
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            // A missing rating turns score, max score and review count into zero
                            // instead of hiding the rating.
                            ChoiceRating(
                                score = hotel.rating?.value?.toFloat() ?: 0f,
                                maxScore = hotel.rating?.maxValue?.toFloat() ?: 0f,
                                reviewCount = hotel.rating?.reviews ?: 0
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the section header and the scrolling card row; the header is shown even when items is
 * empty.
 */
@Composable
fun RecentlyViewedSection(
    items: List<RecentlyViewedHotel>,
    onItemClicked: (index: Int, code: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ChoiceSectionDivider(
            header = {
                displayText(text = "Recently viewed")
            },
            modifier = Modifier
                .padding(vertical = 12.dp)
        )
        // The caller's modifier goes on this Row, not on the outer Column. Because padding comes
        // after horizontalScroll, the 16 dp side insets sit inside the scrolled content and scroll
        // away with the cards.
        Row(
            modifier = modifier
                .horizontalScroll(rememberScrollState())
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each click lambda keeps its own index and code, so the callback reports the hotel's
            // position in items. Every card is fixed at 234 by 234 dp whatever its content.
            items.forEachIndexed { index, item ->
                PropertyCard(
                    hotel = item,
                    onClick = {
                        onItemClicked(index, item.code)
                    },
                    modifier = Modifier
                        .width(234.dp)
                        .height(234.dp)
                )
            }
        }
    }
}
