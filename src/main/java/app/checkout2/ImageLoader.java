/*
 * Declares image loading into an ImageView, from a drawable resource or a URL, with placeholder
 * and error images given as resource ids or drawables. Only the drawable variant reports the
 * outcome, through ImageLoadCallback.
 */
package app.checkout2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

    void loadResourceImage(Context context, int resourceId, int loadingResourceId, int errorResourceId, ImageView imageView);

    void loadUrlImage(Context context, String url, int loadingResourceId, int errorResourceId, ImageView imageView);

    void loadImage(String url, Drawable loadingDrawable, Drawable errorDrawable, ImageView imageView, ImageLoadCallback imageLoadCallback);

    public interface ImageLoadCallback {
        void onSuccess();

        void onError();
    }
}
