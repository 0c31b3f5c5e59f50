/*
 * Renders the add-loyalty-account flow from the state of an AddLoyaltyAccountScreenModel. The
 * model's state picks one of three views: nothing while loading, a program picker, or the account
 * form. Picking a program goes to model::selectLoyaltyProgram, saving goes to
 * model::submitAccount, and back on either screen goes to model::dismiss. On the form screen, both
 * the back confirmation and the save action are enabled from the form's isDirty().
 */
package app.loyalty.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.feature.feedback.ScreenEffectHandler
import app.design.modifier.screenPaddingAll
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import app.resources4.FormattedText
import themeresources.ChoiceOutlinedTextField
import ia.ChoiceTheme
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.profile.loyalty.add.AddLoyaltyAccountScreenModel
import chi.mobile.feature.profile.loyalty.add.CompanyDetailsAdapter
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
    // The scaffold's three slots are filled by the private composables below, each reading the
    // same form.
    ChoiceBasicScaffold(DesignTokens.accent,
        navigationIcon = { AppBarContent(onBack, form) },
        actions = { FormContent(onSave, form) },
        content = { FormBody(form) })
}

@Composable
private fun AppBarContent(onBack: () -> Unit, form: LoyaltyAccountViewModel) {
    // The confirmation's enabled flag is re-read from form.isDirty() each time this slot
    // recomposes.
    ChoiceBasicScaffoldDefaults.BackNavigationIconWithConfirmation(onClick = onBack, enabled = form.isDirty())
}

@Composable
private fun FormContent(onSave: () -> Unit, form: LoyaltyAccountViewModel) {
    // The save action can only be pressed while form.isDirty() is true, so an unchanged form
    // cannot be submitted.
    ChoiceSaveAction(onClick = onSave, isEnabled = form.isDirty())
}

@Composable
private fun FormBody(form: LoyaltyAccountViewModel) {
    // The scroll state is remembered so the scroll position survives recomposition, and screen
    // padding is applied inside the scrolling area.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).screenPaddingAll(),
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The selected program's text is shown as the title, above the account field.
        displayTextSource(
            text = form.programText,
            style = ChoiceTheme.typography.title,
        )

        // The account number field is kept to one line, and its label is the shared lambda from
        // AddLoyaltyAccountSingletons.
        ChoiceOutlinedTextField(
            value = form.accountNumber,
            label = AddLoyaltyAccountSingletons.bodyContent,
            singleLine = true,
        )
    }
}

@Composable
fun AddLoyaltyAccountScreenFlow(model: AddLoyaltyAccountScreenModel) {
    // Loading is the initial value, so the first frame takes the Loading branch before the state
    // flow emits.
    val state by model.state.collectAsState(CompanyDetailsAdapter.Loading)
    // Binding st lets each branch smart-cast it to read its own fields; the Loading branch draws
    // nothing.
    when (val st = state) {
        is CompanyDetailsAdapter.Loading -> {}
        is CompanyDetailsAdapter.Selection -> SelectLoyaltyProgramScreen(
            loyaltyPrograms = st.loyaltyPrograms,
            onSelect = model::selectLoyaltyProgram,
            onBack = model::dismiss,
        )
        is CompanyDetailsAdapter.Content -> AddLoyaltyAccountScreen(
            form = st.loyaltyAccount,
            onBack = model::dismiss,
            onSave = model::submitAccount)
    }
    // Called outside the when block, so model events are handled in every state, including
    // Loading.
    ScreenEffectHandler(model.events)
}

// endregion

// region Screens

@Composable
fun SelectLoyaltyProgramScreen(
    loyaltyPrograms: List<LoyaltyProgramSummary>,
    onSelect: (LoyaltyProgramSummary) -> Unit,
    onBack: () -> Unit,
) {
    // This scaffold has no actions slot, so the picker shows no save button.
    ChoiceBasicScaffold(DesignTokens.accent,
        navigationIcon = { TopBar(onBack) },
        content = { ProgramContent(loyaltyPrograms, onSelect) })
}

@Composable
private fun TopBar(onBack: () -> Unit) {
    // A plain back icon with no confirmation step, since nothing has been entered yet.
    backNavigationIcon(onBack)
}

@Composable
private fun ProgramContent(
    loyaltyPrograms: List<LoyaltyProgramSummary>,
    onSelect: (LoyaltyProgramSummary) -> Unit,
) {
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
    // Draws one row per program in list order, and an empty list leaves the section empty; each
    // row passes its own program to onSelect.
    loyaltyPrograms.forEach { program ->
        ChoiceListItem(onClick = { onSelect(program) },
            headlineContent = { ProgramListItem(program) },
            trailingContent = AddLoyaltyAccountSingletons.listItemContent)
    }
}

@Composable
private fun ProgramListItem(program: LoyaltyProgramSummary) {
    // Each row shows only the program's name.
    displayText(program.name)
}

// endregion
