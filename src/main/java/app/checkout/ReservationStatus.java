/*
 * Immutable holder pairing a ModifyState, such as MODIFIABLE or CANCELLATION_FAILURE, with a map
 * of RateInfo by string key, a code and a message, all stored exactly as passed to the
 * constructor.
 */
package app.checkout;

import java.util.Map;
import info.RateInfo;

public class ReservationStatus {
    public enum ModifyState {
        MODIFIABLE,
        UNMODIFIABLE,
        CANCELLATION_SUCCESS,
        CANCELLATION_FAILURE,
        CANCELLATION_MULTI_ROOM,
        CANCELLABLE;
    }
    
    private final ModifyState state;
    private final Map<String, RateInfo> rates;
    private final String code;
    private final String message;
    
    public ReservationStatus(ModifyState state, Map<String, RateInfo> rates, String code, String message) {
        this.state = state;
        // The caller's map is kept by reference, so later changes to it show through getRates().
        this.rates = rates;
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return this.code;
    }

    public Map<String, RateInfo> getRates() {
        return rates;
    }

    public ModifyState getState() {
        return state;
    }
    
    public String getMessage() {
        return message;
    }
}
