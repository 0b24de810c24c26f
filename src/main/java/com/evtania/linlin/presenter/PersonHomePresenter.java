/*
 * Loads another user's profile and follows or unfollows that user for an activity-hosted view.
 * Both requests cast view.getView() to BaseActivity2 for lifecycle binding, show a progress state
 * when they start and send failures to their own error callbacks. A successful follow change also
 * posts a "refresh.attention" event on RxBus.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel2;
import com.evtania.linlin.bean.response.PersonHomeBean;
import com.evtania.linlin.contract.PersonHomeContract;
import com.evtania.linlin.presenter2.BindPresenter;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.RxBus;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class PersonHomePresenter extends BaseModel2<BindPresenter> implements PersonHomeContract.Presenter {

    /**
     * Created in the constructor and shared by both requests.
     */
    ApiService apiService;

    public PersonHomePresenter(BindPresenter view) {
        super(view);
        apiService = ApiClient.getInstance().createService(ApiService.class);
    }

    /**
     * Requests getUserDetail for userId and passes the returned bean to the view unchanged.
     */
    public void loadPersonHome(String userId) {
        apiService.getUserDetail(userId)
                .compose(RxTransformers.<PersonHomeBean>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<PersonHomeBean>() {

                    @Override
                    public void onNext(PersonHomeBean data) {
                        handlePersonHome(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showLoadError(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                        view.getView().showLoading();
                    }

                    public void handlePersonHome(PersonHomeBean data) {
                        view.getView().showPersonHome(data);
                    }
                });
    }

    /**
     * attention is the requested state sent to followUser; it is final so the observer can hand it
     * back to the view beside the server's Boolean reply.
     */
    public void setAttention(String userId, final boolean attention) {
        apiService.followUser(userId, attention)
                .compose(RxTransformers.<Boolean>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {


                    @Override
                    public void onNext(Boolean data) {
                        handleAttentionResult(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().onFollowError(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                        view.getView().showFollowProgress();

                    }

                    // The view gets both the server result and the requested state. The RxBus post
                    // happens only on onNext, never on error, so listeners for "refresh.attention"
                    // refresh only after a successful reply.
                    public void handleAttentionResult(Boolean data) {
                        view.getView().onFollowResult(data, Boolean.valueOf(attention));
                        RxBus.post("refresh.attention");
                    }
                });
    }
}
