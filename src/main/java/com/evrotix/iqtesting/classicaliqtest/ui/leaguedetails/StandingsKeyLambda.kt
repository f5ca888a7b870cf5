/*
 * Maps a lazy-list index to the key of its Standing.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

import com.evrotix.iqtesting.classicaliqtest.data.model.Standing

internal class StandingsKeyLambda(private val key: (Standing) -> Any, private val items: List<Standing>) :
    Function1<Int, Any> {
    /**
     * idx must be within items' bounds.
     */
    override operator fun invoke(idx: Int) = key(items[idx])
}
