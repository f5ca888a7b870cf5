/*
 * Maps a list index to a content type by taking items[index] and passing it to contentType.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

internal class StandingsListContentTypeLookup(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType.invoke(item)
    }
}
