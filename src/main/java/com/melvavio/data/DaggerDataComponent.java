/*
 * Builds and holds the object graph that fills a DataManager with eighteen repositories, each
 * backed by its own API object created from one shared Retrofit instance. A Builder supplies the
 * DataModule, the private constructor runs initialize, and initialize chains factory providers so
 * that each repository depends on its API, every API on Retrofit, and Retrofit on an OkHttpClient
 * (made with two interceptors) and a Gson. Every provider is wrapped by DoubleCheck, so nothing is
 * created until inject first asks for it, and from then on the component returns the same instance
 * of each type. Separate components built from the Builder keep separate instances.
 */
package com.melvavio.data;

import com.google.gson.Gson;
import com.melvavio.data.api.BettingRecommendApi;
import com.melvavio.data.api.DataBaseFootBallApi;
import com.melvavio.data.api.GroupCenterApi;
import com.melvavio.data.api.IntelligenceApi;
import com.melvavio.data.api.JiubaCenterApi;
import com.melvavio.data.api.MainApi;
import com.melvavio.data.api.ScoreDetailsBasketBallApi;
import com.melvavio.data.api.ScoreDetailsESportsApi;
import com.melvavio.data.api.ScoreDetailsFootBallApi;
import com.melvavio.data.api.ScoreListBasketBallApi;
import com.melvavio.data.api.ScoreListESportsApi;
import com.melvavio.data.api.ScoreListFootBallApi;
import com.melvavio.data.api.ScoreListTennisApi;
import com.melvavio.data.api.SmartBigDataApi;
import com.melvavio.data.api.SocialCirclesApi;
import com.melvavio.data.api.SportsInformationApi;
import com.melvavio.data.api.UserCenterApi;
import com.melvavio.data.api.VipInfoApi;
import com.melvavio.data.interceptor.ParameterInterceptor;
import com.melvavio.data.interceptor.SignInterceptor;
import com.melvavio.data.repository.BettingRecommendRepository;
import com.melvavio.data.repository.DataBaseFootBallRepository;
import com.melvavio.data.repository.GroupCenterRepository;
import com.melvavio.data.repository.IntelligenceRepository;
import com.melvavio.data.repository.JiubaCenterRepository;
import com.melvavio.data.repository.MainRepository;
import com.melvavio.data.repository.ScoreDetailsBasketBallRepository;
import com.melvavio.data.repository.ScoreDetailsESportsRepository;
import com.melvavio.data.repository.ScoreDetailsFootBallRepository;
import com.melvavio.data.repository.ScoreListBasketBallRepository;
import com.melvavio.data.repository.ScoreListESportsRepository;
import com.melvavio.data.repository.ScoreListFootBallRepository;
import com.melvavio.data.repository.ScoreListTennisRepository;
import com.melvavio.data.repository.SmartBigDataRepository;
import com.melvavio.data.repository.SocialCirclesRepository;
import com.melvavio.data.repository.SportsInformationRepository;
import com.melvavio.data.repository.UserCenterRepository;
import com.melvavio.data.repository.VipInfoRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerDataComponent implements DataComponent {
  /**
   * Every field below is assigned exactly once, in initialize, and only read afterwards; each
   * holds a memoizing DoubleCheck wrapper, so one component creates at most one object per type,
   * and concurrent first calls to get still produce a single instance.
   */
  private Provider<ParameterInterceptor> provideDataInterceptorProvider;

  private Provider<SignInterceptor> provideSignInterceptorProvider;

  /**
   * Built from both interceptor providers above, so the first request for the client also pulls in
   * those two interceptors.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Shared root of all eighteen API providers: it is created on the first API request and then
   * reused, so the first repository lookup pays for the client, Gson and Retrofit, while later
   * lookups build only their own API and repository.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * The remaining fields come in API/repository pairs, where each repository provider wraps the
   * API provider declared just before it.
   */
  private Provider<MainApi> provideMainApiProvider;

  private Provider<MainRepository> provideMainRepositoryProvider;

  private Provider<ScoreDetailsFootBallApi> provideScoreDatailsFootBallApiProvider;

  private Provider<ScoreDetailsFootBallRepository> provideScoreDatailsFootBallRepositoryProvider;

  private Provider<ScoreListFootBallApi> provideScoreListFootBallApiProvider;

  private Provider<ScoreListFootBallRepository> provideScoreListFootBallRepositoryProvider;

  private Provider<UserCenterApi> provideUserCenterApiProvider;

  private Provider<UserCenterRepository> provideUserCenterRepositoryProvider;

  private Provider<SportsInformationApi> provideSportsInformationApiProvider;

  private Provider<SportsInformationRepository> provideSportsInformationRepositoryProvider;

  private Provider<GroupCenterApi> provideGroupCenterApiProvider;

  private Provider<GroupCenterRepository> provideGroupCenterRepositoryProvider;

  private Provider<IntelligenceApi> provideIntelligenceApiProvider;

  private Provider<IntelligenceRepository> provideIntelligenceRepositoryProvider;

  private Provider<ScoreListBasketBallApi> provideScoreListBasketBallApiProvider;

  private Provider<ScoreListBasketBallRepository> provideScoreListBasketBallRepositoryProvider;

  private Provider<ScoreDetailsBasketBallApi> provideScoreDatailsBasketBallApiProvider;

  private Provider<ScoreDetailsBasketBallRepository> provideScoreDatailsBasketBallRepositoryProvider;

  private Provider<SocialCirclesApi> provideSocialCirclesApiProvider;

  private Provider<SocialCirclesRepository> provideSocialCirclesRepositoryProvider;

  private Provider<VipInfoApi> provideVipInfoApiProvider;

  private Provider<VipInfoRepository> provideVipInfoRepositoryProvider;

  private Provider<DataBaseFootBallApi> provideDataBaseFootBallApiProvider;

  private Provider<DataBaseFootBallRepository> provideDataBaseFootBallRepositoryProvider;

  private Provider<ScoreListESportsApi> provideScoreListESportsApiProvider;

  private Provider<ScoreListESportsRepository> provideScoreListESportsRepositoryProvider;

  private Provider<ScoreDetailsESportsApi> provideScoreDetailsESportsApiProvider;

  private Provider<ScoreDetailsESportsRepository> provideScoreDetailsESportsRepositoryProvider;

  private Provider<BettingRecommendApi> provideBettingRecommendApiProvider;

  private Provider<BettingRecommendRepository> provideBettingRecommendRepositoryProvider;

  private Provider<SmartBigDataApi> provideSmartBigDataApiProvider;

  private Provider<SmartBigDataRepository> provideSmartBigDataRepositoryProvider;

  private Provider<ScoreListTennisApi> provideScoreListTennisApiProvider;

  private Provider<ScoreListTennisRepository> provideScoreListTennisRepositoryProvider;

  private Provider<JiubaCenterApi> provideJiubaCenterApiProvider;

  private Provider<JiubaCenterRepository> provideJiubaCenterRepositoryProvider;

  /**
   * Private so that a component is only made through Builder.build, which has already made sure
   * dataModule is non-null before initialize reads it.
   */
  private DaggerDataComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call to build on the returned Builder produces a new component whose singleton instances
   * are not shared with any other component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so build falls back to a new default DataModule.
   */
  public static DataComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: each create call receives the current value of the provider fields it
    // depends on, so a provider must be assigned before any line that passes it along, otherwise
    // the factory would be handed null instead of the provider.
    this.provideDataInterceptorProvider = DoubleCheck.provider(DataModule_ProvideDataInterceptorFactory.create(builder.dataModule));
    this.provideSignInterceptorProvider = DoubleCheck.provider(DataModule_ProvideSignInterceptorFactory.create(builder.dataModule));
    // The client factory takes the interceptor providers themselves rather than interceptor
    // objects, so the interceptors are tied to the same lazy, once-per-component creation as the
    // client.
    this.provideOkHttpClientProvider = DoubleCheck.provider(DataModule_ProvideOkHttpClientFactory.create(builder.dataModule, provideDataInterceptorProvider, provideSignInterceptorProvider));
    this.provideGsonProvider = DoubleCheck.provider(DataModule_ProvideGsonFactory.create(builder.dataModule));
    // Retrofit depends on the client and Gson providers; thanks to the DoubleCheck wrapper every
    // API below receives this same Retrofit object from this component.
    this.provideRetrofitProvider = DoubleCheck.provider(DataModule_ProvideRetrofitFactory.create(builder.dataModule, provideOkHttpClientProvider, provideGsonProvider));
    // Pattern used by every pair below: the API provider takes the shared Retrofit provider, and
    // the repository provider takes that API provider. For example, a first get on the
    // MainRepository provider resolves MainApi, then Retrofit, then the client with both
    // interceptors, then Gson; a later ScoreListFootBall lookup reuses the cached Retrofit and
    // creates only its API and repository.
    this.provideMainApiProvider = DoubleCheck.provider(DataModule_ProvideMainApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideMainRepositoryProvider = DoubleCheck.provider(DataModule_ProvideMainRepositoryFactory.create(builder.dataModule, provideMainApiProvider));
    this.provideScoreDatailsFootBallApiProvider = DoubleCheck.provider(DataModule_ProvideScoreDatailsFootBallApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideScoreDatailsFootBallRepositoryProvider = DoubleCheck.provider(DataModule_ProvideScoreDatailsFootBallRepositoryFactory.create(builder.dataModule, provideScoreDatailsFootBallApiProvider));
    this.provideScoreListFootBallApiProvider = DoubleCheck.provider(DataModule_ProvideScoreListFootBallApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideScoreListFootBallRepositoryProvider = DoubleCheck.provider(DataModule_ProvideScoreListFootBallRepositoryFactory.create(builder.dataModule, provideScoreListFootBallApiProvider));
    this.provideUserCenterApiProvider = DoubleCheck.provider(DataModule_ProvideUserCenterApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideUserCenterRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserCenterRepositoryFactory.create(builder.dataModule, provideUserCenterApiProvider));
    this.provideSportsInformationApiProvider = DoubleCheck.provider(DataModule_ProvideSportsInformationApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideSportsInformationRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSportsInformationRepositoryFactory.create(builder.dataModule, provideSportsInformationApiProvider));
    this.provideGroupCenterApiProvider = DoubleCheck.provider(DataModule_ProvideGroupCenterApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideGroupCenterRepositoryProvider = DoubleCheck.provider(DataModule_ProvideGroupCenterRepositoryFactory.create(builder.dataModule, provideGroupCenterApiProvider));
    this.provideIntelligenceApiProvider = DoubleCheck.provider(DataModule_ProvideIntelligenceApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideIntelligenceRepositoryProvider = DoubleCheck.provider(DataModule_ProvideIntelligenceRepositoryFactory.create(builder.dataModule, provideIntelligenceApiProvider));
    this.provideScoreListBasketBallApiProvider = DoubleCheck.provider(DataModule_ProvideScoreListBasketBallApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideScoreListBasketBallRepositoryProvider = DoubleCheck.provider(DataModule_ProvideScoreListBasketBallRepositoryFactory.create(builder.dataModule, provideScoreListBasketBallApiProvider));
    this.provideScoreDatailsBasketBallApiProvider = DoubleCheck.provider(DataModule_ProvideScoreDatailsBasketBallApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideScoreDatailsBasketBallRepositoryProvider = DoubleCheck.provider(DataModule_ProvideScoreDatailsBasketBallRepositoryFactory.create(builder.dataModule, provideScoreDatailsBasketBallApiProvider));
    this.provideSocialCirclesApiProvider = DoubleCheck.provider(DataModule_ProvideSocialCirclesApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideSocialCirclesRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSocialCirclesRepositoryFactory.create(builder.dataModule, provideSocialCirclesApiProvider));
    this.provideVipInfoApiProvider = DoubleCheck.provider(DataModule_ProvideVipInfoApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideVipInfoRepositoryProvider = DoubleCheck.provider(DataModule_ProvideVipInfoRepositoryFactory.create(builder.dataModule, provideVipInfoApiProvider));
    this.provideDataBaseFootBallApiProvider = DoubleCheck.provider(DataModule_ProvideDataBaseFootBallApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideDataBaseFootBallRepositoryProvider = DoubleCheck.provider(DataModule_ProvideDataBaseFootBallRepositoryFactory.create(builder.dataModule, provideDataBaseFootBallApiProvider));
    this.provideScoreListESportsApiProvider = DoubleCheck.provider(DataModule_ProvideScoreListESportsApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideScoreListESportsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideScoreListESportsRepositoryFactory.create(builder.dataModule, provideScoreListESportsApiProvider));
    this.provideScoreDetailsESportsApiProvider = DoubleCheck.provider(DataModule_ProvideScoreDetailsESportsApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideScoreDetailsESportsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideScoreDetailsESportsRepositoryFactory.create(builder.dataModule, provideScoreDetailsESportsApiProvider));
    this.provideBettingRecommendApiProvider = DoubleCheck.provider(DataModule_ProvideBettingRecommendApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideBettingRecommendRepositoryProvider = DoubleCheck.provider(DataModule_ProvideBettingRecommendRepositoryFactory.create(builder.dataModule, provideBettingRecommendApiProvider));
    this.provideSmartBigDataApiProvider = DoubleCheck.provider(DataModule_ProvideSmartBigDataApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideSmartBigDataRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSmartBigDataRepositoryFactory.create(builder.dataModule, provideSmartBigDataApiProvider));
    this.provideScoreListTennisApiProvider = DoubleCheck.provider(DataModule_ProvideScoreListTennisApiFactory.create(builder.dataModule, provideRetrofitProvider));
    this.provideScoreListTennisRepositoryProvider = DoubleCheck.provider(DataModule_ProvideScoreListTennisRepositoryFactory.create(builder.dataModule, provideScoreListTennisApiProvider));
    this.provideJiubaCenterApiProvider = DoubleCheck.provider(DataModule_ProvideJiubaCenterApiFactory.create(builder.dataModule, provideRetrofitProvider));
    // Last pair; a new API/repository pair added here also needs its two fields above and a
    // matching injection line in injectDataManager before DataManager receives it.
    this.provideJiubaCenterRepositoryProvider = DoubleCheck.provider(DataModule_ProvideJiubaCenterRepositoryFactory.create(builder.dataModule, provideJiubaCenterApiProvider));
  }

  /**
   * Fills the given DataManager in place; the instance returned by the helper is not passed back
   * to the caller.
   */
  @Override
  public void inject(DataManager dataManager) {
    injectDataManager(dataManager);
  }

  /**
   * Calls get on each of the eighteen repository providers, so the first injection creates every
   * API and repository at once; injecting a second DataManager from the same component hands it
   * the very same repository objects.
   */
  private DataManager injectDataManager(DataManager instance) {
    // The providers are independent apart from the shared Retrofit chain, so this sequence only
    // decides which call first triggers building Retrofit and the client, here the MainRepository
    // lookup.
    DataManager_MembersInjector.injectMainRepository(instance, provideMainRepositoryProvider.get());
    DataManager_MembersInjector.injectScoreDetailsFootBallRepository(instance, provideScoreDatailsFootBallRepositoryProvider.get());
    DataManager_MembersInjector.injectScoreListFootBallRepository(instance, provideScoreListFootBallRepositoryProvider.get());
    DataManager_MembersInjector.injectUserCenterRepository(instance, provideUserCenterRepositoryProvider.get());
    DataManager_MembersInjector.injectSportsInformationRepository(instance, provideSportsInformationRepositoryProvider.get());
    DataManager_MembersInjector.injectGroupCenterRepository(instance, provideGroupCenterRepositoryProvider.get());
    DataManager_MembersInjector.injectIntelligenceRepository(instance, provideIntelligenceRepositoryProvider.get());
    DataManager_MembersInjector.injectScoreListBasketBallRepository(instance, provideScoreListBasketBallRepositoryProvider.get());
    DataManager_MembersInjector.injectScoreDetailsBasketBallRepository(instance, provideScoreDatailsBasketBallRepositoryProvider.get());
    DataManager_MembersInjector.injectSocialCirclesRepository(instance, provideSocialCirclesRepositoryProvider.get());
    DataManager_MembersInjector.injectVipInfoRepository(instance, provideVipInfoRepositoryProvider.get());
    DataManager_MembersInjector.injectDataBaseFootBallRepository(instance, provideDataBaseFootBallRepositoryProvider.get());
    DataManager_MembersInjector.injectScoreListESportsRepository(instance, provideScoreListESportsRepositoryProvider.get());
    DataManager_MembersInjector.injectScoreDetailsESportsRepository(instance, provideScoreDetailsESportsRepositoryProvider.get());
    DataManager_MembersInjector.injectBettingRecommendRepository(instance, provideBettingRecommendRepositoryProvider.get());
    DataManager_MembersInjector.injectSmartBigDataRepository(instance, provideSmartBigDataRepositoryProvider.get());
    DataManager_MembersInjector.injectScoreListTennisRepository(instance, provideScoreListTennisRepositoryProvider.get());
    DataManager_MembersInjector.injectJiubaCenterRepository(instance, provideJiubaCenterRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the optional DataModule before construction and is the only route to the private
   * constructor.
   */
  public static final class Builder {
    /**
     * Stays null unless the dataModule setter is called; build then replaces null with a default
     * module.
     */
    private DataModule dataModule;

    private Builder() {
    }

    public DataComponent build() {
      // Only covers the never-set case, because the setter below rejects a null argument outright.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Passes this builder to the constructor, which reads dataModule during initialize; a
      // Builder reused after build still yields a new component with fresh instances, sharing the
      // same module object.
      return new DaggerDataComponent(this);
    }

    public Builder dataModule(DataModule dataModule) {
      // checkNotNull throws NullPointerException for a null argument, so an explicit null fails
      // here instead of falling back to the default; calling the setter twice keeps the last
      // module given.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
