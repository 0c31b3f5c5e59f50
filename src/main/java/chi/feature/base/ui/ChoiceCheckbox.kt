/*
 * Draws a full-width checkbox row where tapping anywhere toggles the checked state, with caller
 * content on one side and a Material checkbox on the other. The label overload wraps its string in
 * a Text and delegates to the content overload, so both share one layout. Only the row handles
 * taps; the inner Checkbox just displays the state. The state is not stored here: the caller must
 * pass the new value back as checked.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

// 文字标签版本：内容为单个 Text
@Composable
fun ChoiceCheckbox(
    //标签文字
    label: String,
    //是否选中
    checked: Boolean,
    //选中状态改变回调
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    //内容是否在选框之前
    contentFirst: Boolean = true,
    //是否启用
    enabled: Boolean = true,
    //行首尾的水平内边距
    padding: PaddingValues = ChoiceItemPadding.padding,
) {
    ChoiceCheckbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        contentFirst = contentFirst,
        enabled = enabled,
        padding = padding
    ) {
        Text(label)
    }
}

// 复选框列表项：整行可点击切换选中状态，选框与自定义内容左右排列
@Composable
fun ChoiceCheckbox(
    //是否选中
    checked: Boolean,
    //选中状态改变回调
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    //内容是否在选框之前
    contentFirst: Boolean = true,
    //是否启用
    enabled: Boolean = true,
    //行首尾的水平内边距
    padding: PaddingValues = ChoiceItemPadding.padding,
    //自定义内容
    content: @Composable RowScope.() -> Unit
) {
    // toggleable calls onCheckedChange with the negation of checked, so a tap on an unchecked row
    // reports true. heightIn keeps the row at least 48dp tall even with short content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            )
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (contentFirst) {
            // weight(1f) gives the content all width left after the spacer and checkbox, which
            // pushes the checkbox to the end edge. Only the start side of padding applies here,
            // resolved for the current layout direction.
            Row(Modifier.weight(1f).padding(start = padding.calculateStartPadding(LocalLayoutDirection.current))) {
                content() // 自定义内容
            }
            Spacer(Modifier.width(8.dp))
            // A null onCheckedChange leaves the box without its own click handling, so taps reach
            // the row's toggleable. It takes the end padding because it sits at the end edge.
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary),
                modifier = Modifier.padding(end = padding.calculateEndPadding(LocalLayoutDirection.current))
            )
        } else {
            // Mirror of the branch above: the checkbox takes the start padding and the content
            // takes the end padding.
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary),
                modifier = Modifier.padding(start = padding.calculateStartPadding(LocalLayoutDirection.current))
            )
            Spacer(Modifier.width(8.dp))
            Row(Modifier.weight(1f).padding(end = padding.calculateEndPadding(LocalLayoutDirection.current))) {
                content() // 自定义内容
            }
        }
    }
}
