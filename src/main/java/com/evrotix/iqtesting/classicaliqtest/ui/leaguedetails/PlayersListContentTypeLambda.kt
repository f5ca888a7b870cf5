package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

/**
 * Every index maps to null, so all rows share one content type; an out-of-range index still
 * throws.
 */
internal class PlayersListContentTypeLambda(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Item is looked up but no content type is assigned
        items[index]
        return null
    }
}
