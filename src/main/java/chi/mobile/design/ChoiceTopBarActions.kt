package chi.mobile.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.text2.Text
import com.drabenix.android.R

/**
 * The Save text button at the end of a top bar. A form screen passes whether it has changes worth
 * saving as [enabled], so Save stays greyed out until then.
 */
@Composable
fun saveAction(
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) = topBarTextAction(stringResource(R.string.design_save), onClick, enabled, modifier)

/**
 * The Cancel text button of a top bar.
 */
@Composable
fun cancelAction(
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) = topBarTextAction(stringResource(R.string.design_cancel), onClick, enabled, modifier)

/**
 * The Done text button of a top bar.
 */
@Composable
fun doneAction(
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) = topBarTextAction(stringResource(R.string.design_done), onClick, enabled, modifier)

@Composable
private fun topBarTextAction(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    ChoiceTextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = MenuSize.Small,
    ) {
        Text(text = label)
    }
}
