/*
 * Holds the fixed composable slot contents of the booking confirmation screen as object-level
 * lambda values, so every caller gets the same lambda instance on each recomposition. The public
 * lambdas are thin wrappers that call private content lambdas. Those render text, icons, an alert
 * and a loading dialog from string and drawable resources. Each wrapper reads its private field
 * only when invoked, so it may be declared above the field it calls.
 */
package chi.feature.confirmation.main.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resid.DrawableResIds
import app.resid.StringResources
import chi.feature.base.ui.ChoiceAlert
import chi.mobile.design.ChoiceLoadingDialog
import theme.AlertTextColor

object BookingConfirmationComposables {
    val headerTextLambda: @Composable () -> Unit = {
        headerTextContent()
    }

    /**
     * The RowScope receiver lets the content use Row-only modifiers such as weight.
     */
    val diminishedButtonLambda: @Composable RowScope.() -> Unit = {
        diminishedButtonContent()
    }

    val tertiaryButtonLambda: @Composable RowScope.() -> Unit = {
        tertiaryButtonContent()
    }

    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        primaryButtonContent()
    }

    val appBarLambda: @Composable () -> Unit = {
        appBarContent()
    }

    /**
     * Unlike the button slots, this one receives the column scope as a plain parameter and
     * forwards it to bodyContent.
     */
    val contentLambda: @Composable (ColumnScope) -> Unit = {
        bodyContent(it)
    }

    /**
     * The weighted spacer takes all free row width and pushes the icon to the row's end. The icon
     * has no content description, so only the label is announced.
     */
    private val diminishedButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.diminishedButtonLabel))
        Spacer(modifier = Modifier.weight(1f))
        Icon(painter = painterResource(DrawableResIds.diminishedButtonIcon), contentDescription = null)
    }

    private val iconLambda: @Composable () -> Unit = { iconContent() }
    private val textLambda: @Composable () -> Unit = { textContent() }

    /**
     * Wraps the alert icon and bold alert text in a ChoiceAlert inset by 16dp.
     */
    private val bodyContent: @Composable (ColumnScope) -> Unit = {
        ChoiceAlert(
            icon = iconLambda,
            text = textLambda,
            modifier = Modifier.padding(16.dp)
        )
    }

    private val iconContent: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableResIds.alertIcon), contentDescription = null)
    }

    private val textContent: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.alertText),
            color = AlertTextColor,
            fontWeight = FontWeight.Bold
        )
    }

    private val tertiaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.tertiaryButtonLabel))
    }

    private val headerTextContent: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.headerText))
    }

    /**
     * The app bar slot renders a loading dialog rather than a title.
     */
    private val appBarContent: @Composable () -> Unit = {
        ChoiceLoadingDialog()
    }

    private val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.primaryButtonLabel))
    }
}
