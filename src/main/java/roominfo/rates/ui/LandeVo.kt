/*
 * Renders a vertical list of sections. Each section gets a header from its title and optional
 * message, an optional alert box, and one RoomRateCard per card. The single selection callback is
 * handed unchanged to every card, so no selection state is kept here.
 */
package roominfo.rates.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceSectionDivider
import landevo.model.RoomRateOption
import landevo.model.LandeVoSection
import app.ui.text2.Text

@Composable
fun LandeVo(
    sections: List<LandeVoSection>,
    onRateOptionSelected: (RoomRateOption) -> Unit,
) {
    Column(modifier = Modifier) {
        // An empty sections list leaves this outer Column with no children.
        sections.forEach { section ->
            Column(modifier = Modifier) {
                ChoiceSectionDivider(
                    header = {
                        Text(section.title)
                    },
                    subtitle = {
                        section.message?.let { note ->
                            Text(note)
                        }
                    },
                    showTopDivider = false,
                    showBottomDivider = false,
                )

                // The alert box appears only when the section has alert text. The 16dp outer
                // padding stacks with the alert's own 12dp padding.
                section.alert?.let { alert ->
                    ChoiceAlertBox(modifier = Modifier.padding(16.dp)) {
                        // Uses the one lambda held by LandeVoSingletons instead of building a new
                        // icon lambda on each call.
                        ChoiceAlert(
                            modifier = Modifier.padding(12.dp),
                            icon = LandeVoSingletons.placeholder,
                            content = {
                                Text(alert)
                            },
                        )
                    }
                }

                Column(modifier = Modifier.padding(8.dp)) {
                    // Cards render in list order without keys. An empty list leaves only the
                    // 8dp-padded empty Column.
                    section.cards.forEach { card ->
                        RoomRateCard(
                            model = card,
                            onSelectRateClick = onRateOptionSelected,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}
