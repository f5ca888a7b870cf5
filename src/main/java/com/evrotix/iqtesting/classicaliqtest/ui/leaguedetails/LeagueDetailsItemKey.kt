/*
 * Turns an index into a list key by calling key with the index and its item.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

internal class LeagueDetailsItemKey(
    private val key: (index: Int, item: String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
