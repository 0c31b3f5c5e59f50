/*
 * Counts started and resumed activities across the app so that CYFMonitor sensor collection starts
 * when the first activity resumes and stops when the last one pauses. Created, destroyed, paused
 * and resumed events are logged with a tag and prefixes that initStrings sets from the static
 * initializer. A destroyed activity is passed to CYFMonitor for cleanup. The first start while no
 * activity is started triggers a refresh with the Application. The counters are instance fields,
 * so each registered instance keeps its own counts.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lormeto.cyfsecurity.CYFMonitor;

import app.util.Logger2;

/**
 * Tracks activity visibility & lifecycle for sensor data collection.
 */
public class ActivityTracker2 implements Application.ActivityLifecycleCallbacks
{
    /**
     * Number of activities between onActivityStarted and onActivityStopped; only the change from
     * zero to one triggers the refresh.
     */
    private int startedCount = 0;
    /**
     * Number of resumed activities; onActivityPaused keeps it at zero or above, so an extra pause
     * cannot push it negative and delay the next start of collection.
     */
    private int resumedCount = 0;
    static
    {
        // Runs once at class load, so the tag and prefixes are set before any callback
        // concatenates them.
        initStrings(false);
    }

    static String createdPrefix;
    static String logTag;
    static String destroyedPrefix;
    static String pausedPrefix;
    static String resumedPrefix;

    /**
     * With repeat true, the recursive call assigns all five strings and then this call assigns
     * them again; with false they are assigned once.
     */
    public static void initStrings(boolean repeat)
    {
        if(repeat)
        {
            initStrings(false);
        }
        ActivityTracker2.createdPrefix = StringDecoder.decode("");
        ActivityTracker2.logTag = StringDecoder.decode("");
        ActivityTracker2.destroyedPrefix = StringDecoder.decode("");
        ActivityTracker2.pausedPrefix = StringDecoder.decode("");
        ActivityTracker2.resumedPrefix = StringDecoder.decode("");
    }
    // -------------------------- Lifecycle Callbacks --------------------------

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle)
    {
        if (activity != null)
        {
            Logger2.info(ActivityTracker2.logTag, ActivityTracker2.createdPrefix + activity.getLocalClassName());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        if (activity != null)
        {
            Logger2.info(ActivityTracker2.logTag, ActivityTracker2.destroyedPrefix + activity.getLocalClassName());
            // Cleanup runs only for a non-null activity and is not inside a try, so an exception
            // from it reaches the caller.
            CYFMonitor._cleanUpActivity(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        Logger2.info(ActivityTracker2.logTag, ActivityTracker2.pausedPrefix + activity.getLocalClassName());
        try
        {
            // Example: during a transition with two activities resumed, the first pause takes the
            // count from 2 to 1 and collection keeps running; only the pause that reaches 0 stops
            // collection and marks the app not visible.
            resumedCount = Math.max(0, resumedCount - 1);
            if (resumedCount == 0)
            {
                CYFMonitor._stopCollectingSensorData();
                CYFMonitor.setActivityVisible(false);
            }
        } catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        try
        {
            Logger2.info(ActivityTracker2.logTag, ActivityTracker2.resumedPrefix + activity.getLocalClassName());
            // Collection starts only on the change from 0 to 1. The increment comes after the
            // start call, so if the start throws, the count stays 0 and the next resume tries
            // again.
            if (resumedCount == 0)
            {
                CYFMonitor._startCollectingSensorData(activity);
                CYFMonitor.setActivityVisible(true);
            }
            resumedCount += 1;
        } catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
        // Not currently used
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        try
        {
            if (startedCount == 0)
            {
                CYFMonitor._refreshDSCSignal(activity.getApplication());
            }
            startedCount += 1;
        } catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        try
        {
            // No lower bound, unlike resumedCount; after an extra stop the count sits below zero,
            // and the next start will not refresh until the count is back at zero.
            startedCount -= 1;
        } catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
    }
}
