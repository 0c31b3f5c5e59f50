/*
 * Registers Android notification channels and stores a frequency setting per channel type.
 * createChannels gets the NotificationManager and hands it to createChannel. createChannel creates
 * a channel at default importance only when the system has no channel with that id yet.
 * Frequencies go to a preferences store opened through SecurePreferences under the name "np".
 */
package app.auth;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.prefs.SecurePreferences;

import app.resid.StringResources;

public class NotificationChannels {

    /**
     * Each constant pairs the channel id that the system keys the channel on with an int that
     * createChannel passes to Context.getString as the visible channel name.
     */
    public enum ChannelType {
        MISCELLANEOUS("miscellaneous", StringResources.notificationChannelName),
        RESERVATION("reservation", StringResources.notificationChannelName),
        SEARCH("search", 1);

        private final String channelId;
        private final int channelName;

        ChannelType(String channelId, int channelName) {
            this.channelId = channelId;
            this.channelName = channelName;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public int getChannelName() {
            return this.channelName;
        }
    }

    /**
     * Only the RESERVATION channel is registered here. A null NotificationManager skips creation
     * without any error.
     */
    public static void createChannels(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            createChannel(context, notificationManager, ChannelType.RESERVATION);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannel(Context context, NotificationManager notificationManager, ChannelType channelType) {
        String channelId = channelType.getChannelId();
        String string = context.getString(channelType.getChannelName());
        // The lookup by id makes repeated calls leave an already registered channel untouched.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, string, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    private static SharedPreferences getPreferences() {
        return SecurePreferences.openInstance(ChoiceData.getInstance(), "np");
    }

    public static void setFrequency(ChannelType channelType, int i) {
        // The key uses the enum constant's name, so RESERVATION is stored under
        // "RESERVATION_frequency". apply() writes asynchronously.
        getPreferences().edit().putInt(channelType + "_frequency", i).apply();
    }
}
