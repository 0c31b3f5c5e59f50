package app.markers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.drabenix.androidcommon.util.Logger2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a marker description (icon as a drawable resource or as a PNG asset name, title and
 * flags) into the bitmap and anchor a map marker is drawn with. Marker icons are pins: the anchor
 * is the middle of the icon's bottom edge, where the pin points.
 */
public final class StaticMapHelper {
    private static final float PIN_ANCHOR_U = 0.5f;
    private static final float PIN_ANCHOR_V = 1.0f;
    private static final int FALLBACK_ICON_DP = 24;

    private StaticMapHelper() {
    }

    /**
     * What to draw: set through Builder. The resource id wins over the asset name when both are
     * set.
     */
    public static final class MarkerDataBuilder {
        private final CharSequence title;
        private final boolean draggable;
        private final boolean visible;
        private final boolean flat;
        private final String iconName;
        private final int iconResourceId;

        private MarkerDataBuilder(Builder builder) {
            title = builder.title;
            draggable = builder.draggable;
            visible = builder.visible;
            flat = builder.flat;
            iconName = builder.iconName;
            iconResourceId = builder.iconResourceId;
        }

        public static final class Builder {
            private CharSequence title;
            private boolean draggable;
            private boolean visible = true;
            private boolean flat;
            private String iconName;
            private int iconResourceId;

            public Builder setTitle(CharSequence title) {
                this.title = title;
                return this;
            }

            public Builder setDraggable(boolean draggable) {
                this.draggable = draggable;
                return this;
            }

            public Builder setVisible(boolean visible) {
                this.visible = visible;
                return this;
            }

            public Builder setFlat(boolean flat) {
                this.flat = flat;
                return this;
            }

            /**
             * A PNG file in the app's assets, e.g. "pin.png".
             */
            public Builder setIconName(String iconName) {
                this.iconName = iconName;
                return this;
            }

            /**
             * A drawable resource; 0 means none.
             */
            public Builder setIconResourceId(int iconResourceId) {
                this.iconResourceId = iconResourceId;
                return this;
            }

            public MarkerDataBuilder build() {
                return new MarkerDataBuilder(this);
            }
        }
    }

    /**
     * The rendered marker: icon bitmap, anchor, and the title and flags it was described with.
     */
    public static final class MarkerData {
        private final Bitmap icon;
        private final float anchorU;
        private final float anchorV;
        private final CharSequence title;
        private final boolean draggable;
        private final boolean visible;
        private final boolean flat;

        MarkerData(Bitmap icon, float anchorU, float anchorV, MarkerDataBuilder source) {
            this.icon = icon;
            this.anchorU = anchorU;
            this.anchorV = anchorV;
            this.title = source.title;
            this.draggable = source.draggable;
            this.visible = source.visible;
            this.flat = source.flat;
        }

        public Bitmap getIcon() {
            return icon;
        }

        public float getAnchorU() {
            return anchorU;
        }

        public float getAnchorV() {
            return anchorV;
        }

        public CharSequence getTitle() {
            return title;
        }

        public boolean isDraggable() {
            return draggable;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isFlat() {
            return flat;
        }
    }

    /**
     * The icon comes from the resource id, else from the asset; when neither gives an image (no
     * such drawable or file) a plain round marker is drawn, so the marker is never without an
     * icon.
     */
    public static MarkerData createMarkerData(Context context, MarkerDataBuilder source) {
        Bitmap icon = null;
        if (source.iconResourceId != 0) {
            icon = drawableToBitmap(ContextCompat.getDrawable(context, source.iconResourceId));
        }
        if (icon == null && source.iconName != null) {
            icon = loadAsset(context, source.iconName);
        }
        if (icon == null) {
            icon = fallbackIcon(context);
        }
        return new MarkerData(icon, PIN_ANCHOR_U, PIN_ANCHOR_V, source);
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private static Bitmap loadAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger2.debug("Marker icon asset not found: " + name, e);
            return null;
        }
    }

    private static Bitmap fallbackIcon(Context context) {
        int size = Math.round(FALLBACK_ICON_DP * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }
}
