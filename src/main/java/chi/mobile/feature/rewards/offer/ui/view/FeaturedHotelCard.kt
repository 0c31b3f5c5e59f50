/*
 * Renders one hotel as a tappable card, with an image area on top and a details section below it.
 * The image area keeps a fixed shape, crops the hotel photo to fill it, and pins a brand logo
 * badge to its bottom-start corner. The badge and the image placeholder both take the same brand
 * code, product code and country code. The details section shows the name, the rating and the
 * country, with colors and type from ChoiceTheme.
 */
package chi.mobile.feature.rewards.offer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import arrangements.itemSpacing
import arrangements.sectionSpacing
import app.brand.BrandLogo
import app.brand.BrandPlaceHolder
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceRating
import app.rewards.model.HotelSummary
import app.image.ChoiceImage
import modifiers.edgePadding
import modifiers.sectionPadding
import dev.icerock.moko.resources.compose.painterResource
import app.ui.text2.displayText
import ia.ChoiceTheme

/**
 * The onClick callback and the modifier go straight to ChoiceCard, so they apply to the whole
 * card. Card surface and content colors come from the theme's neutral scheme.
 */
@Composable
fun FeaturedHotelCard(
    hotel: HotelSummary,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val brandProduct = hotel.brandProduct
    ChoiceCard(
        onClick,
        modifier,
        colors = CardDefaults.cardColors(
            containerColor = ChoiceTheme.colorScheme.neutral.surface,
            contentColor = ChoiceTheme.colorScheme.neutral.onSurface,
        )
    ) {
        Box {
            // Width is about 1.56 times height, so a card 328 dp wide gets an image area about 210
            // dp tall. The surfaceVariant background lies behind the image and its placeholder.
            Box(
                Modifier.fillMaxWidth()
                    .aspectRatio(1.5619048f)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // Takes the same codes as the BrandLogo badge below. A null country passes a null
                // code instead of failing.
                val brandPlaceholder: @Composable () -> Unit = {
                    BrandPlaceHolder(brandProduct.brandCode, brandProduct.productCode, hotel.country?.code)
                }
                // Crop scales the picture to cover both dimensions and trims the overflow evenly
                // around the center. The image description doubles as the accessibility text.
                ChoiceImage(
                    hotel.image,
                    contentDescription = hotel.image.description,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    placeholder = { brandPlaceholder() },
                )
                // Brand logo badge pinned to the bottom-start corner of the image
                Box(
                    Modifier.edgePadding(ChoiceTheme.spacing.medium)
                        .size(66.dp, 45.dp)
                        .background(
                            ChoiceTheme.colorScheme.neutral.surface,
                            ChoiceTheme.shapes.medium.copy(
                                bottomStart = CornerSize(0.dp),
                                bottomEnd = CornerSize(0.dp),
                            )
                        )
                        .align(Alignment.BottomStart),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 6 dp inset on each side leaves the logo 54 by 33 dp inside the 66 by 45
                    // dp badge. The badge keeps its top corners rounded and squares off its bottom
                    // ones.
                    BrandLogo(
                        brandProduct.brandCode,
                        brandProduct.productCode,
                        hotel.country?.code,
                        modifier = Modifier.fillMaxSize()
                            .padding(top = 6.dp, start = 6.dp, end = 6.dp, bottom = 6.dp)
                    )
                }
            }
        }
        Column(
            Modifier.fillMaxWidth().sectionPadding(ChoiceTheme.spacing.medium),
            verticalArrangement = Arrangement.sectionSpacing(),
        ) {
            Column(verticalArrangement = Arrangement.itemSpacing()) {
                // Two minimum lines reserve space so a one-line name leaves the card as tall as a
                // two-line one.
                displayText(
                    hotel.name,
                    style = ChoiceTheme.typography.title,
                    overflow = TextOverflow.Ellipsis,
                    minLines = 2,
                )
                Column(verticalArrangement = Arrangement.sectionSpacing()) {
                    // A missing rating, or a missing part of one, becomes zero, so a hotel with no
                    // rating passes 0 of 0 with 0 reviews.
                    ChoiceRating(
                        hotel.rating?.value?.toFloat() ?: 0f,
                        hotel.rating?.maxValue?.toFloat() ?: 0f,
                        hotel.rating?.reviews ?: 0,
                    )
                    // Icon tints itself from LocalContentColor by default, so the location icon
                    // here takes the muted variant color.
                    CompositionLocalProvider(LocalContentColor provides ChoiceTheme.colorScheme.neutral.onContainerColorVariant) {
                        Row(
                            horizontalArrangement = Arrangement.itemSpacing(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(painterResource(ChoiceIcons.location), contentDescription = "Location")
                            // A missing country shows an empty string, and the location icon still
                            // appears.
                            displayText(hotel.country?.name.orEmpty())
                        }
                    }
                }
            }
        }
    }
}
