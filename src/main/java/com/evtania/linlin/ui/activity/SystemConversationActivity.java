/*
 * Shows the system-type conversation with one target. The target id and title come from the
 * intent, and the adapter starts with no data. ChatLauncher then fetches up to the 50 latest
 * messages and hands them to the adapter when they arrive.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.ui.adapter.SystemConversationAdapter;
import com.orhanobut.logger.Logger;

import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class SystemConversationActivity extends BaseActivity {

    @BindView(R.id.system_conversation_listview)
    AutoRefreshListView systemConversationListview;

    private SystemConversationAdapter adapter;
    private String targetId;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_conversation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The extra key is spelled targid. A null or empty value skips the fetch and leaves the
        // list empty.
        targetId = getIntent().getStringExtra("targid");
        title = getIntent().getStringExtra("title");
        setTitle(title, true);//设置toolbar标题
        adapter = new SystemConversationAdapter(this, null);
        systemConversationListview.setAdapter(adapter);

        if (!TextUtils.isEmpty(targetId)) {
            ChatLauncher.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, targetId, 50, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    // A null or empty result leaves the adapter as it was. On error, the RongIM
                    // error code is only logged and the list is unchanged.
                    if (messages != null && messages.size() != 0)
                        adapter.setData(messages);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.e("getLastestMessages error ,error code:" + errorCode.getValue());
                }
            });
        }

    }
}
