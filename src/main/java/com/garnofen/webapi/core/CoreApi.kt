/*
 * Builds the app's HTTP stack: two OkHttp clients and four Retrofit instances that all use RxJava2
 * call adapters. The clients share one interceptor chain. It adds JSON and identity headers to
 * each request, and it reads server clock, session, token, script-version and zone-offset headers
 * from each response into app-wide singletons. The response then passes through UpdateInterceptor.
 * All construction happens in init, so the clients and `gson` exist before any Retrofit is built.
 * `getGsonBuilder` holds the shared Gson type-adapter setup and can be reused by other callers.
 */
package com.garnofen.webapi.core

import android.text.TextUtils
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garnofen.base.GarnofenApplication
import com.garnofen.helper.UtilTime
import com.garnofen.managers.JSManager
import com.garnofen.managers.MemberManager
import com.garnofen.services.socket.helpers.MessageDeserializerV2
import com.garnofen.services.socket.model.LiveMessageV2
import com.garnofen.ui.tabstack.kupondas.sharing.SharingDateHolder
import com.garnofen.ui.tabstack.program.model.BultenCategory
import com.garnofen.ui.tabstack.program.model.ProgramModel
import com.garnofen.utils.BuildParameters
import com.garnofen.utils.DateUtils
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramOutcomeV2
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import com.garnofen.webapi.iddaa.model.bulten.SpecialProgramOutcomeV2
import com.garnofen.webapi.typeadapters.BooleanTypeAdapter
import com.garnofen.webapi.typeadapters.BultenCategoryTypeDeserializer
import com.garnofen.webapi.typeadapters.EventTypeAdapter
import com.garnofen.webapi.typeadapters.GsonFactory
import com.garnofen.webapi.typeadapters.LeaugueV2TypeDeserializer
import com.garnofen.webapi.typeadapters.MaskTypeDeserializer
import com.garnofen.webapi.typeadapters.OutcomeGroupTypeDeserializer
import com.garnofen.webapi.typeadapters.ProgramEventTypeDeserializer
import com.garnofen.webapi.typeadapters.ProgramOutcomeTypeDeserializer
import com.garnofen.webapi.typeadapters.SpecialOutcomeGroupTypeDeserializer
import com.garnofen.webapi.typeadapters.SpecialOutcomeTypeDeserializer
import com.garnofen.webapi.utils.ApiConstants
import com.garnofen.webapi.utils.SafeParser
import com.ixdevel.garnofen.android.BuildConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * `udid` is sent as the "did" header only when it is neither null nor empty.
 */
class CoreApi(private val udid: String?) {
    /**
     * Uses `retryClient` against `BuildParameters.gwUrl`; the remaining three instances use
     * `client`.
     */
    var primaryRetrofit: Retrofit
        private set
    var secondaryRetrofit: Retrofit
        private set
    var factoryRetrofit: Retrofit
        private set
    /**
     * Same base URL as `factoryRetrofit`, but it decodes with this class's `gson` instead of
     * `GsonFactory.getGson()`.
     */
    var gsonRetrofit: Retrofit
        private set
    /**
     * Shared by the primary, secondary and gson Retrofits; built from `getGsonBuilder` plus the
     * LiveMessageV2 deserializer.
     */
    var gson: Gson
        private set

    /**
     * These three getters only expose the matching property, so callers pick a base URL and
     * converter by choosing a getter.
     */
    fun getRetrofit(): Retrofit = factoryRetrofit
    fun getRetrofitDI(): Retrofit = gsonRetrofit
    fun getGamaRetrofit(): Retrofit = secondaryRetrofit

    /**
     * Plain client that uses OkHttp's default connection-failure retry and `addDefaultHeaders`.
     */
    private var client: OkHttpClient
    private val retryClient: OkHttpClient

    /**
     * Read on every request, giving for example "Android 13".
     */
    private val androidVersion: String
        get() = "Android " + android.os.Build.VERSION.RELEASE

    /**
     * Application interceptors run in the order they are added. Request headers are therefore set
     * before the response readers see the call, and Chucker (debug builds only) records the
     * request after those headers.
     */
    private fun buildClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        addDefaultHeaders(clientBuilder)
        initHeaderInterceptor(clientBuilder)
        setTimeouts(clientBuilder)
        initUserAgentInterceptor(clientBuilder)
        if (BuildConfig.DEBUG) {
            val garnofenApplication: GarnofenApplication = GarnofenApplication.getInstance()
            clientBuilder.addInterceptor(ChuckerInterceptor(garnofenApplication.getApplicationContext()))
        }
        return clientBuilder.build()
    }

    /**
     * The order matters. The clients come first because every Retrofit builder reads them, and
     * `gson` must exist before the primary, secondary and gson Retrofits use it.
     */
    init {
        client = buildClient()
        retryClient = buildRetryClient()
        gson = initGson()
        factoryRetrofit = buildFactoryRetrofit()
        gsonRetrofit = buildGsonRetrofit()
        secondaryRetrofit = buildSecondaryRetrofit()
        primaryRetrofit = buildPrimaryRetrofit()
        buildClient()
        buildFactoryRetrofit()
        buildGsonRetrofit()
    }

    /**
     * Only this instance uses `retryClient`.
     */
    private fun buildPrimaryRetrofit(): Retrofit {
        return Retrofit.Builder()
                .client(retryClient)
                .baseUrl(BuildParameters.gwUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    /**
     * Points at `BuildParameters.bultenUrl` and is returned by `getGamaRetrofit()`.
     */
    private fun buildSecondaryRetrofit(): Retrofit {
        return Retrofit.Builder()
                .client(client)
                .baseUrl(BuildParameters.bultenUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    /**
     * Starts from a fresh `getGsonBuilder()` so the LiveMessageV2 deserializer is added only to
     * this instance's Gson.
     */
    private fun initGson(): Gson {
        val builder = getGsonBuilder()
        builder.registerTypeAdapter(object : TypeToken<LiveMessageV2?>() {}.type, MessageDeserializerV2())
        return builder.create()
    }

    /**
     * Mirrors `buildClient`, with two differences: OkHttp will not silently retry a failed
     * connection, and the headers come from `addRetryHeaders`.
     */
    private fun buildRetryClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
        addRetryHeaders(clientBuilder)
        initHeaderInterceptor(clientBuilder)
        setTimeouts(clientBuilder)
        initUserAgentInterceptor(clientBuilder)

        //only on Debug mode
        if (BuildConfig.DEBUG) {
            clientBuilder.addInterceptor(ChuckerInterceptor(GarnofenApplication.getInstance().applicationContext))
        }
        return clientBuilder.build()
    }

    /**
     * Returned by `getRetrofit()`.
     */
    private fun buildFactoryRetrofit(): Retrofit {
        return Retrofit.Builder()
                .client(client)
                .baseUrl(BuildParameters.apiUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                .build()
    }

    private fun buildGsonRetrofit(): Retrofit {
        return Retrofit.Builder()
                .client(client)
                .baseUrl(BuildParameters.apiUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    /**
     * Same header set as `addDefaultHeaders`, except that the Authorization value comes from
     * `ApiConstants.basicAuthHeader` instead of `getBasicAuth()`.
     */
    private fun addRetryHeaders(clientBuilder: OkHttpClient.Builder) {
        clientBuilder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept-Charset", "utf-8")
                        .addHeader("Accept", "application/json")
                        .addHeader("Authorization", ApiConstants.basicAuthHeader)
                // TextUtils.isEmpty is true for both null and "", so no "did" header is sent in
                // either case.
                if (!TextUtils.isEmpty(udid)) {
                    requestBuilder.addHeader("did", udid)
                }
                requestBuilder.addHeader("appversion", "1.3.0")
                requestBuilder.addHeader("osversion", androidVersion)
                val request = requestBuilder.build()
                return chain.proceed(request)
            }
        })
    }

    /**
     * Adds two application interceptors. The first passes the request on and then copies values
     * from the response headers into global state. The second, UpdateInterceptor, is added after
     * it, so UpdateInterceptor handles the response first.
     */
    private fun initHeaderInterceptor(clientBuilder: OkHttpClient.Builder) {
        clientBuilder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // The request is sent first, because every value below comes from the response.
                val originalResponse = chain.proceed(chain.request())
                // Each header is optional; a missing one leaves the stored value as it was.
                val serverT = originalResponse.headers()["SEpoch"]
                val sessionTime = originalResponse.headers()["MntStrEpc"]
                val lastTime = originalResponse.headers()["MntEndEpc"]
                var localT: Long
                if (!TextUtils.isEmpty(sessionTime)) {
                    localT = SafeParser.parseLongSafe(sessionTime)
                    GarnofenApplication.getInstance().setSessionTime(localT)
                }
                if (!TextUtils.isEmpty(lastTime)) {
                    localT = SafeParser.parseLongSafe(lastTime)
                    GarnofenApplication.getInstance().setLastTime(localT)
                }
                if (!TextUtils.isEmpty(serverT)) {
                    localT = SafeParser.parseLongSafe(serverT)
                    // The offset is server time minus device time. For example, SEpoch 1,000,500
                    // with a local clock of 1,000,000 stores 500.
                    val offset: Long = localT - System.currentTimeMillis()
                    GarnofenApplication.getInstance().setCachedTime(localT)
                    GarnofenApplication.getInstance().setServerTimeOffset(offset)
                }
                // The token is stored only when a member is logged in; otherwise it is dropped.
                val token = originalResponse.headers()["Token"]
                if (!TextUtils.isEmpty(token)) {
                    if (MemberManager.getInstance().getMember() != null) {
                        MemberManager.getInstance().getMember()!!.setToken(token)
                    }
                }
                // Any non-null value is forwarded, including an empty string.
                val scVersion = originalResponse.headers()["scversion"]
                if (scVersion != null) {
                    JSManager.checkVersion(scVersion)
                }
                // SZoneOffset is in minutes. For example, "180" becomes 10,800,000 ms, which is
                // pushed to DateUtils, UtilTime and SharingDateHolder. `toLong()` throws
                // NumberFormatException for text that is not a whole number.
                val serverOffset = originalResponse.headers()["SZoneOffset"]
                if (serverOffset != null) {
                    DateUtils.setTimeOffset(TimeUnit.MINUTES.toMillis(serverOffset.toLong()).toInt())
                    UtilTime.rawOffsetMillis = TimeUnit.MINUTES.toMillis(serverOffset.toLong()).toInt()
                    SharingDateHolder.timeOffsetMillis = TimeUnit.MINUTES.toMillis(serverOffset.toLong()).toInt()
                }
                return originalResponse
            }
        })
        // UpdateInterceptor may set maintenance mode or open an update screen, depending on the
        // response.
        clientBuilder.addInterceptor(UpdateInterceptor())
    }

    private fun initUserAgentInterceptor(clientBuilder: OkHttpClient.Builder) {
        // As a network interceptor this runs after OkHttp has filled in its default User-Agent, so
        // the header is normally present here. It runs again for each redirect or retry attempt.
        clientBuilder.addNetworkInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val userAgent = original.header("User-Agent")
                // header() replaces any existing value. For example, "okhttp/<version>" becomes
                // "GarnofenAndroid - 1.3.0 - 8 - okhttp/<version>".
                val requestBuilder = original.newBuilder()
                        .header(
                                "User-Agent",
                                "GarnofenAndroid - 1.3.0 - 8 - " + userAgent)
                val request = requestBuilder.build()
                return chain.proceed(request)
            }
        })
    }

    /**
     * Used by `client`. Every header added here is appended, not replaced.
     */
    private fun addDefaultHeaders(clientBuilder: OkHttpClient.Builder) {
        clientBuilder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept-Charset", "utf-8")
                        .addHeader("Accept", "application/json")
                        .addHeader("Authorization", ApiConstants.getBasicAuth())
                if (!TextUtils.isEmpty(udid)) {
                    requestBuilder.addHeader("did", udid)
                }
                requestBuilder.addHeader("appversion", "1.3.0")
                requestBuilder.addHeader("osversion", androidVersion)
                val request = requestBuilder.build()
                return chain.proceed(request)
            }
        })
    }

    /**
     * Connect, read and write each allow 120 seconds, so a stalled call can take minutes to fail.
     */
    private fun setTimeouts(clientBuilder: OkHttpClient.Builder) {
        clientBuilder
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
    }

    companion object {
        /**
         * Returns a new builder on each call, so callers can add their own adapters before
         * `create()` without changing other Gson instances.
         */
        fun getGsonBuilder(): GsonBuilder {
            val builder = GsonBuilder()
            // Maps whose keys are objects, such as the EventType-keyed map below, are written as
            // key/value pair arrays instead of using the key's `toString()`.
            builder.enableComplexMapKeySerialization()
            // @JvmSuppressWildcards keeps the value type free of a `? extends` wildcard, so the
            // registered type can equal a plainly declared Map field.
            builder.registerTypeAdapter(object : TypeToken<@JvmSuppressWildcards Map<String?, ProgramEventV2?>?>() {}.type, ProgramEventTypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<HashMap<String?, ProgramEventV2?>?>() {}.type, ProgramEventTypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<LinkedHashMap<String?, ProgramOutcomeV2?>?>() {}.type, ProgramOutcomeTypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<LinkedHashMap<String?, ProgramOutcomeV2?>?>() {}.type, ProgramOutcomeTypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<LinkedHashMap<String?, ProgramOutcomeV2?>?>() {}.type, ProgramOutcomeTypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<LinkedHashMap<String?, ProgramOutcomeV2?>?>() {}.type, ProgramOutcomeTypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<@JvmSuppressWildcards Map<String?, OutcomeGroupV2?>?>() {}.type, OutcomeGroupTypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<@JvmSuppressWildcards Map<String?, SpecialMarket?>?>() {}.type, SpecialOutcomeGroupTypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<LinkedHashMap<String?, SpecialProgramOutcomeV2?>?>() {}.type, SpecialOutcomeTypeDeserializer())
            // Adapters are matched on the exact declared type, which is why Map, HashMap and
            // LinkedHashMap are registered separately. For a repeated type, Gson uses the most
            // recent registration.
            builder.registerTypeAdapter(object : TypeToken<@JvmSuppressWildcards Map<String?, LeagueV2?>?>() {}.type, LeaugueV2TypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<HashMap<String?, LeagueV2?>?>() {}.type, LeaugueV2TypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<HashMap<String?, LeagueV2?>?>() {}.type, LeaugueV2TypeDeserializer())
            // The boxed Boolean and the primitive boolean are different types to Gson, so
            // BooleanTypeAdapter is registered for each.
            builder.registerTypeAdapter(object : TypeToken<Boolean?>() {}.type, BooleanTypeAdapter())
            builder.registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanTypeAdapter())
            builder.registerTypeAdapter(object : TypeToken<@JvmSuppressWildcards List<BultenCategory?>?>() {}.type, BultenCategoryTypeDeserializer())
            builder.registerTypeAdapter(object : TypeToken<EventType?>() {}.type, EventTypeAdapter())
            builder.registerTypeAdapter(object : TypeToken<ArrayList<BultenCategory?>?>() {}.type, BultenCategoryTypeDeserializer())
            // MaskTypeDeserializer handles only the exact HashMap<EventType, ProgramModel> type.
            builder.registerTypeAdapter(object : TypeToken<HashMap<EventType?, ProgramModel?>?>() {}.type, MaskTypeDeserializer())
            return builder
        }
    }
}
