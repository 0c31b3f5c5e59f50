/*
 * Holds two composable lambdas with an e0_2 receiver. Each one reads a token from ThemeTokens and
 * shows it through displayStringResource.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composable
import app.di23.ThemeTokens
import app.ui.text2.displayStringResource

object ComposableSingletons {
    /**
     * The lambdas are built once, when the object is initialised, so every caller shares the same
     * instances.
     */
    val listLambdaOne: @Composable e0_2.() -> Unit = {
        listWithAltIcon()
    }
    val listLambdaTwo: @Composable e0_2.() -> Unit = {
        listWithDefaultIcon()
    }

    @Composable
    private fun e0_2.listWithDefaultIcon() {
        val token = ThemeTokens.getToken19()
        token.displayStringResource()
    }

    @Composable
    private fun e0_2.listWithAltIcon() {
        val token = ThemeTokens.getToken16()
        token.displayStringResource()
    }
}
