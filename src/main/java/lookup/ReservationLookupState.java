package lookup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.android.model.response.ReservationLookupResponse;

import java.util.Collections;
import java.util.Map;

/**
 * One snapshot of a find-reservation lookup: still loading, answered with a response, not found
 * (with the service's messages by key) or failed with an error. Built only through the factories.
 */
public class ReservationLookupState {
    private final boolean loading;
    @Nullable private final ReservationLookupResponse response;
    private final boolean notFound;
    @NonNull private final Map<String, String> messages;
    @Nullable private final Exception error;

    private ReservationLookupState(boolean loading, @Nullable ReservationLookupResponse response, boolean notFound,
                                   @Nullable Map<String, String> messages, @Nullable Exception error) {
        this.loading = loading;
        this.response = response;
        this.notFound = notFound;
        this.messages = messages != null ? messages : Collections.emptyMap();
        this.error = error;
    }

    public static ReservationLookupState idle() {
        return new ReservationLookupState(false, null, false, null, null);
    }

    public static ReservationLookupState loading() {
        return new ReservationLookupState(true, null, false, null, null);
    }

    public static ReservationLookupState found(ReservationLookupResponse response) {
        return new ReservationLookupState(false, response, false, null, null);
    }

    /**
     * The messages are the service's error map, e.g. NONEXISTENT_RESERVATION_INFO for an unknown
     * confirmation number and last name.
     */
    public static ReservationLookupState notFound(Map<String, String> messages) {
        return new ReservationLookupState(false, null, true, messages, null);
    }

    public static ReservationLookupState failed(Exception error) {
        return new ReservationLookupState(false, null, false, null, error);
    }

    public boolean isLoading() {
        return loading;
    }

    @Nullable
    public ReservationLookupResponse getResponse() {
        return response;
    }

    public boolean isNotFound() {
        return notFound;
    }

    @NonNull
    public Map<String, String> getMessages() {
        return messages;
    }

    @Nullable
    public Exception getError() {
        return error;
    }
}
