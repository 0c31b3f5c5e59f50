/*
 * Renders the About Choice Privileges text from a string resource as an HTML page in a web view.
 * Two stylesheets from the assets are put inline in the head through readStream; if reading them
 * fails, link tags to the same asset files are used instead. The page is loaded against the
 * current environment's base URL, so relative links in the text resolve there. A page view is
 * tracked on each resume.
 */
package com.drabenix.android.ui;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import utils.ContentUrls;
import utils.Logger;

import base.BaseActivity;

import android.os.Bundle;
import android.webkit.WebView;

import com.drabenix.android.application.ChoiceData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AboutChoicePrivilegesActivity extends BaseActivity {

    /**
     * Read the web view stylesheet from the assets into a String
     */
    public String readStream(InputStream is) throws IOException {

        // Copies one byte at a time until read returns -1 at end of stream, then decodes the
        // collected bytes as UTF-8; an empty stream gives an empty string.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i = is.read();
        while (i != -1) {
            bo.write(i);
            i = is.read();
        }
        return bo.toString("UTF-8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_web_content);
        setupToolbar();
        WebView webView = (WebView) findViewById(IdRes.web_view);
        String head;
        // Both streams are closed when the block ends, whether or not reading failed.
        try (InputStream reset = getResources().getAssets().open("webview_reset.css");
             InputStream refresh = getResources().getAssets().open("webview_style_refresh.css")) {
            // @formatter:off
            head = String.format("<style>%1$s</style>" +
                    "<style>%2$s</style>",
                    readStream(reset),
                    readStream(refresh));
            // @formatter:on
        }
        catch (IOException e) {
            // The fallback head lets the web view load the same stylesheets from the asset folder.
            Logger.error("Failed to read stylesheet from assets.", e);
            // @formatter:off
            head = String.format("%1$s" +
                    "%2$s",
                    "<link href=\"file:///android_asset/webview_reset.css\"" +
                            " type=\"text/css\" rel=\"stylesheet\"/>",
                    "<link href=\"file:///android_asset/webview_style_refresh.css\"" +
                            " type=\"text/css\" rel=\"stylesheet\"/>");
            // @formatter:on
        }

        // @formatter:off
        String html = "<!DOCTYPE html><html><head>"
                        + head +
                      "</head><body>"
                        + getString(StringRes.about_choice_privileges_content)
                        + "</body></html>";
        // @formatter:on

        webView.loadDataWithBaseURL(
                ContentUrls.getBaseUrl(ChoiceData.getInstance().getEnvironment()),
                html,
                "text/html",
                "utf-8",
                null);
        // 0 is a fully transparent colour, so the layout behind shows through the page.
        webView.setBackgroundColor(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so returning to this screen counts as another view.
        trackPageView("About Choice Privileges Pop");
    }
}
