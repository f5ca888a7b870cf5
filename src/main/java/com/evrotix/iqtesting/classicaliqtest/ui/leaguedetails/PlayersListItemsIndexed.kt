package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

/**
 * Key provider for an indexed lazy list: maps a position to the key of the item there.
 */
class PlayersListItemsIndexed<T>(
	private val key: (index: Int, item: T) -> Any,
	private val items: List<T>,
) : (Int) -> Any {
	/**
	 * An index outside items throws IndexOutOfBoundsException instead of returning a key.
	 */
	override fun invoke(index: Int): Any = key(index, items[index])
}
