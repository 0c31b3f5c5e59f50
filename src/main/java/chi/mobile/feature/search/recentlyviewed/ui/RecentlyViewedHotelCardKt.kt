/*
 * Renders one recently viewed hotel as a card: a photo pager with a brand logo tab and a favorite
 * control layered over it, then the name, rating, location text and a view-all-photos button. User
 * actions go back to the caller through the callbacks, and the two that carry data send only the
 * hotel code, by way of small private helpers. Favorite state comes from a FavoriteStore that Koin
 * injects with the hotel code as its parameter, so each card is bound to its own hotel's store.
 */
package chi.mobile.feature.search.recentlyviewed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.brand.BrandLogo
import app.brand.BrandPlaceHolder

import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceRating
import chi.mobile.design.ChoiceTextButton
import chi.mobile.feature.favorites.ui.FavoriteIconButton
import chi.mobile.feature.favorites.ui.FavoriteIndicator
import chi.mobile.feature.search.recentlyviewed.R
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotel

import favorites.FavoriteStore

import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

import photopager.PhotoPager

import app.ui.text2.Text as ChoiceText

import ia.ChoiceTheme

/**
 * Holds no state of its own apart from the injected store, and the caller handles navigation and
 * sign-in. The modifier has no default, so every call site must pass one.
 */
@Composable
fun RecentlyViewedHotelCard(
    hotel: RecentlyViewedHotel,
    modifier: Modifier,
    onClick: (String) -> Unit,
    onShowSignIn: () -> Unit,
    onViewAllPhotos: (String) -> Unit,
) {
    // The placeholder and the logo both read brandProduct, so they show the same brand code and
    // name, each with the hotel's address subdivision.
    val product = hotel.brandProduct

    ChoiceCard(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = ChoiceTheme.colorScheme.card.container,
            contentColor = ChoiceTheme.colorScheme.card.content,
        ),
    ) {
        // In a Box, later children draw over earlier ones, so the logo tab and the favorite row,
        // declared after the pager, appear on top of the photos.
        Box {
            // Height follows width through aspectRatio: a card 328 dp wide gets a photo area 328 /
            // 1.5619048 = 210 dp tall.
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5619048f)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // The arguments are passed by position: the image list, a placeholder lambda built
                // from the same brand data as the logo, a tap handler that reports a hotel click
                // with the hotel code, and a modifier that fills the photo area.
                PhotoPager(
                    hotel.images,
                    { BrandPlaceHolder(product.brandCode, product.brandName, hotel.address?.subdivision) },
                    { notifyHotelClick(onClick, hotel) },
                    Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )

                // Brand logo tab resting on the bottom edge of the photos
                Box(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .size(width = 74.dp, height = 56.dp)
                        .background(
                            ChoiceTheme.colorScheme.card.container,
                            RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                        )
                        .align(Alignment.BottomStart),
                    contentAlignment = Alignment.Center,
                ) {
                    // Padding of 4 dp at the sides and 8 dp at the top and bottom leaves a 66 × 40
                    // dp area for the logo inside the 74 × 56 dp tab.
                    BrandLogo(
                        product.brandCode,
                        product.brandName,
                        hotel.address?.subdivision,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                    )
                }

                // Aligning to TopEnd places the favorite control in the photo area's top corner on
                // the end side.
                Row(
                    Modifier.align(Alignment.TopEnd),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Favorite state is resolved per hotel code
                    val favoriteStore = koinInject<FavoriteStore>(parameters = { hotelParams(hotel) })
                    // The slot lambda draws the icon button from the favorite flag, colors and
                    // toggle callback that FavoriteIndicator supplies. Its sign-in request is
                    // forwarded to the caller's onShowSignIn.
                    FavoriteIndicator(
                        favoriteStore,
                        { isFavorite, colors, onToggle -> FavoriteIconButton(isFavorite, colors, onToggle) },
                        onSignIn = { notifyShowSignIn(onShowSignIn) },
                    )
                }
            }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row {
                    ChoiceText(
                        hotel.name,
                        color = ChoiceTheme.colorScheme.card.onContainer,
                        style = ChoiceTheme.typography.titleMedium,
                    )
                    // Because this spacer has weight, it takes the width left over and pushes the
                    // rating to the end of the row. widthIn(min = 8.dp) asks for a gap of at least
                    // 8 dp.
                    Spacer(Modifier.weight(1f).widthIn(min = 8.dp))
                    // When there is no rating, the card still shows it, with value 0, maximum 0
                    // and 0 reviews.
                    ChoiceRating(
                        hotel.rating?.value?.toFloat() ?: 0f,
                        hotel.rating?.maxValue?.toFloat() ?: 0f,
                        hotel.rating?.reviews ?: 0,
                    )
                }
                // minLines = 2 reserves two lines even for a one-line description.
                ChoiceText(
                    hotel.locationDescription,
                    overflow = TextOverflow.Ellipsis,
                    minLines = 2,
                    style = ChoiceTheme.typography.bodySmall,
                )
            }
            // Like the photo tap, this sends only the hotel code, not the images already loaded in
            // the pager.
            ChoiceTextButton(onClick = { notifyViewAllPhotos(onViewAllPhotos, hotel) }) {
                Text(stringResource(R.string.view_all_photos))
            }
        }
    }
}


private fun notifyHotelClick(onClick: (String) -> Unit, hotel: RecentlyViewedHotel) =
    onClick(hotel.code)


/**
 * The hotel code is the only injection parameter, and it ties the resolved FavoriteStore to this
 * hotel.
 */
private fun hotelParams(hotel: RecentlyViewedHotel): ParametersHolder =
    parametersOf(hotel.code)

private fun notifyShowSignIn(onShowSignIn: () -> Unit) =
    onShowSignIn()

/**
 * This has the same shape as notifyHotelClick, but it goes to the photo-gallery callback.
 */
private fun notifyViewAllPhotos(onViewAllPhotos: (String) -> Unit, hotel: RecentlyViewedHotel) =
    onViewAllPhotos(hotel.code)
