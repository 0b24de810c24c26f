/*
 * Offers two ways to invite a group member; each opens another screen and forwards this screen's
 * extras unchanged. The screen closes itself when the string event "invite.member.finish" arrives
 * on RxBus.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.ui.base.BaseActivity;

import io.reactivex.functions.Consumer;

/**
 * 邀请成员
 */

public class InviteMemberActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_invitemember;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle(R.string.addgroupmember, true);
        // The subscription is tied to this activity. Only an exact match of the event string
        // finishes it, and any other String event is ignored.
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                if (event.equals("invite.member.finish")) {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.invite_member_phone_or_linlinnum, R.id.invite_member_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_member_phone_or_linlinnum:
                // getIntent().getExtras() is forwarded as is, so the next screen gets the same
                // Bundle, or null if none was passed.
                openActivity(InviteMemberByPhoneOrLLIdActivity.class, getIntent().getExtras());
                break;
            case R.id.invite_member_attention:
                openActivity(InviteMemberByAttentionActivity.class, getIntent().getExtras());
                break;
        }
    }

}
