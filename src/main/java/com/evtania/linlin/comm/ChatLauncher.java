/*
 * Wraps the RongCloud IM kit in one shared instance. init sets up the kit and registers the red
 * packet message type, its template and extension module, plus an unread-count observer that posts
 * UnreadMessage on RxBus. For a signed-in user who is not yet the kit's current user, init then
 * fetches an IM token through DataManager and connects. After a connect, the user's own name and
 * logo and those of the locally stored groups go into the kit's caches, while other users are
 * fetched on demand through the user-info provider. The other methods pass conversation listing,
 * message reading, sending and notification settings straight to the kit, which init sets up.
 */
package com.evtania.linlin.comm;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ErrorConsumer;
import com.evtania.linlin.app.LLApplication;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.db.Group;
import com.evtania.linlin.bean.response.PersonHomeBean;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.bean.rxbus.UnreadMessage;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter.DataManager;
import com.evtania.linlin.rongcloud.RedMessegeProvider;
import com.evtania.linlin.rongcloud.RedPackageMessege;
import com.evtania.linlin.rongcloud.RedPacketExtensionModule;
import com.evtania.linlin.util.AppHandler;
import com.evtania.linlin.util.RxBus;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * The app's side of the IM kit (RongCloud): starts it for the signed-in user, and opens, lists and
 * sends its conversations.
 */
public class ChatLauncher {

    /** The app's key at the IM service. */
    private static final String APP_KEY = "linlin";
    /**
     * Created when the class loads; getInstance returns this object, whose unreadObserver is the
     * one init registers.
     */
    private static final ChatLauncher INSTANCE = new ChatLauncher();

    /** Posts each new unread count of private, group and system conversations. */
    private final IRongCallback.IUnReadMessageObserver unreadObserver = new IRongCallback.IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            // The count is the total the kit reports for the three conversation types registered
            // in init, not a change, so subscribers get, e.g., 5 and then 3.
            RxBus.post(new UnreadMessage(count));
        }
    };

    public static ChatLauncher getInstance() {
        return INSTANCE;
    }

    /**
     * Sets up the kit with the red packet's message type, its provider and plugin module, and the
     * private peers' names and pictures, and connects the signed-in user (once) with the token from
     * im/get-token.
     */
    public void init() {
        // Comes first because every later call in this method goes through RongIM.
        RongIM.init(LLApplication.getInstance(), APP_KEY);
        // The provider returns null, so at first the kit has no info for the user; refreshUser
        // then fetches it and fills the cache when the answer arrives. The second argument asks
        // the kit to cache the info.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                refreshUser(userId);
                return null;
            }
        }, true);
        // Registering the message type and its template lets red packet messages be decoded and
        // shown; the extension module adds the red packet plugin to the chat input.
        RongIM.registerMessageType(RedPackageMessege.class);
        RongIM.registerMessageTemplate(new RedMessegeProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new RedPacketExtensionModule());
        // Only private, group and system conversations feed the unread count.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
        final UserInfoBean user = UserManager.getInstance().getUserInfo();
        // Returns early when nobody is signed in, or when the kit already has this user as
        // current. The ids are compared as Strings, so customerId 42 matches "42".
        if (user == null || String.valueOf(user.getCustomerId()).equals(RongIM.getInstance().getCurrentUserId())) {
            return;
        }
        DataManager.getInstance().loadImToken(user.getCustomerId(), new Consumer<BaseResponseBean<String>>() {
            @Override
            public void accept(final BaseResponseBean<String> response) {
                // Posts to AppHandler's handler, so connect runs on that handler's thread and not
                // on the thread that delivered the response.
                AppHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the server message is only logged and no new request is made,
                        // so the user stays unconnected until init runs again.
                        if (response.isSuccess()) {
                            connect(user, response.getData());
                        } else {
                            Logger.e("IM token: " + response.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Once connected, the kit gets the user's name and logo and those of the groups kept on the
     * device.
     */
    private void connect(final UserInfoBean user, String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // An incorrect token is only logged; no new token is requested here.
                Logger.e("IM token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                // Fills the kit's cache for the signed-in user from the UserInfoBean held locally,
                // so no server lookup is needed for it. A null logo gives no picture; any other
                // value is passed through ImageLoader.getImageUrl and parsed as a Uri.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, user.getNickName(),
                        user.getLogo() == null ? null : Uri.parse(ImageLoader.getImageUrl(user.getLogo()))));
                // Loads every Group row from the local database and pushes each one into the kit's
                // group cache through refreshGroup; with no rows, nothing is pushed.
                for (Group group : DaoSessionHolder.getInstance().getDaoSession().getGroupDao().loadAll()) {
                    refreshGroup(group);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // getValue gives the kit's numeric error code for the log.
                Logger.e("IM connect error " + errorCode.getValue());
            }
        });
    }

    /** Gives the kit a user's name and logo from the user's page (im/get-userdetail). */
    private void refreshUser(final String userId) {
        // Applies RxTransformers.ioToMainTransformer before subscribing. Errors in the stream go
        // to ErrorConsumer, while a server-side failure arrives as a response whose isSuccess is
        // false.
        ApiClient.getInstance().createService(ApiService.class).getUserDetail(userId)
                .compose(RxTransformers.<BaseResponseBean<PersonHomeBean>>ioToMainTransformer())
                .subscribe(new Consumer<BaseResponseBean<PersonHomeBean>>() {
                    @Override
                    public void accept(BaseResponseBean<PersonHomeBean> response) {
                        // Only a successful answer updates the cache. An empty or null logo gives
                        // no picture, while a value such as "a.png" is passed through
                        // ImageLoader.getImageUrl and parsed as a Uri.
                        if (response.isSuccess()) {
                            String logo = response.getData().getUserLogo();
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, response.getData().getNickName(),
                                    TextUtils.isEmpty(logo) ? null : Uri.parse(ImageLoader.getImageUrl(logo))));
                        } else {
                            Logger.e("IM user " + userId + ": " + response.getMessage());
                        }
                    }
                }, new ErrorConsumer() { });
    }

    /** Gives the kit a group's name and logo. */
    public void refreshGroup(Group group) {
        // The fully qualified io.rong.imlib.model.Group is the kit's type, distinct from the
        // database Group taken as the parameter. A null logo gives no picture.
        RongIM.getInstance().refreshGroupInfoCache(new io.rong.imlib.model.Group(group.getGroupId(), group.getName(),
                group.getLogo() == null ? null : Uri.parse(ImageLoader.getImageUrl(group.getLogo()))));
    }

    /**
     * Another name for refreshGroup, with the same effect.
     */
    public void refreshGroupInfo(Group group) {
        refreshGroup(group);
    }

    /**
     * Passes the callback straight to the kit; the conversations arrive through it.
     */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIM.getInstance().getConversationList(callback);
    }

    /**
     * Asks the kit for up to count of the latest messages of one conversation; the result arrives
     * through the callback.
     */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        RongIM.getInstance().getLatestMessages(type, targetId, count, callback);
    }

    /** Opens the private chat with a user. */
    public void startChat(Context context, String userId, String title) {
        // Only private conversations are opened here; this method does not reach group chats.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, userId, title);
    }

    /** Sends a message into a group. */
    public void sendMessage(String groupId, MessageContent content, IRongCallback.ISendMessageCallback callback) {
        // Wraps the content in a group Message for groupId. The two nulls are the push content and
        // push data, so the kit falls back on its own defaults.
        RongIM.getInstance().sendMessage(Message.obtain(groupId, Conversation.ConversationType.GROUP, content), null, null, callback);
    }

    /** Message notifications on, or off all day. */
    public void setPushNotification(boolean on, RongIMClient.OperationCallback callback) {
        // Turning on removes any quiet hours. Turning off sets quiet hours that start at 00:00:00
        // and last 1439 minutes, up to 23:59, so notifications stay silent all day.
        if (on) {
            RongIM.getInstance().removeNotificationQuietHours(callback);
        } else {
            RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, callback);
        }
    }
}
