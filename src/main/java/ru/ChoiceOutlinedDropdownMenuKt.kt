package ru

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import form.field.OptionField
import app.ui.text2.Text
import vu.resolve
import ui.displaytext.resourceText

/**
 * Обёртка над [chi.mobile.design.ChoiceOutlinedDropdownMenu] для применения со strongly typed [OptionField].
 *
 * @param formField поле формы типа [OptionField].
 * @param formatValue функция для отображения для форматирования значений списка.
 * @param label лейбл для выпадающего меню.
 * @param modifier модификатор для компонента.
 * @param enabled переключение активности компонента.
 * @param dialogType тип выпадающего меню.
 *
 * @see [chi.mobile.design.ChoiceOutlinedDropdownMenu]
 */
@Composable
public fun <T> OptionFieldDropdown(
    formField: OptionField<T>,
    formatValue: @Composable (T) -> String = { it.toString() },
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dialogType: ChoiceDialogType = ChoiceDialogType.HalfBottomSheet
) {
    // Показывается только первая ошибка поля
    val errorText = formField
        .errors
        .take(1)
        .map { it.resolve() }
        .joinToString(separator = " ")
    // Remembered per formField so the same lambda survives recomposition and is rebuilt only when
    // a different field is passed. Errors are cleared before the new value is stored, so any
    // choice removes the shown error.
    val onValueChange = remember(formField) {
        { value: T -> formField.clearErrors(); formField.value = value }
    }
    // isError checks all of the field's errors, while errorText holds only the first and is empty
    // when there are none.
    ChoiceOutlinedDropdownMenu(
        options = formField.getOptions(),
        value = formField.value,
        onValueChange = onValueChange,
        formatValue = formatValue,
        label = label,
        supportingText = { Text(resourceText(FormStrings.supportingText, errorText)) },
        modifier = modifier,
        isError = formField.hasErrors(),
        enabled = enabled,
        type = dialogType
    )
}
