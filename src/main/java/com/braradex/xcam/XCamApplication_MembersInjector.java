/*
 * Fills XCamApplication's loader field with an ImageLoader. Each injectMembers call asks the
 * provider for a value and passes it to the static injectLoader.
 */
package com.braradex.xcam;

import coil.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XCamApplication_MembersInjector implements MembersInjector<XCamApplication> {
  private final Provider<ImageLoader> loaderProvider;

  public XCamApplication_MembersInjector(Provider<ImageLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  public static MembersInjector<XCamApplication> create(Provider<ImageLoader> loaderProvider) {
    return new XCamApplication_MembersInjector(loaderProvider);
  }

  @Override
  public void injectMembers(XCamApplication instance) {
    injectLoader(instance, loaderProvider.get());
  }

  public static void injectLoader(XCamApplication instance, ImageLoader loader) {
    // This is a direct field write, so loader must be visible to this class within the package.
    instance.loader = loader;
  }
}
