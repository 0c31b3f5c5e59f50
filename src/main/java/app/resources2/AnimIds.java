/*
 * Three reassignable public static ints whose values rise from anim_a to anim_c.
 */
package app.resources2;

public final class AnimIds {
    public static int anim_a = 2131427330;
    public static int anim_b = 2131427373;
    public static int anim_c = 2131427385;
}
