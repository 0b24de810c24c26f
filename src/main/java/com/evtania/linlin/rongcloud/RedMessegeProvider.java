/*
 * Renders RedPackageMessege items in the RongIM chat list and supplies their summary text, tap
 * handling and long-press menu. newView inflates the layout and stores a ViewHolder as the view's
 * tag, and fillRedPackageView reads that tag back, so bindView only works on views made by
 * newView. Each framework callback forwards to a public helper of matching purpose. Taps go to the
 * click listener held by the ShopRedPacketPlugin singleton, which RedPacketExtensionModule sets
 * when it attaches. A redpackType of "3" picks the ordinary-packet label, and any other value,
 * null included, picks the other label.
 */
package com.evtania.linlin.rongcloud;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Registers this provider for RedPackageMessege with portraits shown, items aligned to a side
 * rather than centred, and send progress displayed.
 */
@ProviderTag(messageContent = RedPackageMessege.class, showPortrait = true, centerInHorizontal = false, showProgress = true)
public class RedMessegeProvider extends IContainerItemProvider.MessageProvider<RedPackageMessege> {
    public RedMessegeProvider() {
    }

    /**
     * Holds the three text views of one inflated item, filled by the generated binding class, so a
     * recycled view needs no repeated id lookups.
     */
    static class ViewHolder {
        @BindView(R.id.red_pkg_title)
        TextView redPkgTitle;
        @BindView(R.id.red_pkg_content)
        TextView redPkgContent;
        @BindView(R.id.red_pkg_type)
        TextView redPkgType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void bindView(View v, int position, RedPackageMessege content, UIMessage message) {
        this.fillRedPackageView(v, position, content, message);
    }

    public Spannable getContentSummary(RedPackageMessege data) {
        return this.buildContentSummary(data);
    }

    public void onItemClick(View view, int position, RedPackageMessege content, UIMessage message) {
        this.dispatchItemClick(view, position, content, message);
    }

    public void onItemLongClick(View view, int position, RedPackageMessege content, UIMessage message) {
        this.showItemMenu(view, position, content, message);
    }

    public void fillRedPackageView(View v, int position, RedPackageMessege content, UIMessage message) {
        // The cast depends on newView having set a ViewHolder tag; a view without one yields a
        // null holder and the next line throws.
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.redPkgTitle.setText(content.getTitle());
        holder.redPkgContent.setText(content.getSubtitle());
        // Putting the literal first keeps a null type from throwing: "3" shows 普通红包, while "1" or
        // null shows 邻邻公益红包.
        if ("3".equals(content.getRedpackType())) {
            holder.redPkgType.setText("普通红包");
        } else {
            holder.redPkgType.setText("邻邻公益红包");
        }
    }

    public Spannable buildContentSummary(RedPackageMessege data) {
        // Missing sender info or packet id falls back to the bare tag, so the userId comparison
        // below never dereferences null.
        if (data == null || data.getUserInfo() == null || data.getUserInfo().getUserId() == null || data.getRedpackId() == null) {
            return new SpannableString("[红包]");
        }
        // The text depends on redpackType. For example, "3" produces "  [红包]", with one space from
        // the format and one from the argument.
        if (data.getUserInfo().getUserId().equals(RongIM.getInstance().getCurrentUserId())) {
            if ("3".equals(data.getRedpackType())) {
                return new SpannableString(String.format(" %1$s", " [红包]"));
            } else {
                return new SpannableString(String.format(" %1$s", " [邻邻公益红包]"));
            }
        } else {
            if ("3".equals(data.getRedpackType())) {
                return new SpannableString(String.format(" %1$s", " [红包]"));
            } else {
                return new SpannableString(String.format(" %1$s", " [邻邻公益红包]"));
            }
        }
    }

    public void dispatchItemClick(View view, int position, RedPackageMessege content, UIMessage message) {
        // The listener must be set on the ShopRedPacketPlugin singleton before any tap arrives
        // here.
        ShopRedPacketPlugin.getInstance().getMessageClickListener().onRedPackageClick(view, position, content, message);
    }

    public void showItemMenu(View view, int position, RedPackageMessege content, UIMessage message) {
        // Subtracting the SDK's delta from the local clock gives a time comparable with
        // message.getSentTime().
        long timeDelta = RongIM.getInstance().getDeltaTime();
        long normalTime = System.currentTimeMillis() - timeDelta;
        boolean enableMessageRecall = false;
        int messageRecallInterval = -1;
        // If a resource is missing, the defaults keep the recall branch off. Recall stays
        // disabled, or an interval of -1 makes the elapsed-time test fail for any message not
        // stamped in the future.
        try {
            enableMessageRecall = RongContext.getInstance().getResources().getBoolean(R.bool.rc_enable_message_recall);
            messageRecallInterval = RongContext.getInstance().getResources().getInteger(R.integer.rc_message_recall_interval);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // No menu opens while a message is still sending below 100 percent progress.
        if (message.getSentStatus().equals(Message.SentStatus.SENDING)) {
            if (message.getProgress() < 100) {
                return;
            }
        }
        // Recall is offered only for a sent message from the current user, outside service, system
        // and chat-room conversations, and within the interval. With an interval of 120, a message
        // 90,000 ms old passes (90000 <= 120000), while one 130,000 ms old gets only the delete
        // menu.
        if (message.getSentStatus().equals(Message.SentStatus.SENT)
                && enableMessageRecall
                && (normalTime - message.getSentTime()) <= messageRecallInterval * 1000
                && message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId())
                && !message.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)
                && !message.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)
                && !message.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE)
                && !message.getConversationType().equals(Conversation.ConversationType.SYSTEM)
                && !message.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {

            String[] items = {
                    view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete),
                    view.getContext().getResources().getString(R.string.rc_dialog_item_message_recall)
            };

            // 开启消息撤回功能 ， 且消息时间小于 messageRecallInterval
            OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                @Override
                public void onOptionsItemClicked(int which) {
                    // Indexes follow the items array: 0 deletes, after first asking the SDK to
                    // cancel any media send, and 1 recalls.
                    if (which == 0) {
                        RongIM.getInstance().cancelSendMediaMessage(message.getMessage(), null);
                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                    } else if (which == 1) {
                        // The recall is sent with the text returned by getPushContent for this
                        // message.
                        RongIM.getInstance().recallMessage(message.getMessage(), getPushContent(view.getContext(), message));
                    }
                }
            }).show();

        } else {
            // In every other case only delete is offered, and it is handled the same way as index
            // 0 above.
            String[] items = {
                    view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)
            };

            OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                @Override
                public void onOptionsItemClicked(int which) {
                    if (which == 0) {
                        RongIM.getInstance().cancelSendMediaMessage(message.getMessage(), null);
                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                    }
                }
            }).show();
        }
    }


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the list container positions the view instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_red_package_msg, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }
}
