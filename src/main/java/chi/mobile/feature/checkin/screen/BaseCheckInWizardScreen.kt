package chi.mobile.feature.checkin.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.modifier.screenPaddingAll
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import assets.DesignImages
import chi.mobile.design.ChoiceBackNavigationIcon
import chi.mobile.design.ChoiceCloseNavigationIcon
import chi.mobile.design.ChoiceHorizontalDivider
import dev.icerock.moko.resources.compose.painterResource
import theme.AppTheme
import ui.displaytext.DisplayText

/**
 * The header of a check-in wizard step that ends the wizard: its title and subtitle, the logo when
 * [showLogo], a back action when [onBack] is given, and the close action.
 */
data class ButtonConfiguration(
    val titleText: DisplayText,
    val subtitleText: String?,
    val showLogo: Boolean,
    val onBack: (() -> Unit)?,
    val onClose: () -> Unit,
)

/**
 * A check-in wizard step under the header of [buttonConfiguration]; [content] fills the height
 * below it.
 */
@Composable
internal fun BaseCheckInWizardScreen(
    buttonConfiguration: ButtonConfiguration,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().screenPaddingAll(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            buttonConfiguration.onBack?.let { ChoiceBackNavigationIcon(onClick = it) }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            ) {
                if (buttonConfiguration.showLogo) {
                    Image(painter = painterResource(DesignImages.logo), contentDescription = null)
                }
                displayTextSource(buttonConfiguration.titleText, style = AppTheme.typography.title)
                buttonConfiguration.subtitleText?.let { displayText(it, style = AppTheme.typography.body) }
            }
            ChoiceCloseNavigationIcon(onClick = buttonConfiguration.onClose)
        }
        ChoiceHorizontalDivider()
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
    }
}
