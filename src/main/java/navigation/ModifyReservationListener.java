package navigation;

/**
 * The activity that hosts a reservation's details and opens the modify flow for it
 * (FindReservationActivity). The details screen asks it through getActivity() and drops the
 * request when its activity is not one.
 */
public interface ModifyReservationListener {

    /**
     * Opens the modify screen for the reservation: the checkout context id, the hotel's code and
     * the rate plan the status gave.
     */
    void startModifyReservation(String contextId, String hotelCode, String ratePlanCode);
}
