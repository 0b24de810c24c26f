/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InfoNotificationMsgItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * The IM kit: the client's data plus its screens (ConversationActivity, the conversation list),
 * the names of users and groups, unread counts and message notifications.
 */
public class RongIM {

    /** Told of a tap on a row of the conversation list; true means it was handled. */
    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    /**
     * The app's source of users' names and pictures. The kit asks it once for each private peer it
     * has no name for; null means the app answers later, through refreshUserInfoCache.
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final String CHANNEL = "rong_im";
    private static final RongIM INSTANCE = new RongIM();

    /**
     * Sets up the kit for this app (once per start of the app) with its own text and notice types.
     */
    public static void init(Context context, String appKey) {
        Context app = context.getApplicationContext();
        RongIMClient.init(app);
        if (RongContext.getInstance() != null && RongContext.getInstance().getBaseContext() == app) {
            return;
        }
        RongContext.init(app);
        RongExtensionManager.init(appKey);
        RongIMClient.getInstance().addOnChangedListener(RongContext.getInstance());
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                notifyMessage(message);
                return false;
            }
        });
        registerMessageType(TextMessage.class);
        registerMessageType(InformationNotificationMessage.class);
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new InfoNotificationMsgItemProvider());
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.getInstance().registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    /** The kit keeps the names it is given, in memory, whatever isCacheUserInfo says. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.getInstance().setUserInfoProvider(provider);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongContext.getInstance().setConversationListBehaviorListener(listener);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /** Server time minus this device's time; here the server runs on this device. */
    public long getDeltaTime() {
        return 0;
    }

    // ---- screens

    /** Opens the conversation screen of (type, targetId) with the title. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        context.startActivity(conversationIntent(context, type, targetId, title));
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    private static Intent conversationIntent(Context context, Conversation.ConversationType type, String targetId, String title) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversationType", type.name());
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // ---- data

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getLatestMessages(type, targetId, count, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    /** Takes back one's own sent message: a notice takes its place. */
    public void recallMessage(Message message, String pushContent) {
        RongIMClient.getInstance().recallMessage(message, InformationNotificationMessage.obtain("你撤回了一条消息"), null);
    }

    /** This kit sends no media, so nothing is ever in flight to cancel. */
    public void cancelSendMediaMessage(Message message, RongIMClient.OperationCallback callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.getInstance().refreshUserInfoCache(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongContext.getInstance().refreshGroupInfoCache(group);
    }

    /** Tells the observer the unread count of these conversation types now and on each change. */
    public void addUnReadMessageCountChangedObserver(IRongCallback.IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        RongContext.getInstance().addUnreadObserver(observer, types);
    }

    // ---- notifications

    /** No notifications from startTime ("HH:mm:ss") for spanMinutes (1-1439). */
    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        if (getCurrentUserId() == null) {
            callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
            return;
        }
        String[] time = startTime.split(":");
        RongContext.getInstance().setQuietHours(Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]), spanMinutes);
        callback.onSuccess();
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        if (getCurrentUserId() == null) {
            callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
            return;
        }
        RongContext.getInstance().setQuietHours(-1, 0);
        callback.onSuccess();
    }

    /** A received message that counts as unread is notified, outside the quiet hours. */
    private static void notifyMessage(Message message) {
        RongContext context = RongContext.getInstance();
        if (context.isQuiet() || message.getContent().getClass().getAnnotation(MessageTag.class).flag() != MessageTag.ISCOUNTED) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String title = context.getConversationTitle(message.getConversationType(), message.getTargetId());
        Intent intent = conversationIntent(context, message.getConversationType(), message.getTargetId(), title);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(context.getSummary(message.getContent()))
                .setContentIntent(PendingIntent.getActivity(context, message.getMessageId(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        manager.notify(message.getMessageId(), notification);
    }
}
