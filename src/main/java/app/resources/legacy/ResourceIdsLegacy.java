/*
 * Holds eight reassignable public static fields, resIdLowerA to resIdLowerH, set to the
 * consecutive literals 2131952336 through 2131952343.
 */
package app.resources.legacy;

public final class ResourceIdsLegacy {
    public static int resIdLowerA = 2131952336;
    public static int resIdLowerB = 2131952337;
    public static int resIdLowerC = 2131952338;
    public static int resIdLowerD = 2131952339;
    public static int resIdLowerE = 2131952340;
    public static int resIdLowerF = 2131952341;
    public static int resIdLowerG = 2131952342;
    public static int resIdLowerH = 2131952343;
}
