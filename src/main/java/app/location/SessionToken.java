/*
 * Activation token that carries a MapsBinderInterface delegate to whatever is being activated.
 */
package app.location;

import app.maps.binder.MapsBinderInterface;

import java.util.Objects;

final class SessionToken implements Activatable.ActivationToken {
    final MapsBinderInterface delegate;
    SessionToken(ChallengeController challengeController, MapsBinderInterface delegate) {
        this.delegate = delegate;
        // The controller is null-checked only, not kept.
        Objects.requireNonNull(challengeController);
    }
}
