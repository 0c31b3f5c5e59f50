package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import app.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final List events = new ArrayList();
    static String logTag;
    static String pausedPrefix;
    static String resumedPrefix;

    public static void reload(boolean extra) {
        if (extra) {
            reload(false);
        }

        pausedPrefix = TextStats.decodeString("");
        logTag = TextStats.decodeString("");
        resumedPrefix = TextStats.decodeString("");
    }

    static {
        reload(false);
    }

    public String drain() {
        StringBuilder result = new StringBuilder();
        try {
            try {
                for (Object obj : events) {
                    Pair item = (Pair) obj;
                    result.append((String) item.first);
                    result.append("");
                    result.append(item.second);
                    result.append("");
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            } finally {
                events.clear();
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return result.toString();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
			if (events.size() < 10) {
				events.add(new Pair("", System.currentTimeMillis()));
			}
			Logger2.info(logTag, pausedPrefix + activity.getLocalClassName());
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
			if (events.size() < 10) {
				events.add(new Pair("", System.currentTimeMillis()));
			}
			Logger2.info(logTag, resumedPrefix + activity.getLocalClassName());
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
