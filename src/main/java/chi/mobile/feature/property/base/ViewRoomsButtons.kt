/*
 * Renders the bottom bar of the property screen and builds geo URIs for a property's location. The
 * bar shows a price label, the pricing for a PricingModel and a view-rooms booking button. A click
 * on that button goes through onViewRoomsClicked, which logs an analytics event before running the
 * caller's callback. Both URI builders use the same coordinates and percent-encoded address; only
 * directionsUri adds the directions mode parameter.
 */
package chi.mobile.feature.property.base

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import designresources.DesignStrings
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.horizontalCollapsedDivider
import analytics.AnalyticsProvider
import app.pricing.offer.PricingModel
import pricing.ui.Pricing
import hotel.property.PropertyInfo
import resources.plainStringResource
import app.ui.text2.displayText
import theme.AppTheme

@Composable
internal fun viewRoomsButton(
    modifier: Modifier = Modifier,
    property: PricingModel,
    onClickViewRooms: () -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colorScheme.neutral.base,
    ) {
        horizontalCollapsedDivider()
        // SpaceBetween places the price group at the start and the button at the end. The larger
        // 36dp bottom padding leaves extra room below the button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 36.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                displayText(
                    DesignStrings.priceLabel.plainStringResource(),
                    style = AppTheme.typography.bodyLarge,
                )
                Pricing(property)
            }
            // Because fillMaxWidth comes after the 32dp start padding, the button takes whatever
            // width the price group leaves, minus the 32dp gap.
            ChoicePrimaryBookingButton(
                onClick = { onViewRoomsClicked(onClickViewRooms) },
                modifier = Modifier
                    .padding(start = 32.dp)
                    .fillMaxWidth(),
                content = PropertyScreenLambdas.primaryBookingButtonContent,
            )
        }
    }
}

// Logs the click for analytics before running the callback.
private fun onViewRoomsClicked(onClickViewRooms: () -> Unit) {
    // tracker may return null; in that case no event is logged, but the callback still runs.
    val analyticsEvent = AnalyticsProvider.tracker("Property")
    analyticsEvent?.trackEvent("ViewRoomsBtn")
    onClickViewRooms()
}

/**
 * With latitude 40.7 and longitude -74.0 this gives "geo:40.7,-74.0?q=" followed by
 * the percent-encoded summaryContentDescription and "&mode=directions".
 */
fun directionsUri(propertyInfo: PropertyInfo): String {
    val latitude = propertyInfo.latitude
    val longitude = propertyInfo.longitude
    val address = propertyInfo.summaryContentDescription
    // Uri.encode percent-encodes spaces, commas and ampersands in the address so they cannot break
    // the query or add parameters.
    return "geo:$latitude,${longitude}?q=${Uri.encode(address)}&mode=directions"
}

/**
 * This builds the same URI as directionsUri without the mode parameter. For example, latitude 40.7
 * and longitude -74.0 give "geo:40.7,-74.0?q=" followed by the encoded address.
 */
fun locationUri(propertyInfo: PropertyInfo): String {
    val latitude = propertyInfo.latitude
    val longitude = propertyInfo.longitude
    val address = propertyInfo.summaryContentDescription
    return "geo:$latitude,${longitude}?q=${Uri.encode(address)}"
}
