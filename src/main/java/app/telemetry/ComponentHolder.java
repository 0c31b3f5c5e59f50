/*
 * Holds one TokenManager, fixed at construction; a null argument is stored as given.
 */
package app.telemetry;

public final class ComponentHolder {
    public final TokenManager component;

    public ComponentHolder(TokenManager component) {
        this.component = component;
    }
}
