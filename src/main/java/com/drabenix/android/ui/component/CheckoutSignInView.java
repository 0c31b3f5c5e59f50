/*
 * Inflates a sign-in layout into this FrameLayout, hides its optional content section, and makes
 * the sign-in button pass a new SignInEvent to c_2.c().m on each tap.
 */
package com.drabenix.android.ui.component;

import res.IdRes;
import res.LayoutRes;

import utils.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import events.SignInEvent;

import fu.c_2;

public class CheckoutSignInView extends FrameLayout {

    public CheckoutSignInView(Context context) {
        super(context);
        setupViews(context);
    }

    public CheckoutSignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutRes.view_checkout_sign_in, this, true);
        // GONE rather than INVISIBLE, so the hidden section also takes no space in the layout.
        ViewFinder.find(this, IdRes.sign_in_optional_content).setVisibility(View.GONE);
        ViewFinder.<Button>find(this, IdRes.sign_in_button).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // A fresh event object is created for every click.
                c_2.c().m(new SignInEvent());
            }
        });
    }
}
