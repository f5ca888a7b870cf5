/*
 * Declares the data contract the screens use. Suspend calls load app info and config, save config
 * and the skip policy, send a support message, and fetch fixtures, league standings, player
 * leaderboards and the league list. Favorite leagues can be added and observed. Only
 * getFavoriteLeagues is not suspending: it returns a Flow, so callers collect it for updates
 * rather than calling it again.
 */
package com.evrotix.iqtesting.classicaliqtest.data.repository

import com.evrotix.iqtesting.classicaliqtest.data.local.entity.AppConfig
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague
import com.evrotix.iqtesting.classicaliqtest.data.model.AppInfo
import com.evrotix.iqtesting.classicaliqtest.data.model.FixtureResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.LeagueListItem
import com.evrotix.iqtesting.classicaliqtest.data.model.PlayerResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.StandingResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.SupportResponse
import kotlinx.coroutines.flow.Flow

interface SportRepository {
    suspend fun getInfo(): AppInfo
    /**
     * The return is nullable, so callers must handle the case where no config is present.
     */
    suspend fun getAppConfig(): AppConfig?
    suspend fun saveAppConfig(config: AppConfig)
    suspend fun updateSkipPolicy(skip: Boolean)
    suspend fun sendSupport(
        title: String,
        message: String,
        email: String,
        photoBase64: String
    ): SupportResponse

    suspend fun getFixturesByDate(date: String): List<FixtureResponse>
    suspend fun getLiveFixtures(): List<FixtureResponse>

    suspend fun getLeagueRanking(id: Int): StandingResponse
    /**
     * All four leaderboard calls take the same id and season pair, and each returns a list of
     * PlayerResponse.
     */
    suspend fun getTopScorers(id: Int, season: Int): List<PlayerResponse>
    suspend fun getTopAssists(id: Int, season: Int): List<PlayerResponse>
    suspend fun getTopYellowCards(id: Int, season: Int): List<PlayerResponse>
    suspend fun getTopRedCards(id: Int, season: Int): List<PlayerResponse>

    suspend fun getLeagues(): List<LeagueListItem>
    suspend fun addFavoriteLeague(league: FavoriteLeague)
    fun getFavoriteLeagues(): Flow<List<FavoriteLeague>>
}
