/*
 * Holds fifty-four public static int IDs that fall into four runs of consecutive values. The
 * fields are not final, so they are not compile-time constants: any code may reassign them, and
 * every read goes through the field.
 */
package app.res;

public final class ResourceIds {

    /**
     * resourceIdA continues the run begun at resourceIdLowerV, each field one above the previous,
     * through resourceIdZ.
     */
    public static  int resourceIdA = 2131953455;
    public static  int resourceIdB = 2131953456;
    public static  int resourceIdC = 2131953457;
    public static  int resourceIdD = 2131953458;
    public static  int resourceIdE = 2131953459;
    public static  int resourceIdF = 2131953460;
    public static  int resourceIdG = 2131953461;
    public static  int resourceIdH = 2131953462;
    public static  int resourceIdI = 2131953463;
    public static  int resourceIdJ = 2131953464;
    public static  int resourceIdK = 2131953465;
    public static  int resourceIdL = 2131953466;
    public static  int resourceIdM = 2131953467;
    public static  int resourceIdN = 2131953468;
    public static  int resourceIdO = 2131953469;
    public static  int resourceIdP = 2131953470;
    public static  int resourceIdQ = 2131953471;
    public static  int resourceIdR = 2131953472;
    public static  int resourceIdS = 2131953473;
    public static  int resourceIdT = 2131953474;
    public static  int resourceIdU = 2131953475;
    public static  int resourceIdV = 2131953476;
    public static  int resourceIdW = 2131953477;
    public static  int resourceIdX = 2131953478;
    public static  int resourceIdY = 2131953479;
    public static  int resourceIdZ = 2131953480;
    /**
     * The lower-letter fields start at smaller values; resourceIdLowerA to resourceIdLowerC are
     * consecutive.
     */
    public static  int resourceIdLowerA = 2131952570;
    public static  int resourceIdLowerB = 2131952571;
    public static  int resourceIdLowerC = 2131952572;
    /**
     * Gap after resourceIdLowerC: resourceIdLowerD to resourceIdLowerQ form a second consecutive
     * run.
     */
    public static  int resourceIdLowerD = 2131953406;
    public static  int resourceIdLowerE = 2131953407;
    public static  int resourceIdLowerF = 2131953408;
    public static  int resourceIdLowerG = 2131953409;
    public static  int resourceIdLowerH = 2131953410;
    public static  int resourceIdLowerI = 2131953411;
    public static  int resourceIdLowerJ = 2131953412;
    public static  int resourceIdLowerK = 2131953413;
    public static  int resourceIdLowerL = 2131953414;
    public static  int resourceIdLowerM = 2131953415;
    public static  int resourceIdLowerN = 2131953416;
    public static  int resourceIdLowerO = 2131953417;
    public static  int resourceIdLowerP = 2131953418;
    public static  int resourceIdLowerQ = 2131953419;
    /**
     * Another gap: resourceIdLowerR to resourceIdLowerU are consecutive.
     */
    public static  int resourceIdLowerR = 2131953431;
    public static  int resourceIdLowerS = 2131953432;
    public static  int resourceIdLowerT = 2131953433;
    public static  int resourceIdLowerU = 2131953434;
    /**
     * resourceIdLowerV to resourceIdLowerZ lead straight into resourceIdA, one apart each.
     */
    public static  int resourceIdLowerV = 2131953450;
    public static  int resourceIdLowerW = 2131953451;
    public static  int resourceIdLowerX = 2131953452;
    public static  int resourceIdLowerY = 2131953453;
    public static  int resourceIdLowerZ = 2131953454;
    /**
     * resourceIdA0 and resourceIdB0 follow directly after resourceIdZ's value.
     */
    public static  int resourceIdA0 = 2131953481;
    public static  int resourceIdB0 = 2131953482;
 }
