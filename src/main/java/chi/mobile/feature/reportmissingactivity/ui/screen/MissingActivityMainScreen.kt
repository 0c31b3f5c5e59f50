/*
 * Shows a screen where the user picks a MissingInfoReason from a dropdown, then shows bulleted
 * guidance text for that reason and enables a Continue button that pushes
 * MissingActivityFormScreen with the chosen reason. The selection lives in one MutableState made
 * by createCategoryState and remembered through rememberSaveable. The dropdown writes to it
 * through onCategorySelected. The guidance block, the button's enabled flag and
 * launchCategoryEffect all read it through getSelectedCategory. Because it is snapshot state, each
 * write recomposes Content, so the guidance and the button follow the current choice.
 */
package chi.mobile.feature.reportmissingactivity.ui.screen

import app.action.LocalActionHandler
import actions.Action
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceBackNavigationIcon as PrimarySystemButton
import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.topAppBar
import app.ui.text2.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.customersupport.model.MissingInfoReason
import navigation.LocalModifyFlowState
import navigation.ModifyFlowState
import resources.stringResource
import app.screenkey.ScreenKey
import app.di20.QualifierKeys
import displaytext.resourceText
import theme.AppTheme

/**
 * Screen key with no constructor arguments, so the selected reason exists only in the remembered
 * state inside Content and is handed to the next screen when it is pushed.
 */
class MissingActivityMainScreen : ScreenKey {

    @Composable
    override fun Content() {
        // Both composition locals must be provided above this screen, or requireNotNull throws
        // IllegalArgumentException during composition.
        val modifyFlow = requireNotNull(LocalModifyFlowState.current)
        val actionHandler = requireNotNull(LocalActionHandler.current)

        // The scope is cancelled when Content leaves composition, so a push that has not yet run
        // is dropped if the screen goes away first.
        val scope = rememberCoroutineScope()
        // Starts as null, meaning nothing is chosen yet: the guidance block is not composed and
        // the Continue button is disabled.
        val categoryState = rememberSaveable { createCategoryState() }

        Scaffold(
            topBar = {
                topAppBar(
                    title = {
                        Text(text = resourceText(QualifierKeys.feature_report_missing_activity_title))
                    },
                    navigationIcon = {
                        PrimarySystemButton(onClick = { actionHandler.dispatch(Action.BackAction) })
                    },
                )
            },
        ) { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
            ) {
                // The Box lets the Continue button be aligned to the bottom and drawn over the
                // full-size scrolling column, instead of being laid out after it.
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                    ) {
                        Column(
                            modifier = Modifier.padding(
                                start = AppTheme.spacing.medium,
                                top = AppTheme.spacing.medium,
                                end = AppTheme.spacing.medium,
                            ),
                            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                        ) {
                            Text(
                                text = resourceText(QualifierKeys.feature_report_missing_activity_what_kind_of_reservation),
                            )

                            // Offers every enum entry in declaration order. The text for each
                            // entry comes from categoryLabel, and a choice is stored straight into
                            // categoryState, which triggers recomposition.
                            ChoiceOutlinedDropdownMenu(
                                options = MissingInfoReason.entries,
                                value = getSelectedCategory(categoryState),
                                onValueChange = { onCategorySelected(categoryState, it) },
                                formatValue = { item -> categoryLabel(item) },
                                label = {
                                    Text(text = resourceText(QualifierKeys.feature_report_missing_activity_reservation_type))
                                },
                                type = ChoiceDialogType.HalfBottomSheet,
                            )
                        }

                        // Read again here, so this block is composed only while a reason is
                        // selected and rebuilds when the choice changes.
                        val selectedCategory = getSelectedCategory(categoryState)
                        if (selectedCategory != null) {
                            // The two titles are built as separately styled spans so that only the
                            // title words inside each bullet use the bodyMediumHigh style, while
                            // the surrounding prefix and suffix keep the default text style.
                            val firstTitle = buildAnnotatedString {
                                withStyle(AppTheme.typography.bodyMediumHigh.toSpanStyle()) {
                                    append(stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_dropped_in_bracket_title_bracket332son_this_stay))
                                }
                            }
                            val secondTitle = buildAnnotatedString {
                                withStyle(AppTheme.typography.bodyMediumHigh.toSpanStyle()) {
                                    append(stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_second_title))
                                }
                            }

                            // selectedCategory is smart-cast to non-null, and this when has no
                            // else branch, so it must list every enum entry. Adding a reason to
                            // the enum will fail compilation here until it is given bullets. For
                            // example, MISSING_AIRLINE_MILES gives the same two bullets as
                            // POINTS_MISSING_FROM_STAY.
                            val list = when (selectedCategory) {
                                MissingInfoReason.POINTS_MISSING_FROM_STAY,
                                MissingInfoReason.MISSING_AIRLINE_MILES,
                                -> listOf(
                                    buildAnnotatedString {
                                        append(stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_specific_with_points_on_this_stay))
                                        // Pieces are joined directly with no separator, so these
                                        // explicit spaces keep the prefix, title and suffix from
                                        // running together.
                                        append(' ')
                                        append(firstTitle)
                                        append(' ')
                                        append(stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_specific_missing_points_suffix))
                                    },
                                    buildAnnotatedString {
                                        // Second bullet reuses the same prefix but embeds
                                        // secondTitle and ends with a different suffix.
                                        append(stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_specific_with_points_on_this_stay))
                                        append(' ')
                                        append(secondTitle)
                                        append(' ')
                                        append(stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_specific_missing_points_second_suffix))
                                    },
                                )

                                // This reason gives a single bullet: the shared prefix,
                                // firstTitle, and a suffix specific to a missing stay.
                                MissingInfoReason.MISSING_STAY_FROM_ACCOUNT -> listOf(
                                    buildAnnotatedString {
                                        append(stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_specific_with_points_on_this_stay))
                                        append(' ')
                                        append(firstTitle)
                                        append(' ')
                                        append(stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_missing_stay_from_account_suffix))
                                    },
                                )
                            }

                            // Heading followed by the bullets, indented horizontally to line up
                            // with the dropdown section above.
                            Column(
                                modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
                                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                            ) {
                                Text(
                                    text = resourceText(QualifierKeys.feature_report_missing_activity_specific_missing_points_heading),
                                    style = AppTheme.typography.bodyMediumHigh,
                                )

                                Column(
                                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                                ) {
                                    // One Row per entry, so the number of bullets follows the list
                                    // built above: two or one.
                                    list.forEach { line ->
                                        Row {
                                            // Bullet point
                                            Canvas(
                                                modifier = Modifier
                                                    .padding(
                                                        top = AppTheme.spacing.extraSmall,
                                                        end = AppTheme.spacing.extraSmall,
                                                    )
                                                    .size(4.dp),
                                            ) {
                                                // With no radius or center given, the circle fills
                                                // the 4dp canvas left after padding, giving a dot
                                                // about 4dp across. The top padding moves it down
                                                // toward the first line of text.
                                                drawCircle(color = Color.Black)
                                            }
                                            Text(text = line)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Enabled only while a reason is selected. A tap starts launchCategoryEffect,
                    // which reads the selection again inside the coroutine before navigating.
                    ChoicePrimaryButton(
                        onClick = { launchCategoryEffect(scope, categoryState, modifyFlow) },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(AppTheme.spacing.medium),
                        enabled = getSelectedCategory(categoryState) != null,
                        content = {
                            Text(text = resourceText(QualifierKeys.feature_report_missing_activity_continue))
                        },
                    )
                }
            }
        }
    }

    /**
     * A plain read of the state. When called during composition, it subscribes the calling scope
     * to later changes.
     */
    private fun getSelectedCategory(state: MutableState<MissingInfoReason?>): MissingInfoReason? = state.value

    /**
     * Accepts null because the dropdown's callback is typed that way. Storing null hides the
     * guidance and disables Continue.
     */
    private fun onCategorySelected(state: MutableState<MissingInfoReason?>, next: MissingInfoReason?) {
        state.value = next
    }

    private fun launchCategoryEffect(
        scope: CoroutineScope,
        categoryState: MutableState<MissingInfoReason?>,
        modifyFlow: ModifyFlowState,
    ) {
        // The category is read inside the coroutine, not captured at tap time, so it reflects the
        // state when the coroutine runs. If it is null by then, the block returns without pushing
        // anything.
        scope.launch {
            val category = getSelectedCategory(categoryState) ?: return@launch
            modifyFlow.push(MissingActivityFormScreen(category))
        }
    }

    /**
     * Marked composable because stringResource must be called in composition. The else branch
     * covers only null, because the parameter is nullable, and yields an empty label.
     */
    @Composable
    private fun categoryLabel(item: MissingInfoReason?): String = when (item) {
        MissingInfoReason.POINTS_MISSING_FROM_STAY ->
            stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_title_pointsmissing_from_stay)

        MissingInfoReason.MISSING_AIRLINE_MILES ->
            stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_title_missing_airline_miles)

        MissingInfoReason.MISSING_STAY_FROM_ACCOUNT ->
            stringResource(QualifierKeys.feature_report_missing_activity_i_dont_see_the_option_missing_stay_from_account)

        else -> ""
    }

    /**
     * Uses the default structural equality policy, so selecting the reason that is already stored
     * does not cause a recomposition.
     */
    private fun createCategoryState(): MutableState<MissingInfoReason?> = mutableStateOf(null)
}
