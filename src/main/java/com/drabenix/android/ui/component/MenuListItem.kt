/*
 * A menu row built from an icon, a title, an optional subtitle and an optional ChipView badge. It
 * is configured from XML attributes at construction and then through public setters. Accessibility
 * services are told the row is a Button. Subtitle and badge stay hidden unless their visibility
 * flags or setters turn them on.
 */
package com.drabenix.android.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.drabenix.android.R

class MenuListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var icon: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var badgeChip: ChipView

    /**
     * Views must be bound before setAttrs, because every setter it calls writes to them.
     */
    init {
        bindViews()
        setAttrs(attrs)
    }

    private fun bindViews() {
        LayoutInflater.from(context).inflate(R.layout.menu_list_item, this, true)

        // The !! throws at construction if the inflated layout lacks any of these ids.
        icon = findViewById<ImageView>(R.id.menu_icon)!!
        titleTextView = findViewById<TextView>(R.id.menu_title)!!
        subtitleTextView = findViewById<TextView>(R.id.menu_subtitle)!!
        badgeChip = findViewById<ChipView>(R.id.menu_chip)!!
    }

    private fun setAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.MenuListItem).apply {
            setTitle(getString(R.styleable.MenuListItem_title))
            // setSubtitle shows any non-empty subtitle, but the subtitleVisible flag applied next
            // (default false) overrides it. So an XML subtitle without subtitleVisible="true"
            // stays hidden.
            setSubtitle(getString(R.styleable.MenuListItem_subtitle))
            setIcon(getDrawable(R.styleable.MenuListItem_icon))
            setSubtitleVisibility(getBoolean(R.styleable.MenuListItem_subtitleVisible, false))
            setBadgeVisibility(getBoolean(R.styleable.MenuListItem_badgeVisible, false))

            recycle()
        }
    }

    private fun setIcon(icon: Drawable?) {
        this.icon.setImageDrawable(icon)
    }

    /**
     * Reporting the Button class makes screen readers announce the row as a button.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = Button::class.java.name
    }

    fun setBadgeText(badgeText: CharSequence?) {
        // Blank text makes ChipView set its own visibility to GONE. That is the same property
        // setBadgeVisibility writes, so whichever call runs last decides whether the badge shows.
        badgeChip.setChipText(badgeText)
    }

    fun setBadgeVisibility(visible: Boolean) {
        badgeChip.visibility =
            if (visible) View.VISIBLE
            else View.GONE
    }

    fun setSubtitle(subtitle: CharSequence?) {
        // A null or empty subtitle leaves the previous text and visibility as they were. A
        // non-empty one also forces the subtitle visible.
        if (!subtitle.isNullOrEmpty()) {
            subtitleTextView.text = subtitle
            setSubtitleVisibility(true)
        }
    }

    fun setSubtitleVisibility(visible: Boolean) {
        subtitleTextView.visibility =
            if (visible) View.VISIBLE
            else View.GONE
    }

    fun setTitle(title: CharSequence?) {
        // A null or empty title is ignored, keeping the current text.
        if (!title.isNullOrEmpty()) {
            titleTextView.text = title
        }
    }
}
