package favorites

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * Each property wraps the string resource of the same name.
 */
object KeyProvider : e_2<h_2> {
    private val map: g_2 = g_2()

    val undo: h_2 =
        h_2(R.string.undo)

    val empty_favorites_message: h_2 =
        h_2(R.string.empty_favorites_message)

    val login_message: h_2 =
        h_2(R.string.login_message)

    val confirm: h_2 =
        h_2(R.string.confirm)

    val favorite_added: h_2 =
        h_2(R.string.favorite_added)

    val error_title: h_2 =
        h_2(R.string.error_title)

    val login_title: h_2 =
        h_2(R.string.login_title)

    val see_all: h_2 =
        h_2(R.string.see_all)

    val empty_favorites_title: h_2 =
        h_2(R.string.empty_favorites_title)

    val retry: h_2 =
        h_2(R.string.retry)

    val loading: h_2 =
        h_2(R.string.loading)

    val error_message: h_2 =
        h_2(R.string.error_message)

    val remove_favorite: h_2 =
        h_2(R.string.remove_favorite)

    val favorites_title: h_2 =
        h_2(R.string.favorites_title)

    val favorite_removed: h_2 =
        h_2(R.string.favorite_removed)

    val remove_from_favorites: h_2 =
        h_2(R.string.remove_from_favorites)

    val add_favorite: h_2 =
        h_2(R.string.add_favorite)

    val cancel: h_2 =
        h_2(R.string.cancel)

    val add_to_favorites: h_2 =
        h_2(R.string.add_to_favorites)
}
