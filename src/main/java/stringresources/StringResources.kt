package stringresources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.resources4.FormattedText
import app.resources4.ResourceHandle

/**
 * The string of [resource] with [args] put in its format placeholders; with no args the string is
 * returned as it stands.
 */
@Composable
fun formattedPlainStringResource(resource: FormattedText, vararg args: Any): String =
    if (args.isEmpty()) stringResource(resource.resourceId) else stringResource(resource.resourceId, *args)

/**
 * The plural form of [resource] chosen by [quantity], with [args] put in its format placeholders.
 * The quantity only picks the form; a count printed by the text must be among the args.
 */
@Composable
fun formattedStringResource(resource: ResourceHandle, quantity: Int, vararg args: Any): String =
    if (args.isEmpty()) pluralStringResource(resource.resourceId, quantity)
    else pluralStringResource(resource.resourceId, quantity, *args)
