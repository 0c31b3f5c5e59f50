/*
 * Renders a compact hotel summary card. A photo thumbnail carries the brand logo over its
 * lower-left corner, and beside it a column shows the name, the address and an optional tappable
 * phone line. The photo URL is built from the current environment's base URL. A brand placeholder
 * stands in while the photo loads or when loading fails. All data arrives as parameters, and the
 * only outward action is dialling the phone through Navigator when the phone line is tapped.
 */
package t6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.checkout2.Navigator
import app.resid.StringResources
import chi.feature.base.ui.LocalEnvironment
import coil3.compose.SubcomposeAsyncImage
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.EnvironmentUrls
import feature.common.ui.BrandLogo
import feature.common.ui.BrandPlaceholderImage
import org.koin.compose.koinInject
import theme.TextStyles

/**
 * The nullable parameters control the optional parts: hotelPhone decides whether the phone line
 * appears, and hotelPhoto decides whether a URL is built at all. The brand, product and country
 * codes pass unchanged to both the placeholder and the logo.
 */
@Composable
fun BasicHotelInfo(
    hotelName: String,
    hotelAddress: String,
    hotelPhone: String?,
    hotelBrandCode: String,
    hotelProductCode: String?,
    hotelCountryCode: String?,
    hotelPhoto: String?,
    hotelPhotoDescription: String?,
    modifier: Modifier = Modifier
) {
    // Resolved from Koin but not used by this composable.
    val firebaseUtil: FirebaseUtil = koinInject()
    // The context is captured during composition because the click handler on the phone line runs
    // outside composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    Surface(
        modifier = modifier,
        color = MaterialTheme.colors.surface
    ) {
        // The padded modifier is built first and handed to the Row through let. So the 16dp
        // horizontal and 8dp vertical padding sit inside the Surface around the whole row, while
        // the caller's modifier stays on the Surface.
        Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .let {
                Row(
                    modifier = it,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The Box takes its size from the image, so children placed after the image
                    // are drawn over the photo rather than beside it.
                    Box {
                        val imageUrl = hotelPhoto?.let {
                            // This runs only when hotelPhoto is non-null. For example, a base URL
                            // B and a photo path img/a.jpg give B/img/a.jpg, and a null photo
                            // leaves imageUrl null.
                            EnvironmentUrls.getEnvironmentUrl(LocalEnvironment.current) + "/$hotelPhoto"
                        }
                        // Size is applied before padding, so the 83x64dp slot keeps a 12dp empty
                        // band at the bottom and the picture itself is drawn in 83x52dp. The
                        // loading and error slots show the same brand placeholder, so a slow load
                        // and a failed one look alike.
                        SubcomposeAsyncImage(
                            model = imageUrl,
                            contentDescription = hotelPhotoDescription,
                            modifier = Modifier
                                .size(width = 83.dp, height = 64.dp)
                                .padding(bottom = 12.dp),
                            loading = {
                                BrandPlaceholderImage(
                                    brandCode = hotelBrandCode,
                                    productCode = hotelProductCode,
                                    countryCode = hotelCountryCode
                                )
                            },
                            error = {
                                BrandPlaceholderImage(
                                    brandCode = hotelBrandCode,
                                    productCode = hotelProductCode,
                                    countryCode = hotelCountryCode
                                )
                            },
                            contentScale = ContentScale.Crop
                        )
                        // The 32dp logo is aligned to the bottom-left of the 64dp-tall slot and
                        // starts 4dp from the left edge. It covers both the lower 20dp of the
                        // picture and the 12dp band below it.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 4.dp)
                        ) {
                            BrandLogo(
                                brandCode = hotelBrandCode,
                                productCode = hotelProductCode,
                                countryCode = hotelCountryCode,
                                modifier = Modifier.size(32.dp)
                            )
                        }
                    }
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each text has a test tag, so UI tests can find the name, address and
                        // phone by key.
                        Text(
                            modifier = Modifier.testTag("HotelName"),
                            text = hotelName,
                            style = TextStyles.title,
                        )

                        Text(
                            modifier = Modifier.testTag("HotelAddress"),
                            text = hotelAddress,
                            style = MaterialTheme.typography.body2,
                        )
                        // The phone line is left out entirely when hotelPhone is null. An empty
                        // string still renders the label with nothing after it.
                        hotelPhone?.let {
                            // Tapping the line passes the raw phone string and the context
                            // captured above to Navigator.dialPhone.
                            Text(
                                modifier = Modifier
                                    .clickable { Navigator.dialPhone(context, hotelPhone) }
                                    .testTag("HotelPhone"),
                                text = buildAnnotatedString {
                                    // The label and the number share one annotated string, so they
                                    // wrap as a single text, and only the number span is bold in
                                    // the primary colour. The single space keeps the label and the
                                    // number apart.
                                    append(stringResource(StringResources.phoneLabel))
                                    append(" ")
                                    withStyle(
                                        style = SpanStyle(
                                            color = MaterialTheme.colors.primary,
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        append(hotelPhone)
                                    }
                                },
                                style = MaterialTheme.typography.body2,
                            )
                        }
                    }
                }
            }
    }
}
