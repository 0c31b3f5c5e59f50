/*
 * Each build call passes a new BuildInfo to XorCodec.INSTANCE.encodeToBase64Json and returns its
 * text.
 */
package app.telemetry;

public abstract class MessageBuilder {
    public static String build() {
        return XorCodec.INSTANCE.encodeToBase64Json(new BuildInfo());
    }
}
