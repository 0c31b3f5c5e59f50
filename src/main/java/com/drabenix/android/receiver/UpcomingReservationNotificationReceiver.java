/*
 * Builds the PendingIntents that reservation notifications attach, and handles the broadcasts sent
 * back to it. The dismiss PendingIntent broadcasts to this receiver with the notification id, and
 * onReceive routes that to dismissNotification, which cancels the notification. A
 * CONSUME_NOTIFICATION broadcast instead starts FindReservationActivity from confirmation number
 * and family name extras. The find-reservation PendingIntent launches the activity directly and
 * does not pass through this receiver.
 */
package com.drabenix.android.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.drabenix.android.feature.reservation.find.ui.FindReservationActivity;

public class UpcomingReservationNotificationReceiver extends BroadcastReceiver {

    /**
     * Always uses request code 19 with FLAG_CANCEL_CURRENT. A new PendingIntent whose Intent
     * matches an existing one cancels the old one, so only the newest extras are delivered.
     */
    public static PendingIntent getFindReservationPendingIntent(Context context, String confirmationNumber, String familyName, String messageId, boolean reportAction) {
        Intent findResIntent = new Intent(context, FindReservationActivity.class);
        findResIntent.putExtra("com.drabenix.android.intent.extra.CONFIRMATION_NUMBER", confirmationNumber);
        findResIntent.putExtra("com.drabenix.android.intent.extra.FAMILY_NAME", familyName);
        findResIntent.putExtra("com.drabenix.android.intent.extra.MESSAGE_ID", messageId);
        // Only the body tap passes true. The extra action also keeps this Intent from matching the
        // button's Intent, which has no action.
        if (reportAction) {
            findResIntent.setAction("com.drabenix.intent.ACTION_FIND_RES");
        }

        // Marks the activity launch as coming from an upcoming-reservation notification.
        findResIntent.putExtra("notificationTypeExtrasKey", "notificationTypeUpcomingReservation");
        return PendingIntent.getActivity(context, 19, findResIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static PendingIntent getDismissPendingIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, UpcomingReservationNotificationReceiver.class);
        intent.setAction("com.drabenix.android.intent.action.DISMISS_NOTIFICATION");
        intent.putExtra("com.drabenix.android.intent.extra.NOTIFICATION_ID", notificationId);
        // Request code 0 with FLAG_CANCEL_CURRENT means a newer dismiss intent cancels the
        // previous one, and only its notification id is delivered.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Reads the keys "confirmationNumberExtrasKey" and "familyNameExtrasKey" and starts the
     * activity only when both are present.
     */
    private void openFindReservation(Context context, final Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            String confirmationNumber = extras
                    .getString("confirmationNumberExtrasKey");
            String familyName = extras
                    .getString("familyNameExtrasKey");
            if (confirmationNumber != null && familyName != null) {
                Intent findResIntent = new Intent(context, FindReservationActivity.class);
                findResIntent.putExtra("com.drabenix.android.intent.extra.CONFIRMATION_NUMBER", confirmationNumber);
                findResIntent.putExtra("com.drabenix.android.intent.extra.FAMILY_NAME", familyName);
                // NEW_TASK is needed because a BroadcastReceiver context is not an Activity.
                findResIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(findResIntent);
            }
        }
    }

    private void dismissNotification(Context context, final Intent intent) {
        if (intent.getExtras() != null) {
            // A missing extra defaults to 0, and only positive ids are cancelled.
            int notificationId = intent.getIntExtra("com.drabenix.android.intent.extra.NOTIFICATION_ID", 0);
            if (notificationId > 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notificationId);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions other than dismiss and consume are ignored.
        if (action.equals("com.drabenix.android.intent.action.DISMISS_NOTIFICATION")) {
            dismissNotification(context, intent);
        } else if (action.equals("com.drabenix.android.intent.action.CONSUME_NOTIFICATION")) {
            openFindReservation(context, intent);
        }
    }
}
