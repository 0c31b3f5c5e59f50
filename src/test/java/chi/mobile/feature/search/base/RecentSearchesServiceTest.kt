package chi.mobile.feature.search.base

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import chi.mobile.feature.search.base.service.RecentSearchesServiceImpl
import chi.mobile.preferences.datastore.DataStoreStoredPreferences
import feature.search.model.RecentSearch
import hotel.search.SearchCriteria
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.shared.model.SearchDestination

/** A search is kept among the recent searches the search form offers (its stored form reads the clock, hence Robolectric). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentSearchesServiceTest {
    @Test
    fun theLastFiveSearchesAreKeptNewestLastAndARepeatMovesToTheEnd() = runBlocking {
        val dir = Files.createTempDirectory("recent").toFile()
        val store = PreferenceDataStoreFactory.createWithPath(produceFile = { File(dir, "search.preferences_pb").toOkioPath() })
        val service = RecentSearchesServiceImpl(DataStoreStoredPreferences(store))
        fun search(query: String) =
            RecentSearch(searchCriteria = SearchCriteria(destinationQuery = query), destination = SearchDestination.Query(query))

        listOf("Miami", "Boston", "Denver", "Austin", "Reno", "Tulsa").forEach { service.addRecentSearch(search(it)) }
        service.addRecentSearch(search("denver"))
        assertEquals(
            listOf("Boston", "Austin", "Reno", "Tulsa", "denver"),
            service.recentSearches.first().map { it.searchCriteria.destinationQuery },
        )
    }
}
