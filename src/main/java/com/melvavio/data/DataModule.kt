/*
 * Dagger module that builds one shared HTTP stack and exposes it as typed API interfaces and the
 * repositories that wrap them. The two interceptors go into the OkHttpClient. That client and the
 * Gson instance go into a single Retrofit. Every API provider calls create on that Retrofit, and
 * each repository provider takes only its matching API. Every provider is marked @Singleton, so a
 * component of that scope builds each object once and hands the same instance to all dependents.
 */
package com.melvavio.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melvavio.data.api.BettingRecommendApi
import com.melvavio.data.api.DataBaseFootBallApi
import com.melvavio.data.api.GroupCenterApi
import com.melvavio.data.api.IntelligenceApi
import com.melvavio.data.api.JiubaCenterApi
import com.melvavio.data.api.MainApi
import com.melvavio.data.api.ScoreDetailsBasketBallApi
import com.melvavio.data.api.ScoreDetailsESportsApi
import com.melvavio.data.api.ScoreDetailsFootBallApi
import com.melvavio.data.api.ScoreListBasketBallApi
import com.melvavio.data.api.ScoreListESportsApi
import com.melvavio.data.api.ScoreListFootBallApi
import com.melvavio.data.api.ScoreListTennisApi
import com.melvavio.data.api.SmartBigDataApi
import com.melvavio.data.api.SocialCirclesApi
import com.melvavio.data.api.SportsInformationApi
import com.melvavio.data.api.UserCenterApi
import com.melvavio.data.api.VipInfoApi
import com.melvavio.data.converterfactory.ConverterToStringFactory
import com.melvavio.data.interceptor.ParameterInterceptor
import com.melvavio.data.interceptor.SignInterceptor
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.data.repository.DataBaseFootBallRepository
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.data.repository.IntelligenceRepository
import com.melvavio.data.repository.JiubaCenterRepository
import com.melvavio.data.repository.MainRepository
import com.melvavio.data.repository.ScoreDetailsBasketBallRepository
import com.melvavio.data.repository.ScoreDetailsESportsRepository
import com.melvavio.data.repository.ScoreDetailsFootBallRepository
import com.melvavio.data.repository.ScoreListBasketBallRepository
import com.melvavio.data.repository.ScoreListESportsRepository
import com.melvavio.data.repository.ScoreListFootBallRepository
import com.melvavio.data.repository.ScoreListTennisRepository
import com.melvavio.data.repository.SmartBigDataRepository
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.data.repository.SportsInformationRepository
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.data.repository.VipInfoRepository
import com.melvavio.data.utils.OkHttpClientUtil
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class DataModule {

    /**
     * Applied only as the connect timeout in provideOkHttpClient; read and write timeouts are not
     * set here and keep OkHttp's own defaults.
     */
    val DEFAULT_TIMEOUT: Long = 5// 超时时间 5s

    @Singleton
    @Provides
    fun provideGson(): Gson {
        // Default Gson with no custom adapters or naming policy; it is the instance
        // GsonConverterFactory uses, so a setting added here changes JSON parsing for every API
        // below.
        return GsonBuilder().create()
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(dataInterceptor: ParameterInterceptor,
                            signInterceptor: SignInterceptor): OkHttpClient {
        // Application interceptors run in the order they are added. The parameter interceptor sees
        // the request first, the sign interceptor then receives whatever it passed on, and the
        // logging interceptor sees the request as both left it. Reordering these lines changes
        // what gets signed and what gets logged. Limiting protocols to HTTP/1.1 stops OkHttp from
        // negotiating HTTP/2.
        val builder = OkHttpClient().newBuilder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(dataInterceptor)
                .addInterceptor(signInterceptor)
                .addInterceptor(OkHttpClientUtil.getLogInterceptor())
        //设置超时
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        return builder.build()
    }

    @Singleton
    @Provides
    fun provideDataInterceptor(): ParameterInterceptor {
        // Built with no arguments; being singletons, these instances are the ones
        // provideOkHttpClient receives.
        return ParameterInterceptor()
    }

    @Singleton
    @Provides
    fun provideSignInterceptor(): SignInterceptor {
        return SignInterceptor()
    }

    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // Retrofit asks converter factories in the order they were added. ConverterToStringFactory
        // gets the first chance at each type, and Gson handles whatever it declines.
        // GsonConverterFactory accepts any type, so anything added after it would never be
        // reached. Relative paths in the API interfaces resolve against BaseUrls.HOST. The RxJava2
        // adapter is what lets those interfaces return Rx types.
        return Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(ConverterToStringFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BaseUrls.HOST)
                .build()
    }

    /**
     * retrofit.create returns a dynamic proxy for the interface. It throws
     * IllegalArgumentException if given a non-interface type. Each method's annotations are parsed
     * when that method is first called, so a malformed endpoint fails at call time, not here.
     */
    @Singleton
    @Provides
    fun provideMainApi(retrofit: Retrofit): MainApi {
        return retrofit.create(MainApi::class.java)
    }

    /**
     * Dagger resolves the MainApi argument from provideMainApi above; the repository takes nothing
     * else, so all its network behaviour comes from the shared Retrofit.
     */
    @Singleton
    @Provides
    fun provideMainRepository(mainApi: MainApi): MainRepository {
        return MainRepository(mainApi)
    }

    @Singleton
    @Provides
    fun provideScoreListFootBallApi(retrofit: Retrofit): ScoreListFootBallApi {
        return retrofit.create(ScoreListFootBallApi::class.java)
    }

    @Singleton
    @Provides
    fun provideScoreListFootBallRepository(scoreListFootBallApi: ScoreListFootBallApi): ScoreListFootBallRepository {
        return ScoreListFootBallRepository(scoreListFootBallApi)
    }

    @Singleton
    @Provides
    fun provideUserCenterApi(retrofit: Retrofit): UserCenterApi {
        return retrofit.create(UserCenterApi::class.java)
    }


    @Singleton
    @Provides
    fun provideUserCenterRepository(userCenterApi: UserCenterApi): UserCenterRepository {
        return UserCenterRepository(userCenterApi)
    }

    /**
     * Dagger binds by return type, not method name, so these provider names need not match the
     * type they supply.
     */
    @Singleton
    @Provides
    fun provideScoreDatailsFootBallApi(retrofit: Retrofit): ScoreDetailsFootBallApi {
        return retrofit.create(ScoreDetailsFootBallApi::class.java)
    }

    @Singleton
    @Provides
    fun provideScoreDatailsFootBallRepository(scoreDetailsFootBallApi: ScoreDetailsFootBallApi): ScoreDetailsFootBallRepository {
        return ScoreDetailsFootBallRepository(scoreDetailsFootBallApi)
    }

    /**
     * Like every API here, this one shares the base URL, interceptors, connect timeout and
     * connection pool of the single Retrofit and OkHttpClient above.
     */
    @Singleton
    @Provides
    fun provideSportsInformationApi(retrofit: Retrofit): SportsInformationApi {
        return retrofit.create(SportsInformationApi::class.java)
    }

    @Singleton
    @Provides
    fun provideSportsInformationRepository(sportsInformationApi: SportsInformationApi): SportsInformationRepository {
        return SportsInformationRepository(sportsInformationApi)
    }

    @Singleton
    @Provides
    fun provideGroupCenterApi(retrofit: Retrofit): GroupCenterApi {
        return retrofit.create(GroupCenterApi::class.java)
    }


    @Singleton
    @Provides
    fun provideGroupCenterRepository(groupCenterApi: GroupCenterApi): GroupCenterRepository {
        return GroupCenterRepository(groupCenterApi)
    }


    /**
     * Exactly one provider per return type is allowed in a component. A second method returning
     * IntelligenceApi or any other type here would be a duplicate-binding error at compile time.
     */
    @Singleton
    @Provides
    fun provideIntelligenceApi(retrofit: Retrofit): IntelligenceApi {
        return retrofit.create(IntelligenceApi::class.java)
    }


    @Singleton
    @Provides
    fun provideIntelligenceRepository(intelligenceApi: IntelligenceApi): IntelligenceRepository {
        return IntelligenceRepository(intelligenceApi)
    }

    @Singleton
    @Provides
    fun provideScoreListBasketBallApi(retrofit: Retrofit): ScoreListBasketBallApi {
        return retrofit.create(ScoreListBasketBallApi::class.java)
    }

    @Singleton
    @Provides
    fun provideScoreListBasketBallRepository(scoreListBasketBallApi: ScoreListBasketBallApi): ScoreListBasketBallRepository {
        return ScoreListBasketBallRepository(scoreListBasketBallApi)
    }

    @Singleton
    @Provides
    fun provideScoreDatailsBasketBallApi(retrofit: Retrofit): ScoreDetailsBasketBallApi {
        return retrofit.create(ScoreDetailsBasketBallApi::class.java)
    }

    @Singleton
    @Provides
    fun provideScoreDatailsBasketBallRepository(scoreDetailsBasketBallApi: ScoreDetailsBasketBallApi): ScoreDetailsBasketBallRepository {
        return ScoreDetailsBasketBallRepository(scoreDetailsBasketBallApi)
    }

    /**
     * No API in this module has its own host or client. Giving one a different base URL or
     * interceptor set means adding a separate, qualified Retrofit binding, since an unqualified
     * Retrofit is already bound above.
     */
    @Singleton
    @Provides
    fun provideSocialCirclesApi(retrofit: Retrofit): SocialCirclesApi {
        return retrofit.create(SocialCirclesApi::class.java)
    }

    @Singleton
    @Provides
    fun provideSocialCirclesRepository(socialCirclesApi: SocialCirclesApi): SocialCirclesRepository {
        return SocialCirclesRepository(socialCirclesApi)
    }

    @Singleton
    @Provides
    fun provideVipInfoApi(retrofit: Retrofit): VipInfoApi {
        return retrofit.create(VipInfoApi::class.java)
    }

    @Singleton
    @Provides
    fun provideVipInfoRepository(vipInfoApi: VipInfoApi): VipInfoRepository {
        return VipInfoRepository(vipInfoApi)
    }

    @Singleton
    @Provides
    fun provideDataBaseFootBallApi(retrofit: Retrofit): DataBaseFootBallApi {
        return retrofit.create(DataBaseFootBallApi::class.java)
    }

    @Singleton
    @Provides
    fun provideDataBaseFootBallRepository(dataBaseFootBallApi: DataBaseFootBallApi): DataBaseFootBallRepository {
        return DataBaseFootBallRepository(dataBaseFootBallApi)
    }

    @Singleton
    @Provides
    fun provideScoreListESportsApi(retrofit: Retrofit): ScoreListESportsApi {
        return retrofit.create(ScoreListESportsApi::class.java)
    }

    @Singleton
    @Provides
    fun provideScoreListESportsRepository(scoreListESportsApi: ScoreListESportsApi): ScoreListESportsRepository {
        return ScoreListESportsRepository(scoreListESportsApi)
    }

    @Singleton
    @Provides
    fun provideScoreDetailsESportsApi(retrofit: Retrofit): ScoreDetailsESportsApi {
        return retrofit.create(ScoreDetailsESportsApi::class.java)
    }

    @Singleton
    @Provides
    fun provideScoreDetailsESportsRepository(scoreDetailsESportsApi: ScoreDetailsESportsApi): ScoreDetailsESportsRepository {
        return ScoreDetailsESportsRepository(scoreDetailsESportsApi)
    }

    @Singleton
    @Provides
    fun provideBettingRecommendApi(retrofit: Retrofit): BettingRecommendApi {
        return retrofit.create(BettingRecommendApi::class.java)
    }

    @Singleton
    @Provides
    fun provideBettingRecommendRepository(bettingRecommendApi: BettingRecommendApi)
            : BettingRecommendRepository {
        return BettingRecommendRepository(bettingRecommendApi)
    }

    @Singleton
    @Provides
    fun provideSmartBigDataApi(retrofit: Retrofit)
            : SmartBigDataApi {
        return retrofit.create(SmartBigDataApi::class.java)
    }

    /**
     * The repository receives the same SmartBigDataApi proxy every time, because
     * provideSmartBigDataApi is scoped as a singleton.
     */
    @Singleton
    @Provides
    fun provideSmartBigDataRepository(smartBigDataApi: SmartBigDataApi)
            : SmartBigDataRepository {
        return SmartBigDataRepository(smartBigDataApi)
    }

    @Singleton
    @Provides
    fun provideScoreListTennisApi(retrofit: Retrofit): ScoreListTennisApi {
        return retrofit.create(ScoreListTennisApi::class.java)
    }

    @Singleton
    @Provides
    fun provideScoreListTennisRepository(scoreListTennisApi: ScoreListTennisApi): ScoreListTennisRepository {
        return ScoreListTennisRepository(scoreListTennisApi)
    }

    /**
     * Each feature follows the same two-step pattern: an API provider that calls create, then a
     * repository provider that takes only that API. A new feature needs both methods here, or
     * injecting its repository fails at compile time.
     */
    @Singleton
    @Provides
    fun provideJiubaCenterApi(retrofit: Retrofit): JiubaCenterApi {
        return retrofit.create(JiubaCenterApi::class.java)
    }

    @Singleton
    @Provides
    fun provideJiubaCenterRepository(jiubaCenterApi: JiubaCenterApi): JiubaCenterRepository {
        return JiubaCenterRepository(jiubaCenterApi)
    }

}
