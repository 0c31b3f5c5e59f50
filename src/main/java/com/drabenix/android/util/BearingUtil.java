/*
 * Computes the initial compass bearing from one latitude/longitude point to another and turns a
 * bearing into one of eight compass labels.
 */
package com.drabenix.android.util;

public class BearingUtil {
    
    private static double deg2rad(double x){
      return Math.PI * x / 180;
    }

    private static double rad2deg(double x){
      return (180 * x / Math.PI);
    }

    //bearing from a to b, in degrees within [0, 360)
    public static float degreesToLocation(double a_latitude, double a_longitude, double b_latitude, double b_longitude) {

      double longitudeDiff = b_longitude - a_longitude;

      double latitude1 = deg2rad(a_latitude);
      double latitude2 = deg2rad(b_latitude);
      double longitudeDifference = deg2rad(longitudeDiff);

      double y = Math.sin(longitudeDifference) * Math.cos(latitude2);
      double x = Math.cos(latitude1) * Math.sin(latitude2) - Math.sin(latitude1) * Math.cos(latitude2) * Math.cos(longitudeDifference);
      // Shifts the atan2 result into [0, 360) while keeping the fraction: -89.5 becomes 270.5,
      // since (int)270.5 % 360 is 270, plus the fraction 0.5.
      double output =  ( ((int)(rad2deg(Math.atan2(y, x)) + 360) % 360) + ((rad2deg(Math.atan2(y, x)) + 360) - (int)(rad2deg(Math.atan2(y, x)) + 360)) );
      return (float)(output);
    }

  
    private static String[] getBearings(){
        return new String[] {"N", "NE", "E", "SE", "S", "SW", "W", "NW", "N"};
    }
  
    public static String getBearingFromDegrees(float degrees){
        
        // Each label covers 45 degrees centred on its direction; the second N catches values that
        // round to 8, e.g. 350 / 45 = 7.78 rounds to 8.
        return getBearings()[(int) Math.round(degrees / 45.0) ];
    }
}
