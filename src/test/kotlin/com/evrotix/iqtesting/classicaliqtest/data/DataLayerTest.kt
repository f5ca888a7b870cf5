/*
 * Exercises SportRepositoryImpl directly against the stub and the rule's database, without any UI.
 * The tests cover the values each call maps from the server, which answers are cached, how
 * failures become one of three messages, the single-favourite rule and the single config row.
 * failure() turns a call into the message of whatever it throws, or null when it succeeds, so each
 * error case reads as one assertion.
 */
package com.evrotix.iqtesting.classicaliqtest.data

import com.evrotix.iqtesting.classicaliqtest.AppRule
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.AppConfig
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague
import com.evrotix.iqtesting.classicaliqtest.data.network.SportApi
import com.evrotix.iqtesting.classicaliqtest.data.repository.SportRepositoryImpl
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val app = AppRule()

    /**
     * Lazy so the repository is built on first use inside a test, after AppRule.before() has
     * dropped the old database. Built at construction, it would hold the previous database's DAO.
     */
    private val repository by lazy { SportRepositoryImpl(SportApi.create(), app.dao) }

    /**
     * Example: a call that throws with message "Server unavailable" gives that string, and one
     * that completes gives null.
     */
    private fun failure(block: suspend () -> Unit): String? =
        runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    @Test
    fun answersComeFromTheServerThroughRetrofit() = runBlocking {
        assertEquals(listOf("North League", "Costa League", "Harbour Cup"), repository.getLeagues().map { it.league.name })
        val today = repository.getFixturesByDate(LocalDate.now().toString())
        // Today's list includes the two live fixtures, 9006 and 9021, which getLiveFixtures
        // returns on its own.
        assertEquals(listOf(9005, 9006, 9014, 9021), today.map { it.fixture.fixtureId })
        assertEquals(listOf(9006, 9021), repository.getLiveFixtures().map { it.fixture.fixtureId })
        val table = repository.getLeagueRanking(101).response.single().league.standings.single()
        assertEquals(listOf("Northbridge FC" to 7, "Kelby Town" to 4, "Wrenfield United" to 2, "Ashford Rovers" to 0),
            table.map { it.team.name to it.points })
        assertEquals(listOf("Ben Ortley", "Lee Varn", "Sam Kerr", "Tom Hale"),
            repository.getTopYellowCards(101, 2025).map { it.player.name })
        // The returned record carries the title that was sent.
        assertEquals("Sent", repository.sendSupport("Sent", "Body", "a@b.c", "AAAA").title)
    }

    @Test
    fun answersAreCachedButFailuresAreNot() = runBlocking {
        val leagues = repository.getLeagues()
        val scorers = repository.getTopScorers(101, 2025)
        repository.getLiveFixtures()
        app.stopServer()
        // With the server stopped, these two still answer from the cache and equal the earlier
        // results.
        assertEquals(leagues, repository.getLeagues())
        assertEquals(scorers, repository.getTopScorers(101, 2025))
        // Live fixtures change during the day, so each call asks the server.
        assertEquals("Network error, please check your connection", failure { repository.getLiveFixtures() })
        // Each season and each statistic is its own entry.
        assertEquals("Network error, please check your connection", failure { repository.getTopScorers(101, 2024) })
        assertEquals("Network error, please check your connection", failure { repository.getTopAssists(101, 2025) })
        assertEquals("Network error, please check your connection", failure { repository.getInfo() })
        // After the restart getInfo succeeds, so its earlier failure was not cached.
        app.startServer()
        assertEquals("", repository.getInfo().policy)
    }

    @Test
    fun errorsAreMappedToThreeMessages() {
        assertEquals("Server unavailable", failure { repository.getLeagueRanking(999) })
        assertEquals("Server unavailable", failure { repository.getLeagueRanking(103) })
        // A base URL under img/ makes getLeagues fail in a way that is neither a server error nor
        // a network error, which gives the third message.
        val notJson = SportRepositoryImpl(SportApi.create(SportApi.BASE_URL + "img/"), app.dao)
        assertEquals("An unexpected error occurred", failure { notJson.getLeagues() })
        // A caller that is cancelled stays cancelled; it is not turned into a failure.
        val cancelled = runCatching { runBlocking { coroutineScope { cancel(); repository.getLeagues() } } }.exceptionOrNull()
        assertTrue(cancelled.toString(), cancelled is CancellationException)
        app.stopServer()
        assertEquals("Network error, please check your connection", failure { repository.sendSupport("t", "m", "e", "") })
    }

    @Test
    fun onlyOneFavouriteIsKeptAndItsListEmitsAgain() = runBlocking {
        // Unlimited capacity lets the collector send without suspending, so no emission is
        // dropped.
        val lists = Channel<List<Int>>(Channel.UNLIMITED)
        val collector = launch { repository.getFavoriteLeagues().collect { list -> lists.send(list.map { it.id }) } }
        assertEquals(emptyList<Int>(), lists.receive())
        repository.addFavoriteLeague(FavoriteLeague(101, "North League", "n.png"))
        repository.addFavoriteLeague(FavoriteLeague(102, "Costa League", "c.png"))
        // Intermediate lists, such as one holding only 101, are skipped. The loop ends at the
        // first list equal to [102], or fails after 10 s.
        withTimeout(10_000) { while (lists.receive() != listOf(102)) continue }
        collector.cancel()
        // A fresh read after cancelling checks the stored state, not just an emission.
        assertEquals(listOf(102), repository.getFavoriteLeagues().first().map { it.id })
    }

    @Test
    fun configIsOneRowAndSkipOnlyUpdatesAStoredOne() = runBlocking {
        // With no row stored, the skip update creates nothing.
        repository.updateSkipPolicy(true)
        assertNull(repository.getAppConfig())
        repository.saveAppConfig(AppConfig(policyUrl = "http://one", onesignalKey = "k1"))
        repository.saveAppConfig(AppConfig(policyUrl = "http://two", onesignalKey = "k2"))
        repository.updateSkipPolicy(true)
        // Two saves leave one row, with id 1 and the second save's values, and the later skip
        // update sets its flag.
        assertEquals(AppConfig(1, "http://two", "k2", true), repository.getAppConfig())
        assertTrue(app.dao.getAppConfig()!!.skipPolicy)
    }
}
