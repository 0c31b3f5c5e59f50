/*
 * Holds the outcome of a checkout update, pairing the old and new checkout and room-stay criteria
 * with an action and an Outcome. It is created only within the package through
 * CheckoutResultBuilder and exposes getters only.
 */
package app.checkout.result;

import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;

public class CheckoutResult {

    private Checkout oldCheckout;
    private Checkout newCheckout;
    private RoomStayCriteria oldCriteria;
    private RoomStayCriteria newCriteria;
    private CheckoutViewModel.CheckoutAction rateInfo;
    private Outcome outcome;

    /**
     * Package-private, so instances come from package code such as CheckoutResultBuilder; any
     * argument may be null, and the builder supplies NONE when no outcome is set.
     */
    CheckoutResult(Checkout oldCheckout, Checkout newCheckout,
                   RoomStayCriteria oldCriteria, RoomStayCriteria newCriteria,
                   CheckoutViewModel.CheckoutAction rateInfo, Outcome outcome) {

        this.oldCheckout = oldCheckout;
        this.newCheckout = newCheckout;

        this.oldCriteria = oldCriteria;
        this.newCriteria = newCriteria;

        this.rateInfo = rateInfo;
        this.outcome = outcome;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    public CheckoutViewModel.CheckoutAction getRateInfo() {
        return rateInfo;
    }

    public Checkout getNewCheckout() {
        return newCheckout;
    }

    public RoomStayCriteria getOldCriteria() {
        return oldCriteria;
    }

    public Checkout getOldCheckout() {
        return oldCheckout;
    }

    public RoomStayCriteria getNewCriteria() {
        return newCriteria;
    }

    /**
     * NONE is the value a result carries when its builder was never given an outcome.
     */
    public enum Outcome {
        PRICE_CHANGED,
        NO_ROOMS_AVAILABLE,
        ROOMS_NOT_AVAILABLE,
        GENERIC_ERROR,
        RATE_UNAVAILABLE,
        BIND_VIEWS,
        NONE
    }
    
}
