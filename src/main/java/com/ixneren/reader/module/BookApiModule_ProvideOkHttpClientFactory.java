/*
 * Dagger factory for OkHttpClient. Each get() calls provideOkHttpClient again, which builds a new
 * client with its own interceptors. A null result throws NullPointerException.
 */
package com.ixneren.reader.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class BookApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {

  private final BookApiModule module;

  public BookApiModule_ProvideOkHttpClientFactory(BookApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideOkHttpClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(BookApiModule module) {
    return new BookApiModule_ProvideOkHttpClientFactory(module);
  }
}
