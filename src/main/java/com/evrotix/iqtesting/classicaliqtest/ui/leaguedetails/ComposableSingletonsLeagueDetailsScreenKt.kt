package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each getter returns the same stored lambda on every call, so callers always get a stable
 * reference.
 */
object `ComposableSingletons$LeagueDetailsScreenKt` {
    /**
     * Equal spacer heights are still kept as separate lambda instances, here two at 8 dp and two
     * at 24 dp.
     */
    private var `lambda$341137657`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }
    private var `lambda$621195490`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
    private var `lambda$_1843629221`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }
    private var `lambda$2030317060`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
    internal fun `getLambda$341137657`(): @Composable LazyItemScope.() -> Unit {
        return `lambda$341137657`
    }

    internal fun `getLambda$621195490`(): @Composable LazyItemScope.() -> Unit {
        return `lambda$621195490`
    }

    internal fun `getLambda$_1843629221`(): @Composable LazyItemScope.() -> Unit {
        return `lambda$_1843629221`
    }

    internal fun `getLambda$2030317060`(): @Composable LazyItemScope.() -> Unit {
        return `lambda$2030317060`
    }
}
