package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.resources4.FormattedText
import app.resources4.Icon2
import stringresources.formattedPlainStringResource

/**
 * The painter of the drawable [resource], for the current density and theme.
 */
@Composable
fun painterResource(resource: Icon2): Painter =
    androidx.compose.ui.res.painterResource(id = resource.drawableResId)

/**
 * The painter of this drawable resource, for the current density and theme.
 */
@JvmName("painterResourceOf")
@Composable
fun Icon2.painterResource(): Painter = painterResource(this)

/**
 * The string [resource] for the current locale, with [args] put in its format placeholders.
 */
@Composable
fun stringResource(resource: FormattedText, vararg args: Any): String =
    formattedPlainStringResource(resource, *args)

/**
 * This string resource for the current locale, with [args] put in its format placeholders.
 */
@JvmName("stringResourceOf")
@Composable
fun FormattedText.stringResource(vararg args: Any): String = formattedPlainStringResource(this, *args)

/**
 * The string [resource] as plain text (no markup), with [args] put in its format placeholders.
 */
@Composable
fun plainStringResource(resource: FormattedText, vararg args: Any): String =
    formattedPlainStringResource(resource, *args)

/**
 * This string resource as plain text (no markup), with [args] put in its format placeholders.
 */
@JvmName("plainStringResourceOf")
@Composable
fun FormattedText.plainStringResource(vararg args: Any): String = formattedPlainStringResource(this, *args)
