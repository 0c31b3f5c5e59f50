/*
 * Fetches a rate plan by its code and writes the code and the plan's name into the current
 * reservation, then hands that reservation back to the app-wide data. Every exception is only
 * logged, so the reservation is not passed to setReservation after a failure.
 */
package app.checkout2;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.Reservation;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androiddata.service.webapi.model.RatePlan;

import app.service.ChoiceServicesProvider;

public class RatePlanLookupTask implements Runnable {

    private String rateCode;

    public RatePlanLookupTask(String rateCode) {

        this.rateCode = rateCode;
    }

    @Override
    public void run() {

        try {

            RatePlan ratePlan = ChoiceServicesProvider.getInstance().getRatePlan(rateCode);

            Reservation reservation = ChoiceData.getInstance2().getCurrentReservation();
            // The code is set before getName runs, so if ratePlan is null the reservation object
            // already holds the new code when the NullPointerException is caught.
            reservation.setRateCode(rateCode);
            reservation.setRateDesc(ratePlan.getName());

            ChoiceData.getInstance2().setReservation(reservation);

        } catch (Exception e) {

            Logger2.error("Unable to retrieve rate plan description", e);
        }
    }


}
