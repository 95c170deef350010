/*
 * Creates a DataBaseFootBallRepository from a DataBaseFootBallApi, pulling the Api from its
 * Provider and passing it to DataModule.provideDataBaseFootBallRepository.
 */
package com.melvavio.data;

import com.melvavio.data.api.DataBaseFootBallApi;
import com.melvavio.data.repository.DataBaseFootBallRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Relies on whatever supplies DataBaseFootBallApi, which can itself be a factory that calls the
 * module with a Retrofit, so one get() here can set off that whole chain.
 */
public final class DataModule_ProvideDataBaseFootBallRepositoryFactory implements Factory<DataBaseFootBallRepository> {
  private final DataModule module;

  private final Provider<DataBaseFootBallApi> dataBaseFootBallApiProvider;

  public DataModule_ProvideDataBaseFootBallRepositoryFactory(DataModule module,
      Provider<DataBaseFootBallApi> dataBaseFootBallApiProvider) {
    this.module = module;
    this.dataBaseFootBallApiProvider = dataBaseFootBallApiProvider;
  }

  @Override
  public DataBaseFootBallRepository get() {
    // The argument is evaluated before the module call, so an exception from the Api Provider
    // means the module method is never called. A null return is rejected with this message.
    return Preconditions.checkNotNull(module.provideDataBaseFootBallRepository(dataBaseFootBallApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideDataBaseFootBallRepositoryFactory create(DataModule module,
      Provider<DataBaseFootBallApi> dataBaseFootBallApiProvider) {
    return new DataModule_ProvideDataBaseFootBallRepositoryFactory(module, dataBaseFootBallApiProvider);
  }

  /**
   * Skips the Provider and uses the given Api, keeping the null check.
   */
  public static DataBaseFootBallRepository proxyProvideDataBaseFootBallRepository(DataModule instance,
      DataBaseFootBallApi dataBaseFootBallApi) {
    return Preconditions.checkNotNull(instance.provideDataBaseFootBallRepository(dataBaseFootBallApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
