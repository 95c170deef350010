/*
 * Holds one reference to each data repository, filled in by Dagger when the object is constructed.
 * The init block builds a DataComponent around a new DataModule and injects this instance, so
 * every lateinit field is set before the constructor returns. Each DataManager builds its own
 * component, so bindings scoped @Singleton there are shared only within one DataManager, not
 * across instances.
 */
package com.melvavio.data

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
import javax.inject.Inject

class DataManager {

    /**
     * The repository fields are public and mutable, so any code holding a DataManager can replace
     * one after injection; Dagger field injection needs them non-private.
     */
    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var userCenterRepository: UserCenterRepository

    @Inject
    lateinit var jiubaCenterRepository: JiubaCenterRepository

    @Inject
    lateinit var bettingRecommendRepository: BettingRecommendRepository

    @Inject
    lateinit var intelligenceRepository: IntelligenceRepository

    @Inject
    lateinit var socialCirclesRepository: SocialCirclesRepository

    @Inject
    lateinit var groupCenterRepository: GroupCenterRepository

    @Inject
    lateinit var smartBigDataRepository: SmartBigDataRepository

    @Inject
    lateinit var sportsInformationRepository: SportsInformationRepository

    @Inject
    lateinit var vipInfoRepository: VipInfoRepository

    @Inject
    lateinit var dataBaseFootBallRepository: DataBaseFootBallRepository

    @Inject
    lateinit var scoreDetailsFootBallRepository: ScoreDetailsFootBallRepository

    @Inject
    lateinit var scoreDetailsBasketBallRepository: ScoreDetailsBasketBallRepository

    @Inject
    lateinit var scoreListESportsRepository: ScoreListESportsRepository

    @Inject
    lateinit var scoreListFootBallRepository: ScoreListFootBallRepository

    @Inject
    lateinit var scoreListBasketBallRepository: ScoreListBasketBallRepository

    @Inject
    lateinit var scoreListTennisRepository: ScoreListTennisRepository

    @Inject
    lateinit var scoreDetailsESportsRepository: ScoreDetailsESportsRepository

    /**
     * Runs during construction, before any field can be read. A lateinit field read before this
     * injection completes would throw UninitializedPropertyAccessException.
     */
    init {
        DaggerDataComponent.builder().dataModule(DataModule()).build().inject(this)
    }
}
