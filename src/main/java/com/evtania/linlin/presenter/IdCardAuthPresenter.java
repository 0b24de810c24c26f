/*
 * Submits real-name verification in two steps. First, image files are uploaded as multipart parts;
 * then the returned image URLs go into an IdCardAuthRequest sent to addRealNameAuth. uploadIdCard
 * needs exactly the three fixed photos and sets request type 1, while uploadIdCardAll takes
 * whatever images the map holds and sets type 2. Both chains show loading when the upload is
 * subscribed and run the mapping and the second request on an io thread. Finally, they deliver the
 * auth result or the first failure to the view on the BaseActivity2 returned by view.getView().
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.R;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiFailure;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.ErrorConsumer;
import com.evtania.linlin.api.rx.ResponseFlatMapper;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.request.IdCardAuthRequest;
import com.evtania.linlin.bean.response.IdCardAuthBean;
import com.evtania.linlin.bean.response.UploadImageBean;
import com.evtania.linlin.contract.IdCardAuthContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.SendPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IdCardAuthPresenter extends BaseModel<SendPresenter> implements IdCardAuthContract.Presenter {

    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public IdCardAuthPresenter(SendPresenter v) {
        super(v);
    }

    @Override
    public void uploadIdCard(String userid, String cid, final Map<String, String> uris,
                             final String realname, final String idcard, final int type) {
        // LinkedHashMap keeps insertion order, so the parts go out as face, back, then real
        // person; the index reads further down rely on this.
        Map<String, RequestBody> params = new LinkedHashMap<>();
        // All three keys must be present in uris. A missing key gives new File(null), which throws
        // NullPointerException before any request is made.
        addImagePart(uris, params, "idcard.face");
        addImagePart(uris, params, "idcard.back");
        addImagePart(uris, params, "idcard.realperson");
        api.uploadImages(userid, cid, params)
                .compose(RxTransformers.<BaseResponseBean<List<UploadImageBean>>>ioBindFragmentLifecycle((BaseActivity2) view.getView()))
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown here rather than in onRequestStart, which is left
                        // empty.
                        view.getView().showLoading();
                    }
                })
                .doOnError(new ErrorConsumer() {
                    @Override
                    public void accept(ApiException e) throws Exception {
                        // The failure is thrown again, so it keeps travelling down the chain and
                        // ends in the observer's onError.
                        throw e;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new ResponseFlatMapper<List<UploadImageBean>, BaseResponseBean<IdCardAuthBean>>() {
                    /**
                     * 耗时操作可以直接切换线程成功后再处理
                     * @param beanBaseResponseBean
                     * @return ObservableSource<BaseResponseBean<IdCardAuthBean>>
                     */
                    @Override
                    public ObservableSource<BaseResponseBean<IdCardAuthBean>> onResponse(BaseResponseBean<List<UploadImageBean>> beanBaseResponseBean) throws Exception {
                        // The upload must return exactly three images. Fewer, more or none becomes
                        // an ApiFailure carrying the localized upload failure text, which ends in
                        // onError.
                        List<UploadImageBean> uploadImageBeans = beanBaseResponseBean.getData();
                        //对返回数据校验是否上传成功imgUrl
                        if (uploadImageBeans == null || uploadImageBeans.size() != 3) {
                            ApiFailure failure = new ApiFailure();
                            failure.message = getContext().getString(R.string.upload_img_fail);
                            throw failure;
                        }
                        IdCardAuthRequest params = new IdCardAuthRequest();
                        params.setType(1);
                        params.setName(realname);
                        params.setIdCard(idcard);
                        // The type argument is sent as the customer id, while the request type
                        // itself is fixed at 1.
                        params.setCustomerId(type);
                        // replace removes every "_full" from the URL, so "p/a_full.jpg" becomes
                        // "p/a.jpg". Index 0 is taken as the front photo, 1 as the back and 2 as
                        // the holder photo.
                        params.setFrondImg(uploadImageBeans.get(0).getImgFull().replace("_full", ""));
                        params.setBackendImg(uploadImageBeans.get(1).getImgFull().replace("_full", ""));
                        params.setHoldersImg(uploadImageBeans.get(2).getImgFull().replace("_full", ""));
                        return api.addRealNameAuth(params);
                    }
                })
                .compose(RxTransformers.<IdCardAuthBean>mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<IdCardAuthBean>() {
                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onNext(IdCardAuthBean result) {
                        handleIdCard(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    void handleIdCard(IdCardAuthBean result) {
                        view.getView().onSubmitSuccess(result);
                    }
                });
    }

    @Override
    public void uploadIdCardAll(String userid, String cid, final Map<String, String> uris,
                                final String realname, final String idcard, final int type) {
        Map<String, RequestBody> params = new LinkedHashMap<>();
        // Every entry in uris is uploaded in the iteration order of the caller's map, and that
        // order decides which image lands in which field below.
        addImageParts(uris, params);
        api.uploadImages(userid, cid, params)
                .compose(RxTransformers.<BaseResponseBean<List<UploadImageBean>>>ioBindFragmentLifecycle((BaseActivity2) view.getView()))
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.getView().showLoading();
                    }
                })
                .doOnError(new ErrorConsumer() {
                    @Override
                    public void accept(ApiException e) throws Exception {
                        throw e;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new ResponseFlatMapper<List<UploadImageBean>, BaseResponseBean<IdCardAuthBean>>() {
                    /**
                     * 耗时操作可以直接切换线程成功后再处理
                     * @param beanBaseResponseBean
                     * @return ObservableSource<BaseResponseBean<IdCardAuthBean>>
                     */
                    @Override
                    public ObservableSource<BaseResponseBean<IdCardAuthBean>> onResponse(BaseResponseBean<List<UploadImageBean>> beanBaseResponseBean) throws Exception {
                        // Only a null list fails in this method; a short list is accepted.
                        List<UploadImageBean> uploadImageBeans = beanBaseResponseBean.getData();
                        //对返回数据校验是否上传成功imgUrl
                        if (uploadImageBeans == null) {
                            ApiFailure failure = new ApiFailure();
                            failure.message = getContext().getString(R.string.upload_img_fail);
                            throw failure;
                        }
                        IdCardAuthRequest params = new IdCardAuthRequest();
                        params.setType(2);
                        params.setName(realname);
                        params.setIdCard(idcard);
                        params.setCustomerId(type);
                        // Each field is set only when the list reaches that index. For example, a
                        // two-image reply fills front and back and leaves the holder photo unset.
                        // A null entry sets its field to null.
                        if (uploadImageBeans.size() > 0) {
                            params.setFrondImg(uploadImageBeans.get(0) == null ? null : uploadImageBeans.get(0).getImgFull().replace("_full", ""));
                        }
                        if (uploadImageBeans.size() > 1) {
                            params.setBackendImg(uploadImageBeans.get(1) == null ? null : uploadImageBeans.get(1).getImgFull().replace("_full", ""));
                        }
                        if (uploadImageBeans.size() > 2) {
                            params.setHoldersImg(uploadImageBeans.get(2) == null ? null : uploadImageBeans.get(2).getImgFull().replace("_full", ""));
                        }
                        return api.addRealNameAuth(params);
                    }
                })
                .compose(RxTransformers.<IdCardAuthBean>mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<IdCardAuthBean>() {
                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onNext(IdCardAuthBean result) {
                        handleIdCard(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    void handleIdCard(IdCardAuthBean result) {
                        view.getView().onSubmitSuccess(result);
                    }
                });
    }

    private void addImagePart(Map<String, String> uris, Map<String, RequestBody> params, String key) {
        RequestBody requestBody;
        // new File throws NullPointerException if uris has no entry for key.
        File file = new File(uris.get(key));
        // Parts are keyed by file name alone, so two images with the same file name share one key
        // and the later one replaces the earlier. That leaves fewer parts than images, and in
        // uploadIdCard it makes the three-image check fail.
        requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The multipart part name carries the file name for the upload
        params.put("picFile\";filename=\"" + file.getName() + "\"", requestBody);
    }

    private void addImageParts(Map<String, String> uris, Map<String, RequestBody> params) {
        RequestBody requestBody;
        // An empty map adds no parts, and the upload is still sent without any images.
        for (String key : uris.keySet()) {
            File file = new File(uris.get(key));
            requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            params.put("picFile\";filename=\"" + file.getName() + "\"", requestBody);
        }
    }
}
