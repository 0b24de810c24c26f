/*
 * Loads the editable profile and saves changes, optionally with a new avatar. Without an image,
 * submitUserInfo sends editUserInfo directly. With an image, it uploads the file first, writes the
 * returned path into the request's logo, and then calls editUserInfo in the same chain. On either
 * path, each result delivered to onNext is passed to the view, and notifyUserInfoChanged then
 * updates UserManager's cached user and posts "tab.refresh.my" on RxBus. All requests share the
 * api field and bind to the hosting BaseActivity2.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.api.observer.ErrorConsumer;
import com.evtania.linlin.api.observer.ResponseFlatMapper;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.request.UserInfoEditRequest;
import com.evtania.linlin.bean.response.UploadImageBean;
import com.evtania.linlin.bean.response.UserInfoEditBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.PersonInfoContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.UserInfoPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.AppHandler;
import com.evtania.linlin.util.RxBus;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoEditPresenter extends BaseModel<UserInfoPresenter>
        implements PersonInfoContract.UserInfoEditContract {

    /**
     * Shared by loadUserInfo and both submit paths.
     */
    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public UserInfoEditPresenter(UserInfoPresenter v) {
        super(v);
    }

    @Override
    public void loadUserInfo() {
        api.getUserInfoEdit()
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<UserInfoEditBean>() {
                    @Override
                    public void onNext(UserInfoEditBean result) {
                        view.getView().showUserInfo(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().showLoading();
                    }
                });
    }

    @Override
    public void submitUserInfo(final UserInfoEditRequest request, File imgFile) {
        //有头像就上传
        if (imgFile != null) {
            // The file is sent as one form part named picFile under its own file name, and it is
            // always typed image/jpg.
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), imgFile);
            MultipartBody.Part partBody = MultipartBody.Part.createFormData("picFile", imgFile.getName(), body);

            // The upload result is bound with ioBindFragmentLifecycle before the edit request is
            // chained onto it.
            api.uploadImage("NORMAL", "USER", partBody)
                    .compose(RxTransformers.<BaseResponseBean<UploadImageBean>>ioBindFragmentLifecycle((BaseActivity2) view.getView()))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable d) throws Exception {
                            // The view call is posted through AppHandler's handler rather than
                            // made inline, so it runs on that handler's thread instead of on
                            // whichever thread subscribes.
                            AppHandler.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    view.getView().showProgress();
                                }
                            });
                        }
                    })
                    .doOnError(new ErrorConsumer() {
                        @Override
                        public void onError(ApiException e) throws Exception {
                            // Rethrows the ApiException it is given, so the chain keeps failing
                            // rather than recovering at this point.
                            throw e;
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new ResponseFlatMapper<UploadImageBean, BaseResponseBean<Boolean>>() {
                        @Override
                        public Observable<BaseResponseBean<Boolean>> convert(BaseResponseBean<UploadImageBean> bean) throws Exception {
                            // Every "_full" is removed from the uploaded path before it becomes
                            // the logo, so u/p_full.jpg is saved as u/p.jpg.
                            request.setLogo(bean.getData().getImgFull().replace("_full", ""));
                            return api.editUserInfo(request);
                        }
                    })
                    .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                    .subscribe(new ApiObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {
                            view.getView().onSubmitSuccess(result);
                            notifyUserInfoChanged(request);
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            view.getView().onSubmitError(e.getErrorMessage());
                        }

                        // Left empty because showProgress has already been posted from
                        // doOnSubscribe.
                        @Override
                        public void onStart(Disposable d) {

                        }
                    });


        } else {
            // Without an avatar the edit is sent alone, and onStart calls showProgress directly.
            api.editUserInfo(request)
                    .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                    .subscribe(new ApiObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {
                            view.getView().onSubmitSuccess(result);
                            notifyUserInfoChanged(request);
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            view.getView().onSubmitError(e.getErrorMessage());
                        }

                        @Override
                        public void onStart(Disposable d) {
                            view.getView().showProgress();
                        }
                    });
        }
    }

    /**
     * Runs on every onNext of either submit path, whatever the Boolean holds. It copies the
     * request into UserManager's cached user and then posts "tab.refresh.my" on RxBus.
     */
    private void notifyUserInfoChanged(UserInfoEditRequest request) {
        UserManager.getInstance().updateUserInfo(request);
        RxBus.post("tab.refresh.my");
    }
}
