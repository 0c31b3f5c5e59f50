package chi.mobile.design

import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

/**
 * An expanding section divider.
 *
 * @param title Title of the section.
 * @param modifier Modifier for the section.
 * @param expanded If the section is expanded or not.
 * @param onToggle Called when we toggle the expanded state of the section.
 * @param enabled Controls the enabled state of this section. When false, clicks are
 * disabled.
 * @param content Composable lambda for the children.
 */
@Composable
fun ChoiceExpandingSectionDivider(
    title: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onToggle: (expanded: Boolean) -> Unit = { },
    enabled: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(modifier) {
        // The whole title row is the touch target. It passes the negation of expanded to onToggle
        // and never flips any state itself, so the section only opens or closes when the caller
        // feeds the new value back in.
        Box(Modifier
                .clickable(
                    enabled = enabled,
                    onClickLabel = "",
                    onClick = { onToggle(!expanded) }
                )
                .semantics {
                    // The state description is picked from expanded on the same node as the click,
                    // so it follows each recomposition.
                    stateDescription = if (expanded) "" else ""
                    heading()
                }.heightIn(min = 48.dp)) {
            title()
        }
        // Content leaves composition once the exit animation ends, so any state it remembers is
        // lost on collapse.
        AnimatedVisibility(visible = expanded) {
            content()
        }
    }
}

/**
 * The expanding section dividers expanding indicator.
 *
 * @param expanded If the section is expanded or not.
 */
@Composable
fun ExpandingSectionIndicator(
    expanded: Boolean
) {
    // Animates between 0 and 180 degrees; a toggle during the animation reverses from the current
    // angle.
    val angle: Float by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f
    )
    Icon(
        painter = painterResource(ThemeTokens.expandIcon()),
        contentDescription = "",
        modifier = Modifier.rotate(angle)
    )
}
