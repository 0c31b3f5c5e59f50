/*
 * Renders a card with an optional title and one tappable row per room rate option. Tapping a row
 * goes through selectRate, which logs an analytics event and then hands the chosen option to the
 * caller's callback.
 */
package roominfo.rates.ui

import analytics.AnalyticsProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceHorizontalDivider
import landevo.model.RoomRateOption
import landevo.model.LandeVoCard
import app.ui.text2.Text
import wm.RoomRateOptionRow
import ia.ChoiceTheme

@Composable
fun RoomRateCard(
    model: LandeVoCard,
    onSelectRateClick: (RoomRateOption) -> Unit,
    modifier: Modifier = Modifier
) {
    ChoiceCard(
        modifier = modifier.padding(8.dp)
    ) {
        // Bottom padding is zero because the inner column's vertical padding already adds space
        // below the rows.
        Column(modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp)) {
            model.title?.let {
                Text(text = it, style = ChoiceTheme.typography.title)
            }
            Column(modifier = Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Every row except the last gets a divider. With three options, indices 0 and 1
                // get one and index 2 gets none. An empty list draws no rows.
                model.options.forEachIndexed { index, option ->
                    RoomRateOptionRow(
                        option,
                        onClick = { selectRate(onSelectRateClick, option) }
                    )

                    // No divider after the last option
                    if (index != model.options.size.minus(1)) {
                        ChoiceHorizontalDivider(
                            Modifier
                                .padding(bottom = 8.dp)
                        )
                    }
                }
            }
        }
    }
}


private fun selectRate(onSelectRateClick: (RoomRateOption) -> Unit, option: RoomRateOption) {
    // When tracker returns null the event is skipped, but the callback below still runs.
    AnalyticsProvider.tracker("Rates")?.track("SelectRoomBtn")
    onSelectRateClick.invoke(option)
}
