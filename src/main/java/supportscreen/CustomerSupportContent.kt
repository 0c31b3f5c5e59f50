package supportscreen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import app.di13.SupportTypes
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.feature.support.base.CustomerSupportScreenModel
import com.drabenix.android.R
import scaffold.ScaffoldWithOptionalTitle

/**
 * The customer support hub: one list row for each support item of the model's state, each opening
 * its item's action, and the app version below the list.
 */
@Composable
fun CustomerSupportContent(screenModel: CustomerSupportScreenModel) {
    val state by screenModel.state.collectAsState()
    val actionHandler = LocalActionHandler.current
    ScaffoldWithOptionalTitle(title = SupportTypes.baseSupportKey) {
        LazyColumn {
            items(state.supportItems) { item ->
                ChoiceListItem(
                    onClick = { actionHandler.dispatch(item.action) },
                    headlineContent = { displayTextSource(item.headlineText) },
                    leadingContent = { ChoiceListItemDefaults.LeadingIcon(icon = item.leadingIcon) },
                    trailingContent = { ChoiceListItemDefaults.TrailingIcon(icon = item.trailingIcon) },
                    supportingContent = { displayTextSource(item.supportingText) },
                )
            }
            item {
                displayTextSource(
                    text = stringResource(R.string.customer_support_app_version, state.appVersion),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
