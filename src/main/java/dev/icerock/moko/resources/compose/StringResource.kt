/*
 * Turns string and plural resources, with or without format arguments, into localized Compose
 * text. Each overload wraps the resource in the matching StringDesc and calls localized, which
 * reads the current configuration and context.
 */
package dev.icerock.moko.resources.compose

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.Plural
import dev.icerock.moko.resources.desc.PluralFormatted
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc

@Composable
public fun stringResource(resource: PluralsResource, quantity: Int): String {
    return StringDesc.Plural(resource, quantity)
        .localized()
}

/**
 * The spread operator passes args on as separate vararg values instead of as one array.
 */
@Composable
public fun stringResource(resource: PluralsResource, quantity: Int, vararg args: Any): String {
    return StringDesc.PluralFormatted(resource, quantity, *args)
        .localized()
}

@Composable
public fun stringResource(resource: StringResource): String {
    return StringDesc.Resource(resource)
        .localized()
}

@Composable
public fun stringResource(resource: StringResource, vararg args: Any): String {
    return StringDesc.ResourceFormatted(resource, *args)
        .localized()
}
