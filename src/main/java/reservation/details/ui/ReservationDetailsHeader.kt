/*
 * Renders a hotel header: a cropped cover image with a brand logo card overlapping its bottom
 * edge, then the hotel name, a one-line address and an optional tappable phone row. Brand data
 * from hotelInfo.brandProduct feeds the image placeholder, the image error content and the logo
 * card through the private helpers below. A missing brand code becomes an empty string. Test tags
 * mark the image, name, address and phone row. The caller's modifier is applied only to the image
 * box, not to the outer column.
 */
package reservation.details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.banner.model.ImageSource
import app.brand.BrandLogo
import app.brand.BrandPlaceHolder
import app.design.modifier.horizontalScreenPadding
import app.hotel5.HotelInfo2
import app.image.ChoiceImage
import app.res.main.ChargeLabels
import dev.icerock.moko.resources.compose.painterResource
import resources.plainStringResource
import ia.ChoiceTheme
import app.ui.text2.displayAnnotatedText
import chi.mobile.design.ThemeTokens
import chi.mobile.model.formatSummaryLine

@Composable
fun ReservationDetailsHeader(
    hotelInfo: HotelInfo2,
    coverImage: ImageSource,
    modifier: Modifier = Modifier,
    onPhoneClick: ((String) -> Unit)? = null
) {
    // The outer column uses its own bottom padding instead of the modifier parameter. It spaces
    // the image block and the text block a medium step apart.
    Column(
        modifier = Modifier.padding(bottom = ChoiceTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is chained here, so caller sizing affects only the image and logo
        // box. IntrinsicSize.Max sizes the box to its children's largest intrinsic width.
        Box(
            modifier = modifier.width(IntrinsicSize.Max),
            contentAlignment = Alignment.Center
        ) {
            // 12 / 7f is float division, about 1.714, so a 360dp-wide image is 210dp tall. The
            // placeholder and the error slot both show the brand placeholder, so loading and
            // failure look alike.
            ChoiceImage(
                image = coverImage,
                contentDescription = coverImage.description,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(12 / 7f)
                        .testTag("HotelImage"),
                contentScale = ContentScale.Crop,
                placeholder = {
                    HeaderLabelTop(hotelInfo)
                },
                error = {
                    HeaderLabelBottom(hotelInfo)
                }
            )

            // Aligned to the bottom centre, the card overlaps the image's lower edge. Only its top
            // corners are rounded, so it reads as rising out of the image. Its width stays between
            // 75dp and 84dp.
            Surface(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .horizontalScreenPadding()
                        .sizeIn(minWidth = 75.dp, minHeight = 65.dp, maxWidth = 84.dp),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                color = ChoiceTheme.colorScheme.background.primary
            ) {
                HeaderDetailsText(hotelInfo = hotelInfo)
            }
        }

        Column(
            modifier = Modifier.horizontalScreenPadding(),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium)
        ) {
            // Hotel name, address and phone
            Text(
                text = hotelInfo.name,
                style = ChoiceTheme.typography.headline,
                modifier = Modifier.testTag("HotelName")
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small)
            ) {
                // A null address yields an empty string. The Text is still emitted, so the
                // HotelAddress tag is always present.
                val addressString =
                    hotelInfo.hotelAddress
                        ?.let { it.formatSummaryLine() }
                        .orEmpty()
                Text(
                    text = addressString,
                    modifier = Modifier.testTag("HotelAddress")
                )

                // Copying the number to a local val lets the null check below smart-cast it to
                // String, both in the condition and in the captured lambda.
                val phoneNumber = hotelInfo.phoneNumber
                // The phone row appears only when both a number and a handler exist. Otherwise
                // nothing is emitted, and the spacedBy column adds no gap for it.
                if (onPhoneClick != null && phoneNumber != null) {
                    // Keyed on both the number and the handler, the click lambda keeps the same
                    // instance across recompositions until one of them changes.
                    val dispatchPhone =
                        remember(phoneNumber, onPhoneClick) {
                            { onPhoneClick(phoneNumber) }
                        }
                    // Only the number is underlined, so the label before it keeps its normal
                    // style.
                    val phoneSuffix =
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append(phoneNumber)
                            }
                        }
                    // The text is built as the label, one space, then the underlined number.
                    val bodyText =
                        buildAnnotatedString {
                            append(plainStringResource(ChargeLabels.phoneLabel))
                            append(' ')
                            append(phoneSuffix)
                        }
                    // The whole full-width row is the tap target, not just the text. The trailing
                    // phone icon has no content description.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable(onClick = dispatchPhone)
                                .testTag("HotelPhone"),
                        horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.extraSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        displayAnnotatedText(bodyText)
                        Icon(
                            painter = painterResource(ThemeTokens.phoneIcon),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Used as the cover image's loading placeholder. The product code is passed positionally as the
 * second argument and is null when brandProduct is null.
 */
@Composable
private fun HeaderLabelTop(hotelInfo: HotelInfo2) {
    BrandPlaceHolder(
        brandCode = hotelInfo.brandProduct?.brandCode.orEmpty(),
        hotelInfo.brandProduct?.productCode
    )
}

/**
 * Used when the cover image fails to load. Its body matches HeaderLabelTop exactly.
 */
@Composable
private fun HeaderLabelBottom(hotelInfo: HotelInfo2) {
    BrandPlaceHolder(
        brandCode = hotelInfo.brandProduct?.brandCode.orEmpty(),
        hotelInfo.brandProduct?.productCode
    )
}

/**
 * Draws the brand logo inside the overlapping card. The country comes from the hotel address, so a
 * null address gives a null countryCode.
 */
@Composable
private fun HeaderDetailsText(hotelInfo: HotelInfo2) {
    BrandLogo(
        brandCode = hotelInfo.brandProduct?.brandCode.orEmpty(),
        hotelInfo.brandProduct?.productCode,
        countryCode = hotelInfo.hotelAddress?.country,
        modifier =
            Modifier.padding(
                horizontal = ChoiceTheme.spacing.large,
                vertical = ChoiceTheme.spacing.tiny
            )
    )
}
