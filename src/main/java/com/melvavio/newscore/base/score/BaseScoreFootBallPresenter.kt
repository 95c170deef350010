/*
 * Makes the same advert request as the e-sports presenter but passes "112" to getAdvertsList. Each
 * presenter class has its own companion object, so a list stored here never replaces the e-sports
 * adverts. The view gets responseData on success and noData otherwise.
 */
package com.melvavio.newscore.base.score

import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BaseScoreFootBallPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBaseScoreFootBallPresenter{

    private val userRepository: UserCenterRepository = dataManager.userCenterRepository;
    companion object {
        private var advertList:ArrayList<AdvertBean> = ArrayList();
    }

    override fun requesAdverts() {
        addSubscription(userRepository.getAdvertsList("112"), object : Observer<AdvertsBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: AdvertsBean) {
                // Another code, or a null or empty data list, counts as no adverts, and the list
                // stored earlier is left unchanged.
                if(t?.code.equals("200")&&t?.data!=null&&t?.data?.size!=0){
                    advertList=t.data!!;
                    mView.responseData();
                }else{
                    //无广告
                    mView.noData();
                }
            }

            // Any error from the request reaches the view the same way as an empty result.
            override fun onError(e: Throwable) {
                mView.noData();
            }
        })
    }

    override fun getAdvertData(): ArrayList<AdvertBean> {
        return advertList;
    }
}
