/*
 * Draws a compact hotel card for map search results from one HotelSummary. On the left is a 100dp
 * thumbnail with a brand badge laid over its bottom corner. On the right is a details column with
 * location, name, rating, distance, and either pricing or a sold-out note. The thumbnail has no
 * height of its own: the details column reports its measured size into shared state, and the
 * thumbnail copies that height so both columns line up. Taps go through PropertyCard to onClick.
 */
package chi.mobile.feature.search.results.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import chi.mobile.design.ChoiceRating
import chi.mobile.design.DesignIcons

import pricing.ui.Pricing as CancellationPolicyChipItem

import app.design.modifier.cardShadow as shadowed

import app.hotel.summary.PricingState as CancellationPolicyChip
import app.hotel.summary.HotelSummary

import app.image.ChoiceImage as AsyncImage

import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource

import app.ui.theme.EmphasizedTextColor as SurfaceSuccess
import app.ui.theme.RegularTextColor as TextSecondary

import strings.SearchStrings

import app.brand.BrandPlaceHolder as HotelPropertySummaryGradientBox
import app.brand.BrandLogo as HotelPropertySummaryRatingBox

import theme.AppTheme

import app.ui.text2.Text as AppBodyText
import app.ui.text2.Text as AppText

/**
 * FlowRow and its itemVerticalAlignment parameter belong to the experimental layout API, so the
 * opt-in is needed for this function to compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PropertyCardMap(
    hotel: HotelSummary,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only here, on PropertyCard. The inner Row starts from a
    // plain Modifier so padding or size from the caller is not applied twice.
    PropertyCard(
        onClick = onClick,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
        ) {
            // Size of the details column; the thumbnail takes its height
            var columnSize by remember { mutableStateOf(IntSize.Zero) }
            // Converts the measured pixel height to dp with the current density; for example,
            // 300px at density 2.0 gives 150dp. On the first composition columnSize is still
            // IntSize.Zero, so this box starts at 0dp. It takes its real height after
            // onSizeChanged fires, which costs one extra recomposition.
            Box(
                modifier = Modifier
                    .height(with(LocalDensity.current) { columnSize.height.toDp() })
                    .width(100.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                if (hotel.images.isNotEmpty()) {
                    // Shows the last image in the list rather than the first. The isNotEmpty guard
                    // matters because last() throws NoSuchElementException on an empty list.
                    val image = hotel.images.last()
                    AsyncImage(
                        image = image,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // When there are no images, a brand placeholder filling the whole thumbnail
                    // area takes the image's place. It is driven by the brand, product and country
                    // codes.
                    HotelPropertySummaryGradientBox(
                        hotel.brandCode,
                        hotel.productCode,
                        hotel.countryCode,
                        Modifier.matchParentSize()
                    )
                }

                // Declared after the image so it is drawn on top of it. The badge is 50 by 34dp,
                // pinned to the bottom-start corner, and rounded only at the top. Its bottom edge
                // therefore sits flush with the thumbnail's bottom edge.
                Box(
                    modifier = Modifier
                        .shadowed()
                        .size(width = 50.dp, height = 34.dp)
                        .background(
                            AppTheme.colors.surface.background,
                            RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 8.dp
                            )
                        )
                        .align(Alignment.BottomStart),
                    contentAlignment = Alignment.Center
                ) {
                    // The asymmetric padding (6dp top, 4dp bottom) keeps the logo inside the
                    // rounded top corners of the badge.
                    HotelPropertySummaryRatingBox(
                        hotel.brandCode,
                        hotel.productCode,
                        hotel.countryCode,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 5.dp, top = 6.dp, end = 5.dp, bottom = 4.dp),
                    )
                }
            }

            // onSizeChanged comes before padding in the chain, so the reported size includes the
            // 8dp padding. The thumbnail then matches the column's full outer height, not just its
            // content.
            Column(
                modifier = Modifier
                    .onSizeChanged { columnSize = it }
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            ) {
                Column {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        LocationLabel(
                            locationDescription = hotel.locationDescription,
                        )
                    }
                    // Single line, ellipsized. It is tinted with the success color only when the
                    // hotel was recently viewed.
                    AppText(
                        text = hotel.name,
                        color = if (hotel.isRecentlyViewed) SurfaceSuccess else TextSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.titleSmall,
                    )
                }

                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // When the rating and the distance do not fit on one line, FlowRow moves the
                    // distance group onto a new line instead of clipping it; items are spaced 12dp
                    // apart.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        itemVerticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null rating, or null fields within it, are passed as 0 for value,
                        // maximum and review count, so ChoiceRating always receives numbers.
                        ChoiceRating(
                            hotel.rating?.value?.toFloat() ?: 0f,
                            hotel.rating?.maxValue?.toFloat() ?: 0f,
                            hotel.rating?.reviews ?: 0,
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The pin icon gets a localized content description, so screen readers
                            // announce the distance with context.
                            Icon(
                                painter = painterResource(DesignIcons.mapPin),
                                contentDescription = stringResource(SearchStrings.distanceDescription),
                            )
                            AppBodyText(hotel.distanceDescription)
                        }
                    }

                    // TopEnd alignment keeps both the pricing and the sold-out note at the right
                    // edge of the details column.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // Any rate status other than Available shows the sold-out note.
                        when (val selectedCancellationChip = hotel.rateStatus) {
                            is CancellationPolicyChip.Available -> {
                                // Inside this branch the smart cast to Available makes pricing
                                // reachable; the other branches carry no pricing to show.
                                CancellationPolicyChipItem(
                                    selectedCancellationChip.pricing,
                                    Modifier,
                                    false,
                                )
                            }

                            else -> {
                                // Reached for every rate status that is not Available.
                                SoldOut()
                            }
                        }
                    }
                }
            }
        }
    }
}
