/*
 * Holds the reset password screen's content slots as composable lambda values that a screen can
 * pass as slot arguments. Each slot draws one thing: an error icon, one string resource from
 * TokenRegistry or PropertyKeys, or a two-part annotated message. The lambdas share no state and
 * can run in any order, but those with a RowScope receiver need a row scope at the call site.
 */
package password.reset.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.text2.displayAnnotatedText
import app.ui.text2.displayStringResource
import displaytext.resourceText
import icons.ErrorIcon
import app.keys.PropertyKeys
import vu.append
import app.design.tokens.TokenRegistry

// Composable content slots shared by the reset password screen.
object ResetPasswordComposables {

    /**
     * Draws only the error icon, and spacerLambda below draws the same icon.
     */
    val headerLambda: @Composable () -> Unit = @Composable {
        ErrorIcon()
    }

    // Bold lead-in followed by regular text.
    val annotatedTextLambda: @Composable () -> Unit = @Composable {
        // A new builder is made on every composition because nothing is remembered, so the text is
        // rebuilt each time this slot runs.
        val builder = AnnotatedString.Builder()
        builder.withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(resourceText(TokenRegistry.emphasizedText))
        }
        // The space sits outside both spans, so it takes the default weight and keeps the bold and
        // regular parts from running together.
        builder.append(' ')
        builder.withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
            append(resourceText(TokenRegistry.detailText))
        }
        displayAnnotatedText(builder.toAnnotatedString())
    }

    val spacerLambda: @Composable () -> Unit = @Composable {
        ErrorIcon()
    }

    // Bold lead-in followed by regular text.
    val linkTextLambda: @Composable () -> Unit = @Composable {
        // Same layout as annotatedTextLambda, but both parts come from the link keys.
        val builder = AnnotatedString.Builder()
        builder.withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(resourceText(TokenRegistry.linkEmphasizedText))
        }
        builder.append(' ')
        builder.withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
            append(resourceText(TokenRegistry.linkDetailText))
        }
        displayAnnotatedText(builder.toAnnotatedString())
    }

    val iconLambda: @Composable () -> Unit = @Composable {
        displayStringResource(TokenRegistry.iconLabel)
    }

    val labelLambda: @Composable () -> Unit = @Composable {
        displayStringResource(TokenRegistry.label)
    }

    val buttonLabelLambda: @Composable () -> Unit = @Composable {
        displayStringResource(TokenRegistry.buttonLabel)
    }

    /**
     * The body never uses the RowScope receiver, but it can only be invoked with one in scope.
     */
    val primaryButtonLambda: @Composable RowScope .() -> Unit = @Composable {
        displayStringResource(TokenRegistry.primaryButtonLabel)
    }

    val secondaryButtonLambda: @Composable () -> Unit = @Composable {
        displayStringResource(TokenRegistry.secondaryButtonLabel)
    }

    val choiceButtonLambda: @Composable RowScope .() -> Unit = @Composable {
        displayStringResource(TokenRegistry.choiceButtonLabel)
    }

    val choiceIconLambda: @Composable RowScope .() -> Unit = @Composable {
        // Unlike the other label slots, this key comes from PropertyKeys rather than
        // TokenRegistry.
        displayStringResource(PropertyKeys.choiceIconLabel)
    }

    val choiceSubtitleLambda: @Composable RowScope .() -> Unit = @Composable {
        displayStringResource(TokenRegistry.choiceSubtitle)
    }

}
