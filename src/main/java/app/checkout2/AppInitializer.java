/*
 * Performs startup setup on whatever thread runs it. When the device is online, it fetches remote
 * configuration from the hotel service and stores it in preferences. It then applies per-channel
 * notification frequency caps and the minimum supported version, adds the supplied cookie to the
 * shared cookie store, refreshes privacy status and tags crash reports with the visitor id. The
 * steps run in a fixed order inside one try block, so a failure in an early step skips every later
 * one and is only logged.
 */
package app.checkout2;

import android.content.Context;
import android.text.TextUtils;

import app.auth.NotificationChannels;
import app.di19.KoinLocator;
import app.service.ChoiceServicesProvider;
import app.service.HotelService;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.androidcommon.util.EnvironmentUrls;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import configs.Configs;

import java.net.HttpCookie;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppInitializer implements Runnable {

    /**
     * Resolved from the Koin locator when the instance is built, not when run executes.
     */
    private TrackingConsent trackingConsent = KoinLocator.get(TrackingConsent.class);

    private Context context;
    private String cookieValue;

    public AppInitializer(Context context, String cookieValue) {
        this.context = context;
        this.cookieValue = cookieValue;
    }

    private void setCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            // The raw value becomes the akcc cookie for path / on the configured domain. A
            // malformed header makes HttpCookie.parse throw IllegalArgumentException, which run
            // catches. Only the first parsed cookie is stored, under the environment's base URI.
            List<HttpCookie> httpCookieList = HttpCookie.parse("akcc=" + cookie + "; path=/; domain=.stays.example");
            if (httpCookieList != null && !httpCookieList.isEmpty() && httpCookieList.get(0) != null) {
                ChoiceData.getInstance().getCookieStoreValue().add(EnvironmentUrls.getBaseUri(), httpCookieList.get(0));
            }
        }
    }

    private void applyConfig(Configs configs) {
        if (null != configs) {
            new ConfigPreferences(context).setConfigurations(configs);

            if (configs.getLocalNotifications() != null) {
                applyNotificationFrequencies(configs.getLocalNotifications().getMaxNotificationFrequency());
            }

            if (null != configs.getKillSwitch()) {
                final String killSwitchVersion = configs.getKillSwitch().getMinimumSupportedVersion();
                // An empty or missing version leaves any previously stored minimum untouched.
                if (!StringUtils.isEmpty2(killSwitchVersion)) {
                    new ConfigPreferences(context).setMinimumSupportedVersion(killSwitchVersion);
                }
            }

        }
    }


    private void applyNotificationFrequencies(Map<String, Integer> frequencies) {
        if (frequencies != null) {
            for (Map.Entry<String, Integer> entry : frequencies.entrySet()) {
                try {
                    // Keys match enum constant names regardless of case; for example, "promo"
                    // becomes PROMO. Locale.US keeps the upper-casing independent of the device
                    // language. An unmatched key throws IllegalArgumentException, which is logged
                    // here so the remaining entries are still applied.
                    NotificationChannels.ChannelType notificationType = Enum.valueOf(NotificationChannels.ChannelType.class, entry.getKey().toUpperCase(Locale.US));
                    NotificationChannels.setFrequency(notificationType, entry.getValue());
                } catch (IllegalArgumentException iae) {
                    Logger2.debug("Unknown notification type: " + entry.getKey());
                    Logger2.error("Failed to set max notification frequency: " + frequencies, iae);
                }
            }
        }
    }

    @Override
    public void run() {

        // Offline, nothing is fetched or stored and the run ends.
        if (!NetworkUtils.isOnline()) {
            Logger2.debug("No connection, skipping init values");
            return;
        }

        HotelService service = ChoiceServicesProvider.getInstance();
        try {
            applyConfig(service.getTokenStore());

            setCookie(cookieValue);

            trackingConsent.updatePrivacyStatus();

            FirebaseCrashlytics.getInstance().setUserId(ChoiceData.getInstance().getVisitorId());
        } catch (Exception ex) {
            Logger2.logException(ex, "Failed to init values");
        }
    }

}
