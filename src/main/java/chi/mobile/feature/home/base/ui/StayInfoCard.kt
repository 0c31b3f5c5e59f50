/*
 * Renders a card summarizing a hotel stay from a StayInfoCardState, with a title and up to three
 * label/value rows. The check-out and call rows depend on nullable state fields and are left out
 * entirely when those fields are null. The contacts row is always shown. Taps are routed to the
 * ActionHandler: the contacts link opens a PropertyScreen for the stay's hotel code, and the call
 * link passes a tel: URI built from the phone number.
 */
package chi.mobile.feature.home.base.ui

import app.action.ActionHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.feature.home.base.StayInfoCardState
import dateformat.formatTime
import java.util.Locale
import app.keys.PropertyKeys
import app.design.modifier.screenPaddingAll
import app.model.PropertyScreen
import resources.stringResource
import app.resourceids.DestinationSpecs
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * Stateless composable: everything shown comes from state, and taps are handed to actionHandler
 * rather than handled here; modifier applies only to the outer card.
 */
@Composable
internal fun StayInfoCard(
    state: StayInfoCardState,
    actionHandler: ActionHandler,
    modifier: Modifier = Modifier,
) {
    ChoiceCard(modifier = modifier) {
        // Rows get 8dp between them from this arrangement, plus their own vertical padding, so the
        // two spacings add up.
        Column(
            modifier = Modifier.screenPaddingAll(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = stringResource(DestinationSpecs.YourStay), style = ChoiceTheme.typography.labelLarge)

            // Skipped when there is no check-out time; the lambda parameter is the non-null value.
            state.hotelCheckOutTime?.let { checkOutTime ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = ChoiceTheme.spacing.medium),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(DestinationSpecs.CheckOut),
                        fontWeight = FontWeight.Bold,
                    )
                    // With standard pattern letters, "h:mma" gives an hour without a leading zero,
                    // minutes and an AM/PM marker, so 15:05 reads 3:05PM and then 3:05pm;
                    // Locale.ROOT keeps the lowercasing independent of the device language.
                    Text(
                        text = checkOutTime
                            .formatTime("h:mma")
                            .lowercase(Locale.ROOT),
                    )
                }
            }

            // Unlike the other rows, this one has no null check because it needs only the hotel
            // code.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = ChoiceTheme.spacing.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(DestinationSpecs.HotelContacts),
                    fontWeight = FontWeight.Bold,
                )

                // Role.Button makes accessibility services announce this text as a button rather
                // than plain text.
                Text(
                    text = stringResource(PropertyKeys.PropertyInfoTitle),
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.clickable(role = Role.Button) {
                        // state.hotelCode is read when the tap happens, from the state captured in
                        // the current composition.
                        actionHandler.handleOpenAppScreen(
                            PropertyScreen(state.hotelCode)
                        )
                    },
                )
            }

            // Inside this block, it is the non-null phone number, which the click lambda below
            // captures.
            state.hotelPhoneNumber?.let {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = ChoiceTheme.spacing.medium),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(DestinationSpecs.CallHotel),
                        fontWeight = FontWeight.Bold,
                    )
                    // The number goes into the URI exactly as stored, so any spaces or symbols in
                    // it are passed on unchanged.
                    Text(
                        text = stringResource(DestinationSpecs.CallHotelLink),
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier.clickable(role = Role.Button) {
                            // Hands the phone number to the handler as a dialer URI
                            actionHandler.invoke("tel:$it")
                        },
                    )
                }
            }
        }
    }
}
