/*
 * Renders the loyalty-program editing screen from the model's state flow and shows nothing until a
 * Loaded state arrives. Each item's expanded flag serves as a removal mark: the delete button sets
 * it, undo clears it, and on every recomposition the list uses it together with isReadOnly to pick
 * one of three row kinds. Save and the back-navigation confirmation are both enabled only while
 * the summary reports hasChanges. Read-only rows build separate visible and spoken texts so the
 * membership number is announced verbatim.
 */
package jj

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withAnnotation
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.profile.loyalty.edit.EditLoyaltyProgramsScreenModel
import chi.mobile.feature.profile.loyalty.edit.EditLoyaltyProgramsState
import app.feature.feedback.ScreenEffectHandler
import design.tokens.DesignTokens
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import app.design.modifier.elementSpacer
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPadding
import ia.ChoiceTheme
import ij.LoyaltyProgramItem
import resources.stringResource
import themeresources.ChoiceOutlinedTextField
import app.ui.text2.displayAnnotatedText
import app.ui.text2.displayStringResource
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import ui.displaytext.resourceText

@Composable
fun EditLoyaltyProgramsScreen(model: EditLoyaltyProgramsScreenModel) {
    // Initial is the seed value for collectAsState, so the first frame renders this empty branch
    // until the flow emits a Loaded state.
    when (val state = model.state.collectAsState(EditLoyaltyProgramsState.Initial).value) {
        EditLoyaltyProgramsState.Initial -> {}
        is EditLoyaltyProgramsState.Loaded -> {
            val programsState = state.summary

            // Both the back confirmation and the save action read the same hasChanges flag, so
            // leaving without a prompt and saving are never offered together.
            ChoiceBasicScaffold(
                title = DesignTokens.editLoyaltyProgramsTitle,
                navigationIcon = {
                    ChoiceBasicScaffoldDefaults.BackNavigationIconWithConfirmation(
                        enabled = programsState.hasChanges,
                    )
                },
                actions = {
                    ChoiceSaveAction(onClick = model::save, isEnabled = programsState.hasChanges)
                },
                content = {
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        Column(modifier = Modifier.screenPadding()) {
                            displayStringResource(DesignTokens.editLoyaltyProgramsDescription)
                        }
                        ChoiceListSection(
                            header = { displayStringResource(DesignTokens.loyaltyProgramsSectionTitle) },
                        ) {
                            Column {
                                // The branch order matters. isReadOnly is checked first, so a
                                // read-only item keeps its read-only row even if its expanded flag
                                // is true. Only editable items with expanded set switch to the
                                // removed row.
                                programsState.items.forEach { item ->
                                    when {
                                        item.isReadOnly -> ReadOnlyLoyaltyProgram(item)
                                        // Because expanded is a mutable value read here, toggling
                                        // it from a row's button recomposes this list and swaps
                                        // that row's composable.
                                        item.expanded.value -> RemovedLoyaltyProgram(item)
                                        else -> EditableLoyaltyProgram(item)
                                    }
                                }
                            }
                        }
                    }
                },
            )
        }
    }

    // This runs outside the when, so model effects are handled even while the state is still
    // Initial.
    ScreenEffectHandler(effects = model.effects)
}

@Composable
private fun EditableLoyaltyProgram(item: LoyaltyProgramItem) {
    // This is the expanded case: the row shows the title with an undo button, and clearing the
    // flag returns the item to its editable form.
    if (item.expanded.value) {
        ChoiceListItem(
            headlineContent = { displayText(text = item.title) },
            leadingContent = { Icon(imageVector = Icons.Default.Delete, contentDescription = null) },
            trailingContent = {
                TertiaryButton(
                    onClick = { item.expanded.value = false },
                ) {
                    displayStringResource(DesignTokens.undoRemovalLabel)
                }
            },
        )
    } else {
        // In the normal editing form the delete icon sets expanded to true, and the text field
        // below edits item.value directly.
        Column {
            ChoiceListItem(
                headlineContent = { displayText(text = item.title) },
                trailingContent = {
                    IconButton(
                        onClick = { item.expanded.value = true },
                        colors = IconButtonDefaults.iconButtonColors(
                            contentColor = ChoiceTheme.colors.content.critical,
                        ),
                    ) {
                        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                    }
                },
            )

            // The field is bound to the item's own value holder, so clearing or typing changes the
            // item itself rather than a local copy.
            ChoiceOutlinedTextField(
                value = item.value,
                modifier = Modifier.horizontalScreenPadding()
                    .elementSpacer(),
                clearable = true,
            )
        }
    }
}

@Composable
private fun ReadOnlyLoyaltyProgram(item: LoyaltyProgramItem) {
    ChoiceListItem(
        headlineContent = { displayText(text = item.title) },
        supportingContent = { ReadOnlyLoyaltyProgramText(item) },
    )
}

// Visible text shows the label and value; the semantics text has the value read out verbatim.
@OptIn(ExperimentalTextApi::class)
@Composable
private fun ReadOnlyLoyaltyProgramText(item: LoyaltyProgramItem) {
    // The value is read once and shared by both strings, so the visible text and the spoken text
    // always show the same number.
    val value = item.value.value

    val text = buildAnnotatedString {
        append(stringResource(DesignTokens.membershipNumberLabel))
        append(' ')
        append(value)
    }
    // This uses a different label from the visible text. The verbatim annotation makes
    // text-to-speech read the value one character at a time, so "12345" is spoken as single digits
    // rather than as a large number.
    val accessibilityText = buildAnnotatedString {
        append(stringResource(DesignTokens.membershipNumberAccessibilityLabel))
        append(' ')
        withAnnotation(VerbatimTtsAnnotation(value)) {
            append(value)
        }
    }

    displayAnnotatedText(
        text = text,
        modifier = Modifier.semantics { this.text = accessibilityText },
    )
}

/**
 * Shows a removal message formatted with the item's title. Undo clears expanded, and the list then
 * renders the item as editable again.
 */
@Composable
private fun RemovedLoyaltyProgram(item: LoyaltyProgramItem) {
    ChoiceListItem(
        headlineContent = {
            displayTextSource(
                text = DesignTokens.loyaltyProgramRemovedMessage.resourceText(item.title),
            )
        },
        leadingContent = { Icon(imageVector = Icons.Default.Delete, contentDescription = null) },
        trailingContent = {
            TertiaryButton(
                onClick = { item.expanded.value = false },
            ) {
                displayStringResource(DesignTokens.undoRemovalLabel)
            }
        },
    )
}
