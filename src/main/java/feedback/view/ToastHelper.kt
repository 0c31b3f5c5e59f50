/*
 * Shows a toast and keeps a reference to the latest one. When the placement is TOP, it moves the
 * toast to the top with a vertical offset taken from the dimension resource g_2.P. Any other or
 * null placement keeps the system's default position.
 */
package feedback.view

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import app.checkin.placement.Placement
import com.lorrovia.sdk.ubform.g_2

object ToastHelper {
    private var lastToast: Toast? = null

    fun showToast(context: Context, text: CharSequence, duration: Int, position: Placement?) {
        val toast = Toast.makeText(context, text, duration)
        if (position == Placement.TOP) {
            toast.setGravity(Gravity.TOP, 0, context.resources.getDimensionPixelSize(g_2.P))
        }
        lastToast = toast
        toast?.show()
    }
}
