/*
 * Renders the loyalty-programs screen from the model's state flow, showing nothing while it is
 * Loading and a scrollable scaffold once it is Ready. The Ready view has a description, one radio
 * row per loyalty account, and an add button. Row taps go back to the model through
 * selectLoyaltyAccount. The edit action and the add button push new screens onto the navigator.
 * Screen events from the model are handled only while the Ready content is composed.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withAnnotation
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceRadioButtonListItem
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceEditAction
import chi.mobile.feature.profile.loyalty.add.AddLoyaltyAccountScreen
import chi.mobile.feature.profile.loyalty.edit.EditLoyaltyProgramsScreen
import chi.mobile.feature.profile.loyalty.view.ViewLoyaltyProgramsScreenModel
import chi.mobile.feature.profile.loyalty.view.LoyaltyProgramsState
import app.feature.feedback.ScreenEffectHandler
import app.design.modifier.screenPaddingAll
import androidx.compose.ui.res.stringResource as localizedString
import choice.scaffold.ChoiceBasicScaffold
import strings.AppStrings
import vu.resolve as resolveTextSource
import ia.ChoiceTheme
import dev.icerock.moko.resources.StringResource
import app.ui.text2.Text as displayAnnotatedText
import app.ui.text2.displayStringResource
import app.ui.text2.displayTextSource

@OptIn(ExperimentalTextApi::class)
@Composable
fun ViewLoyaltyProgramsScreen(model: ViewLoyaltyProgramsScreenModel) {
    // requireNotNull throws if no navigator is provided, so this screen must be composed inside a
    // Voyager Navigator.
    val navigator = requireNotNull(LocalNavigator.current)
    // Loading is the initial value, so the first frame renders nothing until the flow emits; each
    // later emission recomposes the screen.
    val state by model.state.collectAsState(LoyaltyProgramsState.Loading)

    // Binding state to a local val lets the Ready branch smart-cast, which the delegated property
    // itself cannot do.
    when (val currentState = state) {
        // Nothing is shown until the programs are loaded.
        is LoyaltyProgramsState.Loading -> Unit
        is LoyaltyProgramsState.Ready -> ChoiceBasicScaffold(
            StringResource(AppStrings.loyaltyProgramsTitle),
            actions = {
                ChoiceEditAction({ navigator.push(EditLoyaltyProgramsScreen()) })
            },
        ) {
            // Only this outer column scrolls; the description, list and button all move together
            // within it.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Column(Modifier.screenPaddingAll()) {
                    displayStringResource(StringResource(AppStrings.loyaltyProgramsDescription))
                }
                ChoiceListSection(
                    header = { displayStringResource(StringResource(AppStrings.loyaltyProgramsSectionHeader)) },
                ) {
                    // Rows follow list order, and an empty list produces no rows.
                    for (item in currentState.loyaltyAccounts) {
                        // The radio state comes only from isPreferred, so a tap changes the row
                        // only after the model emits a new state.
                        val selected = item.isPreferred
                        // The tag is the resolved program name with spaces removed, plus "Item";
                        // for example "Gold Club" gives "GoldClubItem". Two programs with the same
                        // name get the same tag.
                        val itemModifier = Modifier.testTag(
                            resolveTextSource(item.programName).replace(" ", "") + "Item"
                        )
                        ChoiceRadioButtonListItem(
                            selected,
                            { model.selectLoyaltyAccount(item) },
                            { displayTextSource(item.programName) },
                            itemModifier,
                            supportingContent = {
                                val accountNumber = resolveTextSource(item.accountNumber)
                                val displayedText = buildAnnotatedString {
                                    // The visible line is the label, one space, then the number.
                                    append(localizedString(AppStrings.accountNumberLabel))
                                    append(' ')
                                    append(accountNumber)
                                }
                                // Accessibility text reads the account number verbatim.
                                val spokenText = buildAnnotatedString {
                                    // The spoken label uses a separate string resource from the
                                    // visible one.
                                    append(localizedString(AppStrings.accountNumberSpokenLabel))
                                    append(' ')
                                    // Only the number is wrapped in the annotation, so the label
                                    // is still read as ordinary speech.
                                    withAnnotation(VerbatimTtsAnnotation(accountNumber)) {
                                        append(accountNumber)
                                    }
                                }
                                displayAnnotatedText(displayedText, Modifier.semantics { text = spokenText })
                            },
                        )
                    }
                }
                Spacer(Modifier.height(ChoiceTheme.spacing.medium))
                Column(Modifier.screenPaddingAll()) {
                    ChoiceSecondarySystemButton({ navigator.push(AddLoyaltyAccountScreen()) }) {
                        displayStringResource(StringResource(AppStrings.addLoyaltyAccount))
                    }
                }
            }
            // Because this sits inside the Ready content, model.events are not handled during
            // Loading.
            ScreenEffectHandler(model.events)
        }
    }
}
