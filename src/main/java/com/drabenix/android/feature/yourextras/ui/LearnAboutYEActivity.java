/*
 * Shows an info page whose background image URL and web content URL both come from remote config.
 * The content key is picked from the signed-in guest's loyalty program. The page is rendered by a
 * web view bridge fragment placed in learn_about_content.
 */
package com.drabenix.android.feature.yourextras.ui;

import android.os.Bundle;
import android.view.MenuItem;

import base.BaseActivity;

import chi.mobile.app.bridge.feature.webview.WebViewBridgeFragment;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;

import di.ServiceLocator;

import remoteconfig.RemoteConfig;

import util.GuestProfileUtil;
import util.ImageLoader;

import yourextras.R;

public class LearnAboutYEActivity extends BaseActivity {

    private final RemoteConfig remoteConfig = (RemoteConfig) ServiceLocator.get(RemoteConfig.class);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_about_your_extras);
        setupToolbar();
        setupActionBar();

        // The loyalty account can be null, and the null check then keeps the default key. A
        // program id of "cn" in any case also selects the Canada key.
        LoyaltyAccount loyaltyAccount = GuestProfileUtil.getLoyaltyAccount(ChoiceData.getInstance().getGuestProfile());
        String keyType = loyaltyAccount != null && "CN".equalsIgnoreCase(loyaltyAccount.getLoyaltyProgramId()) ?
                "learn_about_your_extras_canada" :
                "learn_about_your_extras";

        // The string resource is passed as the fallback URL for this remote-config key.
        String backgroundImage = remoteConfig.getString("learn_about_your_extras_background", R.string.learn_about_your_extras_background_url, true);
        ImageLoader imageHelper = (ImageLoader) ServiceLocator.get(ImageLoader.class);
        imageHelper.loadImage(this,
                backgroundImage,
                0,
                0,
                findViewById(R.id.learn_about_background));

        // replace, rather than add, swaps out any fragment restored into learn_about_content on
        // recreation, so only one web view fragment sits there.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.learn_about_content,
                        WebViewBridgeFragment.newInstance(RemoteConfig.getContentUrl(keyType), null),
                        "WebViewBridgeFragment")
                .i();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up button behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
