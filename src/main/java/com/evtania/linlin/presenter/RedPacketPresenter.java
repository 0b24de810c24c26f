/*
 * Creates a red packet on the server and then sends it as a chat message into a group through
 * `ChatLauncher`. `createRedPacket` starts the request, and its success path calls
 * `sendRedPacketMessage` with the group id taken from the original request. The view learns of a
 * failed creation through `onCreateRedPacketFailed`. The send outcome is reported through
 * `showSendResult`.
 */
package com.evtania.linlin.presenter;

import android.net.Uri;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.request.CreateRedpkgRequest;
import com.evtania.linlin.bean.response.CreateRedpkgSucBean;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.RedPacketContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.rongcloud.RedPackageMessege;
import com.evtania.linlin.ui.base.BaseActivity;

import io.reactivex.disposables.Disposable;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RedPacketPresenter extends BaseModel<com.evtania.linlin.presenter2.RedPacketPresenter> implements RedPacketContract.Presenter {


    public RedPacketPresenter(com.evtania.linlin.presenter2.RedPacketPresenter view) {
        super(view);
    }

    /**
     * `request` is final because `onCreated` reads its group id after the server has responded.
     */
    public void createRedPacket(final CreateRedpkgRequest request) {
        ApiClient.getInstance().createService(ApiService.class)
                .createRedpkg(request)
                .compose(RxTransformers.<CreateRedpkgSucBean>mainBindActivity((BaseActivity) view.getView()))
                .subscribe(new ApiObserver<CreateRedpkgSucBean>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        // This shows the creating state at subscription.
                        view.getView().showCreatingRedPacket();
                    }

                    @Override
                    public void onNext(CreateRedpkgSucBean createRedpkgSucBean) {
                        onCreated(createRedpkgSucBean);
                    }

                    public void onCreated(CreateRedpkgSucBean createRedpkgSucBean) {
                        // The target group comes from the request that was sent, not from the
                        // creation response.
                        sendRedPacketMessage(request.getGroupId(), createRedpkgSucBean);
                    }


                    @Override
                    public void onError(ApiException e) {
                        view.getView().onCreateRedPacketFailed(e.getErrorMessage());
                    }
                });
    }

    /**
     * Wraps the created packet in a chat message from the current user. UserSession must hold user
     * info here; a user without a logo sends no picture. The source number is turned into a
     * string with "".
     */
    public void sendRedPacketMessage(String groupId, final CreateRedpkgSucBean redPacket) {

        // `RedPackageMessege.obtain` builds the message content from the id, source, name and
        // advert name in the server's reply.
        RedPackageMessege content = RedPackageMessege.obtain(redPacket.getRedPackId(), "" + redPacket.getRedPackSource(), redPacket.getRedPackName(), redPacket.getAdvertName());


        UserInfoBean user = UserManager.getInstance().getUserInfo();
        // The sender's id is the customer id turned into a string. When a logo exists, it is
        // resolved to a full URL by `ImageLoader.getImageUrl` and parsed into a `Uri`.
        content.setUserInfo(new UserInfo("" + user.getCustomerId(), user.getNickName(),
                user.getLogo() == null ? null : Uri.parse(ImageLoader.getImageUrl(user.getLogo()))));

        ChatLauncher.getInstance().sendMessage(groupId, content, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // The packet and the sent message go to the view together.
                view.getView().showSendResult(redPacket, message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A failed send calls the same view method as a success, with the same arguments,
                // and the `errorCode` is not passed on.
                view.getView().showSendResult(redPacket, message);
            }
        });
    }
}
