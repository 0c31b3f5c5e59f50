/*
 * A rounded label with an optional image, whose background drawable follows its ChipType. XML
 * attributes set the type, image and text once during construction. After that, the public setters
 * and the chipType property change them. Blank text hides the whole view.
 */
package com.drabenix.android.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.drabenix.android.R
import com.drabenix.androidcommon.util.Logger2

class ChipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val chipText: CharSequence
        get() = chipTextView.text
    val chipImage: ImageView
        get() = chipImageView
    private lateinit var chipTextView: TextView
    private lateinit var chipImageView: ImageView

    enum class ChipType {
        TYPE_NEUTRAL,
        TYPE_WARNING,
        TYPE_SUCCESS,
        TYPE_BRAND
    }

    /**
     * Every assignment redraws the background, including the one made by setAttrs while the view
     * is being constructed.
     */
    var chipType: ChipType = ChipType.TYPE_NEUTRAL
        set(value) {
            field = value
            applyBackground()
        }

    /**
     * bindViews must come first because the setters called from setAttrs write to the lateinit
     * child views.
     */
    init {
        bindViews()
        setAttrs(attrs)
    }

    private fun bindViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.chip_view, this)

        chipImageView = requireViewById<ImageView>(R.id.chipImageView)
        chipTextView = requireViewById<TextView>(R.id.chipText)
    }

    private fun applyBackground() {
        setBackgroundResource(
            when (chipType) {
                ChipType.TYPE_WARNING -> R.drawable.chip_bg_info_notice
                ChipType.TYPE_SUCCESS -> R.drawable.chip_bg_success
                ChipType.TYPE_BRAND -> R.drawable.chip_bg_brand
                else -> R.drawable.chip_bg_neutral
            }
        )
    }

    private fun setAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ChipView).apply {
            // The attribute is mapped by enum ordinal. For example, 2 gives TYPE_SUCCESS, and an
            // out-of-range value such as 7 falls back to TYPE_NEUTRAL.
            val index = getInt(R.styleable.ChipView_chipType, 0)

            this@ChipView.chipType = ChipType.entries.toTypedArray().getOrNull(index) ?: ChipType.TYPE_NEUTRAL
            // A missing attribute reads as 0, which setChipImage ignores, so the image keeps the
            // layout's own visibility.
            setChipImage(getResourceId(R.styleable.ChipView_chipImage, 0))
            // This runs even when the attribute is absent, so a chip declared without chipText
            // starts hidden.
            setChipText(getString(R.styleable.ChipView_chipText))

            recycle()
        }
    }

    fun setChipImage(resourceId: Int) {
        // Zero is treated as "no image". The image is never hidden again here once it has been
        // shown.
        if (resourceId != 0) {
            chipImageView.setImageResource(resourceId)
            chipImageView.visibility = View.VISIBLE
        }
    }

    fun setChipText(text: CharSequence?) {
        chipTextView.text = text
        // Null or blank text sets this whole chip to GONE. Nothing in this class sets it back to
        // VISIBLE, so later non-blank text stays invisible.
        if (text.isNullOrBlank()) {
            visibility = View.GONE
            Logger2.debug("ChipView: chip text is null or blank, hiding view! text:$text")
        }
    }
}
