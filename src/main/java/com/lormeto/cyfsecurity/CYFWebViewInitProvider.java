package com.lormeto.cyfsecurity;

import app.util.Logger2;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;

import app.monitor.TextStats;

/**
 * init webView
 */

public class CYFWebViewInitProvider extends ContentProvider {

    static String createErrorPrefix;
    static String logTag;


    static {
        initStrings(false);
    }

    public static void initStrings(boolean isStringObfuscation) {
        if (isStringObfuscation) {
            initStrings(false);
        }
        createErrorPrefix = TextStats.decodeString("");
        logTag = TextStats.decodeString("");
    }

    private static final String emptyString = "";


    @Override
    public String getType(Uri uri) {
        return emptyString;
    }


    /**
     * Gives every process other than the main one its own WebView data directory.
     * This has to be set before any WebView object is created.
     */

    @Override
    public boolean onCreate() {
        try {
            Context ctx = getContext();
            if (ctx != null) {
                String processName = Application.getProcessName();
                String packageName = ctx.getPackageName();
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }
        catch (Exception e) {
            Logger2.d(logTag, createErrorPrefix+e.getLocalizedMessage());
        }
        return false;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
