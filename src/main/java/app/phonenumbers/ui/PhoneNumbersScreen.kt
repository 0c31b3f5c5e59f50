/*
 * Draws the phone support screen from the state of PhoneNumbersScreenModel inside an analytics
 * scope. An image and the app version label come first, then a divider, then the phone-number HTML
 * in a web view.
 */
package app.phonenumbers.ui

import analytics3.AnalyticsScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.feature.support.phonenumbers.PhoneNumbersScreenModel
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPadding
import res.Images
import res.Strings
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import scaffold.ScaffoldWithOptionalTitle
import resources.stringResource as formattedString
import support.SupportKeys
import app.ui.text2.Text
import webview.ChoiceWebView

@Composable
public fun PhoneNumbersScreen(
    model: PhoneNumbersScreenModel,
) {
    AnalyticsScope {
        // collectAsState follows model.state while this composable is in composition. Each new
        // value recomposes the screen with the updated version and HTML.
        val state by model.state.collectAsState()
        ScaffoldWithOptionalTitle(
            title = SupportKeys.base,
            content = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Column(
                        modifier = Modifier.screenPadding(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(Images.phoneSupport),
                            contentDescription = stringResource(Strings.phoneSupportImageDescription),
                        )
                        // The version is filled into the SupportKeys.appVersionLabel format
                        // through the aliased formattedString, not through the Android
                        // stringResource used for the image description.
                        Text(text = formattedString(SupportKeys.appVersionLabel, state.appVersion))
                    }
                    ChoiceHorizontalDivider()
                    // The web view is added only when there is HTML to show. With an empty string,
                    // only the image, label and divider appear.
                    if (state.phoneNumbersHtml.isNotEmpty()) {
                        ChoiceWebView(
                            html = state.phoneNumbersHtml,
                            modifier = Modifier.horizontalScreenPadding().fillMaxWidth(),
                        )
                    }
                }
            },
        )
    }
}
