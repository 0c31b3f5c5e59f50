/*
 * Draws a rounded, bordered, tinted box holding an image and a two-part text, and wires it for
 * focus and scrolling. Two requesters are remembered once, attached to the box's modifier chain,
 * and later used by a one-time effect that first scrolls the box into view and then focuses it.
 */
package payment.checkout.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.delay
import resources.Drawables
import resources.Strings

/**
 * Instant credit card banner: card image next to a partly emphasized text.
 * Shortly after first composition it is scrolled into view and focused.
 */
@Composable
fun InstantCredit(modifier: Modifier = Modifier) {

    // Remembered so recomposition keeps the same requester that the focusRequester modifier below
    // is bound to.
    val state = remember { FocusRequester() }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val borderShape = RoundedCornerShape(8.dp)
    // The caller's modifier comes first, so its sizing and outer padding apply outside the border;
    // the background reuses the border shape so its fill stays inside the rounded corners.
    val borderModifier = modifier
        .border(
            width = 1.dp,
            color = Color(0xFFFFC72B),
            shape = borderShape,
        )
        .background(
            color = Color(0xFFFFF3D6),
            shape = borderShape,
        )
    // Applied to the inner Row, giving 16 dp of space at the sides and 24 dp at top and bottom
    // inside the border.
    val columnModifier = Modifier
        .padding(horizontal = 16.dp, vertical = 24.dp)
    // focusable makes the box a focus target for requestFocus, and mergeDescendants joins the
    // image description and text into one accessibility node.
    Box(
        modifier = borderModifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .focusRequester(state)
            .focusable()
            .semantics(mergeDescendants = true) {
                role = Role.Button
            },
    ) {

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = columnModifier,
        ) {

            Image(
                painter = painterResource(Drawables.instantCreditCard),
                contentDescription = "Rewards Plus MasterCard",
            )

            Text(
                text = buildAnnotatedString {
                    // Only the highlight string is semi-bold; the space and the description that
                    // follow use the default weight.
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(stringResource(Strings.instantCreditHighlight))
                    }
                    append(" ")
                    append(stringResource(Strings.instantCreditDescription))
                },
            )
        }

        // Keyed on Unit, so it runs once when the box enters composition rather than on every
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            delay(250)
            // bringIntoView suspends until scrolling finishes, so focus is requested only after
            // the box is on screen.
            bringIntoViewRequester.bringIntoView()
            state.requestFocus()
        }
    }
}
