package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

/**
 * Turns a list index into the caller's key for that element; the index must be in range.
 */
internal class StandingsKeyLambda(private val key: (Any?) -> Any, private val items: List<*>) :
    Function1<Int, Any> {
    override operator fun invoke(idx: Int) = key(items[idx])
}
