/*
 * Chained-setter builder for ReservationStatus: each setter stores one value and returns this, and
 * build() passes the four current values to the constructor.
 */
package app.checkout;

import java.util.Map;
import info.RateInfo;

public class ReservationStatusBuilder {
    private ReservationStatus.ModifyState state;
    private Map<String, RateInfo> rates;
    private String code;
    private String message;
    
    /**
     * Unset fields go in as null. The builder is not cleared, so repeated build() calls give
     * separate objects that share the same rates map.
     */
    public ReservationStatus build() {
        return new ReservationStatus(state, rates, code, message);
    }

    public ReservationStatusBuilder setCode(String code) {
        this.code = code;
        return this;
    }

    public ReservationStatusBuilder setRates(Map<String, RateInfo> rates) {
        this.rates = rates;
        return this;
    }

    public ReservationStatusBuilder setState(ReservationStatus.ModifyState state) {
        this.state = state;
        return this;
    }
    
    public ReservationStatusBuilder setMessage(String message) {
        this.message = message;
        return this;
    }
}
