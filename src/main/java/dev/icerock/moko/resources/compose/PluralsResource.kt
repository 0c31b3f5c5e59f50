/*
 * Provides the pluralStringResource name, which forwards to the formatted plural overload of
 * stringResource.
 */
package dev.icerock.moko.resources.compose

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.PluralsResource

@Composable
public fun pluralStringResource(
    resource: PluralsResource,
    quantity: Int,
    vararg formatArgs: Any
): String {
    return stringResource(resource, quantity, *formatArgs)
}
