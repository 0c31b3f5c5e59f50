package reservation.modify.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.design.modifier.horizontalScreenPadding
import app.resources.Res
import app.ui.text2.displayText
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.design.ChoiceOutlinedTextField
import chi.mobile.design.ChoiceSectionDivider
import com.drabenix.android.R

/**
 * The special requests of the reservation being modified: a collapsed divider that opens onto a
 * 255-character field bound to [state]'s title, with the characters left below it.
 */
@Composable
fun SpecialRequestsSection(state: ReservationModifyView) {
    var isExpanded by remember { mutableStateOf(false) }

    ChoiceExpandingSectionDivider(
        title = {
            ChoiceSectionDivider(
                header = { displayText(text = stringResource(R.string.specialRequestsTitle)) },
                trailing = { ExpandingSectionIndicator(expanded = isExpanded) },
                subtitle = { displayText(text = stringResource(R.string.requestsSubtitle)) },
                showTopDivider = false,
                showBottomDivider = false,
            )
        },
        expanded = isExpanded,
        onToggle = { value -> isExpanded = value },
        content = {
            ChoiceOutlinedTextField(
                value = state.title,
                onValueChange = {
                    if (it.length <= 255) {
                        state.title = it
                    }
                },
                modifier = Modifier.horizontalScreenPadding(),
                label = { displayText(text = stringResource(R.string.specialRequestsTitle)) },
                isError = false,
                maxLines = 6,
                minLines = 6,
                footer = {
                    displayText(pluralStringResource(Res.plurals.docview_letters_counter, count = state.itemCount, state.itemCount))
                },
                validateInput = { input -> input.length <= 255 },
            )
        },
    )
}
