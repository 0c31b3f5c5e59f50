/*
 * Shows a collapsible section that holds a free-text requests field capped at 255 characters.
 * RequestsSection keeps the open or closed flag in remembered local state and uses RequestsContent
 * as the section body. RequestsContent writes each accepted edit into the shared
 * TextLimitStateHolder and reads back its text and remaining count for the field and the counter
 * footer.
 */
package ed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.design.modifier.horizontalScreenPadding
import app.resources.Res
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.drabenix.android.R
import app.ui.text2.displayText
import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.design.ChoiceOutlinedTextField
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ExpandingSectionIndicator
import textlimit.TextLimitStateHolder

/**
 * Edits model.text in a field fixed at six lines. The footer shows a plural counter built from
 * model.remaining, a value this code reads but never computes.
 */
@Composable
fun RequestsContent(
    model: TextLimitStateHolder,
    modifier: Modifier = Modifier,
) {
    // The 255 bound is written both in onValueChange and in validateInput, so changing one means
    // changing the other.
    ChoiceOutlinedTextField(
        value = model.text,
        onValueChange = {
            // Input longer than 255 characters is ignored.
            if (it.length <= 255) {
                // An edit over the limit, such as a 256-character paste, keeps the previous text
                // instead of cutting the new text short.
                model.text = it
            }
        },
        modifier = modifier,
        label = {
            val text = stringResource(R.string.specialRequestsTitle)
            displayText(text = text)
        },
        isError = false,
        maxLines = 6,
        minLines = 6,
        footer = {
            displayText(pluralStringResource(
                Res.plurals.docview_letters_counter,
                count = model.remaining,
                model.remaining,
            ))
        },
        validateInput = { input ->
            input.length <= 255
        },
    )
}

/**
 * Wraps RequestsContent in a section that starts collapsed. The body and the trailing indicator
 * both follow isExpanded.
 */
@Composable
fun RequestsSection(
    model: TextLimitStateHolder,
) {
    // Kept with remember, so the expansion survives recomposition but resets when the section
    // leaves composition; configuration changes do not keep it.
    var isExpanded by remember { mutableStateOf(false) }

    // onToggle copies the requested state into isExpanded. Both expanded and
    // ExpandingSectionIndicator read that value, so the arrow and the body stay in step.
    ChoiceExpandingSectionDivider(
        title = {
            ChoiceSectionDivider(
                header = {
                    val text = stringResource(R.string.specialRequestsTitle)
                    displayText(text = text)
                },
                trailing = {
                    ExpandingSectionIndicator(expanded = isExpanded)
                },

                subtitle = {
                    val text = stringResource(R.string.requestsSubtitle)
                    displayText(text = text)
                },
                showTopDivider = false,
                showBottomDivider = false,
            )
        },
        expanded = isExpanded,
        onToggle = { value -> isExpanded = value },
        content = {
            RequestsContent(
                model = model,
                modifier = Modifier.horizontalScreenPadding(),
            )
        },
    )
}
