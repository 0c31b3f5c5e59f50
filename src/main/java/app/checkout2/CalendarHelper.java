/*
 * Builds Android calendar-insert intents for a hotel stay and checks conditions around checkout.
 * addStayToCalendar builds the intent from a HotelInfo and launches it at once.
 * buildCalendarIntent builds the same kind of intent from a Hotel and returns it to the caller.
 * canAddToCalendar decides whether the option should be offered. hasInvalidLoyaltyAccount inspects
 * a checkout service response for a specific output code.
 */
package app.checkout2;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import app.resid.StringResources;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.Hotel;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;
import com.drabenix.androidcommon.util.Logger2;

import org.joda.time.LocalDate;

public class CalendarHelper {

    public static void addStayToCalendar(Context context, HotelInfo hotelInfo, Checkout checkout) {
        // The description has name, address and phone on separate lines, then a blank line, then
        // the confirmation number.
        StringBuilder description = new StringBuilder()
                .append(hotelInfo.getName()).append("\n")
                .append(hotelInfo.getDisplayAddress()).append("\n")
                .append(context.getString(StringResources.phoneNumberText, hotelInfo.getPhone())).append("\n\n")
                .append(context.getString(StringResources.confirmationNumberText, checkout.getConfirmationId()));
        // When the hotel has a check-in time, it is joined to the check-in date. Otherwise the
        // date's start of day in the default time zone is used. The result is epoch milliseconds.
        long checkInTime = hotelInfo.getData().getCheckIn() != null
                ? checkout.getCheckInDate().toLocalDateTime(hotelInfo.getData().getCheckIn()).toDate().getTime()
                : checkout.getCheckInDate().toDate().getTime();
        // Same rule as check-in, using the hotel's check-out time and the checkout's check-out
        // date.
        long checkOutTime = hotelInfo.getData().getCheckOut() != null
                ? checkout.getCheckOutDate().toLocalDateTime(hotelInfo.getData().getCheckOut()).toDate().getTime()
                : checkout.getCheckOutDate().toDate().getTime();
        // The event is all-day, has no alarm and shows as free.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, checkInTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, checkOutTime)
                .putExtra(CalendarContract.Events.TITLE, context.getString(StringResources.calendarEventTitle, hotelInfo.getName()))
                .putExtra(CalendarContract.Events.ALL_DAY, 1)
                .putExtra(CalendarContract.Events.HAS_ALARM, 0)
                .putExtra(CalendarContract.Events.DESCRIPTION, description.toString())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, hotelInfo.getDisplayAddressSingleLine())
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);
        // Launch failures, such as no app handling the intent, are only logged, and the caller
        // gets no signal.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.warn("Unable to add to calendar", e);
        }
    }

    public static boolean canAddToCalendar(Context context, Checkout checkout) {
        // A null checkout gives false. A stay whose check-out date is today still qualifies, since
        // only dates before today are rejected. The calendar-app check runs last.
        return checkout != null
                && !checkout.getCheckOutDate().isBefore(LocalDate.now())
                && DeviceUtils.hasCalendarApp(context);
    }

    /**
     * Mirrors addStayToCalendar but reads times and address from Hotel. The location is the
     * address's toString. The intent is returned unlaunched, so the caller handles a missing
     * target activity.
     */
    public static Intent buildCalendarIntent(Context context, Hotel hotel, Checkout checkout) {

        StringBuilder description = new StringBuilder()
                .append(hotel.getName()).append("\n")
                .append(hotel.getAddress().toString()).append("\n")
                .append(context.getString(StringResources.phoneNumberText, hotel.getPhone())).append("\n\n")
                .append(context.getString(StringResources.confirmationNumberText, checkout.getConfirmationId()));
        long checkInTime = hotel.getCheckIn() != null
                ? checkout.getCheckInDate().toLocalDateTime(hotel.getCheckIn()).toDate().getTime()
                : checkout.getCheckInDate().toDate().getTime();
        long checkOutTime = hotel.getCheckOut() != null
                ? checkout.getCheckOutDate().toLocalDateTime(hotel.getCheckOut()).toDate().getTime()
                : checkout.getCheckOutDate().toDate().getTime();
        return new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, checkInTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, checkOutTime)
                .putExtra(CalendarContract.Events.TITLE, context.getString(StringResources.calendarEventTitle, hotel.getName()))
                .putExtra(CalendarContract.Events.ALL_DAY, 1)
                .putExtra(CalendarContract.Events.HAS_ALARM, 0)
                .putExtra(CalendarContract.Events.DESCRIPTION, description.toString())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, hotel.getAddress().toString())
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);
    }

    public static boolean hasInvalidLoyaltyAccount(CheckoutServiceResponse checkoutServiceResponse) {
        // A null response gives false. Otherwise it checks the response's output info for the
        // invalid-loyalty-account code.
        return checkoutServiceResponse != null
                && BaseServiceResponseKt.hasOutputInfo(checkoutServiceResponse, "INVALID_LOYALTY_ACCOUNT_FOUND_FOR_GUEST");
    }
}
