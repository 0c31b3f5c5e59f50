/*
 * Returns ConfigSerializer.INSTANCE as the kotlinx.serialization serializer for LogPayload.
 */
package app.telemetry;

import kotlinx.serialization.KSerializer;

public final class ParamSerializerProvider {
    public final KSerializer<LogPayload> serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
