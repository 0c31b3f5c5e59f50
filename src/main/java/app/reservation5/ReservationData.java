/*
 * Holds the current and past reservation lists as two owned lists that are never null. The setters
 * replace the contents of these lists rather than the list objects.
 */
package app.reservation5;

import com.drabenix.androiddata.service.webapi.model.ReservationSummary;

import java.util.ArrayList;
import java.util.List;

public class ReservationData {
    private List<ReservationSummary> currentReservations = new ArrayList<>();
    private List<ReservationSummary> pastReservations = new ArrayList<>();

    /**
     * Both getters return the owned lists themselves, so a caller's changes go straight into this
     * holder.
     */
    public List<ReservationSummary> getCurrentReservations() {
        return currentReservations;
    }

    public List<ReservationSummary> getPastReservations() {
        return pastReservations;
    }


    /**
     * Passing null leaves the list empty; otherwise the given elements are copied in after
     * clearing, so later changes to the argument list do not show up here.
     */
    public void setCurrentReservations(List<ReservationSummary> currentReservations) {
        this.currentReservations.clear();
        if (currentReservations != null)
            this.currentReservations.addAll(currentReservations);
    }

    public void setPastReservations(List<ReservationSummary> pastReservations) {
        this.pastReservations.clear();
        if (pastReservations != null)
            this.pastReservations.addAll(pastReservations);
    }
}
