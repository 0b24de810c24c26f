/*
 * Fetches the staff name list and checks one entered name against the backend, sending each
 * outcome to the screen reached through the wrapped SettingPresenter's getView(). Both methods
 * build a request from the shared api field and bind it to the hosting BaseActivity2 with
 * mainBindFragmentLifecycle. Each subscribes an ApiObserver whose onStart, onNext and onFailure
 * drive that screen's loading, result and error callbacks. The two calls share no state beyond the
 * service, so their order does not matter.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.EmployeeNameBean;
import com.evtania.linlin.contract.RegisterContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.SettingPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class EmployeeNamePresenter extends BaseModel<SettingPresenter>
        implements RegisterContract.Presenter {

    /**
     * Created once per presenter and reused by both requests.
     */
    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public EmployeeNamePresenter(SettingPresenter v) {
        super(v);
    }

    @Override
    public void loadEmployeeNames() {
        // The view is cast twice, to BaseActivity2 for lifecycle binding and to
        // RegisterContract.RegisterView for showStaffList, so the screen object must be both or a
        // ClassCastException is thrown.
        api.getEmployeeNames()
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<List<EmployeeNameBean>>() {
                    @Override
                    public void onNext(List<EmployeeNameBean> result) {
                        ((RegisterContract.RegisterView) view.getView()).showStaffList(result);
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
    public void checkEmployeeName(String employeeName) {
        // The typed name is passed to checkPhone. Its result, loading state and error go to the
        // phone-check callbacks rather than to the generic showLoading and showError used by
        // loadEmployeeNames.
        api.checkPhone(employeeName)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        view.getView().onPhoneChecked(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().showCheckPhoneError(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().showCheckPhoneLoading();
                    }
                });
    }
}
