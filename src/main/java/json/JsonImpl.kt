/*
 * Json implementation that, on construction, checks its serializers module against the
 * configuration by dumping the module into a validator, unless the module equals the empty module.
 */
package json

import kotlinx.serialization.json.internal.JsonSerializersModuleValidator
import modules.EmptySerializersModule
import modules.SerializersModule

internal class JsonImpl(configuration: JsonConfiguration, module: SerializersModule) : Json(configuration, module) {
    init {
        initModules()
    }

    private fun initModules() {
        // The empty module has nothing to validate
        if (serializersModule == EmptySerializersModule()) return
        val collector = JsonSerializersModuleValidator(configuration)
        // Runs inside the init block, so any validator failure surfaces when the instance is
        // created.
        serializersModule.dumpTo(collector)
    }
}
