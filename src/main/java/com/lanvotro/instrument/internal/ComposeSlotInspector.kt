/*
 * Reads Compose composition internals by reflection: it finds a composition's SlotTable and pulls
 * values out of a SaveableStateRegistry. The nested objects and classes wrap these reads as Kotlin
 * function types so they can be passed where lambdas are expected. RegistryCheck and ListCheck are
 * type predicates, ValueProvidersFunction returns a registry's provider collection, and
 * ValueFromProviderFunction resolves the value of one provider.
 */
package com.lanvotro.instrument.internal

import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.State
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.saveable.SaveableStateRegistry

internal class ComposeSlotInspector {
    internal object RegistryCheck : (kotlin.Any?) -> Boolean {
        fun isRegistry(value: kotlin.Any?): Boolean {
            return (value is SaveableStateRegistry)
        }

        override fun  invoke(value: kotlin.Any?): Boolean {
            return isRegistry(value)
        }
    }

    internal object ListCheck : (kotlin.Any?) -> Boolean {
        fun isListValue(value: kotlin.Any?): Boolean {
            return (value is List<*>)
        }

        override fun  invoke(value: kotlin.Any?): Boolean {
            return isListValue(value)
        }
    }

    internal class ValueProvidersFunction(val receiver: ComposeSlotInspector) : (SaveableStateRegistry) -> Collection<kotlin.Any?>? {
        fun readValueProviders(registry: SaveableStateRegistry): Collection<kotlin.Any?>? {
            return getValueProviders(receiver, registry)
        }

        override fun  invoke(registry: SaveableStateRegistry): Collection<kotlin.Any?>? {
            return readValueProviders(registry)
        }
    }

    internal class ValueFromProviderFunction(val receiver: ComposeSlotInspector) : (kotlin.Any?) -> kotlin.Any? {
        override fun  invoke(provider: kotlin.Any?): kotlin.Any? {
            return getValueFromProvider(receiver, provider)
        }
    }

    companion object {
        /**
         * Returns null when the slotTable field is missing or holds another type.
         */
        fun findSlotTable(composition: c0_2): SlotTable? {
            kotlin.run {
                val table = (ReflectionHelper.readField(composition, "slotTable"))
                return if ((table is SlotTable)) table as SlotTable else {null}
            }
        }

        // Reads the provider's value directly, falling back to its captured value state.
        fun getValueFromProvider(receiver: ComposeSlotInspector, provider: kotlin.Any?): kotlin.Any? {
            // A null direct read falls back to $valueState; when that is missing or not a State,
            // the result is null.
            return ReflectionHelper.readField(provider, "this\$0", "value") ?: (ReflectionHelper.readField(provider, "\$valueState") as? State<*>)?.value
        }

        fun getValueProviders(receiver: ComposeSlotInspector, registry: SaveableStateRegistry): Collection<kotlin.Any?>? {
            // readField is called with the names $$delegate_0 and valueProviders. Only a
            // LinkedHashMap yields its values, and anything else gives null.
            return (ReflectionHelper.readField(registry, "\$\$delegate_0", "valueProviders").let {map -> if ((map is LinkedHashMap<*, *>)) map as LinkedHashMap<*, *> else {null} })?.values
        }
    }
}
