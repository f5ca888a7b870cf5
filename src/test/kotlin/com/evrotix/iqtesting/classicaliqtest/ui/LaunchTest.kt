/*
 * Covers what the app shows from a cold start for each stored state: no config, an unreachable
 * server, a stored skip, a policy named by the server, and a stored policy page. Each test
 * launches MainActivity through AppRule, which closes the activity afterwards. The tests drive it
 * with the compose helpers, back presses and Robolectric's WebView shadow. Database state is
 * written with the DAO before launch and read back with config() between steps.
 */
package com.evrotix.iqtesting.classicaliqtest.ui

import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.evrotix.iqtesting.classicaliqtest.AppRule
import com.evrotix.iqtesting.classicaliqtest.MainActivity
import com.evrotix.iqtesting.classicaliqtest.awaitNoText
import com.evrotix.iqtesting.classicaliqtest.awaitText
import com.evrotix.iqtesting.classicaliqtest.clickText
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.findWebView

/** Splash routing, the policy page and onboarding, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app = AppRule()
    private val compose = createEmptyComposeRule()

    /**
     * The app rule is outer, so the database is reset and the stub started before the compose rule
     * begins, and the activities close only after the compose rule ends.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * The URL the stub gives as the policy when started with policyPath "policy"; it is compared
     * with what the WebView loaded and with what was stored.
     */
    private val policy = "http://127.0.0.1:8089/policy"
    private val question = "Do you want to close the website screen?"

    /**
     * Polls the activity's decor view until findWebView returns a WebView, and fails after 10 s.
     */
    private fun awaitWebView(scenario: ActivityScenario<MainActivity>): WebView {
        var web: WebView? = null
        compose.waitUntil(10_000) { scenario.onActivity { web = findWebView(it.window.decorView) }; web != null }
        return web!!
    }

    /**
     * Sends back through the activity's dispatcher so that the app's own callbacks, such as the
     * close question, handle it, then waits for recomposition.
     */
    private fun back(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    /**
     * Reads the stored config synchronously; null means no row.
     */
    private fun config() = runBlocking { app.dao.getAppConfig() }

    @Test
    fun firstLaunchListsTheLeaguesAndATapMakesTheOnlyFavourite() {
        app.launch()
        // With no config and no favourite, the app opens onboarding, which lists the leagues.
        compose.awaitText("Welcome!")
        compose.clickText("Costa League")
        compose.awaitText("Today's Match")
        assertEquals(listOf(102), runBlocking { app.dao.getFavoriteLeagues().first() }.map { it.id })
        // info without a policy is not stored, so the next launch asks again
        assertNull(config())
    }

    @Test
    fun anUnreachableServerShowsTheErrorUntilTryAgainSucceeds() {
        app.stopServer()
        app.launch()
        // The error stays until Try Again reloads from the restarted server.
        compose.awaitText("Network error, please check your connection")
        app.startServer()
        compose.clickText("Try Again")
        compose.awaitText("North League")
    }

    @Test
    fun aStoredSkipGoesStraightToTheDashboard() {
        // A stored skip together with a favourite passes both the policy page and onboarding.
        runBlocking { app.dao.insertAppConfig(AppConfig(policyUrl = policy, onesignalKey = "k", skipPolicy = true)) }
        app.favourite(101)
        app.launch()
        compose.awaitText("Today's Match")
    }

    @Test
    fun aNamedPolicyIsSavedShownKeptAndConfirmedOnce() {
        // The stub is restarted so that its info names a policy and a key.
        app.stopServer()
        app.startServer(policyPath = "policy", policyKey = "demo-key")
        val scenario = app.launch()
        val web = awaitWebView(scenario)
        assertEquals(policy, shadowOf(web).lastLoadedUrl)
        // The policy and the key are saved as row 1, with skip still false.
        assertEquals(AppConfig(1, policy, "demo-key", false), config())

        // The page reached is kept. The first load's own save may still be running, so the later
        // page finishes again until its save is the one that stays.
        compose.waitUntil(10_000) {
            scenario.onActivity { web.webViewClient.onPageFinished(web, "$policy#read") }
            // The short sleep lets a save started by this call finish before the check reads the
            // row.
            Thread.sleep(50)
            config()?.policyUrl == "$policy#read"
        }

        // The first back press asks the question; Cancel closes it and leaves the page open.
        back(scenario)
        compose.clickText("Cancel")
        compose.awaitNoText(question)
        back(scenario)
        // Confirm stores skipPolicy and, with no favourite yet, goes to onboarding.
        compose.clickText("Confirm")
        compose.awaitText("Welcome!")
        assertEquals(true, config()?.skipPolicy)

        scenario.close()
        // A relaunch opens onboarding rather than the policy page, since skip is stored and there
        // is still no favourite.
        app.launch()
        compose.awaitText("Welcome!")
    }

    @Test
    fun aStoredPolicyUrlOpensThePageAndConfirmGoesToTheDashboardWithAFavourite() {
        runBlocking { app.dao.insertAppConfig(AppConfig(policyUrl = "$policy#kept", onesignalKey = "k")) }
        app.favourite(101)
        val scenario = app.launch()
        // The stored URL is loaded as it is, fragment included.
        assertEquals("$policy#kept", shadowOf(awaitWebView(scenario)).lastLoadedUrl)
        back(scenario)
        compose.awaitText(question)
        // With a favourite stored, Confirm goes to the dashboard instead of onboarding.
        compose.clickText("Confirm")
        compose.awaitText("Today's Match")
    }
}
