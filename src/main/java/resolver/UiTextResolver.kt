package resolver

import androidx.compose.runtime.Composable
import ui.displaytext.DisplayText
import vu.resolve

/** This text resolved for the current locale. */
@Composable
fun DisplayText.asString(): String = resolve(this)

/** This text resolved for the current locale. */
@Composable
fun DisplayText.resolve(): String = resolve(this)
