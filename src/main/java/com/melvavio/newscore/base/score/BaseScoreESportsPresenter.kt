/*
 * Requests an advert list and tells the view the outcome: a usable response is stored and
 * responseData is called, and anything else calls noData. getAdvertData returns the stored list,
 * so it holds fetched adverts only after responseData has been called.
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

class BaseScoreESportsPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IBaseScoreESportsPresenter {
    private val userRepository: UserCenterRepository = dataManager.userCenterRepository;
    companion object {
        /**
         * Every instance of this class shares this list through the companion object, and it stays
         * empty until a response passes the check in onNext.
         */
        private var advertList:ArrayList<AdvertBean> = ArrayList();
    }

    override fun requesAdverts() {
        addSubscription(userRepository.getAdvertsList("114"), object : Observer<AdvertsBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: AdvertsBean) {
                // Success needs code "200" and a non-empty data list; on any other result the list
                // stored earlier is kept.
                if(t?.code.equals("200")&&t?.data!=null&&t?.data?.size!=0){
                    advertList=t.data!!;
                    mView.responseData();
                }else{
                    //无广告
                    mView.noData();
                }
            }

            override fun onError(e: Throwable) {
                mView.noData();
            }
        })
    }

    override fun getAdvertData(): ArrayList<AdvertBean> {
        return advertList;
    }
}
