/*
 * Supplies ready-made composable lambdas, each of which renders one Material Text from a string
 * resource or renders nothing. Each public property is built once, when the object is initialised,
 * and forwards to a private builder. Because of this, every caller gets the same lambda instance
 * on every recomposition. The first eight properties take a RowScope receiver, so they fill
 * row-scoped content slots. The last four take no receiver and fit any plain composable slot. Only
 * the two switch builders set an explicit font size.
 */
package chi.feature.payment.checkout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.resid.StringResources

object ComposableSingletons {

    /**
     * This uses the same resource and the same 14 sp as choiceSwitchSecondary, so both lambdas
     * produce identical output.
     */
    val choiceSwitchPrimary: @Composable RowScope.() -> Unit = { buildChoiceSwitchPrimary() }

    val choiceSwitchSecondary: @Composable RowScope.() -> Unit = { buildChoiceSwitchSecondary() }

    val choiceTertiaryFirst: @Composable RowScope.() -> Unit = { buildChoiceTertiaryFirst() }

    /**
     * Passing this fills a RowScope slot without adding any visible content.
     */
    val choiceDialogEmpty: @Composable RowScope.() -> Unit = { buildChoiceDialogEmpty() }

    val choiceTertiaryThird: @Composable RowScope.() -> Unit = { buildChoiceTertiaryThird() }

    val choiceTertiaryFourth: @Composable RowScope.() -> Unit = { buildChoiceTertiaryFourth() }

    val choiceTertiaryLeft: @Composable RowScope.() -> Unit = { buildChoiceTertiaryLeft() }

    val choiceTertiaryRight: @Composable RowScope.() -> Unit = { buildChoiceTertiaryRight() }

    /**
     * This lambda and those below have no receiver, so a caller can pass them where no RowScope is
     * in scope.
     */
    val rowLabel440: @Composable () -> Unit = { buildRowLabel440() }

    val rowLabel441: @Composable () -> Unit = { buildRowLabel441() }

    val rowLabel450: @Composable () -> Unit = { buildRowLabel450() }

    val topRowLabel: @Composable () -> Unit = { buildTopRowLabel() }

    @Composable
    private fun RowScope.buildChoiceSwitchPrimary() {
        // The fixed 14 sp overrides the size from the ambient text style. Builders without
        // fontSize take their size from LocalTextStyle instead.
        Text(
            text = stringResource(StringResources.choiceSwitchLabel),
            fontSize = 14.sp,
        )
    }

    @Composable
    private fun RowScope.buildChoiceSwitchSecondary() {
        Text(
            text = stringResource(StringResources.choiceSwitchLabel),
            fontSize = 14.sp,
        )
    }

    @Composable
    private fun RowScope.buildChoiceTertiaryFirst() {
        // The RowScope receiver is unused in the body. It only lets the row-scoped properties call
        // this builder from inside their receiver lambdas.
        Text(
            text = stringResource(StringResources.choiceDialogAction),
        )
    }

    @Composable
    private fun RowScope.buildChoiceDialogEmpty() {
        // Intentionally renders nothing.
    }

    @Composable
    private fun RowScope.buildChoiceTertiaryThird() {
        Text(
            text = stringResource(StringResources.dialogFirstAction),
        )
    }

    @Composable
    private fun RowScope.buildChoiceTertiaryFourth() {
        Text(
            text = stringResource(StringResources.dialogSecondAction),
        )
    }

    @Composable
    private fun RowScope.buildChoiceTertiaryLeft() {
        Text(
            text = stringResource(StringResources.promptFirstAction),
        )
    }

    @Composable
    private fun RowScope.buildChoiceTertiaryRight() {
        Text(
            text = stringResource(StringResources.promptSecondAction),
        )
    }

    @Composable
    private fun buildRowLabel440() {
        Text(
            text = stringResource(StringResources.dialogTitle),
        )
    }

    @Composable
    private fun buildRowLabel441() {
        Text(
            text = stringResource(StringResources.dialogMessage),
        )
    }

    @Composable
    private fun buildRowLabel450() {
        Text(
            text = stringResource(StringResources.promptTitle),
        )
    }

    @Composable
    private fun buildTopRowLabel() {
        Text(
            text = stringResource(StringResources.paymentHeader),
        )
    }
}
