/*
 * Every service shares one OkHttpClient and one Gson instance for the converters. The client's
 * interceptor passes each request's URL through local before sending. getRetrofit builds a new
 * Retrofit on every call, and all the service shortcuts end in getApiService, with either a given
 * URL or the default base.
 */
package app.net

import android.content.Context
import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of every fetcher on one OkHttpClient and one Gson. Calls without a
 * URL use the app's own base URL.
 *
 * When the system property api.base.url is set, every request of that client goes to that base
 * instead, keeping its path and query (https://host/Api/X?page=1 becomes <base>/Api/X?page=1); it
 * is read at each request, so it can be set or cleared at any time.
 */
object ApiClient {
    private const val BASE_URL = "https://api.screener-data.example/"

    @JvmField
    val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    private val gson = Gson()

    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(local(chain.request().url)).build()) }
        .build()

    /**
     * With the property set to a base whose path is /mock/, a request path /Api/X becomes
     * /mock/Api/X. The trailing slash is trimmed so the joined path has no double slash. A
     * malformed property value makes toHttpUrl throw.
     */
    private fun local(url: HttpUrl): HttpUrl {
        val base = System.getProperty("api.base.url")?.toHttpUrl() ?: return url
        return base.newBuilder()
            .encodedPath(base.encodedPath.trimEnd('/') + url.encodedPath)
            .encodedQuery(url.encodedQuery)
            .build()
    }

    /**
     * Retrofit requires the base URL to end in a slash; a base without one throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun getRetrofit(url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    @JvmStatic
    fun getApiService(activity: Context, url: String): ApiService = getRetrofit(url).create(ApiService::class.java)

    @JvmStatic fun getService(context: Context, url: String = BASE_URL) = getApiService(context, url)
    @JvmStatic fun service(context: Context, url: String = BASE_URL) = getApiService(context, url)
    @JvmStatic fun create(context: Context, url: String) = getApiService(context, url)
    @JvmStatic fun getDefaultService(context: Context) = getApiService(context, BASE_URL)
    @JvmStatic fun defaultService(context: Context) = getApiService(context, BASE_URL)
    @JvmStatic fun getDetailsService(context: Context) = getApiService(context, BASE_URL)
}
