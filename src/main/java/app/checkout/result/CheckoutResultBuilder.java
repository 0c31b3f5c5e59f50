/*
 * Fluent builder for CheckoutResult: each setter stores one value and returns this, and build
 * passes all six values to the package-private constructor. References that are never set stay
 * null. The builder can be reused, and each build makes a new result from the current values.
 */
package app.checkout.result;

import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;

class CheckoutResultBuilder {
    private Checkout oldCheckout;
    private Checkout newCheckout;
    private RoomStayCriteria oldCriteria;
    private RoomStayCriteria newCriteria;
    private CheckoutViewModel.CheckoutAction rateInfo;
    /**
     * Defaults to NONE so that a built result never has a null outcome unless one is set
     * explicitly.
     */
    private CheckoutResult.Outcome outcome = CheckoutResult.Outcome.NONE;

    CheckoutResult build() {
        return new CheckoutResult(oldCheckout, newCheckout,
                oldCriteria, newCriteria, rateInfo, outcome);
    }

    CheckoutResultBuilder setOutcome(CheckoutResult.Outcome outcome) {
        this.outcome = outcome;
        return this;
    }

    CheckoutResultBuilder setRateInfo(CheckoutViewModel.CheckoutAction rateInfo) {
        this.rateInfo = rateInfo;
        return this;
    }

    CheckoutResultBuilder setNewCheckout(Checkout newCheckout) {
        this.newCheckout = newCheckout;
        return this;
    }

    CheckoutResultBuilder setOldCriteria(RoomStayCriteria oldCriteria) {
        this.oldCriteria = oldCriteria;
        return this;
    }

    CheckoutResultBuilder setOldCheckout(Checkout oldCheckout) {
        this.oldCheckout = oldCheckout;
        return this;
    }

    CheckoutResultBuilder setNewCriteria(RoomStayCriteria newCriteria) {
        this.newCriteria = newCriteria;
        return this;
    }
}
