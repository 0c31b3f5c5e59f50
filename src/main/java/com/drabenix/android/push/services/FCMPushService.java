/*
 * Receives Firebase Cloud Messaging pushes and gives each one to Braze analytics first. Only when
 * Braze does not handle the message does it build a high-priority reservation notification from
 * the message's data map. The notification id comes from the confirmation number, and the same id
 * is carried into the Dismiss action, so UpcomingReservationNotificationReceiver can later cancel
 * that notification. fetchPushToken asks Firebase for the current token without blocking and posts
 * it on the EventBus as a PushTokenEvent tagged "ANDROID".
 */
package com.drabenix.android.push.services;

import app.auth.NotificationChannels;

import android.app.NotificationManager;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.drabenix.android.receiver.UpcomingReservationNotificationReceiver;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.androidcommon.util.Logger2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.di19.KoinLocator;

import app.resid.DrawableResIds;
import app.resid.StringResources;

import events.PushTokenEvent;

public class FCMPushService extends FirebaseMessagingService {

    private void showReservationNotification(Map<String, String> userData) {
        String title = "";
        boolean showNotification = false;
        // Only msgType CANCELLATION or REMINDER produces a notification; a null map or any other
        // type shows nothing.
        if (null != userData && userData.containsKey("msgType")) {
            String msgType = userData.get("msgType");
            if ("CANCELLATION".equals(msgType)) {
                title = getString(StringResources.notification_push_cancellation_title);
                showNotification = true;
            }
            if ("REMINDER".equals(msgType)) {
                title = getString(StringResources.notification_push_reminder_title);
                showNotification = true;
            }
        }
        if (showNotification) {
            String message = userData.get("message");
            String messageId = userData.get("msgId");
            String confirmationNumber = userData.get("conf");
            String familyName = userData.get("familyName");
            // The id is the hashCode of the "conf" value, so a later message for the same
            // confirmation number replaces the earlier notification instead of adding another.
            int notificationId = confirmationNumber.hashCode();

            // The notification is posted on the reservation notification channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannels.ChannelType.RESERVATION.getChannelId());

            // Tapping the body opens FindReservationActivity with reportAction true, and the find
            // button opens it with reportAction false. Only the first sets an Intent action, which
            // keeps the two PendingIntents distinct even though both use request code 19. The
            // light is amber, on for 500 ms and off for 5000 ms, and auto-cancel removes the
            // notification once it is tapped.
            builder.setContentTitle(title)
                    .setSmallIcon(DrawableResIds.ic_notify)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentText(message)
                    .setContentIntent(UpcomingReservationNotificationReceiver.getFindReservationPendingIntent(getApplicationContext(), confirmationNumber, familyName, messageId, true))
                    .setLights( Color.rgb(244, 170, 0), 500, 5000)
                    .setAutoCancel(true)
                    .addAction(0, getString(StringResources.notification_push_reminder_dismiss_action), UpcomingReservationNotificationReceiver.getDismissPendingIntent(getApplicationContext(), notificationId))
                    .addAction(0, getString(StringResources.notification_push_cancellation_find_action), UpcomingReservationNotificationReceiver.getFindReservationPendingIntent(getApplicationContext(), confirmationNumber, familyName, messageId, false))
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
            // getSystemService can return null, so the notification is posted only when a manager
            // is available.
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(notificationId, builder.build());
            }
        }
    }

    /**
     * Fetches the token asynchronously. The listener is attached only for success, so a failed
     * fetch logs nothing and posts no event.
     */
    public static void fetchPushToken() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            Logger2.debug("FCMPushService", "Token: " + token);
            EventBus.getDefault().post(new PushTokenEvent(token, "ANDROID"));
        });
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // BrazeAnalytics is looked up through KoinLocator again for every incoming message.
        BrazeAnalytics brazeAnalytics = (BrazeAnalytics) KoinLocator.get(BrazeAnalytics.class);

        // When handlePushMessage returns false, the data payload is treated as a reservation
        // message.
        if (!brazeAnalytics.handlePushMessage(this, remoteMessage)) {
            showReservationNotification(remoteMessage.getData());
        }
    }
}
