/*
 * Adapts the binder-side activation callback base to a LocationClient.ActivationCallback. On
 * activation, the received ground overlay delegate is wrapped in a GroundOverlayWrapper and
 * forwarded. Deactivation is passed through unchanged.
 */
package app.location;

import app.maps.binder.ActivationCallbackBase;
import app.maps.model.GroundOverlayWrapper;

import overlays.GroundOverlayDelegate;

import java.util.Objects;

final class ActivationCallbackStub extends ActivationCallbackBase {
    final LocationClient.ActivationCallback activationCallback;
    ActivationCallbackStub(LocationClient locationClient, LocationClient.ActivationCallback activationCallback) {
        this.activationCallback = activationCallback;
        // The client is only null-checked, not stored. A null client makes construction fail with
        // NullPointerException.
        Objects.requireNonNull(locationClient);
    }

    @Override
    public final void onActivation(GroundOverlayDelegate groundOverlayDelegate) {
        // A new wrapper is created for each activation event.
        GroundOverlayWrapper groundOverlayWrapper = new GroundOverlayWrapper(groundOverlayDelegate);
        activationCallback.onActivated(groundOverlayWrapper);
    }

    @Override
    public final void onDeactivated() {
        activationCallback.onDeactivated();
    }
}
