/*
 * Supplies an IntelligenceRepository by asking the held DataModule to build one from an
 * IntelligenceApi. Instances come from create() and answer get(). The static proxy method does the
 * same build for callers that already hold both arguments.
 */
package com.melvavio.data;

import com.melvavio.data.api.IntelligenceApi;
import com.melvavio.data.repository.IntelligenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideIntelligenceRepositoryFactory implements Factory<IntelligenceRepository> {
  private final DataModule module;

  /**
   * Asked for an API on every get() call, so whether the API object is shared depends on this
   * provider.
   */
  private final Provider<IntelligenceApi> intelligenceApiProvider;

  public DataModule_ProvideIntelligenceRepositoryFactory(DataModule module,
      Provider<IntelligenceApi> intelligenceApiProvider) {
    this.module = module;
    this.intelligenceApiProvider = intelligenceApiProvider;
  }

  @Override
  public IntelligenceRepository get() {
    // A null from the module stops here with a NullPointerException carrying this message, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideIntelligenceRepository(intelligenceApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideIntelligenceRepositoryFactory create(DataModule module,
      Provider<IntelligenceApi> intelligenceApiProvider) {
    return new DataModule_ProvideIntelligenceRepositoryFactory(module, intelligenceApiProvider);
  }

  /**
   * Same module call and null check, but without any provider.
   */
  public static IntelligenceRepository proxyProvideIntelligenceRepository(DataModule instance,
      IntelligenceApi intelligenceApi) {
    return Preconditions.checkNotNull(
        instance.provideIntelligenceRepository(intelligenceApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
