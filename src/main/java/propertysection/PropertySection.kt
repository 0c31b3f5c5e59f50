/*
 * Renders a hotel property panel: a branded photo header, the property's name, rating, contact
 * details and amenity badges, and a check-in/check-out date range. PropertySection is the entry
 * point. It observes the screen model's state and, once the state is ready, passes its
 * PropertyInfo down to PropertyImage and PropertyInformation. It then builds the two date-time
 * components from the caller's dates and the property's check-in and check-out policies. The only
 * shared runtime dependency is LocalActionHandler, which PropertyInformation uses to dispatch the
 * phone link.
 */
package propertysection

import app.action.LocalActionHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.brand.BrandLogo
import app.brand.BrandPlaceHolder
import app.brand.BrandConfigs
import kotlinx.datetime.LocalDate as CalendarDate

import chi.mobile.design.DesignIcons
import chi.mobile.design.ChoiceRating
import androidx.compose.material3.VerticalDivider
import chi.mobile.feature.booking.screenmodel.PropertyInfo
import chi.mobile.feature.booking.screenmodel.PropertyInfoPanelScreenModel
import chi.mobile.feature.booking.screenmodel.PropertyInfoPanelState
import chi.mobile.ui.dates.ChoiceDateRange
import chi.mobile.ui.dates.DateValue
import chi.mobile.ui.dates.DateTimeComponent
import chi.mobile.ui.dates.asTimeOfDay

import photopager.PhotoPager
import app.banner.model.ImageSource
import modifiers.screenEdgePadding
import modifiers.semanticsGroup
import theme.AccentColor
import ui.displaytext.DisplayText
import strings.Strings
import app.ui.text2.Text as PlainText
import app.ui.text2.Text
import chi.mobile.ui.dates.TimeOfDay
import theme.AppTheme

import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject

/**
 * Draws one remote photo filling the width at a fixed aspect ratio, with the brand logo on a tab
 * anchored to the bottom-start corner; the brand and product codes drive both the placeholder and
 * the logo.
 */
@Composable
fun PropertyImage(
    photo: ImageSource.Remote,
    brandCode: String,
    productCode: String? = null,
    brandName: String? = null,
    checkInPolicy: String? = null,
    modifier: Modifier = Modifier,
) {
    // 12:7 photo frame
    Box(
        modifier = modifier.fillMaxWidth().aspectRatio(1.7142857f)
    ) {
        // The pager gets a one-element list, so it only ever shows this photo; while the photo is
        // unavailable, the brand placeholder is drawn instead.
        PhotoPager(
            images = listOf(photo),
            placeholder = {
                BrandPlaceHolder(
                    brandCode = brandCode,
                    productCode = productCode,
                )
            },
            modifier = Modifier.fillMaxSize(),
        )
        // Brand logo overlay, bottom start
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .size(74.dp, 56.dp)
                .background(
                    AppTheme.colors.background.secondary,
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                )
                .align(Alignment.BottomStart),
            contentAlignment = Alignment.Center,
        ) {
            // When brandName is null, the logo has no content description for accessibility.
            BrandLogo(
                brandCode = brandCode,
                productCode = productCode,
                contentDescription = brandName,
                modifier = Modifier.fillMaxSize().padding(horizontal = 4.dp, vertical = 8.dp),
            )
        }
    }
}

/**
 * Lays out the name, rating, address/phone block and amenity row in a padded column with 20dp
 * gaps; optional fields that are null are simply omitted.
 */
@Composable
fun PropertyInformation(
    propertyData: PropertyInfo,
    modifier: Modifier = Modifier,
) {
    // Read once during composition and captured by the phone click lambda below.
    val actionDispatcher = LocalActionHandler.current
    Column(
        modifier = modifier.screenEdgePadding().padding(vertical = 20.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // Brands for which BrandConfigs reports upscale support get the alternate heading style;
        // all others get the regular heading.
        Text(
            text = propertyData.name,
            style = if (BrandConfigs.supportsUpscale(propertyData.brandCode, propertyData.productCode)) {
                AppTheme.typography.headingAlternate
            } else {
                AppTheme.typography.heading
            },
        )

        // A null rating still shows the rating widget, with score, max score and review count all
        // zero.
        propertyData.rating.let { reviewSummary ->
            ChoiceRating(
                score = reviewSummary?.value?.value?.toFloat() ?: 0f,
                maxScore = reviewSummary?.maxValue?.value?.toFloat() ?: 0f,
                reviewCount = reviewSummary?.reviews ?: 0,
            )
        }

        Column {
            propertyData.address
                ?.let { address ->
                    Text(
                        text = address,
                        modifier =
                            Modifier
                                .background(AppTheme.colors.background.secondary),
                    )
                }

            // The whole phone row, label included, appears only when a number is present.
            propertyData.phoneNumber?.let { hotelPhoneNumber ->
                Row {
                    Text(
                        text = DisplayText.fromResource(Strings.phoneLabel),
                    )

                    // The raw number is placed unchanged after "tel:" to form the action string,
                    // so any spaces or symbols in it pass through as-is.
                    Text(
                        text = DisplayText.string(hotelPhoneNumber),
                        modifier =
                        Modifier
                            .clickable {
                                // Hands the number to the dialer
                                actionDispatcher.invoke("tel:$hotelPhoneNumber")
                            }
                            .padding(start = 2.dp),
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
        }

        // Each amenity code becomes an icon plus a title in one semantics group, so accessibility
        // services treat the pair as a single element.
        propertyData.amenities.let { attributes ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                attributes
                    .forEachIndexed { index, property ->
                        Row(
                            modifier = Modifier.semanticsGroup(true),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Only the exact code "HIIN" gets its own icon and title; any other
                            // code, including unknown ones, falls back to the default pair.
                            val (icon, title) = when (property) {
                                "HIIN" -> Pair(DesignIcons.hiinAttribute, stringResource(Strings.hiinAttributeTitle))
                                else -> Pair(DesignIcons.defaultAttribute, stringResource(Strings.defaultAttributeTitle))
                            }

                            Icon(
                                painter = painterResource(icon),
                                contentDescription = null,
                                tint = AccentColor,
                            )

                            PlainText(
                                text = title,
                                color = AccentColor,
                            )
                        }

                        // Dividers go only between items: three amenities give two dividers, one
                        // amenity gives none, and an empty list leaves the row empty.
                        if (index != attributes.lastIndex) {
                            VerticalDivider(
                                modifier = Modifier.height(20.dp),
                                thickness = 2.dp,
                                color = AppTheme.colors.divider.primary,
                            )
                        }
                    }
            }
        }
    }
}

/**
 * The screen model defaults to the Koin-provided instance; callers may pass their own.
 */
@Composable
fun PropertySection(
    checkInDate: CalendarDate,
    checkOutDate: CalendarDate,
    screenModel: PropertyInfoPanelScreenModel =
        koinInject<PropertyInfoPanelScreenModel>(),
    modifier: Modifier = Modifier,
) {
    // collectAsState recomposes this section whenever the model emits a new state.
    val state by screenModel.state.collectAsState()
    when (val sharedSectionState = state) {
        is PropertyInfoPanelState.PanelLoadingState -> {
        }
        is PropertyInfoPanelState.PanelReadyState -> {
            // The same PropertyInfo feeds the image, the information block and the policy times
            // below.
            val data = sharedSectionState.propertyInfo
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PropertyImage(
                    photo = data.photo,
                    brandCode = data.brandCode,
                    productCode = data.productCode,
                    brandName = data.brandName,
                )

                PropertyInformation(propertyData = data)

                // Each side pairs the caller's date with the policy time. The fallback passed to
                // asTimeOfDay is AllDay only when the policy exists and unrestricted is exactly
                // true. A null policy, or an unrestricted value of false or null, gives
                // Unspecified. For example, a policy with no time and unrestricted = true yields
                // AllDay as the fallback.
                ChoiceDateRange(
                    dateTime1 = DateTimeComponent(
                        DateValue.Date(checkInDate),
                        data.checkInPolicy?.time.asTimeOfDay(
                            if (data.checkInPolicy?.unrestricted == true) TimeOfDay.AllDay else TimeOfDay.Unspecified),
                    ),
                    dateTime2 = DateTimeComponent(
                        DateValue.Date(checkOutDate),
                        data.checkOutPolicy?.time.asTimeOfDay(
                            if (data.checkOutPolicy?.unrestricted == true) TimeOfDay.AllDay else TimeOfDay.Unspecified),
                    ),
                    modifier = Modifier
                        .padding(vertical = AppTheme.spacing.medium)
                        .widthIn(Dp.Unspecified, 480.dp),
                )
            }
        }
    }
}
