/*
 * Returns null for any item, so standings share one content type.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.leaguedetails

internal object StandingsNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
