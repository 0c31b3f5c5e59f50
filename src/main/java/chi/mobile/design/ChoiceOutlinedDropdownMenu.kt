package chi.mobile.design

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A read-only outlined field that shows the label of [value] and opens the [options] to pick
 * from: as a menu under the field for [ChoiceDialogType.Standard], else as a bottom sheet (a
 * full one for [ChoiceDialogType.FullBottomSheet]). Picking an option hands it to
 * [onValueChange] and closes the list; a disabled field does not open. [trailingIcon] gets
 * whether the list is open; without it the field shows the standard dropdown arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> ChoiceOutlinedDropdownMenu(
    options: List<T>,
    value: T,
    onValueChange: (T) -> Unit,
    formatValue: @Composable (T) -> String = { it.toString() },
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    supportingText: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable (expanded: Boolean) -> Unit)? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    type: ChoiceDialogType = ChoiceDialogType.HalfBottomSheet,
) {
    var expanded by remember { mutableStateOf(false) }
    val select: (T) -> Unit = { option ->
        expanded = false
        onValueChange(option)
    }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { if (enabled) expanded = it },
        modifier = modifier,
    ) {
        OutlinedTextField(
            value = formatValue(value),
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, enabled),
            enabled = enabled,
            readOnly = true,
            singleLine = true,
            label = label,
            supportingText = supportingText,
            isError = isError,
            leadingIcon = leadingIcon,
            trailingIcon = {
                if (trailingIcon != null) {
                    trailingIcon(expanded)
                } else {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                }
            },
        )
        if (type == ChoiceDialogType.Standard) {
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(formatValue(option)) },
                        onClick = { select(option) },
                    )
                }
            }
        }
    }

    if (expanded && type != ChoiceDialogType.Standard) {
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = type == ChoiceDialogType.FullBottomSheet,
        )
        ModalBottomSheet(
            onDismissRequest = { expanded = false },
            sheetState = sheetState,
        ) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                options.forEach { option ->
                    Text(
                        text = formatValue(option),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { select(option) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            }
        }
    }
}
