/*
 * Two composables draw a read-only outlined text field inside a Material exposed dropdown box that
 * shows the current choice and opens a menu of options when tapped. The generic one works on items
 * and reports the chosen item. The other works on a list of any values and reports the chosen
 * position. Each keeps its own open/closed flag and the measured pixel width of the box. Choosing
 * a row calls the callback and then closes the menu.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.foundation.layout.fillMaxWidth
import theme.AccentColor
import theme.BorderColor
import theme.LabelColor

/**
 * The itemLabel lambda sets the text of both the field and every row, so the closed field and the
 * open list always name an item the same way.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> ChoiceOutlinedDropdownMenuTyped(
    options: List<T>,
    value: T,
    onValueChanged: (T) -> Unit,
    itemLabel: @Composable (T) -> String = { item -> item.toString() },
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false
) {
    // Both values are remembered across recompositions. menuWidth is in pixels and holds 0 until
    // the box is first measured.
    var expand by remember { mutableStateOf(false) }
    var menuWidth by remember { mutableStateOf(0) }

    // When enabled is false, expand requests are dropped, so a disabled field never opens its
    // menu.
    ExposedDropdownMenuBox(
        expanded = expand,
        onExpandedChange = { if (enabled) expand = it },
        modifier = modifier.onSizeChanged { menuWidth = it.width }
    ) {
        // onValueChange does nothing and readOnly is fixed to true, so the text changes only when
        // the caller passes a new value.
        ChoiceOutlinedTextField(
            value = itemLabel(value),
            onValueChange = {},
            modifier = Modifier.fillDropdownWidth(),
            enabled = enabled,
            readOnly = true,
            label = label,
            trailingIcon = @Composable {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expand)
            },
            colors = ExposedDropdownMenuDefaults.textFieldColors(
                focusedIndicatorColor = BorderColor,
                unfocusedIndicatorColor = BorderColor,
                focusedLabelColor = LabelColor,
                cursorColor = AccentColor,
                leadingIconColor = AccentColor,
                trailingIconColor = AccentColor,
                focusedTrailingIconColor = AccentColor
            )
        )
        // Tapping outside or pressing back calls onDismissRequest, which closes the menu without
        // calling onValueChanged.
        DropdownMenu(
            expanded = expand,
            onDismissRequest = { expand = false },
            modifier = Modifier.exposedDropdownSize()
        ) {
            // When set, options are shown in a lazy list as wide as the field and 200dp high.
            if (readOnly) {
                // The measured pixel width becomes dp through the current density. For example,
                // 540 px at density 2.0 gives 270.dp, so the list matches the box.
                val menuWidthDp = LocalDensity.current.run { menuWidth.toDp() }
                LazyColumn(
                    Modifier
                        .width(menuWidthDp)
                        .height(200.dp)
                ) {
                    // Each row passes its own item to onValueChanged. Duplicate items in options
                    // are reported as equal values, with no way to tell them apart.
                    items(options) { item ->
                        DropdownMenuItem(onClick = {
                            onValueChanged(item)
                            expand = false
                        }) {
                            Text(
                                text = itemLabel(item),
                            )
                        }
                    }
                }
            } else options.forEach { item ->
                DropdownMenuItem(onClick = {
                    onValueChanged(item)
                    expand = false
                }) {
                    Text(
                        text = itemLabel(item),
                    )
                }
            }
        }
    }
}

/**
 * Here value is a position in options and is read with options[value]. It must be a valid index:
 * an empty list with the default 0 throws IndexOutOfBoundsException. onValueChanged receives the
 * index of the tapped row.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChoiceOutlinedDropdownMenu(
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
    options: List<Any>,
    value: Int = 0,
    onValueChanged: (value: Int) -> Unit = {},
    enabled: Boolean = true,
    readOnly: Boolean = false
) {
    var expand by remember { mutableStateOf(false) }
    var menuWidth by remember { mutableStateOf(0) }

    ExposedDropdownMenuBox(
        expanded = expand,
        onExpandedChange = { if (enabled) expand = it },
        modifier = modifier
            .onSizeChanged { menuWidth = it.width }
            .semantics {
                // The accessibility state follows expand on each recomposition, so screen readers
                // hear Expanded or Collapsed as the menu opens and shuts.
                stateDescription = if (expand) "Expanded" else "Collapsed"
                contentDescription = "Dropdown Menu"
            }
    ) {
        ChoiceOutlinedTextField(
            value = options[value].toString(),
            onValueChange = {},
            modifier = Modifier.fillDropdownWidth(),
            enabled = enabled,
            readOnly = true,
            label = label,
            trailingIcon = @Composable {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expand)
            }
        )
        DropdownMenu(
            expanded = expand,
            onDismissRequest = { expand = false },
            modifier = Modifier.exposedDropdownSize()
        ) {
            // When set, options are shown in a lazy list as wide as the field and 200dp high.
            if (readOnly) {
                val menuWidthDp = LocalDensity.current.run { menuWidth.toDp() }
                LazyColumn(
                    Modifier
                        .width(menuWidthDp)
                        .height(200.dp)
                ) {
                    // itemsIndexed gives each row its position, and that position is what the
                    // callback reports, not the item.
                    itemsIndexed(options) { index, item ->
                        DropdownMenuItem(onClick = {
                            onValueChanged(index)
                            expand = false
                        }) {
                            Text(
                                text = item.toString(),
                            )
                        }
                    }
                }
            } else options.forEachIndexed { index, item ->
                DropdownMenuItem(onClick = {
                    onValueChanged(index)
                    expand = false
                }) {
                    // Rows use toString of the raw option, the same text the closed field shows
                    // for options[value].
                    Text(
                        text = item.toString(),
                    )
                }
            }
        }
    }
}

/** Lets the text field fill the width of the dropdown box that holds it. */
private fun Modifier.fillDropdownWidth(): Modifier = fillMaxWidth()
