package app.monitor;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.util.Logger2;

import java.net.URL;

import org.json.JSONObject;

public class ApiClient {

    public interface Callback {
        void onSuccess(JSONObject json);
        void onFailure(String message);
        void onNoInternet();
    }

    private static final ApiClient instance = new ApiClient();
    private ApiClient() {}

    private void notifyResult(String message, final Callback callback) {
        try {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					try {
						if (message != null) {
							callback.onFailure(message);
						} else {
							callback.onNoInternet();
						}
					} catch (Exception ex) {
						ErrorLogger.logException(ex);
					}
				}
			});
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    private String buildUrl(Application context, String base, int mode) {
        if (base == null) {
            return "";
        }
        Uri.Builder builder = Uri.parse(base).buildUpon();

        try {
            DeviceInfo3 info = new DeviceInfo3(context, null);
            String path = modePath(mode);

			builder.appendPath(TextStats.decodeString("")).appendPath(TextStats.decodeString(""))
					.encodedQuery(TextStats.decodeString("") + path);
            builder
                    .appendQueryParameter(TextStats.decodeString(""), info.startTime())
                    .appendQueryParameter(TextStats.decodeString(""), info.systemVersion())
                    .appendQueryParameter(TextStats.decodeString(""), info.model())
                    .appendQueryParameter(TextStats.decodeString(""), info.hardWareType())
                    .appendQueryParameter(TextStats.decodeString(""), info.appIdentifier())
                    .appendQueryParameter(TextStats.decodeString(""), info.androidId());
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

        return builder.toString();
    }

    public static ApiClient getInstance() {
        return instance;
    }

    private String modePath(int mode) {
        switch (mode) {
            case 0:
				return TextStats.decodeString("");
            case 1:
				return TextStats.decodeString("");
            case 2:
				return TextStats.decodeString("");
            case 3:
				return TextStats.decodeString("");
            case 4:
				return TextStats.decodeString("");
            default:
				return TextStats.decodeString("");
        }
    }

    public void fetch(Application context, String base, int mode, final Callback callback) {
        if (callback == null) {
			Logger2
					.error(TextStats.decodeString(""),
							TextStats.decodeString(""));
            return;
        }

        try {
            if (NetworkMonitor.isNetworkConnected()) {
                String url = buildUrl(context, base, mode);
                URL target = new URL(url);
                JsonFetcher fetcher = new JsonFetcher(callback);
                fetcher.fetch(target);
            } else {
                notifyResult(null, callback);
            }
        } catch (Exception ex) {
            notifyResult(TextStats.decodeString(""), callback);
        }
    }
}
