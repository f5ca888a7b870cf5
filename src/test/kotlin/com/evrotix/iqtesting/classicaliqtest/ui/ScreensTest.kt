/*
 * Drives each screen reached from the dashboard through the composed UI, with league 101 stored as
 * the favourite and the stub serving data. Tests find nodes by visible text and content
 * descriptions and wait for them with the AppRule helpers. They stop and restart the stub to
 * produce network errors and retries. The support test also plays the camera's part through
 * Robolectric's activity shadow: it writes the photo itself, returns the result, and then checks
 * what the stub received.
 */
package com.evrotix.iqtesting.classicaliqtest.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.evrotix.iqtesting.classicaliqtest.AppRule
import com.evrotix.iqtesting.classicaliqtest.awaitNoText
import com.evrotix.iqtesting.classicaliqtest.awaitText
import com.evrotix.iqtesting.classicaliqtest.clickText
import com.evrotix.iqtesting.classicaliqtest.openDrawerItem
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The screens behind the dashboard, each reached from the app's start with league 101 as favourite,
 * on a screen tall enough to hold whole lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ScreensTest {
    private val app = AppRule()
    private val compose = createEmptyComposeRule()

    /**
     * The app rule is outer, so the database and the stub are ready before compose starts, and the
     * activities close only after it ends.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val networkError = "Network error, please check your connection"

    /**
     * The day-of-month label for today plus offset; for example, on a month's last day, day(1)
     * gives "1".
     */
    private fun day(offset: Long) = LocalDate.now().plusDays(offset).dayOfMonth.toString()

    /**
     * The favourite is stored before launch so that start-up goes straight to the dashboard; the
     * scenario is returned for tests that need the activity.
     */
    private fun startOnDashboard() = app.run { favourite(101); launch() }.also { compose.awaitText("Today's Match") }

    @Test
    fun dashboardShowsTheTableAndTheMatchInPlayFirst() {
        startOnDashboard()
        // The dashboard's match is the one in play, found by its minute and score; the other
        // result must not be shown.
        compose.awaitText("67'")
        compose.onNodeWithText("1 - 0").assertExists()
        compose.awaitNoText("3 - 1")
        // The four standings rows of league 101, with the same points that DataLayerTest reads
        // from the ranking.
        listOf("7 PTS", "4 PTS", "2 PTS", "0 PTS").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun dashboardRetriesAfterAnError() {
        app.stopServer()
        app.favourite(101)
        app.launch()
        compose.awaitText(networkError)
        app.startServer()
        compose.clickText("Try Again")
        compose.awaitText("7 PTS")
    }

    @Test
    fun fixturesFollowTheDateLiveAndMyLeague() {
        startOnDashboard()
        compose.openDrawerItem("Fixtures")
        compose.awaitText("UD Pinar")
        compose.clickText(day(1))
        compose.awaitText("CD Marisol")
        compose.awaitNoText("UD Pinar")
        // The first toggle limits the list to live matches, so both 30' and 67' show and
        // tomorrow's fixture goes.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.awaitText("30'")
        compose.awaitText("67'")
        compose.awaitNoText("CD Marisol")
        // The second toggle also limits the list to the favourite league, leaving only the 67'
        // match.
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.awaitNoText("30'")
        compose.awaitText("67'")
    }

    @Test
    fun fixturesRetryTheChosenDateAfterAnError() {
        startOnDashboard()
        compose.openDrawerItem("Fixtures")
        compose.awaitText("UD Pinar")
        app.stopServer()
        // Yesterday is chosen while the server is down, so Try Again must reload that date, not
        // today's UD Pinar list.
        compose.clickText(day(-1))
        compose.awaitText(networkError)
        app.startServer()
        compose.clickText("Try Again")
        compose.awaitText("Real Alcora")
    }

    @Test
    fun leagueDetailsShowTheTableAndRankingsPerSeason() {
        startOnDashboard()
        compose.openDrawerItem("League hub")
        compose.awaitText("Costa League")
        compose.clickText("North League")
        // Season 2025 shows first, so Top Scorers lists Tom Hale and not Joe Crane, who appears in
        // the 2024 list.
        compose.awaitText("Season 2025")
        compose.awaitText("7 PTS")
        compose.clickText("Top Scorers")
        compose.awaitText("Tom Hale")
        compose.awaitNoText("Joe Crane")
        // Each ranking shows its own figure: Ben Ortley, 4 goals, is first in assists (6) and
        // yellow cards (5), and second in red cards (1).
        listOf(Triple("Assists", "1", "6"), Triple("Yellow Cards", "1", "5"), Triple("Red Cards", "2", "1")).forEach { (tab, rank, count) ->
            compose.clickText(tab)
            // A node passes only when it holds the count and has siblings with the player name and
            // the rank, so all three must sit in one row. Example: Red Cards needs "1" beside "Ben
            // Ortley" and "2".
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasText(count) and hasAnySibling(hasText("Ben Ortley")) and hasAnySibling(hasText(rank)))
                    .fetchSemanticsNodes().isNotEmpty()
            }
        }
        // Previous season steps from 2025 to 2024, whose scorers include Joe Crane.
        compose.onAllNodesWithContentDescription("Previous season").onFirst().performClick()
        compose.awaitText("Season 2024")
        compose.awaitText("Joe Crane")
    }

    @Test
    fun aFailingListLeavesTheOthersShown() {
        startOnDashboard()
        compose.openDrawerItem("League hub")
        compose.clickText("Harbour Cup")
        // the tabs answer once the lists have loaded; the table failed and is empty
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Top Scorers") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.awaitNoText("PTS")
        compose.onAllNodes(hasText("Top Scorers")).onFirst().performClick()
        compose.awaitText("Ned Frost")
    }

    @Test
    fun supportSendsTheFormWithThePhotoAndClearsIt() {
        val scenario = startOnDashboard()
        compose.openDrawerItem("Support")
        compose.onNodeWithText("Subject").performTextInput("Score missing")
        compose.onNodeWithText("Email Address").performTextInput("fan@example.com")
        compose.onNodeWithText("How can we help?").performTextInput("Please add it")
        // Granting CAMERA makes the chooser carry the camera intent that the test reads below.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA)
        compose.clickText("Attach a photo")
        compose.waitUntil(10_000) {
            var taken = false
            // The shadow records activities started for a result. Until the chooser launches, the
            // request is null and the poll repeats.
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult ?: return@onActivity
                // the camera writes to its EXTRA_OUTPUT Uri and answers with no data
                val camera = request.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
                val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
                // The photo is written into the pictures directory under the Uri's last path
                // segment, which the test relies on being the temp file's name.
                File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!)
                    .writeBytes(byteArrayOf(1, 2, 3, 4, 5))
                // Null data makes the screen fall back to tempPhotoUri.
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
                taken = true
            }
            taken
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Attached photo").fetchSemanticsNodes().isNotEmpty() }
        Thread.sleep(300) // the photo is encoded off the main thread
        compose.clickText("Send Message")
        compose.clickText("Got it")
        // The stub's last support request must carry the form fields and the photo as Base64
        // without line breaks; Got it was clicked first, so the send had already finished.
        assertEquals(
            mapOf("title" to "Score missing", "message" to "Please add it", "email" to "fan@example.com",
                "photo" to Base64.encodeToString(byteArrayOf(1, 2, 3, 4, 5), Base64.NO_WRAP)),
            app.stub!!.lastSupport
        )
        // After Got it, the dialog closes and the form is cleared, so the typed subject is gone.
        compose.awaitNoText("Got it")
        compose.awaitNoText("Score missing")
    }

    @Test
    fun aFailedSendShowsTheErrorAndKeepsTheForm() {
        startOnDashboard()
        compose.openDrawerItem("Support")
        compose.onNodeWithText("Subject").performTextInput("Kept subject")
        // The server stops after the screen has loaded, so only the send fails.
        app.stopServer()
        compose.clickText("Send Message")
        compose.awaitText(networkError)
        // The typed subject stays in its field after the error.
        compose.onNodeWithText("Kept subject").assertExists()
    }

    @Test
    fun theDrawerReachesItsFourScreensWithoutPilingThemUp() {
        val scenario = startOnDashboard()
        compose.openDrawerItem("Fixtures")
        compose.awaitText("My League")
        compose.openDrawerItem("League hub")
        compose.awaitText("Leagues")
        compose.openDrawerItem("Dashboard")
        compose.awaitText("Today's Match")
        compose.openDrawerItem("Support")
        compose.awaitText("Send Message")
        // Matched as a selectable node because "Support" is also the screen's title.
        compose.onNode(hasText("Support") and isSelectable()).assertIsSelected()
        // One back press from Support returns to the dashboard, so the screens visited in between
        // were not kept on the back stack.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.awaitText("Today's Match")
    }
}
