/*
 * Supplies ready-made composable content lambdas for the manage section of the reservation details
 * screen. Each public lambda wraps one private composable, which either shows a localized string
 * through displayStringResource or draws an Icon from a ThemeTokens painter. The row-scoped
 * lambdas take a RowScope argument so they can be passed into row-based button content slots. No
 * state is shared between them.
 */
package app.reservation.details2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.keys.PropertyKeys
import app.reservation.details.ReservationStyleTokens
import app.ui.text2.displayStringResource
import chi.mobile.design.ThemeTokens
import dimens.AppDimens
import resources.painterResource

internal object ManageReservationSectionComposables {
    /**
     * These are created once when the object initializes, so every read returns the same lambda
     * instance and callers get a stable reference to pass as content.
     */
    val manageTextLambda = @Composable { manageTextContent() }
    val manageIconLambda = @Composable { manageIconContent() }
    /**
     * The RowScope is forwarded to the private builder only to match the slot's signature; the
     * output is just the button label.
     */
    val manageSecondarySystemButtonLambda = @Composable { manageScope: RowScope -> secondarySystemButtonContent(manageScope) }
    val manageSecondaryDestructiveButtonLambda = @Composable { manageScope: RowScope -> secondaryDestructiveButtonContent(manageScope) }
    val managePrimarySystemButtonLambda = @Composable { manageScope: RowScope -> primarySystemButtonContent(manageScope) }
    /**
     * Despite its name, this draws the section icon through manageIconButtonContent rather than
     * any text.
     */
    val manageSectionLambda = @Composable { manageIconButtonContent() }
    val manageTrailingLambda = @Composable { manageTrailingContent() }
    val manageTrailingIconLambda = @Composable { manageTrailingIconContent() }
    val manageActionLambda = @Composable { manageActionContent() }
    val manageIconOnlyLambda = @Composable { manageIconOnlyContent() }
    val manageEndIconLambda = @Composable { manageEndIconContent() }

@Composable
    private fun manageActionContent() {
        displayStringResource(ReservationStyleTokens.manageActionText())
    }

@Composable
    private fun primarySystemButtonContent(manageScope: RowScope) {
        displayStringResource(ReservationStyleTokens.primarySystemButtonText())
    }

@Composable
    private fun secondarySystemButtonContent(manageScope: RowScope) {
        displayStringResource(ReservationStyleTokens.secondarySystemButtonText())
    }

@Composable
    private fun manageIconContent() {
        // Only this icon gets an explicit size of 20 via AppDimens.dp; the others keep Icon's
        // default size, and the null description marks it as decorative.
        Icon(
            painter = painterResource(ThemeTokens.manageIcon()),
            contentDescription = null,
            modifier = Modifier.size(AppDimens.dp(20))
        )
    }

@Composable
    private fun manageEndIconContent() {
        // Although reached through manageEndIconLambda, this shows text, and its key comes from
        // PropertyKeys rather than ReservationStyleTokens.
        displayStringResource(PropertyKeys.manageEndText())
    }

@Composable
    private fun secondaryDestructiveButtonContent(manageScope: RowScope) {
        // Text is emitted before the icon, so in a row the icon follows the label.
        displayStringResource(ReservationStyleTokens.secondaryDestructiveButtonText())
        Icon(painter = painterResource(ThemeTokens.secondaryDestructiveButtonIcon()), contentDescription = null)
    }

@Composable
    private fun manageIconOnlyContent() {
        Icon(painter = painterResource(ThemeTokens.manageStandaloneIcon()), contentDescription = null)
    }

@Composable
    private fun manageTextContent() {
        displayStringResource(ReservationStyleTokens.manageSectionTitle())
    }

@Composable
    private fun manageTrailingContent() {
        displayStringResource(ReservationStyleTokens.manageTrailingText())
    }

@Composable
    private fun manageIconButtonContent() {
        Icon(painter = painterResource(ThemeTokens.manageSectionIcon()), contentDescription = null)
    }

@Composable
    private fun manageTrailingIconContent() {
        Icon(painter = painterResource(ThemeTokens.manageTrailingIcon()), contentDescription = null)
    }
}
