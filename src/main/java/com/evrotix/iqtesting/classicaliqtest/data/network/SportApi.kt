/*
 * Declares the sports server's HTTP endpoints as suspending Retrofit calls and builds a client for
 * them. Each annotation gives a path relative to the base URL and turns the parameters into query
 * or form fields, and the return type is decoded from the JSON body by the kotlinx.serialization
 * converter that create installs. Callers get an instance from create and call the methods from a
 * coroutine.
 */
package com.evrotix.iqtesting.classicaliqtest.data.network

import com.evrotix.iqtesting.classicaliqtest.data.model.AppInfo
import com.evrotix.iqtesting.classicaliqtest.data.model.FixtureResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.LeagueListItem
import com.evrotix.iqtesting.classicaliqtest.data.model.PlayerResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.StandingResponse
import com.evrotix.iqtesting.classicaliqtest.data.model.SupportResponse
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sports API server. Every call throws IOException when the server can't be reached and
 * HttpException on a non-2xx answer; SportRepositoryImpl maps both.
 */
interface SportApi {
    @GET("info")
    suspend fun getInfo(): AppInfo

    @GET("fixtures")
    suspend fun getFixturesByDate(@Query("date") date: String): List<FixtureResponse>

    @GET("fixtures/live")
    suspend fun getLiveFixtures(): List<FixtureResponse>

    @GET("leagues")
    suspend fun getLeagues(): List<LeagueListItem>

    @GET("standings")
    suspend fun getLeagueRanking(@Query("league") id: Int): StandingResponse

    /**
     * league and season both become query parameters; for example, getTopScorers(39, 2023)
     * requests players/topscorers?league=39&season=2023. The three ranking calls below build their
     * URLs the same way.
     */
    @GET("players/topscorers")
    suspend fun getTopScorers(@Query("league") id: Int, @Query("season") season: Int): List<PlayerResponse>

    @GET("players/topassists")
    suspend fun getTopAssists(@Query("league") id: Int, @Query("season") season: Int): List<PlayerResponse>

    @GET("players/topyellowcards")
    suspend fun getTopYellowCards(@Query("league") id: Int, @Query("season") season: Int): List<PlayerResponse>

    @GET("players/topredcards")
    suspend fun getTopRedCards(@Query("league") id: Int, @Query("season") season: Int): List<PlayerResponse>

    @FormUrlEncoded
    @POST("support")
    suspend fun sendSupport(
        @Field("title") title: String,
        @Field("message") message: String,
        @Field("email") email: String,
        @Field("photo") photoBase64: String
    ): SupportResponse

    companion object {
        /**
         * Where the server is: the stand-in in stubs/ serves it on this machine.
         */
        const val BASE_URL = "http://127.0.0.1:8089/"

        /**
         * Retrofit requires baseUrl to end with '/', and build throws IllegalArgumentException
         * otherwise. Every relative path above is resolved against it.
         */
        fun create(baseUrl: String = BASE_URL): SportApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(SportApi::class.java)
    }
}
