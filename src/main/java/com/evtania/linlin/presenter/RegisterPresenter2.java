/*
 * Registers a new user and, in the same Rx chain, logs in with the phone and password. It then
 * saves the user, starts chat and posts bus events. Registration may wait for a location fix. The
 * form values are kept in fields so that the `LocationCallback` methods can finish the job. Both
 * request bodies read the address and coordinates from `LocationManager` at build time, so they
 * carry whatever position it holds when the request is built.
 */
package com.evtania.linlin.presenter;

import com.amap.api.location.AMapLocation;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.ErrorConsumer;
import com.evtania.linlin.api.rx.ResponseFlatMapper;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.request.LoginRequest;
import com.evtania.linlin.bean.request.RegisterRequest;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.callback.LocationCallback;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.RegisterContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.presenter2.FormPresenter;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RegisterPresenter2 extends BaseModel<FormPresenter> implements RegisterContract.Presenter, LocationCallback {
    /**
     * These fields hold the arguments of the latest `register` call. A second call before a
     * location callback overwrites them, and that callback then registers with the newer values.
     */
    private String userName;
    private String password;
    private String phone;
    private String areaCode;
    private String provinceCity;
    private String rebatType;
    private String vectorCode;
    private String sex;

    public RegisterPresenter2(FormPresenter view) {
        super(view);
    }

    /**
     * All arguments are stored before any branch, because onLocationSuccess and onLocationFailure
     * read these fields. If a location is needed, registration waits for a callback; otherwise it
     * runs now with the values LocationManager already holds.
     */
    public void register(String userName, String password, String phone, String areaCode, String provinceCity, String rebatType, String vectorCode, String sex) {
        this.userName = userName;
        this.password = password;
        this.phone = phone;
        this.areaCode = areaCode;
        this.provinceCity = provinceCity;
        this.rebatType = rebatType;
        this.vectorCode = vectorCode;
        this.sex = sex;
        if (LocationManager.getInstance().shouldLocate()) {
            LocationManager.getInstance().startLocation(this);
        } else {
            this.registerUser(userName, password, phone, areaCode, provinceCity, rebatType, vectorCode, sex);
        }
    }

    /**
     * Location is off: the registering state shows, and onLocationFailure, which follows,
     * registers.
     */
    @Override
    public void onLocationUnavailable() {
        view.getView().showLoading();
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // The arguments of this callback are ignored. The stored form values are used, and
        // `buildRegisterRequest` reads the new position from `LocationManager`.
        this.registerUser(userName, password, phone, areaCode, provinceCity, rebatType, vectorCode, sex);
    }

    /**
     * A failed location fix still registers. The request then carries whatever address and
     * coordinates LocationManager has at that moment.
     */
    @Override
    public void onLocationFailure(AMapLocation aMapLocation) {
        this.registerUser(userName, password, phone, areaCode, provinceCity, rebatType, vectorCode, sex);
    }

    /**
     * Two requests run in sequence: `register`, then `login`. The observer receives the
     * `UserInfoBean` from the login, not the registration result.
     */
    private void registerUser(String userName, String password, String phone, String areaCode
            , String provinceCity, String rebatType, String vectorCode, String sex) {
        // `apiService` is a local that the anonymous flat-mapper captures, so the login uses the
        // same service instance as the registration.
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.register(buildRegisterRequest(userName, password, phone, areaCode, provinceCity, rebatType, vectorCode, sex))
                .compose(RxTransformers.ioBindActivity((BaseActivity) view.getView()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This shows the loading state at subscription, before the register
                        // request emits.
                        view.getView().showLoading();
                    }
                })
                .doOnError(new ErrorConsumer() {
                    @Override
                    public void handleError(ApiException e) throws Exception {
                        // Rethrowing means the handler does not absorb the failure, so it still
                        // ends the chain and reaches the observer's `onError`.
                        throw e;
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new ResponseFlatMapper<Boolean, BaseResponseBean<UserInfoBean>>() {
                    @Override
                    public ObservableSource<BaseResponseBean<UserInfoBean>> onResponse(BaseResponseBean<Boolean> booleanBaseResponseBean) throws Exception {
                        //注册成功，登陆。
                        return apiService.login(RegisterPresenter2.this.buildLoginRequest(phone, password));
                    }
                })
                .compose(RxTransformers.mainBindActivity((BaseActivity) view.getView()))
                .subscribe(new ApiObserver<UserInfoBean>() {

                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        onUserInfo(userInfoBean);
                    }

                    public void onUserInfo(UserInfoBean userInfoBean) {
                        // The user info is saved before chat is initialised and before the success
                        // view and bus events, so those steps run after the session is stored.
                        UserManager.getInstance().saveUserInfo(userInfoBean);
                        ChatLauncher.getInstance().init();
                        view.getView().showRegisterSuccess();
                        // Two string events go out on `RxBus`, "register.close" and then
                        // "tab.refresh", only after the login has succeeded.
                        RxBus.post("register.close");
                        //登陆成功
                        RxBus.post("tab.refresh");
                    }


                    @Override
                    public void onError(ApiException e) {
                        // This catches a failure of either the registration or the login.
                        view.getView().showError(e.getErrorMessage());
                    }
                });
    }

    /**
     * The password also fills the confirm-password field. Several fields are sent as empty
     * strings. `areaCode` and `sex` are concatenated with `""`, so a null becomes the text "null".
     */
    private RegisterRequest buildRegisterRequest(String userName, String password, String phone, String areaCode
            , String provinceCity, String rebatType, String vectorCode, String sex) {
        RegisterRequest request = new RegisterRequest();
        request.setAreaId("" + areaCode);
        request.setComfirmPwd(password);
        request.setDbSgCode("");
        request.setIdentityCode("");
        request.setLastLoginAddress(LocationManager.getInstance().getAddress());
        request.setLogo("");
        request.setPassword(password);
        request.setPhone(phone);
        request.setProvinceCity(provinceCity);
        request.setRebatType(rebatType);
        request.setRegisterChannel("");
        request.setSex("" + sex);
        request.setUserName(userName);
        request.setUserType("");
        request.setVectorCode(vectorCode);
        // x is the longitude and y the latitude, sent as text, so a longitude of 121.47 is sent as
        // "121.47".
        request.setxPoint("" + LocationManager.getInstance().getLongitude());
        request.setyPoint("" + LocationManager.getInstance().getLatitude());
        return request;
    }

    /**
     * Unlike the register request, this request passes the coordinates as numbers, and it always
     * sets remember-me to true.
     */
    private LoginRequest buildLoginRequest(String phone, String password) {
        LoginRequest request = new LoginRequest();
        request.setLoginName(phone);
        request.setPassword(password);
        request.setLastLoginAddress(LocationManager.getInstance().getAddress());
        request.setXPoint(LocationManager.getInstance().getLongitude());
        request.setYPoint(LocationManager.getInstance().getLatitude());
        request.setRememberMe(true);
        return request;
    }


}
