package base

import androidx.activity.enableEdgeToEdge as enableActivityEdgeToEdge
import app.base.ui.BaseActivity

/**
 * A BaseActivity that can lay its content out behind the status and navigation bars. Call
 * enableEdgeToEdge before super.onCreate, as PropertyScreenBridgeActivity does.
 */
abstract class EdgeToEdgeActivity : BaseActivity() {

    /** Makes the system bars transparent and lets the window draw behind them. */
    fun enableEdgeToEdge() {
        enableActivityEdgeToEdge()
    }
}
