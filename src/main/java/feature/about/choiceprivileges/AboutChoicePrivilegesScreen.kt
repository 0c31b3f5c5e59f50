/*
 * Screen key that draws a basic scaffold, with one IconSet slot as the title and another slot's
 * string rendered as HTML in the body.
 */
package feature.about.choiceprivileges

import about.di.IconSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screenkey.ScreenKey
import scaffold.BasicScaffold
import resources.plainStringResource
import ui.displaytext.DisplayText
import app.ui.text2.HtmlText

class AboutChoicePrivilegesScreen : ScreenKey {

    @Composable
    override fun Content() {
        BasicScaffold(
            title = { DisplayText(IconSet.iconSlot14) },
            content = {
                HtmlText(
                    html = plainStringResource(IconSet.iconSlot15),
                    modifier = Modifier.fillMaxWidth().padding(all = 16.dp),
                )
            },
        )
    }
}
