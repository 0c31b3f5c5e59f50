package app.resources

import com.drabenix.android.R

object Res {
    object plurals {
        val docview_letters_counter: Int = R.plurals.docview_letters_counter
    }
    object string {
        val back_button_label: Int = R.string.back_button_label
        val print_page_link_label: Int = R.string.print_page_link_label
        val statement_title: Int = R.string.statement_title
    }
}
