/*
 * Submits a quick registration as two chained network steps. First the chosen images are uploaded
 * in one multipart request. Then the stored paths that come back are written into the
 * QucikRegisterRequest, and the registration call is made. putImagePart turns each present local
 * path into an image part, ResponseFlatMapper unwraps the upload's BaseResponseBean for convert,
 * and the registration result reaches the RegisterPresenter's view. On success the screen is told
 * first, and then a "quickregister.close" event is posted on RxBus.
 */
package com.evtania.linlin.presenter;

import android.text.TextUtils;

import com.evtania.linlin.R;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiFailure;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.api.observer.ErrorConsumer;
import com.evtania.linlin.api.observer.ResponseFlatMapper;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.request.QucikRegisterRequest;
import com.evtania.linlin.bean.response.UploadImageBean;
import com.evtania.linlin.contract.RegisterContract2;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.RegisterPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.RxBus;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuickRegisterPresenter extends BaseModel<RegisterPresenter>
        implements RegisterContract2.Presenter {

    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public QuickRegisterPresenter(RegisterPresenter v) {
        super(v);
    }

    @Override
    public void submitQuickRegister(String enterpriseId, String userId,
                                    Map<String, String> imgMap, final QucikRegisterRequest request) {
        // LinkedHashMap keeps the insertion order table, ticket, receipt, and convert reads the
        // returned images by position. Missing paths add no part and shift the rest forward: if
        // only ticket and receipt are given, they become parts 0 and 1.
        Map<String, RequestBody> partMap = new LinkedHashMap<>();
        putImagePart(imgMap, partMap, "quickregister.apply.table");
        putImagePart(imgMap, partMap, "quickregister.apply.ticket");
        putImagePart(imgMap, partMap, "quickregister.apply.receipt");

        // The upload is bound with ioBindFragmentLifecycle, and doOnSubscribe shows loading as
        // soon as the chain is subscribed.
        api.uploadImages(enterpriseId, userId, partMap)
                .compose(RxTransformers.<BaseResponseBean<List<UploadImageBean>>>ioBindFragmentLifecycle((BaseActivity2) view.getView()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        view.getView().showLoading();
                    }
                })
                .doOnError(new ErrorConsumer() {
                    @Override
                    public void onError(ApiException e) throws Exception {
                        // Rethrows the ApiException it is given, so the chain keeps failing rather
                        // than recovering at this point.
                        throw e;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new ResponseFlatMapper<List<UploadImageBean>, BaseResponseBean<Boolean>>() {
                    @Override
                    public Observable<BaseResponseBean<Boolean>> convert(BaseResponseBean<List<UploadImageBean>> bean) throws Exception {
                        List<UploadImageBean> result = bean.getData();
                        // At least two images are required, one for the rebate apply image and one
                        // for the invoice. A null list or fewer than two ends the chain with an
                        // ApiFailure carrying the upload_img_fail string.
                        if (result == null || result.size() < 2) {
                            ApiFailure failure = new ApiFailure();
                            failure.message = getContext().getString(R.string.upload_img_fail);
                            throw failure;
                        }

                        // Every "_full" in a returned imgFull is removed, so a/b_full.jpg is
                        // stored as a/b.jpg. Index 0 becomes the rebate apply image.
                        request.setRebateApplyImg(result.get(0).getImgFull().replace("_full", ""));
                        String invoiceImg = result.get(1).getImgFull().replace("_full", "");
                        // Only a list of exactly three appends the third path after a comma, so x
                        // and y give "x,y". A list of four or more keeps just index 1 as the
                        // invoice.
                        if (result.size() == 3) {
                            invoiceImg = invoiceImg + "," + result.get(2).getImgFull().replace("_full", "");
                        }
                        request.setShoppingInvoiceImg(invoiceImg);

                        return api.quickRegister(request);
                    }
                })
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        view.getView().onRegisterSuccess(result);
                        RxBus.post("quickregister.close");
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().onRegisterError(e);
                    }

                    // Left empty because doOnSubscribe has already shown loading for the whole
                    // chain.
                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Null or empty paths are skipped, so a missing image adds no part. The key embeds the file
     * name, so photo.jpg yields picFile";filename="photo.jpg". Two images with the same file name
     * therefore share one key, and the later put replaces the earlier part.
     */
    private void putImagePart(Map<String, String> srcMap, Map<String, RequestBody> destMap, String key) {
        String imgPath = srcMap.get(key);
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }

        File imgFile = new File(imgPath);
        RequestBody mBody = RequestBody.create(MediaType.parse("image/*"), imgFile);
        destMap.put("picFile\";filename=\"" + imgFile.getName() + "\"", mBody);
    }


}
