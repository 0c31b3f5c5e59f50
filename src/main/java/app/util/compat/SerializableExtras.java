package app.util.compat;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.Serializable;

/** Utilities for working with serializable extras between platform API levels. */
public final class SerializableExtras {

    /**
     * Helper for getting a Serializable intent extra and casting it to a class type. Uses {@link
     * Intent#getSerializableExtra(String, Class)} on API levels 34 and higher, and the standard
     * {@link Intent#getSerializableExtra(String)} on older API levels. Returns null in any other
     * cases.
     */
    @SuppressWarnings("deprecation")
    @Nullable
    public static <T extends Serializable> T getSerializableExtra(
            Intent intent, String name, Class<T> type) {
        // The typed overload exists only from API 34; older levels read the extra untyped and
        // check its class here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return Api34.getSerializableExtraApi34(intent, name, type);
        } else {
            Serializable serializable = intent.getSerializableExtra(name);
            // isInstance is false for null and for a different class, so a missing or mismatched
            // extra returns null instead of throwing ClassCastException.
            if (type.isInstance(serializable)) {
                return type.cast(serializable);
            }
            return null;
        }
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    static class Api34 {
        @Nullable
        static <T extends Serializable> T getSerializableExtraApi34(Intent intent, String name, Class<T> type) {
            return intent.getSerializableExtra(name, type);
        }
    }
}
