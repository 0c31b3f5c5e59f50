/*
 * Shows the fee section for one room stay inside a ComposeView. bindFeeSection sets the view's
 * content, and FeeSectionContent applies the app theme. FeeSectionItems then resolves a
 * PricingSource from Koin, passing a FeeConfiguration built by buildFeeParams. It hands that
 * source to the FeeSection composable, drawn across the full width.
 */
package app.charge.fee

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.booking.toChargeItems
import app.booking.toRoomStayItem
import app.pricing.fee.FeeConfiguration
import app.pricing.fee.PricingSource
import theme.AppTheme
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import pricing.detail.ui.FeeSection

fun bindFeeSection(
    composeView: ComposeView,
    guests: Int,
    pointsRate: Boolean,
    abstractCharges: List<AbstractCharge>,
    roomStayDetails: RoomStayDetails
) {
    // Replaces whatever composition the view held before, so calling it again rebinds the view
    // with new data.
    composeView.setContent {
        FeeSectionContent(guests, pointsRate, abstractCharges, roomStayDetails)
    }
}

@Composable
private fun FeeSectionContent(
    guests: Int,
    pointsRate: Boolean,
    abstractCharges: List<AbstractCharge>,
    roomStayDetails: RoomStayDetails
) {
    // Wrapping in AppTheme makes the theme values available to everything FeeSection draws.
    AppTheme {
        FeeSectionItems(guests, pointsRate, abstractCharges, roomStayDetails)
    }
}

@Composable
private fun FeeSectionItems(
    guests: Int,
    pointsRate: Boolean,
    abstractCharges: List<AbstractCharge>,
    roomStayDetails: RoomStayDetails
) {
    // The Koin definition of PricingSource must accept a single FeeConfiguration parameter, since
    // that is all the holder carries.
    val source = koinInject<PricingSource>(
        parameters = { buildFeeParams(guests, pointsRate, abstractCharges, roomStayDetails) }
    )

    FeeSection(
        producer = source,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * The single room stay is wrapped in a one-element list.
 */
private fun buildFeeParams(
    guests: Int,
    pointsRate: Boolean,
    abstractCharges: List<AbstractCharge>,
    roomStayDetails: RoomStayDetails
): ParametersHolder = parametersOf(
    FeeConfiguration(
        guests = guests,
        pointsRate = pointsRate,
        charges = abstractCharges.toChargeItems(),
        roomStayCharges = listOf(roomStayDetails.toRoomStayItem())
    )
)
