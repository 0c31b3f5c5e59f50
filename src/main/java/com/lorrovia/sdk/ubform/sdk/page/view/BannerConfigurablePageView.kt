/*
 * Shows a banner-style form page that does not scroll and centres its content. The constructor
 * fixes the layout and blocks touch scrolling. applyBackgroundColor builds a rounded background
 * and padding from the presenter's optional banner configuration, then centres the field labels
 * just before the next draw.
 */
package com.lorrovia.sdk.ubform.sdk.page.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView
import com.lorrovia.sdk.ubform.utils.ext.dpToPx
import presenter.BannerPresenter

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
internal class BannerConfigurablePageView : PageView<BannerPresenter> {

    private val presenter: BannerPresenter

    constructor(context: Context, bannerPresenter: BannerPresenter) : super(context, bannerPresenter) {
        this.presenter = bannerPresenter
        this.isClickable = true
        this.gravity = Gravity.CENTER
        this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Consuming every touch event stops the scroll view from scrolling, so the page stays
        // fixed in place.
        this.scrollView.setOnTouchListener { _, _ -> true }
        this.scrollView.isVerticalScrollBarEnabled = false
    }

    override fun applyBackgroundColor(backgroundColor: Int) {
        val bgDrawable = GradientDrawable()
        bgDrawable.shape = GradientDrawable.RECTANGLE
        var cornerRadius = 0f
        // A missing configuration or radius leaves the corners square at 0f; otherwise the dp
        // radius is converted to pixels.
        presenter.bannerConfiguration?.cornerRadius?.let { radius -> cornerRadius = dpToPx(context, radius).toFloat() }
        bgDrawable.cornerRadius = cornerRadius
        bgDrawable.setColor(backgroundColor)
        background = bgDrawable
        // Each side falls back to 0 pixels on its own when the configuration or that side's value
        // is null.
        val start = presenter.bannerConfiguration?.paddingLeft?.let { dpToPx(context, it) } ?: 0
        val top = presenter.bannerConfiguration?.paddingTop?.let { dpToPx(context, it) } ?: 0
        val end = presenter.bannerConfiguration?.paddingRight?.let { dpToPx(context, it) } ?: 0
        val bottom = presenter.bannerConfiguration?.paddingBottom?.let { dpToPx(context, it) } ?: 0
        this.setPadding(start, top, end, bottom)

        this.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing itself first makes this listener run once, on the first pre-draw after
                // the colour is applied; each further call to applyBackgroundColor registers a new
                // one-shot listener.
                viewTreeObserver.removeOnPreDrawListener(this)
                for (index in 0 until fieldsContainer.childCount) {
                    fieldsContainer.getChildAt(index).run {
                        setPadding(0, 0, 0, 0)
                        if (this is FieldView) {
                            titleLabel.gravity = Gravity.CENTER_HORIZONTAL
                            // Every direct TextView child of the field's root view is also centred
                            // horizontally; other child types are skipped.
                            for (childIndex in 0 until rootView.childCount) {
                                (rootView.getChildAt(childIndex) as? TextView)?.run {
                                    gravity = Gravity.CENTER_HORIZONTAL
                                }
                            }
                        }
                    }
                }
                return true
            }
        })
    }
}
