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
import app.analytics.AnalyticsTracker
import app.design.modifier.screenPaddingAll
import app.model.FormBuilder
import app.ui.text2.DisplayTextSource
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.feature.rewards.base.ChoiceSection
import chi.mobile.feature.rewards.profile.ManageProfileScreenModel
import chi.mobile.feature.rewards.profile.ProfileItem

/**
 * Defaults come from composition locals. A null analytics tracker skips all tracking, but actions
 * still run.
 */
@Composable
fun ManageProfileSection(
  model: ManageProfileScreenModel,
  analytics: AnalyticsTracker? = LocalAnalytics.current,
  actionHandler: ActionHandler = LocalActionHandler.current,
) {
  ChoiceSection(
    content = ManageProfileComposables.sectionLambda,
    footer = {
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
  // Collecting as state re-runs this body whenever model.items emits a new list. The order of the
  // list sets the order of the rows.
  val items = model.items.collectAsState()
  for (item in items.profileItems) {
    ChoiceListItem(
      onClick = { onItemClick(item, actionHandler, analytics) },
      headline = { ItemTitle(item) },
      supportingContent = { ItemSubtitle(item) },
      leadingContent = { ItemLeadingContent(item) },
      rowScope = { ItemTrailingContent(item) },
    )
  }

  ChoiceSecondarySystemButton(
    onClick = { onManageClick(analytics, actionHandler) },
    modifier = Modifier.screenPaddingAll(),
    content = ManageProfileComposables.secondaryButtonLambda,
  )
}

/**
 * Reading value during composition is what subscribes this body to changes.
 */
private val State<List<ProfileItem>>.profileItems: List<ProfileItem>
  get() = value

private fun onItemClick(
  item: ProfileItem,
  actionHandler: ActionHandler,
  analytics: AnalyticsTracker?,
) {
  // Items without a name send no analytics event, but their action is still handled.
  item.name?.let { analytics?.track(it) }
  actionHandler.handle(item.action)
}

@Composable
private fun ItemTitle(item: ProfileItem) {
  item.headlineContent.DisplayTextSource()
}

@Composable
private fun ItemSubtitle(item: ProfileItem) {
  item.supportingContent.DisplayTextSource()
}

@Composable
private fun RowScope.ItemLeadingContent(item: ProfileItem) {
  ChoiceListItemDefaults.LeadingIcon(leadingIcon = item.leadingIcon)
}

@Composable
private fun RowScope.ItemTrailingContent(item: ProfileItem) {
  ChoiceListItemDefaults.TrailingIcon(trailingIcon = item.trailingIcon)
}

private fun onManageClick(
  analytics: AnalyticsTracker?,
  actionHandler: ActionHandler,
) {
  // The event name is fixed, and it is sent before the delivery method screen is opened.
  analytics?.track("ManageProfileBtn")
  actionHandler.openScreen(FormBuilder.deliveryMethod)
}
