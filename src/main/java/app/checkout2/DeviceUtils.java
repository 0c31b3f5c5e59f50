/*
 * Stateless static helpers that query the device through PackageManager and system services: which
 * activities can handle an intent, whether packages are installed, the installer's label, phone
 * and lock-screen capability, plus small Bundle/map conversions and a dp-to-pixel helper. Several
 * methods build on each other. buildMapIntent falls back through canHandleIntent.
 * waitForWebViewUpdate polls isPackageDisabled, which combines isPackageInstalled and
 * isPackageKnown. passesRootCheck chains isTestBuild, isSuperUserApkPresent and hasSuperUserApp.
 * The only shared state is the fixed rootPackages array.
 */
package app.checkout2;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.CalendarContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.drabenix.androidcommon.util.ConfigConstants;
import com.drabenix.androidcommon.util.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DeviceUtils  {

	/**
	 * Package names looked up one by one by hasSuperUserApp; if any one is installed,
	 * passesRootCheck fails.
	 */
	private static final String[] rootPackages = new String[] {
			"eu.chainfire.supersu",
			"com.noshufou.android.su",
			"com.thirdparty.supersu",
			"com.koushikdutta.superuser",
			"com.zachspong.temprootremovejb",
			"com.ramdroid.appquarantine"
	};

	/**
	 * @return true if an activity can handle inserting a calendar event, false otherwise
	 */
	public static boolean hasCalendarApp(Context context) {
		// An insert intent aimed at the calendar events URI; resolveActivity returns null when no
		// activity on the device accepts it.
		Intent calendarIntent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
		return calendarIntent.resolveActivity(context.getPackageManager()) != null;
	}

	public static boolean canHandleIntent(Context context, Intent intent) {
		// MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, the ones
		// an implicit startActivity can reach.
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Checks if an application can handle an intent only among the application own activities.
     */
    public static boolean canHandleOwnIntent(Context context, Intent intent) {
        // Copies the intent so that pinning the package does not alter the caller's object; with
        // the package set, only this app's activities are matched.
        Intent _intent = new Intent(intent);
        _intent.setPackage(context.getPackageName());
        return !context.getPackageManager().queryIntentActivities(_intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * After a new version of the WebView is downloaded, it can take a while before it's installed.
     * This will wait a reasonable amount of time (currently 5 seconds) for the WebView to be installed.
     */
    public static void waitForWebViewUpdate(Context context) {
        // Without Google Play Services the method returns at once without polling. Otherwise it
        // polls up to 20 times, 250 ms apart, about 5000 ms in all, and stops early once the
        // WebView package is no longer reported as disabled.
        if(isGooglePlayServicesAvailable(context)) {
            final int CHECK_COUNT = 20;

            for(int i = 0; i < CHECK_COUNT; ) {
                if(!isPackageDisabled("com.google.android.webview", context)) break;

                try {
                    Thread.sleep(250);
                    // The counter only advances after a completed sleep; an interrupted sleep is
                    // logged and the pass is repeated without counting.
                    i++;
                } catch (InterruptedException e) {
                    Logger2.debug("Thread interrupted while checking if WebView is updating.", e);
                }
            }
        }
    }

	public static Intent buildMapIntent(Context context, Double latitude, Double longitude, String description, String address) {
		// Unboxes latitude and longitude, so null for either throws NullPointerException. Example:
		// 1.5 and 2.0 give "1.5,2.0".
		String positionString = Double.toString(latitude) + "," + Double.toString(longitude);
		// The geo URI centres on the position and queries "address(description)", encoded; with
		// address Main St and description Hotel the query text is Main St(Hotel).
		String query = "geo:" + positionString + "?q=" + Uri.encode(String.format( "%1$s(%2$s)", address, description ));
		Intent geoMapIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( query ) );
		// When no app handles the geo scheme, the same intent is retargeted to a web maps URL
		// whose query joins position, address and the bracketed description, e.g. 1.5,2.0,Main
		// St(Hotel); an empty description leaves the brackets out.
		if ( !DeviceUtils.canHandleIntent(context, geoMapIntent) ) {
			final String desc = description.length() > 0 ? "(" + description + ")" : "";
			final String q = positionString + "," + address + desc;
			geoMapIntent.setData( Uri.parse("http://maps.google.com/?q=" + Uri.encode( q )));
		}
		return geoMapIntent;
	}

	public static int dpToPx(Resources resources, int dp) {
		// applyDimension scales by the display density and the cast truncates: 3 dp at density 1.5
		// gives 4.5, returned as 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}

	public static String getInstallerName(Context context) {
		return describeInstaller(context, context.getPackageName());
	}

	/**
	 * Returns "Unknown" when no installer is recorded, otherwise "label (installer package)"; if
	 * the installer's own package cannot be looked up, the label part stays "Unknown", e.g.
	 * Unknown (some.installer).
	 */
	protected static String describeInstaller(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		String installer = pm.getInstallerPackageName(packageName);
		if (TextUtils.isEmpty(installer)) return "Unknown";

		String appName = "Unknown";
		try {
			ApplicationInfo ai = pm.getApplicationInfo(installer, 0);
			CharSequence label = pm.getApplicationLabel(ai);
			if (label != null) {
				appName = label.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.debug("Package not found: " + packageName, e);
		}

		return String.format("%1$s (%2$s)", appName, installer);
	}

    /**
     * Reads a typed Parcelable extra, using the class-aware getter on Android 13 and later.
     */
	public static <T extends Parcelable> T getParcelableExtraCompat(Intent intent, String key, Class<T> clazz) {
		if (intent == null) return null;

		// From API 33 the class-aware getter is used. Below that, the untyped extra is checked
		// with isInstance, so a missing extra or one of another type yields null rather than a
		// ClassCastException.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return intent.getParcelableExtra(key, clazz);
		} else {
			Parcelable extra = intent.getParcelableExtra(key);
			return clazz.isInstance(extra) ? clazz.cast(extra) : null;
		}
	}

	public static boolean hasPhoneService(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		// Any phone type other than PHONE_TYPE_NONE (GSM, CDMA or SIP) counts as having phone
		// service.
		return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	/**
	 * @return true if the device is protected by a PIN, pattern, password or SIM lock
	 */
	public static boolean isDeviceSecure(Context context) {
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// A missing KeyguardManager is treated as not secure.
		return keyguardManager != null && keyguardManager.isDeviceSecure();
	}

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns quietly when the input service or the view is missing; the view's window token
		// tells the input manager which window's keyboard to hide.
		if (imm == null) return;

		if (view == null) return;

		IBinder token = view.getWindowToken();
		imm.hideSoftInputFromWindow(token, 0);
	}

	public static void configureStrictMode() {
		// enableDefaults turns on the standard thread and VM checks. The thread policy is then
		// rebuilt from the current one with permitAll, which drops every thread-level detection
		// and leaves the VM-level checks active.
		StrictMode.enableDefaults();

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy())
				.permitAll()
				.build();
		StrictMode.setThreadPolicy(policy);
	}

	public static void enableWebViewDebugging() {
		// Remote WebView debugging is turned on only while logging is enabled; any failure is
		// logged and swallowed so the caller continues.
		if (Logger2.isEnabled()) {
			try {
				WebView.setWebContentsDebuggingEnabled(true);
			} catch (Exception e) {
				Logger2.debug("Failed to set WebContentsDebuggingEnabled", e);
			}
		}
	}

	public static boolean isTestBuild() {
		String tags = Build.TAGS;
		// Builds signed with test keys carry "test-keys" in Build.TAGS; a null tag string counts
		// as not a test build.
		return (tags != null && tags.contains("test-keys"));
	}

	public static boolean passesRootCheck(Context context) {
		// When the secondary config flag is off, the check always passes. When it is on, any one
		// of the three signals fails it, and && stops at the first positive signal, so later
		// checks are skipped.
		if (ConfigConstants.isSecondaryEnabled()) {
			return !isTestBuild() &&
					!isSuperUserApkPresent() &&
					!hasSuperUserApp(context);
		}

		return true;
	}

	public static boolean isGooglePlayServicesAvailable(Context context) {
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	public static boolean isPackageInstalled(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// The lookup only tests existence; NameNotFoundException is the normal not-installed
			// path, logged at debug level and mapped to false.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.debug("Package not found: " + packageName, e);
			return false;
		}
	}

	/**
	 * True when the package is only found if uninstalled packages are included in the lookup.
	 */
	public static boolean isPackageDisabled(String packageName, Context context) {
		return !isPackageInstalled(packageName, context) && isPackageKnown(packageName, context);
	}

	public static boolean isSuperUserApkPresent() {
		try {
			File file = new File("/system/app/Superuser.apk");
			// Only one fixed path is checked; an exception from the file check, such as a
			// SecurityException, is logged and treated as absent.
			return file.exists();
		} catch (Exception e) {
			Logger2.debug("Exception while checking if super user app is installed.", e);
		}

		return false;
	}

	public static boolean hasSuperUserApp(Context context) {
		// Returns on the first installed package from rootPackages; each miss logs a debug line
		// through isPackageInstalled.
		for (String packageName : rootPackages) {
			if (isPackageInstalled(packageName, context)) return true;
		}

		return false;
	}

	public static Bundle toBundle(Map<String, Integer> map) {
		Bundle bundle = new Bundle();
		if (map != null) {
			for (Map.Entry<String, Integer> x : map.entrySet()) {
				// A null map gives an empty Bundle. getValue is unboxed for putInt, so a null
				// value throws NullPointerException.
				bundle.putInt(x.getKey(), x.getValue());
			}
		}
		return bundle;
	}

	public static Map<String, Integer> toIntMap(Bundle bundle) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				// getInt returns 0 for a key whose value is not an int, so a String stored under a
				// key maps that key to 0; a null Bundle gives an empty map.
				map.put(key, bundle.getInt(key));
			}
		}
		return map;
	}

	public static boolean isPackageKnown(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// MATCH_UNINSTALLED_PACKAGES widens the lookup beyond the plain one in
			// isPackageInstalled, which lets isPackageDisabled find packages that lookup does not
			// report.
			pm.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.debug("Package not found: " + packageName, e);
			return false;
		}
	}
}
