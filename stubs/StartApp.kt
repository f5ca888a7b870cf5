// The app's start for this machine: MainActivity in its host, Robolectric, against the stand-in
// server of SportApiStub. It lets the app settle, prints the texts on the screen it reached (and the
// page a WebView on it loaded) and saves a picture of it as target/start-screen.png. Run it with the
// README's start command (-Dstub.policyPath=policy -Dstub.policyKey=KEY makes the stand-in name a
// policy page).
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.evrotix.iqtesting.classicaliqtest.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val stub = SportApiStub(
        policyPath = System.getProperty("stub.policyPath", ""),
        policyKey = System.getProperty("stub.policyKey", ""),
    )
    private val app = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() { stub.start() }
        override fun after() { stub.stop() }
    }).around(app)

    @Test
    fun start() {
        // Settled once the texts on screen stay the same for a second, or after 20 s.
        var texts = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        val end = stableSince + 20_000
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 1_000) {
            app.waitForIdle()
            Thread.sleep(100)
            val now = texts(app.onRoot(useUnmergedTree = true).fetchSemanticsNode())
            if (now != texts) { texts = now; stableSince = System.currentTimeMillis() }
        }
        println("Screen texts:\n" + texts.joinToString("\n") { "  $it" })
        findWebView(app.activity.window.decorView)?.let { println("Web page: " + shadowOf(it).lastLoadedUrl) }

        val decor = app.activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen picture: ${file.absolutePath}")
    }

    // A closed drawer lies left of the screen: its texts are not on it.
    private fun texts(node: SemanticsNode): List<String> = if (node.boundsInRoot.right <= 0f) emptyList()
        else node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}

/** The WebView in a view tree, if any (Robolectric's WebView draws nothing, so its page is printed). */
fun findWebView(view: View): WebView? = view as? WebView
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }
