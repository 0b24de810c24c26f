/*
 * Shows a field for a LinLin number and a confirm button that asks AttentionPresenter to follow
 * that number.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evtania.linlin.R;
import com.evtania.linlin.presenter.AttentionPresenter;
import com.evtania.linlin.ui.base.BaseActivity;

/**
 * Follows a user by LinLin number.
 */
public class AddFriendActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_addfriend;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.add_friend, true);
        setRightButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = ((EditText) findViewById(R.id.addfriend_id)).getText().toString().trim();
                // Sends the trimmed text even when it is empty. true asks to follow, and the
                // singleton gets this activity as its context.
                AttentionPresenter.getInstance().toggleAttention(AddFriendActivity.this, id, true);
            }
        });
    }
}
