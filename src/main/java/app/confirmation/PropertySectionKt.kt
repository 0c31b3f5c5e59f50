/*
 * Draws a property summary panel driven by a screen model's state flow. PropertySection shows
 * nothing while loading; once ready it stacks a hero image, the property details and, if both
 * dates are given, a check-in/check-out range. PropertyImage lays a brand-logo tab over a
 * one-photo pager. PropertyInformation lists the name, rating, address, a tappable phone number
 * and amenity labels. A phone tap sends a tel: link to the action handler from composition locals
 * and logs an analytics event in a coroutine scope remembered for this composable.
 */
package app.confirmation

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import dev.icerock.moko.resources.StringResource
import app.brand.BrandLogo
import app.brand.BrandPlaceHolder
import app.brand.BrandConfigs
import chi.mobile.ui.dates.DateValue
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceRating
import chi.mobile.design.choiceHorizontalDivider
import chi.mobile.feature.booking.screenmodel.PropertyInfo
import chi.mobile.feature.booking.screenmodel.PropertyInfoScreenModel
import chi.mobile.feature.booking.screenmodel.PropertyInfoState
import chi.mobile.ui.dates.ChoiceDateRange
import chi.mobile.ui.dates.DateTimeComponent
import chi.mobile.ui.dates.TimeOfDay
import chi.mobile.ui.dates.asTimeOfDay
import kotlinx.coroutines.launch
import app.banner.model.ImageSource
import app.design.modifier.screenPadding
import modifiers.semanticGroup
import org.koin.compose.koinInject
import theme.AccentColor
import theme.AppTheme
import photopager.PhotoPager
import resources.Strings
import app.ui.text2.Text
import chi.mobile.design.ThemeTokens
import analytics3.LocalAnalytics
import ui.displaytext.DisplayText

@Composable
fun PropertyImage(
    photo: ImageSource.Remote,
    brandCode: String,
    brandName: String? = null,
    productCode: String? = null,
    label: String? = null,
    modifier: Modifier = Modifier
) {
    // The aspect ratio sets height from width: a 360dp-wide image is 360 / 1.7142857 ≈ 210dp tall.
    // Children are stacked, so the logo tab declared after the pager draws on top of it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.7142857f)
    ) {
        // The pager gets a one-element list, so it holds exactly this photo. The brand placeholder
        // lambda receives the label argument, which is null unless a caller passes one.
        PhotoPager(
            images = listOf(photo),
            placeholder = { BrandPlaceHolder(brandCode, productCode, label) },
            modifier = Modifier.fillMaxSize(),
        )

        // Tab with rounded top corners holding the brand logo, pinned to the bottom start of the image
        Box(
            Modifier
                .padding(horizontal = 16.dp)
                .size(width = 74.dp, height = 56.dp)
                .background(
                    color = ThemeTokens.colorScheme.surface.base,
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                )
                .align(Alignment.BottomStart),
            contentAlignment = Alignment.Center
        ) {
            // brandName may be null, which leaves the logo without a content description.
            BrandLogo(
                brandCode = brandCode,
                productCode = productCode,
                contentDescription = brandName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
            )
        }
    }
}


@Composable
fun PropertyInformation(
    propertyData: PropertyInfo,
    modifier: Modifier = Modifier,
) {
    // These locals are read here during composition because the clickable callback below is not
    // composable and cannot read CompositionLocal values itself.
    val actionHandler = LocalActionHandler.current
    // The remembered scope is cancelled when this composable leaves composition, which also
    // cancels any analytics launch still pending.
    val scope = rememberCoroutineScope()
    val analytics = LocalAnalytics.current

    Column(
        modifier = modifier.fillMaxWidth().screenPadding(),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Upscale-capable brand and product combinations get the alternate heading style; every
        // other combination uses the title style.
        Text(
            propertyData.name,
            style = if (BrandConfigs.supportsUpscale(propertyData.brandCode, propertyData.productCode))
                ThemeTokens.typography.headingAlternate
            else ThemeTokens.typography.title
        )

        // rating may be null. Because this is a plain let rather than ?.let, the block still runs,
        // and a missing rating is drawn as value 0, max 0 and 0 reviews.
        propertyData.rating.let { rating ->
            ChoiceRating(
                rating?.value?.toFloat() ?: 0f,
                rating?.maxValue?.toFloat() ?: 0f,
                rating?.reviews ?: 0,
            )
        }

        Column {
            // Address and phone rows appear only when their values are non-null, so this inner
            // column can be empty.
            propertyData.address?.let { address ->
                Text(address, modifier = Modifier.background(ThemeTokens.colorScheme.surface.base))
            }
            propertyData.phoneNumber?.let { phoneNumber ->
                Row {
                    Text(DisplayText.fromResource(Strings.phone))
                    Text(
                        DisplayText.string(phoneNumber),
                        modifier = Modifier
                            .clickable {
                                // The number is interpolated as stored, with no normalisation, so
                                // any spaces or dashes end up in the link.
                                val phoneLink = "tel:$phoneNumber"
                                actionHandler.invoke(phoneLink)
                                scope.launch {
                                    // analytics may be absent; in that case the safe call skips
                                    // tracking and the link is still opened.
                                    analytics?.track("Call Hotel Direct")
                                }
                            }
                            .padding(start = 2.dp),
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
        }

        propertyData.amenities.let { propertyNames ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each amenity gets its own grouped row, and dividers go only between rows: three
                // amenities give dividers after indexes 0 and 1 but none after index 2.
                propertyNames.forEachIndexed { index, propertyName ->
                    Row(
                        modifier = Modifier.semanticGroup(true),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Only an exact match on this code chooses the featured icon and label.
                        // Every other entry shares the same standard icon and label, so the
                        // entry's own text is never displayed.
                        val iconAndLabel = if (propertyName == "HIIN")
                            Pair(ChoiceIcons.featured, stringResource(StringResource(Strings.featuredAmenity)))
                        else
                            Pair(ChoiceIcons.standard, stringResource(StringResource(Strings.standardAmenity)))
                        // The icon has no description because the merged semantic group takes its
                        // spoken label from the text beside it.
                        Icon(painterResource(iconAndLabel.first), contentDescription = null, tint = AccentColor)
                        Text(iconAndLabel.second, color = AccentColor)
                    }
                    if (index != propertyNames.lastIndex) {
                        choiceHorizontalDivider(Modifier.height(20.dp), 2.dp, AppTheme.colorScheme.divider.primary)
                    }
                }
            }
        }
    }
}

@Composable
fun PropertySection(
    startDate: DateValue?,
    endDate: DateValue?,
    propertyInfoScreenModel: PropertyInfoScreenModel = koinInject(),
    modifier: Modifier = Modifier,
) {
    // Observe state from screen model
    val state by propertyInfoScreenModel.state.collectAsState()

    // Shadowing the delegated property with a local val lets the branches smart-cast it. The
    // loading branch intentionally emits no UI.
    when (val state = state) {
        is PropertyInfoState.LoadingState -> {
        }
        is PropertyInfoState.ReadyState -> {
            val propertyInfo = state.propertyInfo
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.sectionSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // No label is passed here, so the image's placeholder always gets a null label
                // from this call site.
                PropertyImage(
                    photo = propertyInfo.photo,
                    brandCode = propertyInfo.brandCode,
                    productCode = propertyInfo.productCode,
                    brandName = propertyInfo.brandName,
                )
                PropertyInformation(
                    propertyData = propertyInfo
                )
                // The range is skipped when either date is missing, even if the property has
                // check-in and check-out policies.
                if (startDate != null && endDate != null) {
                    // Each policy time is mapped with a fallback of AllDay when its policy is
                    // marked unrestricted, and Unspecified when it is not or when the policy is
                    // null. The width is capped at 480dp to keep the range from stretching on wide
                    // screens.
                    ChoiceDateRange(
                        dateTime1 = DateTimeComponent(startDate, propertyInfo.checkInPolicy?.time.asTimeOfDay(
                            if (propertyInfo.checkInPolicy?.unrestricted == true) TimeOfDay.AllDay else TimeOfDay.Unspecified)),
                        dateTime2 = DateTimeComponent(endDate, propertyInfo.checkOutPolicy?.time.asTimeOfDay(
                            if (propertyInfo.checkOutPolicy?.unrestricted == true) TimeOfDay.AllDay else TimeOfDay.Unspecified)),
                        modifier = Modifier
                            .padding(vertical = ThemeTokens.spacing.verticalPadding)
                            .widthIn(max = 480.dp),
                    )
                }
            }
        }
    }
}
