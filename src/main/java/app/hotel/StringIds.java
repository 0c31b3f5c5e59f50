/*
 * Holds mutable public static int fields with literal values for lower-case names a through z and
 * upper-case names A through G.
 */
package app.hotel;

public final class StringIds {
    /**
     * stringLowerQ is declared first, though its value, 2132018290, sits between stringLowerP at
     * 2132018289 and stringLowerR at 2132018291. Taken by value, the lower-case fields run from a
     * to z, one apart, starting at 2132018274.
     */
    public static int stringLowerQ = 2132018290;
    public static int stringLowerA = 2132018274;
    public static int stringLowerB = 2132018275;
    public static int stringLowerC = 2132018276;
    public static int stringLowerD = 2132018277;
    public static int stringLowerE = 2132018278;
    public static int stringLowerF = 2132018279;
    public static int stringLowerG = 2132018280;
    public static int stringLowerH = 2132018281;
    public static int stringLowerI = 2132018282;
    public static int stringLowerJ = 2132018283;
    public static int stringLowerK = 2132018284;
    public static int stringLowerL = 2132018285;
    public static int stringLowerM = 2132018286;
    public static int stringLowerN = 2132018287;
    public static int stringLowerO = 2132018288;
    public static int stringLowerP = 2132018289;
    public static int stringLowerR = 2132018291;
    public static int stringLowerS = 2132018292;
    public static int stringLowerT = 2132018293;
    public static int stringLowerU = 2132018294;
    public static int stringLowerV = 2132018295;
    public static int stringLowerW = 2132018296;
    public static int stringLowerX = 2132018297;
    public static int stringLowerY = 2132018298;
    public static int stringLowerZ = 2132018299;



    /**
     * The upper-case fields continue that run: stringA at 2132018300 is one past stringLowerZ, and
     * only A through G exist.
     */
    public static int stringA = 2132018300;
     public static int stringB = 2132018301;
     public static int stringC = 2132018302;
     public static int stringD = 2132018303;
     public static int stringE = 2132018304;
     public static int stringF = 2132018305;
     public static int stringG = 2132018306;
}
