/*
 * Lets the user edit a personal signature text. It is prefilled from the intent's "abstract"
 * extra, and the edited, trimmed text is handed back as the activity result.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.ui.widgets.PasswordEditText;

/**
 * 修改个性签名
 */

public class PersonInfoAbstractActivity extends BaseActivity {
    @BindView(R.id.personinfoabstract_content)
    PasswordEditText personinfoabstractContent;
    @BindView(R.id.personinfoabstract_save)
    TextView personinfoabstractSave;

    /**
     * The text received from the caller, used only to prefill the editor.
     */
    String abstractText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personinfoabstract;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.str_abstract), true);
        // Throws if the intent has no extras. A missing "abstract" key leaves the editor empty.
        abstractText = getIntent().getExtras().getString("abstract");
        personinfoabstractContent.setText(abstractText);
    }


    @OnClick(R.id.personinfoabstract_save)
    public void onClick(View view) {
        Intent intent = new Intent();
        // Leading and trailing spaces are trimmed, so "  hi " returns "hi". The text comes back
        // under the same key it was received with.
        intent.putExtra("abstract", personinfoabstractContent.getText().toString().trim());
        // Returns result code 23 with the text before closing. Leaving by back sets no result
        // here.
        setResult(23, intent);
        finish();
    }
}
