/*
 * Renders the terms block of the booking payment screen: a description line, then one clickable
 * annotated line that joins the accept-and-continue, terms-of-use and privacy-policy texts, then
 * the offer terms and conditions. A tap anywhere on the annotated line starts a coroutine in a
 * scope tied to this composition. That coroutine sends TermsOfUseClicked to the screen model's
 * handleAction.
 */
package app.booking.terms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import booking.action.BookingIntent
import app.ui.text2.displayAnnotatedText
import app.ui.text2.displayTextSource
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel
import chi.mobile.feature.rewards.offer.ui.view.OfferTermsAndConditions
import ia.ChoiceTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resources.plainStringResource
import nc.IconResourceIds
import ui.displaytext.DisplayText

@Composable
fun TermsOfUseSection(viewModel: BookingPaymentScreenModel, modifier: Modifier = Modifier) {
    val coroutineScope = rememberCoroutineScope()
    val acceptAndContinueText = IconResourceIds.acceptAndContinue()
    val termsOfUseText = IconResourceIds.termsOfUse()
    val privacyPolicyText = IconResourceIds.privacyPolicy()
    // The three pieces are joined with single spaces. Only the terms-of-use span gets the theme's
    // primary colour, so it stands out from the plain text around it.
    val termsOfUseAndPrivacyPolicyText = buildAnnotatedString {
        append(plainStringResource(acceptAndContinueText))
        append(" ")

        withStyle(
            SpanStyle(color = ChoiceTheme.colorScheme.primary.color)
        ) { append(plainStringResource(termsOfUseText)) }
        append(" ")
        append(plainStringResource(privacyPolicyText))
    }
    // This text is resolved once and passed as onClickLabel, so accessibility services read it as
    // the name of the click action.
    val labelText = plainStringResource(IconResourceIds.termsOfUseLabel())
    // The outer 24.dp gap separates the text group from the offer terms, and the inner column
    // keeps the two texts 4.dp apart.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            val descriptionText = DisplayText.factory.fromResource(IconResourceIds.termsOfUseDescription())
            displayTextSource(
                text = descriptionText,
                style = ChoiceTheme.typography.body,
            )
            displayAnnotatedText(
                text = termsOfUseAndPrivacyPolicyText,
                modifier = Modifier.clickable(
                    onClickLabel = labelText,
                    onClick = { launchTermsAction(coroutineScope, viewModel) },
                ),
            )
        }
        OfferTermsAndConditions()
    }
}

/**
 * The scope comes from rememberCoroutineScope, so the launched call is cancelled when the section
 * leaves composition, and the click handler itself stays non-suspending.
 */
private fun launchTermsAction(
    coroutineScope: CoroutineScope,
    viewModel: BookingPaymentScreenModel,
) {
    coroutineScope.launch {
        viewModel.handleAction(
            BookingIntent.TermsOfUseClicked
        )
    }
}
