/*
 * Lists the result views; findByName needs an exact, case-sensitive name, else null.
 */
package com.drabenix.android.model.enums

enum class SearchView {
    DEFAULT,
    LIST,
    MAP,
    PHOTO;

    companion object {
        @JvmStatic
        fun findByName(name: String?): SearchView? = values().find { it.name == name }
    }
}
