// Stand-in for the Rokt SDK's placement view (see RoktStandIn.kt): an empty frame the app's layouts and Compose
// AndroidViews hold; nothing is ever placed into it here.
package com.raltetia.roktsdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class Widget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
