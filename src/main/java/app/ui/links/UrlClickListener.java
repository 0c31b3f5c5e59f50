package app.ui.links;

import android.view.View;

/**
 * Told when a link that TextFormatter.applyClickableLinks made clickable is tapped, with the
 * tapped view and the link's URL.
 */
public interface UrlClickListener {

    void onUrlClick(View view, String url);
}
