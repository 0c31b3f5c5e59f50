package ui.style;

import com.drabenix.android.R;

/**
 * The string ids IconStyle wraps, one field per entry of the same name, each the id of the string
 * resource iconKey_<name>.
 */
public final class IconKey {
    public static int brush = R.string.iconKey_brush;
    public static int eraser = R.string.iconKey_eraser;
    public static int color = R.string.iconKey_color;
    public static int text = R.string.iconKey_text;
    public static int line = R.string.iconKey_line;
    public static int arrow = R.string.iconKey_arrow;
    public static int rect = R.string.iconKey_rect;
    public static int stroke = R.string.iconKey_stroke;
    public static int fill = R.string.iconKey_fill;
    public static int clear = R.string.iconKey_clear;
    public static int zoom = R.string.iconKey_zoom;
    public static int pan = R.string.iconKey_pan;
    public static int crop = R.string.iconKey_crop;
    public static int rotate = R.string.iconKey_rotate;
    public static int flip = R.string.iconKey_flip;
    public static int undo = R.string.iconKey_undo;
    public static int redo = R.string.iconKey_redo;
    public static int save = R.string.iconKey_save;
    public static int share = R.string.iconKey_share;
    public static int delete = R.string.iconKey_delete;
    public static int reset = R.string.iconKey_reset;
    public static int done = R.string.iconKey_done;

    /**
     * The ids of further named entries IconStyle reads, each the id of the string of that name.
     */
    public static int footerKey = R.string.iconKey_footerKey;
}
