package lanvedor.rate.ui

import app.action.LocalActionHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceIconButton
import chi.mobile.design.ChoiceIconButtonDefaults
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceLargeSectionDivider
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceRadioButtonListItem
import chi.mobile.design.ChoiceTab
import chi.mobile.design.ChoiceTabDefaults
import chi.mobile.design.ChoiceTabRow
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import chi.mobile.design.cancelAction
import chi.mobile.feature.search.rate.SearchRateScreenModel
import codes.RateCodes
import ui.displaytext.DisplayText
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.rate.RateOption
import app.rate.RateState
import rateinfo.RateInfoAction
import choice.scaffold.ChoiceBasicScaffold
import app.resources.extra.SymbolTable
import text.ChoiceDisplayText
import text.ChoiceResourceText
import app.ui.text2.Text as ChoiceText
import ia.ChoiceTheme
import hotel.search.TravelType

/**
 * The index order here must match the order of the TravelTypeTab calls below (Business first,
 * Personal second). Keep this map and tabIndexToType exact inverses of each other.
 */
private val typeToTabIndex = mapOf(
    TravelType.Business to 0,
    TravelType.Personal to 1,
)

private val tabIndexToType = mapOf(
    0 to TravelType.Business,
    1 to TravelType.Personal,
)

@Composable
fun LanveDorRateScreen(
    screenModel: SearchRateScreenModel,
    state: RateState.LanveDor,
    onDismiss: () -> Unit,
    onCommit: (RateOption, TravelType) -> Unit,
) {
    // requireNotNull throws IllegalArgumentException if no handler is provided. The info button
    // below needs the handler to dispatch RateInfoAction.
    val actionHandler = requireNotNull(LocalActionHandler.current)
    // Plain remember with no key: this selection is reset to screenModel.rateCode when the state
    // is recreated, while tabIndex survives through rememberSaveable. A later change to
    // screenModel.rateCode is not picked up.
    var selectedRateCode by remember { mutableStateOf(screenModel.rateCode) }
    var tabIndex by rememberSaveable {
        // A travel type missing from the map opens on tab 0, the Business tab.
        mutableIntStateOf(typeToTabIndex[state.travelType] ?: 0)
    }

    ChoiceBasicScaffold(
        title = {
            DisplayText.fromResource(SymbolTable.screenTitle)
        },
        navigationIcon = {
            backNavigationIcon(
                onClick = { onDismiss() },
            )
        },
        actions = {
            cancelAction(
                onClick = {
                    val selectedOption = state.rateOptions.find { it.code == selectedRateCode }
                    if (selectedOption != null) {
                        // Nothing is committed when the selected code matches no option in
                        // state.rateOptions. An index missing from the map is committed as
                        // Business.
                        onCommit(selectedOption, tabIndexToType[tabIndex] ?: TravelType.Business)
                    }
                },
            )
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = ChoiceTheme.dimensions.verticalPadding,
                        horizontal = ChoiceTheme.dimensions.horizontalPadding,
                    ),
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.dimensions.itemSpacing),
            ) {
                ChoiceResourceText(
                    SymbolTable.travelTypeLabel,
                    style = ChoiceTheme.typography.sectionLabel,
                )
                ChoiceTabRow(
                    selectedTabIndex = tabIndex,
                ) {
                    TravelTypeTab(
                        selected = tabIndex == 0,
                        onClick = {
                            // A rate that business travel does not allow falls back to the featured rate
                            if (RateCodes.isUnavailableForBusiness(selectedRateCode)) {
                                // first throws NoSuchElementException when no option has extraRate
                                // set. With several such options, the earliest one in the list
                                // wins. Switching to the Personal tab leaves the selection
                                // unchanged.
                                selectedRateCode = state.rateOptions.first { it.extraRate }.code
                            }
                            tabIndex = 0
                        },
                        icon = ChoiceIcons.lanveDor,
                        label = SymbolTable.lanveDor,
                        modifier = Modifier.testTag("LanveDorTab"),
                    )
                    TravelTypeTab(
                        selected = tabIndex == 1,
                        onClick = {
                            tabIndex = 1
                        },
                        icon = ChoiceIcons.personalTravel,
                        label = SymbolTable.personalTravel,
                        modifier = Modifier.testTag("PersonalTravelTab"),
                    )
                }
            }
            ChoiceDivider(
                modifier = Modifier.fillMaxWidth(),
                lineWeight = 2.dp,
            )
            // Only the rate list scrolls. The travel-type header above stays fixed.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
            ) {
                ChoiceLargeSectionDivider(
                    title = {
                        ChoiceResourceText(SymbolTable.companyRates)
                    },
                    sectionName = {
                        ChoiceDisplayText(
                            state.companyName,
                        )
                    },
                    showTopDivider = false,
                    showBottomDivider = true,
                )
                // This also throws NoSuchElementException when no option has extraRate, so the
                // screen requires at least one featured option. Only the first featured option
                // gets this row.
                val featuredOption = state.rateOptions.first { it.extraRate }
                ChoiceRadioButtonListItem(
                    selected = featuredOption.code == selectedRateCode,
                    onClick = { selectedRateCode = featuredOption.code },
                    headlineContent = {
                        ChoiceText(featuredOption.name)
                    },
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .fillMaxWidth(),
                    trailingContent = {
                        ChoiceIconButton(
                            onClick = {
                                actionHandler.dispatch(RateInfoAction)
                            },
                            colors = ChoiceIconButtonDefaults.iconButtonColors(
                                disabledContentColor = Color.Transparent,
                            ),
                        ) {
                            Icon(
                                painter = painterResource(ChoiceIcons.info),
                                contentDescription = null,
                            )
                        }
                    },
                )
                ChoiceLargeSectionDivider(
                    title = {
                        ChoiceResourceText(SymbolTable.otherRates)
                    },
                    showTopDivider = true,
                    showBottomDivider = true,
                )
                // Featured options are skipped here because the first of them is already shown in
                // the company section above.
                for (rateOption in state.rateOptions) {
                    if (!rateOption.extraRate) {
                        // Rates that business travel does not allow are shown disabled on the business tab
                        if (RateCodes.isUnavailableForBusiness(rateOption.code) &&
                            tabIndexToType[tabIndex] == TravelType.Business
                        ) {
                            // This row can still appear selected when the initial code is one that
                            // business travel disallows, because only a click on the Business tab
                            // replaces that code. Its onClick is empty, and enabled is false, so
                            // it cannot be chosen.
                            ChoiceRadioButtonListItem(
                                selected = rateOption.code == selectedRateCode,
                                onClick = {},
                                headlineContent = {
                                    ChoiceText(
                                        rateOption.name,
                                        color = ChoiceListItemDefaults.colors().disabledContentColor,
                                    )
                                },
                                modifier = Modifier
                                    .heightIn(min = 48.dp)
                                    .fillMaxWidth(),
                                supportingContent = {
                                    ChoiceResourceText(SymbolTable.unavailableForBusiness)
                                },
                                enabled = false,
                                contentPadding = PaddingValues(
                                    horizontal = ChoiceTheme.dimensions.horizontalPadding,
                                    vertical = 20.dp,
                                ),
                            )
                        } else {
                            ChoiceRadioButtonListItem(
                                selected = rateOption.code == selectedRateCode,
                                onClick = { selectedRateCode = rateOption.code },
                                headlineContent = {
                                    ChoiceText(rateOption.name)
                                },
                                modifier = Modifier
                                    .heightIn(min = 48.dp)
                                    .fillMaxWidth(),
                                contentPadding = PaddingValues(
                                    horizontal = ChoiceTheme.dimensions.horizontalPadding,
                                    vertical = 20.dp,
                                ),
                            )
                        }
                        // One divider follows each non-featured row, whether that row is enabled
                        // or disabled.
                        ChoiceDivider(
                            modifier = Modifier.fillMaxWidth(),
                            lineWeight = 2.dp,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun TravelTypeTab(
    selected: Boolean,
    onClick: () -> Unit,
    icon: DrawableResource,
    label: StringResource,
    modifier: Modifier = Modifier,
) {
    ChoiceTab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        selectedContentColor = ChoiceTheme.colors.tab.selected,
        unselectedContentColor = ChoiceTheme.colors.tab.unselected,
        contentPadding = ChoiceTabDefaults.contentPadding,
    ) {
        TravelTypeTabContent(icon, label, selected)
    }
}

/**
 * FlowRow is marked experimental, so the opt-in is required.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TravelTypeTabContent(
    icon: DrawableResource,
    label: StringResource,
    selected: Boolean,
) {
    // FlowRow lets the label wrap onto its own line below the icon when the tab is too narrow for
    // both. CenterHorizontally keeps the items centred on each line.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(
            ChoiceTheme.dimensions.iconSpacing,
            Alignment.CenterHorizontally,
        ),
        verticalArrangement = Arrangement.Center,
    ) {
        // Only the selected tab shows its icon. The unselected tab shows just its label.
        if (selected) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
        // The label is capped at a single line and ellipsised, so a long translation cannot grow
        // the tab row's height.
        ChoiceText(
            stringResource(label),
            modifier = Modifier.align(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
