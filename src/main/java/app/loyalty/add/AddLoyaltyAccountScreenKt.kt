package app.loyalty.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.feature.feedback.ScreenEffectHandler
import app.ui.arrangement.screenSpacing
import app.design.modifier.screenPaddingAll
import app.ui.text2.ChoiceListItemContent
import app.ui.text2.DisplayTextSource
import themeresources.ChoiceOutlinedTextField
import ia.ChoiceTheme
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.profile.loyalty.add.AddLoyaltyAccountScreenModel
import chi.mobile.feature.profile.loyalty.add.AddLoyaltyAccountState
import chi.mobile.feature.profile.loyalty.edit.EditLoyaltyProgramsState
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import configs.LoyaltyProgramSummary
import design.tokens.DesignTokens
import loyalty2.LoyaltyAccountViewModel

// region Screens

@Composable
fun AddLoyaltyAccountScreen(
    form: LoyaltyAccountViewModel,
    onBack: () -> Unit,
    onSave: () -> Unit,
) {
    ChoiceBasicScaffold(DesignTokens.accent,
        appBarContent = { AppBarContent(onBack, form) },
        actions = { FormContent(onSave, form) },
        windowInsets = WindowInsets.f,
        content = { FormBody(form) })
}

@Composable
private fun AppBarContent(onBack: () -> Unit, form: LoyaltyAccountViewModel) {
    // Back asks for confirmation only while form.isDirty reports unsaved changes.
    ChoiceBasicScaffoldDefaults.BackNavigationIconWithConfirmation(onBack = onBack, isDirty = form.isDirty)
}

@Composable
private fun FormContent(onSave: () -> Unit, form: LoyaltyAccountViewModel) {
    // The save action follows the same isDirty flag as the back confirmation.
    ChoiceSaveAction(onClick = onSave, isEnabled = form.isDirty)
}

@Composable
private fun FormBody(form: LoyaltyAccountViewModel) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).screenPaddingAll(),
        verticalArrangement = Arrangement.screenSpacing,
        horizontalAlignment = Alignment.Start,
    ) {
        DisplayTextSource(
            text = form.programText,
            style = ChoiceTheme.typography.title,
        )

        // The single-line field holds the account number that onSave submits from the form.
        ChoiceOutlinedTextField(
            textFieldData = form.accountNumber,
            label = AddLoyaltyAccountSingletons.bodyContent,
            singleLine = true,
        )
    }
}

@Composable
fun AddLoyaltyAccountScreenFlow(model: AddLoyaltyAccountScreenModel) {
    // Until the first emission the state is EditLoyaltyProgramsState.Initial; Loading and any
    // unlisted state draw nothing.
    val state by model.state.collectAsState(EditLoyaltyProgramsState.Initial)
    when (val st = state) {
        is AddLoyaltyAccountState.Loading -> {}
        is AddLoyaltyAccountState.ProgramSelection -> SelectLoyaltyProgramScreen(
            loyaltyPrograms = st.programs,
            onSelect = model::select,
            onBack = model::back,
        )
        is AddLoyaltyAccountState.AccountForm -> AddLoyaltyAccountScreen(
            form = st.form,
            onBack = model::back,
            onSave = model::save)
        else -> {}
    }
    // Kept outside the when so effects are handled in every state, including Loading and the empty
    // branches.
    ScreenEffectHandler(model.effects)
}

// endregion

// region Screens

@Composable
fun SelectLoyaltyProgramScreen(
    loyaltyPrograms: List<LoyaltyProgramSummary>,
    onSelect: (LoyaltyProgramSummary) -> Unit,
    onBack: () -> Unit,
) {
    ChoiceBasicScaffold(DesignTokens.accent,
        appBarContent = { TopBar(onBack) },
        content = { ProgramContent(loyaltyPrograms, onSelect) })
}

@Composable
private fun TopBar(onBack: () -> Unit) {
    backNavigationIcon(onBack)
}

@Composable
private fun ProgramContent(
    loyaltyPrograms: List<LoyaltyProgramSummary>,
    onSelect: (LoyaltyProgramSummary) -> Unit,
) {
    // Scrolls so long program lists stay reachable.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        ChoiceListSection(
            content = { ProgramList(loyaltyPrograms, onSelect) })
    }
}

@Composable
private fun ColumnScope.ProgramList(
    loyaltyPrograms: List<LoyaltyProgramSummary>,
    onSelect: (LoyaltyProgramSummary) -> Unit,
) {
    // One clickable row per program, in list order; an empty list leaves the section empty.
    loyaltyPrograms.forEach { program ->
        ChoiceListItem(onClick = { onSelect(program) },
            content = { ProgramListItem(program) },
            trailingContent = AddLoyaltyAccountSingletons.listItemContent)
    }
}

@Composable
private fun ProgramListItem(program: LoyaltyProgramSummary) {
    ChoiceListItemContent(program.name)
}

// endregion
