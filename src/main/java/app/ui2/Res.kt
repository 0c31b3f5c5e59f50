package app.ui2

import com.drabenix.android.R

object Res {
    object string {
        val close_dialog: Int = R.string.close_dialog
        val ok: Int = R.string.ok
        val sign_out_verb: Int = R.string.sign_out_verb
    }
}
