package chi.mobile.design;

/**
 * Non-final static ints. Values increase strictly from commonStringIdA to commonStringIdW but are
 * not consecutive.
 */
public final class CommonStringIds {
  public static int commonStringIdA = 2131951947;

  public static int commonStringIdB = 2131952092;

  public static int commonStringIdC = 2131952095;

  public static int commonStringIdD = 2131952138;

  public static int commonStringIdE = 2131953857;

  public static int commonStringIdF = 2131953879;

  public static int commonStringIdG = 2131953999;

  public static int commonStringIdH = 2131954000;

  public static int commonStringIdI = 2131954065;

  public static int commonStringIdJ = 2131954076;

  public static int commonStringIdK = 2131954374;

  public static int commonStringIdL = 2131954872;

  public static int commonStringIdM = 2131954900;

  public static int commonStringIdN = 2131955078;

  public static int commonStringIdO = 2131955524;

  public static int commonStringIdP = 2131955619;

  public static int commonStringIdQ = 2131955640;

  public static int commonStringIdR = 2131955641;

  public static int commonStringIdS = 2131955648;

  public static int commonStringIdT = 2131955719;

  public static int commonStringIdU = 2131955720;

  public static int commonStringIdV = 2131955793;

  public static int commonStringIdW = 2131955841;
}
