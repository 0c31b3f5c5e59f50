/*
 * Three public static int identifiers; themeAttrA and themeAttrB also appear in
 * StyleableIds.styleableArrayB.
 */
package app.resourceids2;

public final class ThemeAttrIds {

       public static  int themeAttrA = 2130968636;

       public static  int themeAttrB = 2130969458;

       public static  int themeAttrC = 2130969753;
}
