/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The kit's state for this app: the message providers, the names and pictures of users and groups,
 * the unread-count observers, the quiet hours and the conversation list's click listener. Its
 * listeners hear of every change of the client's data and of these names.
 */
public class RongContext extends ContextWrapper implements RongIMClient.OnChangedListener {

    private static RongContext instance;

    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<IRongCallback.IUnReadMessageObserver, List<Conversation.ConversationType>> unreadObservers = new LinkedHashMap<>();
    private final Map<IRongCallback.IUnReadMessageObserver, Integer> unreadCounts = new HashMap<>();
    private final List<RongIMClient.OnChangedListener> listeners = new ArrayList<>();
    private final Set<String> askedUsers = new HashSet<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.ConversationListBehaviorListener conversationListBehaviorListener;
    private int quietStartMinute = -1;
    private int quietSpanMinutes;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    // ---- providers

    void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The provider that draws this message type, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    /** One line for a message: its provider's summary, else its type name in brackets. */
    @SuppressWarnings("unchecked")
    public String getSummary(MessageContent content) {
        if (content == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider provider = getMessageTemplate(content.getClass());
        return provider == null ? "[" + content.getClass().getAnnotation(MessageTag.class).value() + "]"
                : String.valueOf(provider.getContentSummary(content));
    }

    // ---- names and pictures

    void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        onChanged();
    }

    void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
        onChanged();
    }

    public UserInfo getUserInfoFromCache(String userId) {
        return users.get(userId);
    }

    void setUserInfoProvider(RongIM.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    /** A private peer's info: the cache's, else the provider's, asked once per user. */
    private UserInfo getUserInfo(String userId) {
        UserInfo user = users.get(userId);
        if (user == null && userInfoProvider != null && askedUsers.add(userId)) {
            user = userInfoProvider.getUserInfo(userId);
            if (user != null) {
                users.put(userId, user);
            }
        }
        return user;
    }

    public Group getGroupInfoFromCache(String groupId) {
        return groups.get(groupId);
    }

    /**
     * The group's or user's name, or the target id while the name is not known (a private peer's
     * is asked of the provider).
     */
    public String getConversationTitle(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP) {
            Group group = groups.get(targetId);
            return group == null || group.getName() == null ? targetId : group.getName();
        }
        UserInfo user = type == Conversation.ConversationType.PRIVATE ? getUserInfo(targetId) : users.get(targetId);
        return user == null || user.getName() == null ? targetId : user.getName();
    }

    // ---- unread count, quiet hours, list clicks

    void addUnreadObserver(IRongCallback.IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
        unreadObservers.put(observer, Arrays.asList(types));
        unreadCounts.put(observer, -1);
        onChanged();
    }

    void setQuietHours(int startMinute, int spanMinutes) {
        quietStartMinute = startMinute;
        quietSpanMinutes = spanMinutes;
    }

    /** Whether now is inside the quiet hours (their last minute included). */
    boolean isQuiet() {
        if (quietStartMinute < 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return (minute - quietStartMinute + 1440) % 1440 <= quietSpanMinutes;
    }

    void setConversationListBehaviorListener(RongIM.ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    // ---- changes

    public void addOnChangedListener(RongIMClient.OnChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnChangedListener(RongIMClient.OnChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onChanged() {
        if (!unreadObservers.isEmpty()) {
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    for (Map.Entry<IRongCallback.IUnReadMessageObserver, List<Conversation.ConversationType>> entry
                            : new ArrayList<>(unreadObservers.entrySet())) {
                        int count = 0;
                        for (Conversation conversation : conversations) {
                            if (entry.getValue().contains(conversation.getConversationType())) {
                                count += conversation.getUnreadMessageCount();
                            }
                        }
                        if (count != unreadCounts.get(entry.getKey())) {
                            unreadCounts.put(entry.getKey(), count);
                            entry.getKey().onCountChanged(count);
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
        for (RongIMClient.OnChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
    }
}
