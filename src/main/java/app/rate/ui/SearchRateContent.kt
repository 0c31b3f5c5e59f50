package app.rate.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feature.feedback.ScreenEffectHandler
import app.rate.RateAction
import app.rate.RateOption
import app.rate.RateState
import app.resources.extra.SymbolTable
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceCloseNavigationIcon
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceOutlinedTextField
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceTopAppBar
import chi.mobile.feature.search.rate.SearchRateScreenModel
import com.drabenix.android.R
import hotel.search.TravelType
import kotlinx.coroutines.launch
import rate.RateEvent

/**
 * The rate picker: the rates the model offers (standard, then those of a voucher or client file)
 * to pick one from, and the client file code input; with a business client file (the LanveDor
 * state) the guest also picks the travel type. A tapped rate goes to [onRateSelected] with the
 * travel type; [onClose] leaves without a change.
 */
@Composable
fun SearchRateContent(
    model: SearchRateScreenModel,
    onRateSelected: (RateOption, TravelType?) -> Unit,
    onClose: () -> Unit,
) {
    val state by model.state.collectAsState(RateState.Init)
    val scope = rememberCoroutineScope()
    var selectedCode by remember { mutableStateOf(model.rateCode.takeIf { model.isRateSelectable(it) }) }
    var travelType by remember { mutableStateOf<TravelType?>(null) }

    // The model picks the first rate of a looked-up client file; a removed client file clears
    // the code input.
    ScreenEffectHandler<RateEvent>(model.effects) { event ->
        when (event) {
            is RateEvent.SelectRate -> selectedCode = event.code
            is RateEvent.ClearClientFile -> (state as? RateState.Standard)?.clientFileFormState?.clientFile?.value = ""
        }
    }

    Scaffold(
        topBar = {
            ChoiceTopAppBar(
                title = { displayText(text = SymbolTable.i18nRatePlan) },
                navigationIcon = { ChoiceCloseNavigationIcon(onClick = onClose) },
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .verticalScroll(rememberScrollState())
        ) {
            when (val current = state) {
                is RateState.Init -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))

                is RateState.Standard -> {
                    val clientFile = current.clientFileFormState.clientFile
                    ChoiceOutlinedTextField(
                        value = clientFile.value,
                        onValueChange = { clientFile.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        label = { displayText(text = stringResource(R.string.searchRateClientFileLabel)) },
                        isError = clientFile.hasErrors(),
                        supportingText = clientFile.errors.firstOrNull()?.let { error -> { displayTextSource(error) } },
                        singleLine = true,
                    )
                    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                        ChoiceTertiaryButton(
                            onClick = { scope.launch { model.handleAction(RateAction.TextAction(clientFile.value)) } },
                            enabled = clientFile.value.isNotBlank(),
                        ) {
                            displayText(text = stringResource(R.string.searchRateApplyLabel))
                        }
                        ChoiceTertiaryButton(onClick = { scope.launch { model.handleAction(RateAction.ClearAction) } }) {
                            displayText(text = stringResource(R.string.searchRateRemoveClientFileLabel))
                        }
                    }
                    RateOptions(current.rateOptions, selectedCode) { onRateSelected(it, travelType) }
                }

                is RateState.LanveDor -> {
                    displayTextSource(current.companyName, modifier = Modifier.padding(16.dp))
                    val chosenType = travelType ?: current.travelType
                    TravelType.entries.forEach { type ->
                        ChoiceListItem(
                            onClick = { travelType = type },
                            headlineContent = {
                                displayText(
                                    text = stringResource(
                                        if (type == TravelType.Business) R.string.searchRateTravelTypeBusiness
                                        else R.string.searchRateTravelTypePersonal
                                    )
                                )
                            },
                            selected = type == chosenType,
                        )
                    }
                    RateOptions(current.rateOptions, selectedCode) { onRateSelected(it, chosenType) }
                }
            }
        }
    }
}

/** One row per rate, in the given order; the row of [selectedCode] is marked. */
@Composable
private fun RateOptions(
    options: List<RateOption>,
    selectedCode: String?,
    onClick: (RateOption) -> Unit,
) {
    options.forEach { option ->
        ChoiceListItem(
            onClick = { onClick(option) },
            headlineContent = { displayText(text = option.name) },
            selected = option.code == selectedCode,
            supportingContent = option.subtitle?.let { subtitle -> { displayTextSource(subtitle) } },
        )
    }
}
