/*
 * Renders the manage-profile section: a header taken from ManageProfileComposables, then a body
 * listing the model's profile items followed by a manage button. The body collects the model's
 * item state, so the list redraws when the items change. A row click tracks the item's name when
 * it has one, then hands the item's action to the action handler. The button tracks a fixed event
 * and opens the personal info screen, and analytics is optional, so both clicks still work without
 * it.
 */
package rewards.profile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import analytics3.LocalAnalytics
import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics.AnalyticsTracker
import app.design.modifier.screenPaddingAll
import app.model.PersonalInfo
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.feature.rewards.base.ChoiceSection
import chi.mobile.feature.rewards.profile.ManageProfileScreenModel
import chi.mobile.feature.rewards.profile.Item

/**
 * Both analytics and the action handler default to the composition locals, so callers only need to
 * pass the model.
 */
@Composable
fun ManageProfileSection(
  model: ManageProfileScreenModel,
  analytics: AnalyticsTracker? = LocalAnalytics.current,
  actionHandler: ActionHandler = LocalActionHandler.current,
) {
  ChoiceSection(
    header = ManageProfileComposables.sectionLambda,
    body = {
      SectionBody(model, analytics, actionHandler)
    },
  )
}

@Composable
private fun ColumnScope.SectionBody(
  model: ManageProfileScreenModel,
  analytics: AnalyticsTracker?,
  actionHandler: ActionHandler,
) {
  val items = model.items.collectAsState()
  for (item in items.profileItems) {
    ChoiceListItem(
      onClick = { onItemClick(item, actionHandler, analytics) },
      headlineContent = { ItemTitle(item) },
      supportingContent = { ItemSubtitle(item) },
      leadingContent = { ItemLeadingContent(item) },
      trailingContent = { ItemTrailingContent(item) },
    )
  }

  // The button comes after every item row, so it always sits at the end of the list.
  ChoiceSecondarySystemButton(
    onClick = { onManageClick(analytics, actionHandler) },
    modifier = Modifier.screenPaddingAll(),
    content = ManageProfileComposables.secondaryButtonLambda,
  )
}

/**
 * Reading value during composition makes the body recompose whenever the collected state changes.
 */
private val State<List<Item>>.profileItems: List<Item>
  get() = value

private fun onItemClick(
  item: Item,
  actionHandler: ActionHandler,
  analytics: AnalyticsTracker?,
) {
  // A null item name or a null tracker skips tracking, but the action below still runs.
  item.name?.let { analytics?.track(it) }
  actionHandler.handleAction(item.action)
}

@Composable
private fun ItemTitle(item: Item) {
  displayTextSource(item.headlineContent)
}

@Composable
private fun ItemSubtitle(item: Item) {
  displayTextSource(item.supportingContent)
}

@Composable
private fun ItemLeadingContent(item: Item) {
  ChoiceListItemDefaults.LeadingIcon(icon = item.leadingIcon)
}

@Composable
private fun ItemTrailingContent(item: Item) {
  ChoiceListItemDefaults.TrailingIcon(icon = item.trailingIcon)
}

private fun onManageClick(
  analytics: AnalyticsTracker?,
  actionHandler: ActionHandler,
) {
  // The event name is fixed, and it is sent before the personal info screen is opened.
  analytics?.track("ManageProfileBtn")
  actionHandler.handleOpenAppScreen(PersonalInfo)
}
