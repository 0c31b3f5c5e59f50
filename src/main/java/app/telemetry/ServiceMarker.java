/*
 * Empty marker interface: implementing it adds a type, no methods.
 */
package app.telemetry;

public interface ServiceMarker {
}
