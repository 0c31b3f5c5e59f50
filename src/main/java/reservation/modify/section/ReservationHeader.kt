/*
 * Builds the top of the modify-reservation screen from a ReservationState.Model, stacking a title,
 * a confirmation line, a cover image with a brand logo overlaid on its lower-left corner, and the
 * hotel name and address. Each of these blocks is separated by the theme's medium spacing, and the
 * caller's modifier is applied only to the outer column. The image and the logo share a Box, so
 * the logo is laid out over the image rather than below it. The same model brand and product codes
 * feed both the logo and the image's fallback placeholder.
 */
package reservation.modify.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.brand.BrandLogo
import app.brand.BrandPlaceHolder
import theme.AppTheme
import app.design.modifier.contentPadding
import app.design.modifier.headerOverlay
import app.image.ChoiceImage
import dev.icerock.moko.resources.compose.stringResource
import app.reservation4.ReservationState
import app.ui.text2.Text as AppText
import reservation.modify.resources.ModifyReservationStrings
import ui.displaytext.DisplayText
import resolver.resolve

@Composable
internal fun ReservationHeader(
    model: ReservationState.Model,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
    ) {
        AppText(ModifyReservationStrings.title)
        // Bold confirmation label followed by the confirmation number
        AppText(
            buildAnnotatedString {
                // Only the confirmation label sits inside withStyle, so the separator and the
                // confirmation number that follow are appended in the regular weight.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(ModifyReservationStrings.confirmation))
                }
                append(DisplayText.space().resolve())
                append(model.confirmationNumber)
            }
        )
        // IntrinsicSize.Max sizes the Box to its tallest child's maximum intrinsic height, which
        // here is the cover image, so the logo can align to the image's bottom edge.
        Box(modifier = Modifier.height(IntrinsicSize.Max)) {
            // The image fills the width at a 1.7142857 aspect ratio, so for a 360dp width the
            // height is 360 / 1.7142857 = 210dp, and Crop trims whatever overflows. Both the
            // loading and the error slots show BrandPlaceHolder, so a failed load looks the same
            // as one still in progress.
            ChoiceImage(
                model.coverImage,
                model.coverImage.description,
                Modifier.fillMaxWidth().aspectRatio(1.7142857f),
                contentScale = ContentScale.Crop,
                placeholder = {
                    BrandPlaceHolder(model.brandCode, model.productCode)
                },
                error = {
                    BrandPlaceHolder(model.brandCode, model.productCode)
                },
            )
            // Brand logo overlaid on the header image
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .headerOverlay()
                    .sizeIn(minWidth = 75.dp, minHeight = 65.dp, maxWidth = 84.dp),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                color = AppTheme.colors.overlay.background,
            ) {
                // The logo is padded inside the overlay surface, which is at least 75dp wide and
                // 65dp tall and at most 84dp wide, with only its top corners rounded so its bottom
                // edge stays flush with the image.
                BrandLogo(
                    brandCode = model.brandCode,
                    productCode = model.productCode,
                    countryCode = model.countryCode,
                    modifier = Modifier.padding(
                        horizontal = AppTheme.spacing.medium,
                        vertical = AppTheme.spacing.extraSmall
                    )
                )
            }
        }
        // contentPadding is applied only to the hotel name and address block, so these two lines
        // are inset while the image above spans the full width.
        Column(
            modifier = Modifier.contentPadding(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
        ) {
            // The hotel name uses titleSmall, and the address keeps AppText's default style.
            AppText(model.hotelName, style = AppTheme.typography.titleSmall)
            AppText(model.hotelAddress)
        }
    }
}
