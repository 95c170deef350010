/*
 * Fills the eighteen repository fields of a DataManager from javax.inject Providers, using
 * Dagger's MembersInjector interface so that a DataManager that already exists gets its
 * dependencies after construction. The static create method builds the injector from one Provider
 * per repository. Each Provider is kept in a final field, and all of them follow one fixed order.
 * injectMembers pulls one instance from each Provider with get() and passes it to a matching
 * static setter, which writes the DataManager field directly. For those writes to compile,
 * DataManager's fields must be non-private and visible within this package.
 */
package com.melvavio.data;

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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider per DataManager field rather than the repositories themselves, so no
 * repository is obtained until injectMembers runs, and each call to injectMembers asks every
 * Provider again.
 */
public final class DataManager_MembersInjector implements MembersInjector<DataManager> {
  /**
   * Source for DataManager.mainRepository. Like every Provider field below it, this one is final,
   * set only in the constructor, and read exactly once per injectMembers call.
   */
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<ScoreDetailsFootBallRepository> scoreDetailsFootBallRepositoryProvider;

  private final Provider<ScoreListFootBallRepository> scoreListFootBallRepositoryProvider;

  private final Provider<UserCenterRepository> userCenterRepositoryProvider;

  private final Provider<SportsInformationRepository> sportsInformationRepositoryProvider;

  private final Provider<GroupCenterRepository> groupCenterRepositoryProvider;

  private final Provider<IntelligenceRepository> intelligenceRepositoryProvider;

  private final Provider<ScoreListBasketBallRepository> scoreListBasketBallRepositoryProvider;

  private final Provider<ScoreDetailsBasketBallRepository> scoreDetailsBasketBallRepositoryProvider;

  private final Provider<SocialCirclesRepository> socialCirclesRepositoryProvider;

  private final Provider<VipInfoRepository> vipInfoRepositoryProvider;

  private final Provider<DataBaseFootBallRepository> dataBaseFootBallRepositoryProvider;

  private final Provider<ScoreListESportsRepository> scoreListESportsRepositoryProvider;

  private final Provider<ScoreDetailsESportsRepository> scoreDetailsESportsRepositoryProvider;

  private final Provider<BettingRecommendRepository> bettingRecommendRepositoryProvider;

  private final Provider<SmartBigDataRepository> smartBigDataRepositoryProvider;

  private final Provider<ScoreListTennisRepository> scoreListTennisRepositoryProvider;

  private final Provider<JiubaCenterRepository> jiubaCenterRepositoryProvider;

  /**
   * Takes the eighteen Providers in the fixed order that create and the field list share. Every
   * parameter has a distinct Provider type, so passing them out of order fails to compile rather
   * than wiring the wrong repository. No argument is checked for null, so a null Provider only
   * shows up as a NullPointerException when injectMembers calls get() on it.
   */
  public DataManager_MembersInjector(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<ScoreDetailsFootBallRepository> scoreDetailsFootBallRepositoryProvider,
      Provider<ScoreListFootBallRepository> scoreListFootBallRepositoryProvider,
      Provider<UserCenterRepository> userCenterRepositoryProvider,
      Provider<SportsInformationRepository> sportsInformationRepositoryProvider,
      Provider<GroupCenterRepository> groupCenterRepositoryProvider,
      Provider<IntelligenceRepository> intelligenceRepositoryProvider,
      Provider<ScoreListBasketBallRepository> scoreListBasketBallRepositoryProvider,
      Provider<ScoreDetailsBasketBallRepository> scoreDetailsBasketBallRepositoryProvider,
      Provider<SocialCirclesRepository> socialCirclesRepositoryProvider,
      Provider<VipInfoRepository> vipInfoRepositoryProvider,
      Provider<DataBaseFootBallRepository> dataBaseFootBallRepositoryProvider,
      Provider<ScoreListESportsRepository> scoreListESportsRepositoryProvider,
      Provider<ScoreDetailsESportsRepository> scoreDetailsESportsRepositoryProvider,
      Provider<BettingRecommendRepository> bettingRecommendRepositoryProvider,
      Provider<SmartBigDataRepository> smartBigDataRepositoryProvider,
      Provider<ScoreListTennisRepository> scoreListTennisRepositoryProvider,
      Provider<JiubaCenterRepository> jiubaCenterRepositoryProvider) {
    // These are plain stores with no other work, so building the injector is cheap and creates no
    // repository.
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.scoreDetailsFootBallRepositoryProvider = scoreDetailsFootBallRepositoryProvider;
    this.scoreListFootBallRepositoryProvider = scoreListFootBallRepositoryProvider;
    this.userCenterRepositoryProvider = userCenterRepositoryProvider;
    this.sportsInformationRepositoryProvider = sportsInformationRepositoryProvider;
    this.groupCenterRepositoryProvider = groupCenterRepositoryProvider;
    this.intelligenceRepositoryProvider = intelligenceRepositoryProvider;
    this.scoreListBasketBallRepositoryProvider = scoreListBasketBallRepositoryProvider;
    this.scoreDetailsBasketBallRepositoryProvider = scoreDetailsBasketBallRepositoryProvider;
    this.socialCirclesRepositoryProvider = socialCirclesRepositoryProvider;
    this.vipInfoRepositoryProvider = vipInfoRepositoryProvider;
    this.dataBaseFootBallRepositoryProvider = dataBaseFootBallRepositoryProvider;
    this.scoreListESportsRepositoryProvider = scoreListESportsRepositoryProvider;
    this.scoreDetailsESportsRepositoryProvider = scoreDetailsESportsRepositoryProvider;
    this.bettingRecommendRepositoryProvider = bettingRecommendRepositoryProvider;
    this.smartBigDataRepositoryProvider = smartBigDataRepositoryProvider;
    this.scoreListTennisRepositoryProvider = scoreListTennisRepositoryProvider;
    this.jiubaCenterRepositoryProvider = jiubaCenterRepositoryProvider;
  }

  /**
   * Static entry point that returns the injector typed as the MembersInjector interface, so
   * callers depend only on injectMembers. It forwards its arguments unchanged, in the same order,
   * to the constructor.
   */
  public static MembersInjector<DataManager> create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<ScoreDetailsFootBallRepository> scoreDetailsFootBallRepositoryProvider,
      Provider<ScoreListFootBallRepository> scoreListFootBallRepositoryProvider,
      Provider<UserCenterRepository> userCenterRepositoryProvider,
      Provider<SportsInformationRepository> sportsInformationRepositoryProvider,
      Provider<GroupCenterRepository> groupCenterRepositoryProvider,
      Provider<IntelligenceRepository> intelligenceRepositoryProvider,
      Provider<ScoreListBasketBallRepository> scoreListBasketBallRepositoryProvider,
      Provider<ScoreDetailsBasketBallRepository> scoreDetailsBasketBallRepositoryProvider,
      Provider<SocialCirclesRepository> socialCirclesRepositoryProvider,
      Provider<VipInfoRepository> vipInfoRepositoryProvider,
      Provider<DataBaseFootBallRepository> dataBaseFootBallRepositoryProvider,
      Provider<ScoreListESportsRepository> scoreListESportsRepositoryProvider,
      Provider<ScoreDetailsESportsRepository> scoreDetailsESportsRepositoryProvider,
      Provider<BettingRecommendRepository> bettingRecommendRepositoryProvider,
      Provider<SmartBigDataRepository> smartBigDataRepositoryProvider,
      Provider<ScoreListTennisRepository> scoreListTennisRepositoryProvider,
      Provider<JiubaCenterRepository> jiubaCenterRepositoryProvider) {
    // A new injector is built on every call; nothing is cached or shared between the results of
    // separate create calls.
    return new DataManager_MembersInjector(mainRepositoryProvider, scoreDetailsFootBallRepositoryProvider, scoreListFootBallRepositoryProvider, userCenterRepositoryProvider, sportsInformationRepositoryProvider, groupCenterRepositoryProvider, intelligenceRepositoryProvider, scoreListBasketBallRepositoryProvider, scoreDetailsBasketBallRepositoryProvider, socialCirclesRepositoryProvider, vipInfoRepositoryProvider, dataBaseFootBallRepositoryProvider, scoreListESportsRepositoryProvider, scoreDetailsESportsRepositoryProvider, bettingRecommendRepositoryProvider, smartBigDataRepositoryProvider, scoreListTennisRepositoryProvider, jiubaCenterRepositoryProvider);
  }

  /**
   * Writes every repository field of the given DataManager in the order listed, evaluating each
   * Provider's get() just before the matching setter. If instance is null,
   * mainRepositoryProvider.get() still runs first, and the write inside injectMainRepository then
   * throws NullPointerException. If any get() throws, fields set earlier keep their new values and
   * later ones stay as they were, so a failure part-way leaves the DataManager partly injected.
   */
  @Override
  public void injectMembers(DataManager instance) {
    // Whether each get() returns a fresh or a shared repository is decided by the Provider passed
    // in, not here. Calling injectMembers twice on one instance overwrites every field with
    // whatever the Providers return the second time.
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectScoreDetailsFootBallRepository(instance, scoreDetailsFootBallRepositoryProvider.get());
    injectScoreListFootBallRepository(instance, scoreListFootBallRepositoryProvider.get());
    injectUserCenterRepository(instance, userCenterRepositoryProvider.get());
    injectSportsInformationRepository(instance, sportsInformationRepositoryProvider.get());
    injectGroupCenterRepository(instance, groupCenterRepositoryProvider.get());
    injectIntelligenceRepository(instance, intelligenceRepositoryProvider.get());
    injectScoreListBasketBallRepository(instance, scoreListBasketBallRepositoryProvider.get());
    injectScoreDetailsBasketBallRepository(instance, scoreDetailsBasketBallRepositoryProvider.get());
    injectSocialCirclesRepository(instance, socialCirclesRepositoryProvider.get());
    injectVipInfoRepository(instance, vipInfoRepositoryProvider.get());
    // Fields are written one at a time with no synchronization, so another thread reading this
    // DataManager while the method runs may see some repositories set and others not.
    injectDataBaseFootBallRepository(instance, dataBaseFootBallRepositoryProvider.get());
    injectScoreListESportsRepository(instance, scoreListESportsRepositoryProvider.get());
    injectScoreDetailsESportsRepository(instance, scoreDetailsESportsRepositoryProvider.get());
    injectBettingRecommendRepository(instance, bettingRecommendRepositoryProvider.get());
    injectSmartBigDataRepository(instance, smartBigDataRepositoryProvider.get());
    injectScoreListTennisRepository(instance, scoreListTennisRepositoryProvider.get());
    // This is the last write; after it returns, all eighteen fields have been assigned, including
    // any null a Provider returned, since no value is checked.
    injectJiubaCenterRepository(instance, jiubaCenterRepositoryProvider.get());
  }

  /**
   * Writes the field directly, which requires DataManager.mainRepository to be non-private and
   * reachable from this package. Like every setter below, it does no null check and replaces any
   * earlier value.
   */
  public static void injectMainRepository(DataManager instance, MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  /**
   * Public and static, so a single field can be set without building an injector. injectMembers
   * goes through these same setters, so changing one setter changes both paths.
   */
  public static void injectScoreDetailsFootBallRepository(DataManager instance,
      ScoreDetailsFootBallRepository scoreDetailsFootBallRepository) {
    instance.scoreDetailsFootBallRepository = scoreDetailsFootBallRepository;
  }

  public static void injectScoreListFootBallRepository(DataManager instance,
      ScoreListFootBallRepository scoreListFootBallRepository) {
    instance.scoreListFootBallRepository = scoreListFootBallRepository;
  }

  public static void injectUserCenterRepository(DataManager instance,
      UserCenterRepository userCenterRepository) {
    instance.userCenterRepository = userCenterRepository;
  }

  public static void injectSportsInformationRepository(DataManager instance,
      SportsInformationRepository sportsInformationRepository) {
    instance.sportsInformationRepository = sportsInformationRepository;
  }

  public static void injectGroupCenterRepository(DataManager instance,
      GroupCenterRepository groupCenterRepository) {
    instance.groupCenterRepository = groupCenterRepository;
  }

  public static void injectIntelligenceRepository(DataManager instance,
      IntelligenceRepository intelligenceRepository) {
    instance.intelligenceRepository = intelligenceRepository;
  }

  public static void injectScoreListBasketBallRepository(DataManager instance,
      ScoreListBasketBallRepository scoreListBasketBallRepository) {
    instance.scoreListBasketBallRepository = scoreListBasketBallRepository;
  }

  public static void injectScoreDetailsBasketBallRepository(DataManager instance,
      ScoreDetailsBasketBallRepository scoreDetailsBasketBallRepository) {
    instance.scoreDetailsBasketBallRepository = scoreDetailsBasketBallRepository;
  }

  public static void injectSocialCirclesRepository(DataManager instance,
      SocialCirclesRepository socialCirclesRepository) {
    instance.socialCirclesRepository = socialCirclesRepository;
  }

  public static void injectVipInfoRepository(DataManager instance,
      VipInfoRepository vipInfoRepository) {
    instance.vipInfoRepository = vipInfoRepository;
  }

  /**
   * The parameter type is the only link between each Provider and its field:
   * injectDataBaseFootBallRepository takes a DataBaseFootBallRepository, so the compiler rejects a
   * repository of any other type.
   */
  public static void injectDataBaseFootBallRepository(DataManager instance,
      DataBaseFootBallRepository dataBaseFootBallRepository) {
    instance.dataBaseFootBallRepository = dataBaseFootBallRepository;
  }

  public static void injectScoreListESportsRepository(DataManager instance,
      ScoreListESportsRepository scoreListESportsRepository) {
    instance.scoreListESportsRepository = scoreListESportsRepository;
  }

  public static void injectScoreDetailsESportsRepository(DataManager instance,
      ScoreDetailsESportsRepository scoreDetailsESportsRepository) {
    instance.scoreDetailsESportsRepository = scoreDetailsESportsRepository;
  }

  public static void injectBettingRecommendRepository(DataManager instance,
      BettingRecommendRepository bettingRecommendRepository) {
    instance.bettingRecommendRepository = bettingRecommendRepository;
  }

  public static void injectSmartBigDataRepository(DataManager instance,
      SmartBigDataRepository smartBigDataRepository) {
    instance.smartBigDataRepository = smartBigDataRepository;
  }

  public static void injectScoreListTennisRepository(DataManager instance,
      ScoreListTennisRepository scoreListTennisRepository) {
    instance.scoreListTennisRepository = scoreListTennisRepository;
  }

  /**
   * This is the final setter, paired with jiubaCenterRepositoryProvider in injectMembers. A new
   * repository field in DataManager needs a Provider field, a parameter in both the constructor
   * and create, a line in injectMembers, and a setter like this one, all kept in the same order.
   */
  public static void injectJiubaCenterRepository(DataManager instance,
      JiubaCenterRepository jiubaCenterRepository) {
    instance.jiubaCenterRepository = jiubaCenterRepository;
  }
}
