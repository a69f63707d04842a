/*
 * Provides the singleton Json, OkHttpClient, Retrofit and Coil ImageLoader; Retrofit and the
 * ImageLoader are both built on the one OkHttpClient, so they share its timeouts and logging.
 */
package com.braradex.core.network.di

import android.content.Context
import coil.ImageLoader
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * One OkHttp client for the app's own server, the TG service calls and Coil's image loading.
 */
@Module
object NetworkModule {

    /** The app's account server; TGServiceApi's calls carry absolute URLs and ignore it. */
    const val BASE_URL = "https://api.store-app.example/"

    /**
     * Unknown keys are skipped, so the server may add fields without breaking older apps.
     */
    @JvmName("provideJson\$network_release")
    @Provides
    @Singleton
    internal fun provideJson(): Json = Json {
        ignoreUnknownKeys = true
        // A null or unknown enum value falls back to the property's default where one exists, so a
        // null count in BirdStatistics decodes as 0.
        coerceInputValues = true
    }

    /**
     * BASIC logging prints only request and response lines, so headers such as Authorization and
     * bodies stay out of the log.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * Coil's image requests reuse this client instead of creating their own.
     */
    @Provides
    @Singleton
    fun provideImageLoader(okHttpClient: OkHttpClient, context: Context): ImageLoader =
        ImageLoader.Builder(context)
            .okHttpClient(okHttpClient)
            .crossfade(true)
            .build()
}
