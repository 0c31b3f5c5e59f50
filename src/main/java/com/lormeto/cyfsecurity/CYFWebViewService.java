package com.lormeto.cyfsecurity;

import app.util.Logger2;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.monitor.DeviceInfo3;
import app.monitor.ErrorLogger;
import app.monitor.TextStats;

/**
 * Loads a page in an Android Web View, collects device data there and
 * broadcasts the collected data to CYFWebViewBroadCastReceiver.
 *
 * After finish loading the page it broadcasts the device details and
 * clears the Web View and stops itself.
 */
public class CYFWebViewService extends Service {

    static {
        initStrings(false);
    }

    static public void initStrings(boolean isStringObfuscation) {
        if (isStringObfuscation) {
            initStrings(false);
        }
        stopExtraKey =TextStats.decodeString("");
        destroyWebViewErrorPrefix =TextStats.decodeString("");
        destroyErrorPrefix =TextStats.decodeString("");
        secondaryExtraKey =TextStats.decodeString("");
        startTimeKey =TextStats.decodeString("");
        logTag =TextStats.decodeString("");
        broadcastErrorPrefix =TextStats.decodeString("");
        clearErrorPrefix =TextStats.decodeString("");
        appIdentifierKey =TextStats.decodeString("");
        androidIdKey =TextStats.decodeString("");
        baseQueryKey =TextStats.decodeString("");
        createErrorPrefix =TextStats.decodeString("");
        baseQueryValue =TextStats.decodeString("");
        pathSegment =TextStats.decodeString("");
        initErrorPrefix =TextStats.decodeString("");
        basePathSegment =TextStats.decodeString("");
        modelKey =TextStats.decodeString("");
        hardWareTypeKey =TextStats.decodeString("");
        broadcastAction =TextStats.decodeString("");
        loadUrlErrorPrefix =TextStats.decodeString("");
        scriptPrefix =TextStats.decodeString("");
        enabledExtraKey =TextStats.decodeString("");
        startUrl =TextStats.decodeString("");
        errorExtraKey =TextStats.decodeString("");
        scriptSuffix =TextStats.decodeString("");
        intExtraKey =TextStats.decodeString("");
        arrayExtraKey =TextStats.decodeString("");
        systemVersionKey =TextStats.decodeString("");
        jsInterfaceName =TextStats.decodeString("");
        stringExtraKey =TextStats.decodeString("");
        injectErrorPrefix =TextStats.decodeString("");
    }



    private static final String emptyString = "";
    private static final String emptyPlaceholder = "";

    static String secondaryExtraKey;
    static String stopExtraKey;
    static String destroyErrorPrefix;
    static String logTag;
    static String clearErrorPrefix;
    static String baseQueryKey;
    static String createErrorPrefix;
    static String baseQueryValue;
    static String pathSegment;
    static String destroyWebViewErrorPrefix;
    static String initErrorPrefix;
    static String basePathSegment;
    static String modelKey;
    static String hardWareTypeKey;
    static String broadcastAction;
    static String broadcastErrorPrefix;
    static String loadUrlErrorPrefix;
    static String startTimeKey;
    static String scriptPrefix;
    static String enabledExtraKey;
    static String appIdentifierKey;
    static String androidIdKey;
    static String stringExtraKey;
    static String startUrl;
    static String errorExtraKey;
    static String scriptSuffix;
    static String intExtraKey;
    static String arrayExtraKey;
    static String systemVersionKey;
    static String jsInterfaceName;
    static String injectErrorPrefix;


    private String extraQueryValue;
    private WebView webView;
    private DeviceInfo3 infoProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * clear the Web View
     */
    private synchronized void clearWebView(){
        try
        {
            mainHandler.post(new Runnable() {


                static String startUrl;
                static String jsInterfaceName;

                static {
                    initStrings(false);
                }

                static public void initStrings(boolean isStringObfuscation) {
                    if (isStringObfuscation) {
                        initStrings(false);
                    }
                    startUrl =TextStats.decodeString("");
                    jsInterfaceName =TextStats.decodeString("");
                }


                @Override
                public void run() {
                    try
                    {
                        if (webView!=null){
                            webView.stopLoading();
                            webView.removeJavascriptInterface(jsInterfaceName);
                            webView.clearHistory();
                            webView.clearCache(true);
                            webView.setWebViewClient(null);
                            webView.setWebChromeClient(null);
                            webView.loadUrl(startUrl);
                            webView.clearFormData();
                            webView.clearSslPreferences();
                            webView.clearFocus();
                            webView.clearView();
                            webView.removeAllViewsInLayout();
                            webView.removeAllViews();
                            webView.clearAnimation();
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    destroyWebView();
                                }
                            },50);
                        }
                    }
                    catch (Exception ignore){}
                }
            });
            
        }
        catch (Exception e){
            Logger2.d(logTag,clearErrorPrefix+e.getMessage());
            ErrorLogger.logException(e);
        }

    }

    // if there is an error clear the web view and stop the service
    private synchronized void shutdownWithError(){

        sendStopBroadcast();
        clearWebView();
        infoProvider.cancel();
        stopSelf();
    }

    private synchronized void sendStopBroadcast()    {
        try
        {
            Intent intent = new Intent(this, CYFWebViewBroadCastReceiver.class);
            intent.setAction(broadcastAction);
            intent.putExtra(stopExtraKey,true);
            sendBroadcast(intent);
        }
        catch (Exception e){
            Logger2.d(logTag,broadcastErrorPrefix+e.getMessage());
        }
    }

    private void initWebView(){
        try
        {
            webView = new WebView(getApplicationContext());

            webView.setAccessibilityDelegate(null);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE ,   null);
            if (infoProvider == null ) {
                infoProvider = new DeviceInfo3(
                        getApplication(), new DeviceInfo3.LoadCallback() {
                    @Override
                    public void finishLoading() {
                        onFinishLoading();
                        sendResultBroadcast();
                        stopSelf();
                    }
                });
            }
        }
        catch (Exception e){
            Logger2.d(logTag,initErrorPrefix+e.getMessage());
            sendErrorBroadcast();
            ErrorLogger.logException(e);
        }
    }

    // send error broadcast
    private synchronized void  sendErrorBroadcast(){
        try
        {
            Intent intent = new Intent(this, CYFWebViewBroadCastReceiver.class);
            intent.setAction(broadcastAction);
            intent.putExtra(errorExtraKey,true);
            sendBroadcast(intent);
        }
        catch (Exception e){
            Logger2.d(logTag,broadcastErrorPrefix+e.getMessage());
        }
    }



  /// inject url to web view
    private synchronized void injectPageUrl(){
        try {
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            builder.appendPath(basePathSegment);
            builder.appendPath(pathSegment);
            builder.appendQueryParameter(baseQueryKey,baseQueryValue);
            builder.appendQueryParameter(startTimeKey,startTimeOverride==null?infoProvider.startTime(): startTimeOverride);
            builder.appendQueryParameter(systemVersionKey,infoProvider.systemVersion());
            builder.appendQueryParameter(modelKey,infoProvider.model());
            builder.appendQueryParameter(hardWareTypeKey,infoProvider.hardWareType());
            builder.appendQueryParameter(appIdentifierKey,infoProvider.appIdentifier());
            builder.appendQueryParameter(androidIdKey,infoProvider.androidId());
            if(extraQueryValue!=null)
                builder.appendQueryParameter(secondaryExtraKey,extraQueryValue);
            String url = builder.toString();
            String script = scriptPrefix + url + scriptSuffix;;
            webView.evaluateJavascript(script, null);

            if (extraQueryValue!=null){
                CYFMonitor.getManager().setDciStatus(14);
            }
        }catch (Exception e){
            Logger2.d(logTag,injectErrorPrefix+e.getMessage());
            ErrorLogger.logException(e);
        }
    }

    private String getPrimaryInfo(){
        if (infoProvider!=null){
            if (infoProvider.isReady())
                return infoProvider.getData();
        }
         return null;
    }

    private boolean isInfoEnabled(){
        if (infoProvider!=null)
            return infoProvider.isReady();
         return false;
    }

    private Integer getIntegerInfo(){
        if (infoProvider!=null)
            return infoProvider.getCode();
        return null;
    }

    private String[] getInfoArray(){
        if (infoProvider!=null)
            return infoProvider.getDataArray();
        return null;
    }

    // send information broadcast
    private synchronized void  sendResultBroadcast(){
        try
        {
            Intent intent = new Intent(this, CYFWebViewBroadCastReceiver.class);
            intent.setAction(broadcastAction);
            intent.putExtra(stringExtraKey,getPrimaryInfo());
            intent.putExtra(arrayExtraKey,getInfoArray());
            intent.putExtra(enabledExtraKey, isInfoEnabled());
            intent.putExtra(intExtraKey,getIntegerInfo());
            sendBroadcast(intent);
        }
        catch (Exception e){
            Logger2.d(logTag,broadcastErrorPrefix+e.getMessage());
        }
    }

    private synchronized void onFinishLoading(){
        clearWebView();
    }

    private void destroyWebView(){
        try
        {
            if (webView!=null)
            {
                webView.destroy();
                webView =null;
            }
        }
        catch (Exception e){
            Logger2.d(logTag,destroyWebViewErrorPrefix+e.getMessage());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl() {
        try
        {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(false);
            webSettings.setDomStorageEnabled(false);

            {
                webView.addJavascriptInterface(infoProvider , jsInterfaceName);
                webView.setWebChromeClient(new WebChromeClient(){
                    /**
                     * Swallows all console messages of the page.
                     */
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        return true;
                    }
                });
                webView.setWebViewClient(new WebViewClient(){
                    /**
                     * inject javascript code to the web page once it has loaded
                     */
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        try
                        {
                            injectPageUrl();
                        }
                        catch (Exception e){
                            Logger2.d(logTag,pageFinishedErrorPrefix+e.getMessage());
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        shutdownWithError();
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        shutdownWithError();
                        super.onReceivedHttpError(view, request, errorResponse);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        shutdownWithError();
                        super.onReceivedSslError(view, handler, error);
                    }

                    static String pageFinishedErrorPrefix;
                    static String logTag;

                    static {
                        initStrings(false);
                    }

                    static public void initStrings(boolean isStringObfuscation) {
                        if (isStringObfuscation) {
                            initStrings(false);
                        }
                        pageFinishedErrorPrefix =TextStats.decodeString("");
                        logTag =TextStats.decodeString("");
                    }

                });
            }

            webView.loadUrl(startUrl);
        }
        catch (Exception e)
        {
            Logger2.d(logTag,loadUrlErrorPrefix+e.getMessage());
            ErrorLogger.logException(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try
        {
            mainHandler.post(new Runnable() {
                static String logTag;
                static String initWebViewErrorPrefix;

                static {
                    initStrings(false);
                }

                static public void initStrings(boolean isStringObfuscation) {
                    if (isStringObfuscation) {
                        initStrings(false);
                    }
                    logTag =TextStats.decodeString("");
                    initWebViewErrorPrefix =TextStats.decodeString("");
                }

                @Override
                public void run() {
                    try
                    {
                        initWebView();
                    }
                    catch (Exception e){
                        Logger2.d(logTag,initWebViewErrorPrefix+e.getMessage());
                        stopSelf();
                    }
                }
            });
        }
        catch (Exception e){
            Logger2.d(logTag,createErrorPrefix+e.getMessage());
            stopSelf();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try
        {
            clearWebView();
            stopSelf();
        }
        catch (Exception e){
            Logger2.d(logTag,destroyErrorPrefix+e.getMessage());
        }
    }

    private String startTimeOverride;
    private String baseUrl;
    public static  int primaryCode = 5734;
    public static  int secondaryCode = 4896;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mainHandler.post(new Runnable() {
            static String startErrorPrefix;
            static String startTimeOverrideKey;
            static String extraQueryKey;
            static String logTag;
            static String baseUrlKey;

            static {
                initStrings(false);
            }

            static public void initStrings(boolean isStringObfuscation) {
                if (isStringObfuscation) {
                    initStrings(false);
                }
                startErrorPrefix =TextStats.decodeString("");
                startTimeOverrideKey =TextStats.decodeString("");
                extraQueryKey =TextStats.decodeString("");
                logTag =TextStats.decodeString("");
                baseUrlKey =TextStats.decodeString("");
            }



            @Override
            public void run() {
                try   {

                    String qBaseUrl = intent.getStringExtra(baseUrlKey);
                    String qExtraQuery= intent.getStringExtra(extraQueryKey);
                    startTimeOverride = intent.getStringExtra(startTimeOverrideKey);
                    baseUrl = qBaseUrl;
                    extraQueryValue = qExtraQuery;
                    if (webView!=null&&baseUrl!=null)
                        loadUrl();
                }

                catch (Exception e){
                    Logger2.d(logTag,startErrorPrefix+e.getMessage());
                }

            }
        });
        return START_NOT_STICKY;
    }
}
