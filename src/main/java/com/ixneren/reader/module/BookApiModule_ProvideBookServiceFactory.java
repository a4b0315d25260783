/*
 * Dagger factory for BookApi. Each get() calls the module's provideBookService with a client taken
 * from okHttpClientProvider, so every call builds a new BookApi.
 */
package com.ixneren.reader.module;

import com.ixneren.reader.api.BookApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BookApiModule_ProvideBookServiceFactory implements Factory<BookApi> {

  private final BookApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public BookApiModule_ProvideBookServiceFactory(
      BookApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BookApi get() {
    BookApi provided = module.provideBookService(okHttpClientProvider.get());
    // A null from the module becomes a NullPointerException here, so injection fails at once
    // instead of handing out null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BookApi> create(
      BookApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new BookApiModule_ProvideBookServiceFactory(module, okHttpClientProvider);
  }
}
