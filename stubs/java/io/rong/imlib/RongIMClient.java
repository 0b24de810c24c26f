/*
 * Stand-in for RongCloud IMLib (io.rong.imlib), which is not served and whose server can't be had.
 * Only the members this app's callers use. What the IM server does for this device (checking the
 * token, handing over messages) is done here, in process.
 */
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The IM client of this device: connects a user with the token the app's backend issued, keeps
 * each conversation's messages, stores what is sent and what the server delivers, and answers the
 * conversation list with the latest message, the unread count and the pinned flag. Callbacks run at
 * once on the calling thread.
 */
public class RongIMClient {

    /**
     * The secret the app's backend signs tokens with; the stand-in backend's ImRoutes holds the
     * same. A token is "userId.signature", the signature being hex HMAC-SHA256 of the user id.
     */
    private static final String APP_SECRET = "linlin-im-stand-in-secret";

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        /** The token is not one the app's backend issued. */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        /** Not connected. */
        IPC_DISCONNECT(-2),
        /** No such message or conversation, or not the user's own. */
        PARAMETER_ERROR(33003);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Gets each message the server delivers, after it is stored. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Told after any change of the stored conversations or messages. */
    public interface OnChangedListener {
        void onChanged();
    }

    private static RongIMClient instance = new RongIMClient(null);
    private static OnReceiveMessageListener receiveListener;

    private final Context context;
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final List<OnChangedListener> changedListeners = new ArrayList<>();
    private String currentUserId;
    private int lastMessageId;

    private RongIMClient(Context context) {
        this.context = context;
    }

    /** Sets up the client of this app; a new start of the app begins with nothing stored. */
    public static void init(Context context) {
        if (instance.context != context.getApplicationContext()) {
            instance = new RongIMClient(context.getApplicationContext());
        }
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public void addOnChangedListener(OnChangedListener listener) {
        changedListeners.add(listener);
    }

    // ---- connection

    /**
     * Connects the user the token was issued to. Another user's conversations are not kept on this
     * device.
     */
    public void connect(String token, ConnectCallback callback) {
        String userId = userOf(token);
        if (userId == null) {
            callback.onTokenIncorrect();
            return;
        }
        if (!userId.equals(currentUserId)) {
            conversations.clear();
            messages.clear();
        }
        currentUserId = userId;
        callback.onSuccess(userId);
        changed();
    }

    /**
     * Ends the user's session on this device: the server delivers the user nothing more here, and
     * the user's conversations are not kept on it.
     */
    public void logout() {
        currentUserId = null;
        conversations.clear();
        messages.clear();
        changed();
    }

    /** The connected user's id, or null. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    private static String userOf(String token) {
        int dot = token == null ? -1 : token.lastIndexOf('.');
        if (dot <= 0) {
            return null;
        }
        String userId = token.substring(0, dot);
        return sign(userId).equals(token.substring(dot + 1)) ? userId : null;
    }

    private static String sign(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(userId.getBytes(Charset.forName("UTF-8")))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- messages

    /**
     * Sends a message from the connected user; a persisted type is stored in its conversation
     * (onAttached) before it is sent (onSuccess). Without a connection it fails.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (currentUserId == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message, ErrorCode.IPC_DISCONNECT);
            }
            return;
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
            store(message);
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        message.setSentStatus(Message.SentStatus.SENT);
        changed();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * The IM server hands this device a message in its wire form: the type's name and its JSON
     * bytes, sent by senderUserId into the conversation (type, targetId); in a private chat the
     * target is the sender. It is decoded through the registered types, stored and counted as
     * unread as its tag says, and passed to the receive listener. A type nobody registered, or
     * any message while nobody is connected, is dropped (null).
     */
    public Message receive(Conversation.ConversationType type, String targetId, String senderUserId,
                           String objectName, byte[] content) {
        Class<? extends MessageContent> cls = messageTypes.get(objectName);
        if (currentUserId == null || cls == null) {
            return null;
        }
        MessageContent body;
        try {
            body = cls.getConstructor(byte[].class).newInstance((Object) content);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decode " + objectName, e);
        }
        Message message = Message.obtain(targetId, type, body);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setSentTime(System.currentTimeMillis());
        int flag = cls.getAnnotation(MessageTag.class).flag();
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            Conversation conversation = store(message);
            if (flag == MessageTag.ISCOUNTED) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
        }
        changed();
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        return message;
    }

    private Conversation store(Message message) {
        message.setMessageId(++lastMessageId);
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(key, conversation);
            messages.put(key, new ArrayList<Message>());
        }
        messages.get(key).add(message);
        conversation.setLatestMessage(message.getContent());
        conversation.setSentTime(message.getSentTime());
        return conversation;
    }

    /** Up to count of the newest messages of a conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        List<Message> list = messages.get(key(type, targetId));
        List<Message> latest = new ArrayList<>();
        for (int i = list == null ? -1 : list.size() - 1; i >= 0 && latest.size() < count; i--) {
            latest.add(list.get(i));
        }
        callback.onSuccess(latest);
    }

    /** Deletes messages by id; a conversation's latest message is then the last one left. */
    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean deleted = false;
        for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
            for (Iterator<Message> it = entry.getValue().iterator(); it.hasNext(); ) {
                int id = it.next().getMessageId();
                for (int messageId : messageIds) {
                    if (id == messageId) {
                        it.remove();
                        deleted = true;
                    }
                }
            }
            List<Message> left = entry.getValue();
            conversations.get(entry.getKey()).setLatestMessage(left.isEmpty() ? null : left.get(left.size() - 1).getContent());
        }
        changed();
        if (callback != null) {
            callback.onSuccess(deleted);
        }
    }

    /** Replaces the content of one's own sent message by the notice. */
    public void recallMessage(Message message, MessageContent notice, ResultCallback<Boolean> callback) {
        if (currentUserId == null || !currentUserId.equals(message.getSenderUserId())) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        message.setContent(notice);
        List<Message> list = messages.get(key(message.getConversationType(), message.getTargetId()));
        if (list != null && !list.isEmpty() && list.get(list.size() - 1) == message) {
            conversations.get(key(message.getConversationType(), message.getTargetId())).setLatestMessage(notice);
        }
        changed();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    // ---- conversations

    /** The conversations, pinned ones first, then the latest message first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        callback.onSuccess(list);
    }

    /** Removes a conversation with its messages. */
    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   ResultCallback<Boolean> callback) {
        boolean removed = conversations.remove(key(type, targetId)) != null;
        messages.remove(key(type, targetId));
        changed();
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null && conversation.isTop() != isTop) {
            conversation.setTop(isTop);
            changed();
        }
        if (callback != null) {
            callback.onSuccess(conversation != null);
        }
    }

    /** Marks a conversation read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            changed();
        }
        if (callback != null) {
            callback.onSuccess(conversation != null);
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private void changed() {
        for (OnChangedListener listener : new ArrayList<>(changedListeners)) {
            listener.onChanged();
        }
    }
}
