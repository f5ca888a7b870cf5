/*
 * Test scaffolding shared by the Robolectric tests: a JUnit rule that gives each test a reset
 * database and a running SportApiStub, plus ComposeTestRule helpers that wait for text and click
 * it. before() drops any database left over and starts the stub. after() closes every activity
 * opened through launch(), then stops the stub, then drops the database, so no open activity still
 * uses the database when it closes. Tests reach the database through dao, which asks
 * SportDatabase.getDatabase each time it is read.
 */
package com.evrotix.iqtesting.classicaliqtest

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.evrotix.iqtesting.classicaliqtest.data.local.SportDao
import com.evrotix.iqtesting.classicaliqtest.data.local.SportDatabase
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import stubs.SportApiStub

/**
 * Each test gets a fresh database and the stand-in server on SportApi.BASE_URL.
 */
class AppRule : ExternalResource() {
    var stub: SportApiStub? = null
        private set

    val context: Context get() = ApplicationProvider.getApplicationContext()
    val dao: SportDao get() = SportDatabase.getDatabase(context).dao()

    /**
     * Only one stub is held; tests that need other policy values call stopServer first, as
     * LaunchTest does.
     */
    fun startServer(policyPath: String = "", policyKey: String = "") {
        stub = SportApiStub(policyPath = policyPath, policyKey = policyKey).start()
    }

    /**
     * Example: favourite(101) stores FavoriteLeague(101, "League 101", "") and blocks until the
     * insert completes, so it can run before launch().
     */
    fun favourite(id: Int) = runBlocking { dao.insertFavoriteLeague(FavoriteLeague(id, "League $id", "")) }

    fun stopServer() { stub?.stop(); stub = null }

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    /**
     * Every scenario is recorded so that after() closes it even when the test doesn't.
     */
    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    override fun before() { closeDatabase(); startServer() }

    override fun after() {
        scenarios.forEach { it.close() }
        stopServer()
        closeDatabase()
    }

    // The database is a process-wide singleton: drop it so the next test opens its own.
    private fun closeDatabase() {
        // The singleton field is reached by reflection, closed, and then set to null, so the next
        // getDatabase call finds no instance.
        val instance = SportDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SportDatabase?)?.close()
        instance.set(null, null)
    }
}

/**
 * Both waits give up after 10 s, and waitUntil then throws a timeout error that fails the test.
 */
fun ComposeTestRule.awaitText(text: String) = waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.awaitNoText(text: String) = waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

/**
 * The idle before the click lets pending composition settle, so the node found is current. The
 * idle after it lets the click's effects compose before the caller's next check. When several
 * nodes share the text, the first one is clicked.
 */
fun ComposeTestRule.clickText(text: String) {
    awaitText(text)
    waitForIdle()
    onAllNodesWithText(text).onFirst().performClick()
    waitForIdle()
}

/**
 * Opens the drawer through the first node described "Menu"; clickText then waits for the item to
 * appear.
 */
fun ComposeTestRule.openDrawerItem(label: String) {
    onAllNodesWithContentDescription("Menu").onFirst().performClick()
    clickText(label)
}
