package app.checkout2;

import com.drabenix.android.model.SavedUpcomingStays;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Upcoming stays of a member's reservations, and the count of those the member has not seen yet
 * (the Stays tab badge). The stays the member has seen are kept as SavedUpcomingStays, a list of
 * confirmation ids, when the stay list shows them.
 */
public final class PointsCalculator {

    private PointsCalculator() {
    }

    /**
     * The stays still ahead or under way: not cancelled, not a no-show and not checked out, with a
     * check-in date. Sorted by check-in date, earliest first, so the first element is the next
     * stay (a stay under way comes first, its check-in lying in the past). A null list gives an
     * empty list.
     */
    public static List<ReservationSummary> getUpcomingStays(List<ReservationSummary> reservations) {
        final List<ReservationSummary> upcoming = new ArrayList<>();
        if (reservations == null) {
            return upcoming;
        }
        for (ReservationSummary summary : reservations) {
            if (summary != null && summary.getCheckInDate() != null
                    && !summary.isCancelled() && !summary.isNoShow() && !summary.isCheckedOut()) {
                upcoming.add(summary);
            }
        }
        Collections.sort(upcoming, Comparator.comparing(ReservationSummary::getCheckInDate));
        return upcoming;
    }

    /**
     * The confirmation ids of the given stays, in their order; stays without an id are skipped.
     */
    public static SavedUpcomingStays toSavedUpcomingStays(List<ReservationSummary> summaries) {
        final List<String> confirmationIds = new ArrayList<>();
        if (summaries != null) {
            for (ReservationSummary summary : summaries) {
                if (summary != null && summary.getConfirmationId() != null) {
                    confirmationIds.add(summary.getConfirmationId());
                }
            }
        }
        return new SavedUpcomingStays(confirmationIds);
    }

    /**
     * The upcoming stays of the reservations (see getUpcomingStays), as confirmation ids.
     */
    public static SavedUpcomingStays fromReservations(List<ReservationSummary> reservations) {
        return toSavedUpcomingStays(getUpcomingStays(reservations));
    }

    /**
     * How many upcoming stays the member has not seen: the ids of upcoming that seen lacks. A null
     * seen list counts every upcoming stay.
     */
    public static int calculate(SavedUpcomingStays upcoming, SavedUpcomingStays seen) {
        final Set<String> seenIds = new HashSet<>();
        if (seen != null) {
            seenIds.addAll(seen.getConfirmationIdsList());
        }
        int count = 0;
        for (String confirmationId : upcoming.getConfirmationIdsList()) {
            if (!seenIds.contains(confirmationId)) {
                count++;
            }
        }
        return count;
    }
}
