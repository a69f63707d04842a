/*
 * Supplies a coil ImageLoader by handing an OkHttpClient and an Android Context to the
 * provideImageLoader method on the NetworkModule singleton. get resolves both providers on every
 * call and delegates to the static provideImageLoader.
 */
package com.braradex.core.network.di;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideImageLoaderFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // The HTTP client provider is resolved before the context provider, and both are fetched again
    // on each call.
    return provideImageLoader(okHttpClientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideImageLoaderFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideImageLoaderFactory(okHttpClientProvider, contextProvider);
  }

  public static ImageLoader provideImageLoader(OkHttpClient okHttpClient, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // loader never reaches the components that depend on it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideImageLoader(okHttpClient, context));
  }
}
