/*
 * Lets an object be switched on with an ActivationToken and switched off again.
 */
package app.location;

public interface Activatable {
    interface ActivationToken {
    }

    void activate(ActivationToken token);

    void deactivate();
}
