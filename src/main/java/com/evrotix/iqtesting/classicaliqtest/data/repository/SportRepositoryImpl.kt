/*
 * Serves the app's sport data by fetching it through SportApi and keeping each successful result
 * in memory for later calls, and passes favorite-league and config storage straight through to
 * SportDao. Each cached getter takes the shared mutex, checks its cache, and only on a miss calls
 * the API through safeApiCall, storing the result before the lock is released. Live fixtures and
 * support messages skip both the cache and the lock. A failed request throws before anything is
 * stored, so failures are never cached and the next call retries.
 */
package com.evrotix.iqtesting.classicaliqtest.data.repository

import com.evrotix.iqtesting.classicaliqtest.data.local.SportDao
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.AppConfig
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague
import com.evrotix.iqtesting.classicaliqtest.data.model.AppInfo
import com.evrotix.iqtesting.classicaliqtest.data.model.FixtureResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.LeagueListItem
import com.evrotix.iqtesting.classicaliqtest.data.model.PlayerResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.StandingResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.SupportResponse
import com.evrotix.iqtesting.classicaliqtest.data.network.SportApi

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import retrofit2.HttpException

class SportRepositoryImpl(
    private val api: SportApi,
    private val dao: SportDao
) : SportRepository {

    // In-memory cache for the lifetime of the process
    private var infoCache: AppInfo? = null
    /**
     * Keyed by the date string exactly as passed, so two different spellings of the same day are
     * fetched and stored separately.
     */
    private val fixturesByDateCache = mutableMapOf<String, List<FixtureResponse>>()
    private var leaguesCache: List<LeagueListItem>? = null
    /**
     * Keyed by league id alone, so one ranking is kept per league with no season distinction.
     */
    private val rankingCache = mutableMapOf<Int, StandingResponse>()
    /**
     * Keys have the form "id-season", e.g. league 39 in season 2023 gives "39-2023"; the dash
     * keeps pairs like (1, 12) and (11, 2) apart as "1-12" and "11-2".
     */
    private val scorersCache = mutableMapOf<String, List<PlayerResponse>>()
    private val assistsCache = mutableMapOf<String, List<PlayerResponse>>()
    private val yellowCardsCache = mutableMapOf<String, List<PlayerResponse>>()
    private val redCardsCache = mutableMapOf<String, List<PlayerResponse>>()
    // Single lock shared by all caches
    private val mutex = Mutex()

    /**
     * Wraps every network call so callers only ever see a plain Exception whose message is one of
     * three fixed texts, or the cancellation of their own coroutine. IOException covers connection
     * failures, and Retrofit's HttpException covers non-2xx responses.
     */
    private suspend fun <T> safeApiCall(call: suspend () -> T): T {
        return try {
            call()
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so that cancelling the caller is not turned into
            // "An unexpected error occurred".
            throw e
        } catch (e: Exception) {
            val message = when (e) {
                is IOException -> "Network error, please check your connection"
                is HttpException -> "Server unavailable"
                else -> "An unexpected error occurred"
            }
            throw Exception(message)
        }
    }

    /**
     * The lock is held across the request, so concurrent first callers wait and then read the
     * stored value instead of each fetching. It also means a slow request here delays every other
     * locked getter.
     */
    override suspend fun getInfo(): AppInfo = mutex.withLock {
        // A null cache triggers the fetch; also stores the fetched value and still returns it as
        // the result.
        infoCache ?: safeApiCall { api.getInfo() }.also { infoCache = it }
    }

    override suspend fun getFixturesByDate(date: String): List<FixtureResponse> = mutex.withLock {
        fixturesByDateCache[date] ?: safeApiCall { api.getFixturesByDate(date) }.also { fixturesByDateCache[date] = it }
    }

    // Live scores change, so this is neither cached nor locked: every call sends a new request.
    override suspend fun getLiveFixtures(): List<FixtureResponse> = safeApiCall { api.getLiveFixtures() }

    override suspend fun getLeagues(): List<LeagueListItem> = mutex.withLock {
        leaguesCache ?: safeApiCall { api.getLeagues() }.also { leaguesCache = it }
    }

    override suspend fun getLeagueRanking(id: Int): StandingResponse = mutex.withLock {
        rankingCache[id] ?: safeApiCall { api.getLeagueRanking(id) }.also { rankingCache[id] = it }
    }

    override suspend fun getTopScorers(id: Int, season: Int): List<PlayerResponse> = mutex.withLock {
        val key = "$id-$season"
        scorersCache[key] ?: safeApiCall { api.getTopScorers(id, season) }.also { scorersCache[key] = it }
    }

    override suspend fun getTopAssists(id: Int, season: Int): List<PlayerResponse> = mutex.withLock {
        val key = "$id-$season"
        assistsCache[key] ?: safeApiCall { api.getTopAssists(id, season) }.also { assistsCache[key] = it }
    }

    override suspend fun getTopYellowCards(id: Int, season: Int): List<PlayerResponse> = mutex.withLock {
        val key = "$id-$season"
        yellowCardsCache[key] ?: safeApiCall { api.getTopYellowCards(id, season) }.also { yellowCardsCache[key] = it }
    }

    override suspend fun getTopRedCards(id: Int, season: Int): List<PlayerResponse> = mutex.withLock {
        val key = "$id-$season"
        redCardsCache[key] ?: safeApiCall { api.getTopRedCards(id, season) }.also { redCardsCache[key] = it }
    }

    override suspend fun sendSupport(
        title: String,
        message: String,
        email: String,
        photoBase64: String
    ): SupportResponse {
        return safeApiCall { api.sendSupport(title, message, email, photoBase64) }
    }

    /**
     * Returns the DAO's Flow directly without caching, so collectors see database changes as they
     * happen.
     */
    override fun getFavoriteLeagues(): Flow<List<FavoriteLeague>> = dao.getFavoriteLeagues()

    override suspend fun addFavoriteLeague(league: FavoriteLeague) {
        // Clearing must come before the insert, otherwise the league just added would be removed
        // as well.
        dao.clearFavoriteLeagues() // Keep only one favorite league
        dao.insertFavoriteLeague(league)
    }

    override suspend fun getAppConfig(): AppConfig? = dao.getAppConfig()

    /**
     * These config calls go straight to the DAO, without the mutex or any in-memory copy.
     */
    override suspend fun saveAppConfig(config: AppConfig) = dao.insertAppConfig(config)

    override suspend fun updateSkipPolicy(skip: Boolean) = dao.updateSkipPolicy(skip)
}
