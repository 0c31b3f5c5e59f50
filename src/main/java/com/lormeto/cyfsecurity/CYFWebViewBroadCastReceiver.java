package com.lormeto.cyfsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.monitor.TextStats;

public class CYFWebViewBroadCastReceiver extends BroadcastReceiver {

    static {
        initStrings(false);
    }

    static public void initStrings(boolean isStringObfuscation) {
        if (isStringObfuscation) {
            initStrings(false);
        }
        intExtraKey = TextStats.decodeString("");
        arrayExtraKey = TextStats.decodeString("");
        stringExtraKey = TextStats.decodeString("");
        enabledExtraKey = TextStats.decodeString("");
        stopExtraKey = TextStats.decodeString("");
        errorExtraKey = TextStats.decodeString("");
    }



    static String stopExtraKey;
    static String errorExtraKey;
    static String enabledExtraKey;
    static String stringExtraKey;
    static String arrayExtraKey;
    static String intExtraKey;

    @Override
    public void onReceive(Context context, Intent intent) {
        try
        {
            String stringData = intent.getStringExtra(stringExtraKey);
            if (stringData!=null) CYFMonitor.getManager().getDCIManager().setData(stringData);

            String[] stringArray = intent.getStringArrayExtra(arrayExtraKey);
            if (stringArray!=null) CYFMonitor.getManager().getDCIManager().setDataArray(stringArray);

            Boolean bool = intent.getBooleanExtra(enabledExtraKey,true);
            CYFMonitor.getManager().getDCIManager().setReady(bool);

            int intData = intent.getIntExtra(intExtraKey,0);
            CYFMonitor.getManager().getDCIManager().setCode(intData);

            if (intent.getBooleanExtra(stopExtraKey,false)) CYFMonitor.getManager().getDCIManager().onStopped();
            if (intent.getBooleanExtra(errorExtraKey,false)) CYFMonitor.getManager().getDCIManager().onError();
        }
        catch (Exception ignored){}
    }
}
