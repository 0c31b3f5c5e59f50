/*
 * Sends page views, form submissions and link clicks to the AppMeasurement analytics library. Each
 * public method builds a freshly configured AppMeasurement from the Application, sets the fields
 * for that event and hands it to an AsyncTask, so the network call stays off the calling thread
 * and any exception is logged and dropped. A null Application makes every public method a no-op.
 */
package com.drabenix.android.util;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import com.drabenix.android.R;
import com.omniture.AppMeasurement;

public class AnalyticsUtil {
    
    private static final String LINK_TYPE = "o";
    
    /**
     * Prefixed to every page and form name, e.g. home becomes android home.
     */
    private static final String PREPEND = "android ";
    
    private static final String TAG = "chandroid-analytics";
    
    private AnalyticsUtil() {}
    
    public static void trackPageView(Application application, String pageName) {
        
        AppMeasurement s_account = createAppMeasurement(application);
        
        if (s_account != null) {  
            // A null pageName is still tracked, just without a page name, whereas trackLink skips
            // a null link entirely.
            if( pageName != null ){
                s_account.pageName = PREPEND + pageName;
            }
            track(s_account);
        }
        
    }
    
    public static void trackFormSubmitted(Application application, String formName) {

        AppMeasurement s_account = createAppMeasurement(application);
        
        if (s_account != null) {  
            
            if(formName != null){
                s_account.eVar15 = PREPEND + formName;
                s_account.prop15 = PREPEND + formName;
            }

            track(s_account);
        }
        
    }
    
    public static void trackLink(Application application, String link) {
        
        AppMeasurement s_account = createAppMeasurement(application);
        
        if( s_account != null && link != null){  
            trackLink(s_account, link);
        }
        
    }
    
    private static void track(final AppMeasurement s_account) {
        
        // Each event gets its own task and its own AppMeasurement, so no tracking state is shared
        // between calls.
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... args) {
                try {
                    s_account.track();
                } catch (Exception e) {
                    Log.w(TAG, "error tracking page view, ignoring" + s_account.pageName, e);
                }
                return null;
            }
            
        }.execute();
        
    }
    
    private static void trackLink(final AppMeasurement s_account, final String link) {
        
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... args) {
                try {
                    s_account.trackLink(null, LINK_TYPE, link);
                } catch (Exception e) {
                    Log.w(TAG, "error tracking link, ignoring" + link, e);
                }
                return null;
            }
            
        }.execute();
        
    }
    
    /**
     * Returns null only for a null Application; otherwise each call builds a new object with the
     * same fixed account, server and namespace settings, the account name coming from a string
     * resource.
     */
    private static AppMeasurement createAppMeasurement(Application application) {
        
        AppMeasurement s_account = null;
        
        if( application != null ){
            s_account = new AppMeasurement(application);
    
            s_account.account = application.getString(R.string.na_omniture_account);
            s_account.ssl = true;
            s_account.offline = true;
            s_account.trackingServer = "chmobile.112.2o7.net";
            s_account.visitorNamespace = "chmobile";
        }
        
        return s_account;
    }

}
