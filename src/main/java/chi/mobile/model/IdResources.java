/*
 * Holds Android resource ids as public static int fields with literal values. The fields are not
 * final, so any code can reassign them, and a value that no longer matches a resource resolves to
 * a different one or fails lookup.
 */
package chi.mobile.model;

/**
 * Resource identifiers.
 */
public final class IdResources {
    /**
     * Each value is written literally rather than taken from R, so it must stay equal to the id
     * the build assigns.
     */
    public static int resIdA = 2131230965;
    public static int resIdB = 2131230966;
    public static int resIdC = 2131230967;
    public static int resIdD = 2131230968;
    public static int resIdE = 2131230969;
    public static int resIdF = 2131230971;
    public static int resIdG = 2131230972;
    public static int resIdH = 2131230973;
    public static int resIdI = 2131230974;
    public static int resIdJ = 2131230975;
    public static int resIdK = 2131230976;
    public static int resIdL = 2131230977;
    public static int resIdM = 2131230978;
    public static int resIdN = 2131230979;
    public static int resIdO = 2131230981;
    public static int resIdP = 2131230982;
    public static int resIdQ = 2131230983;
    public static int resIdR = 2131230984;
    public static int resIdS = 2131230985;
    public static int resIdT = 2131230986;
    public static int resIdU = 2131230988;
    public static int resIdV = 2131230991;
    public static int resIdW = 2131230992;
    public static int resIdX = 2131230993;
}
