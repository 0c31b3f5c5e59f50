package app.resources

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

object Res {
    object plurals {
        val docview_letters_counter: Int = R.plurals.docview_letters_counter
    }
    object string {
        val back_button_label: StringResource = StringResource(R.string.back_button_label)
        val print_page_link_label: StringResource = StringResource(R.string.print_page_link_label)
        val statement_title: StringResource = StringResource(R.string.statement_title)
    }
}
