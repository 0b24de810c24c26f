/*
 * Shows a full-width search dialog for group members, with a history of past keywords kept in
 * Preferences under "group_member_searchkey". Typing filters that history by substring. Confirming
 * a typed key or tapping a history row saves the key, passes it to the listener set by
 * setSearchListener, and starts an animated hide. onStart sizes the window and registers a
 * pre-draw listener, so the show animation starts only once the views are laid out. The in-memory
 * searchKeys set is changed in place and written back to Preferences after each add or removal;
 * clearing deletes the key.
 */
package com.evtania.linlin.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.callback.TextCallback;
import com.evtania.linlin.callback.ValueCallback2;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.ui.adapter.SearchGroupMemberAdapter;
import com.evtania.linlin.ui.base.BaseDialogFragment;
import com.evtania.linlin.util.DensityUtils;
import com.evtania.linlin.utils.DialogAnimator;
import com.evtania.linlin.util.KeyboardUtils;
import com.evtania.linlin.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchGroupMemberFragment extends BaseDialogFragment implements DialogInterface.OnKeyListener,
        TextWatcher, ViewTreeObserver.OnPreDrawListener, ValueCallback2, DialogAnimator.DialogAnimationListener {
    @BindView(R.id.search_gm_back)
    ImageView searchGmBack;
    @BindView(R.id.search_gm_key)
    EditText searchGmKey;
    @BindView(R.id.search_gm_confirm)
    ImageView searchGmConfirm;
    @BindView(R.id.search_gm_recyclerview)
    LRecyclerView searchGmRecyclerview;
    @BindView(R.id.search_gm_clean)
    TextView searchGmClean;
    /**
     * Created anew in setupDialogWindow on each onStart; hideDialog and showDialog both use it.
     */
    private DialogAnimator dialogAnimator;
    private SearchGroupMemberAdapter searchAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Loaded once in initRecyclerView; every change to it is written back to Preferences.
     */
    private Set<String> searchKeys;
    /**
     * May be null, so every call on it is null-checked.
     */
    private TextCallback searchListener;

    @Override
    public int getLayoutId() {
        // Window features must be requested before content is added to the window, which is why
        // this is done before the layout id is handed back.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        return R.layout.fragment_searchgroupmember;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initRecyclerView();
        searchGmKey.addTextChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.LLDialogFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog has started, so it is configured here rather than
        // in initView.
        setupDialogWindow();
    }

    private void initRecyclerView() {
        searchAdapter = new SearchGroupMemberAdapter(getActivity(), this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchAdapter);
        searchGmRecyclerview.setAdapter(mLRecyclerViewAdapter);
        // A plain list: pull-to-refresh and load-more are both turned off.
        searchGmRecyclerview.setPullRefreshEnabled(false);
        searchGmRecyclerview.setLoadMoreEnabled(false);
        searchGmRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String s = searchAdapter.getDataList().get(position);
                searchGmKey.setText("");
                // searchKeys is a Set, so picking a key that is already there leaves the history
                // unchanged.
                searchKeys.add(s);
                Preferences.getInstance().putStringSet("group_member_searchkey", searchKeys);
                if (searchListener != null)
                    searchListener.onTextResult(s);
                hideDialog();
            }
        });
        // The list order follows the set's iteration order, and an empty history leaves the
        // adapter empty.
        searchKeys = Preferences.getInstance().getStringSet("group_member_searchkey", new HashSet<String>());
        if (!searchKeys.isEmpty())
            searchAdapter.setDataList(Arrays.asList(searchKeys.toArray(new String[0])));
    }

    private void setupDialogWindow() {
        Window window = getDialog().getWindow();
        // 95% of the screen width, truncated to an int, e.g. 1080 px gives 1026.
        int width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.95);
        window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
        // The window's own animation is replaced by DialogEmptyAnimation, so that DialogAnimator
        // drives the visible show and hide.
        window.setWindowAnimations(R.style.DialogEmptyAnimation);

        dialogAnimator = new DialogAnimator();
        dialogAnimator.setListener(this);
        // Waits for the first pre-draw, so the show animation starts with the views already
        // measured.
        searchGmConfirm.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @OnClick({R.id.search_gm_back, R.id.search_gm_confirm, R.id.search_gm_clean, R.id.search_gm_outside})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap outside the panel falls through to the same animated hide as the back button.
            case R.id.search_gm_outside:
            case R.id.search_gm_back:
                hideDialog();
                break;
            case R.id.search_gm_confirm:
                // The text is trimmed, so input that is only whitespace is rejected with a toast.
                String str = searchGmKey.getText().toString().trim();
                if (str.isEmpty()) {
                    ToastUtils.show(getActivity(), getString(R.string.key_input_null));
                    return;
                }
                // Clearing the text runs afterTextChanged, which resets the list to the history as
                // it was before this key is added; the contains check below then adds the new key
                // only if it is not already there.
                searchGmKey.setText("");
                searchKeys.add(str);
                Preferences.getInstance().putStringSet("group_member_searchkey", searchKeys);
                if (!searchAdapter.getDataList().contains(str))
                    searchAdapter.add(str);
                if (searchListener != null)
                    searchListener.onTextResult(str);
                hideDialog();
                break;
            case R.id.search_gm_clean:
                // Clears the memory set, the adapter and the stored preference together, so the
                // three stay in step.
                searchKeys.clear();
                searchAdapter.clear();
                Preferences.getInstance().remove("group_member_searchkey");
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back on key-up starts the animated hide; the method returns false, so the event is not
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            hideDialog();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

        }
        return false;
    }

    private void hideDialog() {
        // The animation is anchored on the confirm button and applied to rootView.
        dialogAnimator.startHideAnimation(searchGmConfirm, rootView);
    }

    private void showDialog() {
        dialogAnimator.startShowAnimation(searchGmConfirm, rootView);
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so the show animation runs only once per
        // registration; returning true lets this frame draw.
        searchGmConfirm.getViewTreeObserver().removeOnPreDrawListener(this);
        showDialog();
        return true;
    }

    @Override
    public void onAnimationEnd() {

    }

    @Override
    public void onValueResult(String id) {
        // The adapter asks for a single history entry to be removed; it is taken out of memory,
        // the list and Preferences.
        searchKeys.remove(id);
        searchAdapter.remove(id);
        Preferences.getInstance().putStringSet("group_member_searchkey", searchKeys);
    }

    @Override
    public void hideKeyboardAndDismiss() {
        // The keyboard is hidden while the EditText is still attached, and then the dialog is
        // dismissed.
        KeyboardUtils.hideSoftInput(getActivity(), searchGmKey);
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty key shows the whole history; otherwise a case-sensitive substring match
        // applies, e.g. a history of {"ann", "joanna", "bob"} with key "an" keeps "ann" and
        // "joanna".
        String key = s.toString();
        List<String> keys = Arrays.asList(searchKeys.toArray(new String[0]));
        List<String> newkeys = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            searchAdapter.setDataList(keys);
        } else {
            for (String newKey : keys) {
                if (newKey.contains(key))
                    newkeys.add(newKey);
            }
            searchAdapter.setDataList(newkeys);
        }
    }

    /**
     * Receives each chosen key through onTextResult; until it is set, a choice only saves the key
     * and hides the dialog.
     */
    public void setSearchListener(TextCallback textCallback) {
        searchListener = textCallback;
    }


}
