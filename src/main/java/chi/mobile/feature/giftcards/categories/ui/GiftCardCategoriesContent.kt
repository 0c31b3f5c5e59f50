package chi.mobile.feature.giftcards.categories.ui

import actions.Action
import analytics.EventHandler
import analytics3.LocalAnalytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.action.LocalActionHandler
import app.design.modifier.screenPadding
import app.giftcard.GiftCardCategory
import app.ui.text2.Text
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import categories.GiftCardCategoriesScreen as GiftCardCategoriesScreenModel
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.giftcards.merchants.ui.GiftCardMerchantsScreen
import choice.scaffold.ChoiceBasicScaffold
import giftcard.GiftCardEffect
import org.koin.compose.koinInject

/**
 * The gift card categories list: the model's title and subtitle over one card per category; a
 * tapped category opens the merchants of that category's codes.
 */
@Composable
internal fun GiftCardCategoriesContent() {
    val navigator = requireNotNull(LocalNavigator.current)
    val actionHandler = requireNotNull(LocalActionHandler.current)
    val analytics = LocalAnalytics.current
    val eventHandler = koinInject<EventHandler>()
    val screenModel = navigator.koinNavigatorScreenModel<GiftCardCategoriesScreenModel>()
    // Null until the model emits its first content.
    val content by screenModel.giftCardCategories.collectAsState(null)

    var isLoading by remember { mutableStateOf(false) }
    var dialog by remember { mutableStateOf<GiftCardEffect.ShowDialog?>(null) }

    if (isLoading) {
        // Blocking loader; it goes away only on HideLoading.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            CircularProgressIndicator()
        }
    }

    dialog?.let { effect ->
        // The only dialog is the not-eligible one: its button leaves the gift cards screen.
        AlertDialog(
            onDismissRequest = { dialog = null },
            title = { Text(effect.title) },
            text = { Text(effect.message) },
            confirmButton = {
                ChoiceTertiaryButton(
                    onClick = {
                        dialog = null
                        effect.confirmButtonState.action()
                        actionHandler.handleAction(Action.BackAction)
                    },
                ) {
                    Text(effect.confirmButtonState.text)
                }
            },
        )
    }

    content?.takeIf { it.hasCategories() }?.let { categories ->
        ChoiceBasicScaffold(
            title = { categories.appBarTitle },
            subtitle = { categories.appBarSubtitle },
        ) {
            LazyColumn(
                modifier = Modifier.screenPadding().fillMaxWidth(),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                items(categories.categoryList) { category ->
                    CategoryCard(category) {
                        navigator.push(GiftCardMerchantsScreen(category.name, category.codes))
                    }
                }
            }
        }
    }

    LaunchedEffect(screenModel) {
        screenModel.events.collect { effect ->
            when (effect) {
                is GiftCardEffect.ShowLoading -> isLoading = true
                is GiftCardEffect.HideLoading -> isLoading = false
                is GiftCardEffect.ShowDialog -> dialog = effect
                is GiftCardEffect.HideDialog -> dialog = null
                else -> {}
            }
        }
    }

    LaunchedEffect(analytics) {
        analytics?.trackScreen("Digital Gift Card Categories")
    }

    // The page view event is set once the content is out; logged once per distinct event.
    LaunchedEffect(screenModel.points) {
        screenModel.points?.let { eventHandler.onEvent(it) }
    }
}

@Composable
private fun CategoryCard(category: GiftCardCategory, onClick: () -> Unit) {
    ChoiceCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            category.name,
            modifier = Modifier.padding(16.dp),
            style = ThemeTokens.typography.title,
        )
    }
}
