/*
 * Holds composable lambdas as vals of a singleton object, so each is created once and every read
 * returns the same instance to pass into slot parameters. Most of them render one string resource
 * through displayTextSource with resourceText. Three of them work together: lambda474 builds a
 * ChoiceAlert whose title slot is the error icon from lambda476 and whose content slot is the
 * styled message from lambda478.
 */
package chi.mobile.feature.reportmissingactivity.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.text2.displayAnnotatedText
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceAlert
import icons.ErrorIcon
import androidx.compose.ui.res.stringResource
import resources.Res
import vu.resolve
import ia.ChoiceTheme
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

object ComposableSingletons {

    /**
     * Shows the required-field error text. The entries that follow use the same one-line pattern
     * with a different resource each.
     */
    val lambda235: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.err_field_required))
        }

    val lambda252: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.err_invalid_age))
        }

    val lambda260: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.err_invalid_date))
        }

    val lambda301: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.hint_first_name_optional))
        }

    val lambda309: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.hint_last_name_optional))
        }

    val lambda322: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.hint_phone_number))
        }

    val lambda331: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.hint_email_optional))
        }

    val lambda339: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.hint_age_or_date_of_birth))
        }

    val lambda360: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.hint_eye_color))
        }

    val lambda365: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.hint_hair_color))
        }

    val lambda424: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.generic_retry))
        }

    val lambda476: @Composable () -> Unit =
        @Composable {
            ErrorIcon()
        }

    // Bold leading part, then a separator and the remaining message text.
    val lambda478: @Composable () -> Unit =
        @Composable {
            // Builds the message as an AnnotatedString instead of using resourceText, because part
            // of the text needs its own span style.
            displayAnnotatedText(
                buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        // stringResource returns a plain String, which is what append inside
                        // buildAnnotatedString needs.
                        append(stringResource(Res.string.alert_message_bold))
                    }
                    // Resolves the shared space DisplayText into a String so the bold part and the
                    // body do not run together.
                    append(resolve(DisplayText.space()))
                    append(stringResource(Res.string.alert_message_body))
                }
            )
        }

    /**
     * The RowScope receiver means this lambda can only be passed to a slot typed as RowScope
     * content. The body does not use the scope.
     */
    val choicePrimarySystemButtonLambda: @Composable (RowScope.() -> Unit) =
        @Composable {
            displayTextSource(resourceText(Res.string.btn_view_nearby_locations))
        }

    val lambda503: @Composable () -> Unit =
        @Composable {
            displayTextSource(resourceText(Res.string.btn_submit_report))
        }

    /**
     * Its type fits a content slot that receives PaddingValues. The alert's spacing comes from
     * ChoiceTheme.spacing.contentPadding.
     */
    val lambda474: @Composable (PaddingValues) -> Unit =
        @Composable {
            // lambda476 and lambda478 are read each time this lambda runs, so their order within
            // the object does not affect it.
            ChoiceAlert(
                title = lambda476,
                content = lambda478,
                modifier = Modifier.padding(ChoiceTheme.spacing.contentPadding)
            )
        }
}
