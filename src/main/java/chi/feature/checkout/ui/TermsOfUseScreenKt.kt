/*
 * Renders the terms-of-use screen inside the app theme. It has a top bar whose close icon calls
 * dismiss, and a padded column of titled terms sections filled from the view model's state flow.
 * Nothing is drawn in the content area until that flow has produced a state. The cancellation
 * section takes its text and colour from the state. The general and additional sections come only
 * from string resources, and the guarantee section appears only when the state carries a guarantee
 * message.
 */
package chi.feature.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.feature.base.ui.ChoiceCloseNavigationIcon
import vu.resolve
import chi.feature.base.ui.ChoiceTopAppBar
import palette.R as PaletteR
import resources.R
import theme.AppTheme

@Composable
fun TermsOfUseScreen(
    viewModel: TermsOfUseViewModel,
    dismiss: () -> Unit,
) {
    // The state starts as null, so the first composition shows only the top bar, and later
    // emissions recompose the content.
    val viewState by viewModel.viewStateFlow.collectAsState(null)
    AppTheme {
        // viewModel.flagEnabled goes both to the bar and to the close icon's primary parameter, so
        // the two are always set from the same value.
        Scaffold(
            topBar = {
                ChoiceTopAppBar(
                    viewModel.flagEnabled,
                    { Text(stringResource(R.string.terms_of_use_title)) },
                    navigationIcon = {
                        ChoiceCloseNavigationIcon(
                            onClick = dismiss,
                            primary = viewModel.flagEnabled
                        )
                    }
                )
            },
            content = { contentPadding ->
                viewState?.let { state ->
                    Surface(
                        modifier = Modifier.padding(contentPadding),
                        color = MaterialTheme.colors.background,
                        content = {
                            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                // Each section is one Text made of a semibold title, then a
                                // newline and 12sp body text. Because of this, the spacedBy(8.dp)
                                // gap falls between sections and not between a title and its body.
                                Text(
                                    text =
                                        buildAnnotatedString {
                                            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                                                append(stringResource(R.string.terms_cancellation_policy_title))
                                            }
                                            withStyle(SpanStyle(fontSize = 12.sp)) {
                                                // A null cancellationPolicy yields an empty body, so
                                                // the title still shows, followed by an empty line.
                                                append("\n" + state.cancellationPolicy?.resolve().orEmpty())
                                            }
                                        },
                                    color =
                                        if (state.cancelExpired == true) {
                                            // cancelExpired is nullable, and only true selects the
                                            // expired colour, which tints the whole section
                                            // including its title; null or false keep onSurface.
                                            colorResource(PaletteR.color.cancel_expired_text)
                                        } else {
                                            MaterialTheme.colors.onSurface
                                        }
                                )

                                // The general and additional sections read nothing from the state,
                                // so they look the same for every state once one has arrived. They
                                // keep the content colour of the surrounding Surface.
                                Text(
                                    text =
                                        buildAnnotatedString {
                                            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                                                append(stringResource(R.string.terms_general_title))
                                            }
                                            withStyle(SpanStyle(fontSize = 12.sp)) {
                                                append("\n" + stringResource(R.string.terms_general_text))
                                            }
                                        }
                                )

                                Text(
                                    text =
                                        buildAnnotatedString {
                                            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                                                append(stringResource(R.string.terms_additional_title))
                                            }
                                            withStyle(SpanStyle(fontSize = 12.sp)) {
                                                append("\n" + stringResource(R.string.terms_additional_text))
                                            }
                                        }
                                )

                                // Unlike the cancellation policy, a null guaranteeMessage removes
                                // the whole section instead of leaving an empty body.
                                state.guaranteeMessage?.let {
                                    Text(
                                        text =
                                            buildAnnotatedString {
                                                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                                                    append(stringResource(R.string.terms_guarantee_policy_title))
                                                }
                                                withStyle(SpanStyle(fontSize = 12.sp)) {
                                                    append("\n" + it.resolve())
                                                }
                                            }
                                    )
                                }
                            }
                        }
                    )
                }
            }
        )
    }
}
