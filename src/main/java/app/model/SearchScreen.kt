/*
 * Value-compared NavRoute pairing a SearchConfiguration, New by default, with optional
 * DisplayOptions; the companion ScreenFactory builds one screen per configuration.
 */
package app.model

data class SearchScreen(
    val configuration: SearchConfiguration = SearchConfiguration.New,
    val displayOptions: DisplayOptions? = null,
) : NavRoute {

    enum class SearchConfiguration {
        New,
        ModifySearchResults,
        ModifyProperty,
        BookAgain,
        Rewards,
    }

    /**
     * Both fields are nullable with no defaults, so each must be passed explicitly, even as null.
     */
    data class DisplayOptions(val title: String?, val brandCode: String?)


    /**
     * Every factory leaves displayOptions null; use the constructor to set it.
     */
    companion object ScreenFactory {

        fun newSearch(): SearchScreen {
            return SearchScreen(configuration = SearchConfiguration.New)
        }

        fun modifySearchResults(): SearchScreen {
            return SearchScreen(configuration = SearchConfiguration.ModifySearchResults)
        }

        fun bookAgain(): SearchScreen = SearchScreen(configuration = SearchConfiguration.BookAgain)

        fun rewards(): SearchScreen = SearchScreen(configuration = SearchConfiguration.Rewards)

        fun modifyProperty(): SearchScreen =
            SearchScreen(configuration = SearchConfiguration.ModifyProperty)
    }
}
