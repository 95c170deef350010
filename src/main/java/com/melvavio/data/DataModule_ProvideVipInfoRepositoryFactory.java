/*
 * Creates a VipInfoRepository from a VipInfoApi supplied by vipInfoApiProvider, through
 * DataModule.provideVipInfoRepository. A null repository is refused. Nothing is resolved when
 * create builds the factory; the API is pulled inside get.
 */
package com.melvavio.data;

import com.melvavio.data.api.VipInfoApi;
import com.melvavio.data.repository.VipInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideVipInfoRepositoryFactory implements Factory<VipInfoRepository> {
  private final DataModule module;

  /**
   * A provider rather than an instance, so the API is resolved lazily on each get.
   */
  private final Provider<VipInfoApi> vipInfoApiProvider;

  public DataModule_ProvideVipInfoRepositoryFactory(DataModule module,
      Provider<VipInfoApi> vipInfoApiProvider) {
    this.module = module;
    this.vipInfoApiProvider = vipInfoApiProvider;
  }

  @Override
  public VipInfoRepository get() {
    // Every call repeats the API lookup and the module call; a null result throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideVipInfoRepository(vipInfoApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideVipInfoRepositoryFactory create(DataModule module,
      Provider<VipInfoApi> vipInfoApiProvider) {
    return new DataModule_ProvideVipInfoRepositoryFactory(module, vipInfoApiProvider);
  }

  public static VipInfoRepository proxyProvideVipInfoRepository(DataModule instance,
      VipInfoApi vipInfoApi) {
    // Wraps an API supplied directly by the caller and applies the same non-null rule.
    return Preconditions.checkNotNull(instance.provideVipInfoRepository(vipInfoApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
