/*
 * Holds two process-wide strings behind class-level locking. ErrorLogger appends encoded stack
 * traces to the secondary one. Setters turn null into the defaults, the primary's decoded default
 * and an empty secondary, so the secondary getter never returns null; clear restores both
 * defaults.
 */
package app.monitor;

import app.util.Logger2;

public final class StringHolder {

    private static volatile String secondaryValue = "";
    private static volatile  String primaryValue = TextStats.decodeString("");


    public static synchronized String getPrimaryValue(){
           return primaryValue;
    }

    public static synchronized String getSecondaryValue(){
        return secondaryValue;
    }

    public static synchronized void clear(){
        Logger2.f(TextStats.decodeString(""), TextStats.decodeString(""));
        primaryValue = TextStats.decodeString("");
        secondaryValue = "";
    }

    public static synchronized void setPrimaryValue(String text){
        if(text!=null){
            primaryValue = text;
        }else{
            primaryValue = TextStats.decodeString("");
        }
    }

    public static synchronized void setSecondaryValue(String text){
        if(text!=null){
            secondaryValue = text;
        }else{
            secondaryValue = "";
        }
    }



}
