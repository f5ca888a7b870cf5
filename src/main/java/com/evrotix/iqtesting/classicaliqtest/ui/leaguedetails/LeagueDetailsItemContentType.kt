package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

internal class LeagueDetailsItemContentType(
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reads the item so an out-of-range index fails as the list would.
        items[index]
        // Every item reports null, so all rows share one content type.
        return null
    }
}
