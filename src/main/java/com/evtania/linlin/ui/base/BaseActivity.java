/*
 * Gives each screen a shared frame. onCreate sets the base layout, inflates the subclass layout
 * into its content area, binds ButterKnife over the whole tree, then calls beforeInit and seven
 * init hooks. The title bar views are found once in onCreate, and the many helper names reach them
 * through setTitle, setRightButton or direct view calls. The openActivity overloads start other
 * screens, and onDestroy unregisters from RxBus and unbinds the views.
 */
package com.evtania.linlin.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtania.linlin.R;
import com.evtania.linlin.util.RxBus;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of every screen: puts the layout of getLayoutId() under a title bar that stays hidden until
 * a title is set, binds the views, then calls the init hooks. Subclasses override whichever hook
 * name they use; all of them are called once, in this order.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Found in onCreate. Every title helper below assumes onCreate has run and would throw a
     * NullPointerException before it.
     */
    private RelativeLayout titleBar;
    private TextView titleText;
    private ImageView titleBack;
    private TextView rightText;
    private ImageView rightIcon;
    private ImageView secondRightIcon;
    private TextView closeText;
    /**
     * Holds the ButterKnife binding so onDestroy can release it.
     */
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.setContentView bypasses any setContentView override in subclasses, so the base
        // frame is what gets set.
        super.setContentView(R.layout.activity_base);
        titleBar = (RelativeLayout) findViewById(R.id.base_title_bar);
        titleText = (TextView) findViewById(R.id.base_title_text);
        titleBack = (ImageView) findViewById(R.id.base_title_back);
        rightText = (TextView) findViewById(R.id.base_title_right_text);
        rightIcon = (ImageView) findViewById(R.id.base_title_right_icon);
        secondRightIcon = (ImageView) findViewById(R.id.base_title_right_icon2);
        closeText = (TextView) findViewById(R.id.base_title_close);
        // The default back action. initTitleBar with a listener, and setLeftButton with a non-null
        // one, replace it.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Attached to the content frame with attachToRoot true, so the subclass's views are in the
        // tree before ButterKnife binds them. Binding first would leave the bound fields without
        // views.
        LayoutInflater.from(this).inflate(getLayoutId(), (FrameLayout) findViewById(R.id.base_content), true);
        unbinder = ButterKnife.bind(this);
        // beforeInit is package-private, so only subclasses in this package can override it.
        beforeInit();
        // Every hook gets the same savedInstanceState, which is null on a fresh start.
        init(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
        initPage(savedInstanceState);
        onInit(savedInstanceState);
        onCreateView(savedInstanceState);
    }

    /**
     * Runs after the views are bound and before the init hooks.
     */
    void beforeInit() {
    }

    public void init(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initPage(Bundle savedInstanceState) {
    }

    public void onInit(Bundle savedInstanceState) {
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called for every screen, whether or not it registered with RxBus.
        RxBus.unregister(this);
        // unbinder stays null if onCreate did not reach the bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * getContext and getActivity both return this activity typed as BaseActivity.
     */
    public BaseActivity getContext() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle skips putExtras, so the Intent then carries no extras.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * openActivityForResult, launchForResult and startActivityForResult(Class, Bundle, int) all
     * end here.
     */
    public void openActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        openActivity(cls, bundle, requestCode);
    }

    public void launchForResult(Class<?> cls, Bundle bundle, int requestCode) {
        openActivity(cls, bundle, requestCode);
    }

    /**
     * Overloads Activity's startActivityForResult with a Class as its first parameter, so it
     * stands beside the Intent version without clashing.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        openActivity(cls, bundle, requestCode);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void goToActivity(Class<?> cls) {
        openActivity(cls);
    }

    /**
     * Overloads startActivity with a Class, next to the framework's Intent version.
     */
    public void startActivity(Class<?> cls) {
        openActivity(cls);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    /**
     * Swiping back is not offered by this base, so there is nothing to switch off.
     */
    public void setSwipeBackEnabled(boolean enabled) {
    }

    // ---- title bar: every name below sets the one title; showBack shows the back arrow ----

    public void setTitle(CharSequence title, boolean showBack) {
        // Each call makes the bar visible again, even after setTitleBarVisible(false).
        titleBar.setVisibility(View.VISIBLE);
        titleText.setText(title);
        // With showBack false the arrow is hidden, but its listener is kept.
        titleBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public void setTitle(int titleRes, boolean showBack) {
        setTitle(getString(titleRes), showBack);
    }

    public void setTitleBar(int titleRes, boolean showBack) {
        setTitle(titleRes, showBack);
    }

    /**
     * The one-argument setTitleRes and setTitleText always show the back arrow.
     */
    public void setTitleRes(int titleRes) {
        setTitle(titleRes, true);
    }

    public void setTitleRes(int titleRes, boolean showBack) {
        setTitle(titleRes, showBack);
    }

    public void setTitleText(String title) {
        setTitle(title, true);
    }

    public void setTitleText(String title, boolean showBack) {
        setTitle(title, showBack);
    }

    /**
     * Changes only the text, so a hidden bar stays hidden and the arrow stays as it was.
     */
    public void updateTitleText(String title) {
        titleText.setText(title);
    }

    public void initTitle(int titleRes, boolean showBack) {
        setTitle(titleRes, showBack);
    }

    public void initTitle(String title, boolean showBack) {
        setTitle(title, showBack);
    }

    public void initTitleBar(int titleRes, boolean showBack) {
        setTitle(titleRes, showBack);
    }

    public void initTitleBar(String title, boolean showBack) {
        setTitle(title, showBack);
    }

    public void initTitleBar(int titleRes, boolean showBack, View.OnClickListener backListener) {
        setTitle(titleRes, showBack);
        // Replaces the default onBackPressed listener. A null listener here leaves the arrow with
        // no click action.
        titleBack.setOnClickListener(backListener);
    }

    public void initTitleBarRes(int titleRes, boolean showBack) {
        setTitle(titleRes, showBack);
    }

    public void initTitleRes(int titleRes, boolean showBack) {
        setTitle(titleRes, showBack);
    }

    public void initToolbar(int titleRes, boolean showBack) {
        setTitle(titleRes, showBack);
    }

    public void initToolbarTitle(String title, boolean showBack) {
        setTitle(title, showBack);
    }

    public void setToolbarTitle(int titleRes, boolean showBack) {
        setTitle(titleRes, showBack);
    }

    public void setToolbarTitle(String title, boolean showBack) {
        setTitle(title, showBack);
    }

    public void setToolbarTitleRes(int titleRes, boolean showBack) {
        setTitle(titleRes, showBack);
    }

    /**
     * Independent of setTitle, which shows the bar again on its next call.
     */
    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the title bar's right action (its text button); the bar itself stays.
     */
    public void hideRightText() {
        rightText.setVisibility(View.GONE);
    }

    public void setTitleColor(int colorRes) {
        // colorRes is a colour resource id, not an ARGB value.
        titleText.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Colours the title bar with a colour resource.
     */
    public void setBackgroundColor(int colorRes) {
        titleBar.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * A null listener keeps the back action.
     */
    public void setLeftButton(int drawableRes, View.OnClickListener listener) {
        // Shows the arrow even if setTitle hid it with showBack false.
        titleBack.setImageResource(drawableRes);
        titleBack.setVisibility(View.VISIBLE);
        if (listener != null) {
            titleBack.setOnClickListener(listener);
        }
    }

    public void setLeftIcon(int drawableRes, View.OnClickListener listener) {
        setLeftButton(drawableRes, listener);
    }

    /**
     * Shows the close button next to back; it runs listener.
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeText.setVisibility(View.VISIBLE);
        // The listener is set as given, so null leaves the button shown with no action.
        closeText.setOnClickListener(listener);
    }

    public void setRightText(int textRes, View.OnClickListener listener) {
        setRightButton(textRes, listener);
    }

    public void setRightButton(int textRes, View.OnClickListener listener) {
        // Text, visibility and listener are all set on every call, so a null listener clears the
        // earlier one.
        rightText.setText(textRes);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(listener);
    }

    public void showRightButton(int textRes, View.OnClickListener listener) {
        setRightButton(textRes, listener);
    }

    public void setRightAction(int textRes, View.OnClickListener listener) {
        setRightButton(textRes, listener);
    }

    public void setRightButtonText(int textRes) {
        // Changes only the text, leaving visibility and listener as they were.
        rightText.setText(textRes);
    }

    /**
     * A null listener keeps the one set before.
     */
    public void setRightIcon(int drawableRes, View.OnClickListener listener) {
        rightIcon.setImageResource(drawableRes);
        rightIcon.setVisibility(View.VISIBLE);
        if (listener != null) {
            rightIcon.setOnClickListener(listener);
        }
    }

    /**
     * A second icon, left of the right icon.
     */
    public void setSecondRightIcon(int drawableRes, View.OnClickListener listener) {
        // Unlike setRightIcon, this always replaces the listener, null included.
        secondRightIcon.setImageResource(drawableRes);
        secondRightIcon.setVisibility(View.VISIBLE);
        secondRightIcon.setOnClickListener(listener);
    }

    public void setRightIconEnabled(boolean enabled) {
        // A disabled view gets no clicks, so the listener stays but cannot fire.
        rightIcon.setEnabled(enabled);
    }

    /**
     * The same as setRightIconEnabled: false while the right icon's request runs.
     */
    public void setLoading(boolean enabled) {
        setRightIconEnabled(enabled);
    }

    public void hideRightButtons() {
        // Hides the right text and both icons but keeps their listeners, so a later setRightIcon
        // with a null listener shows the icon with its old action.
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        secondRightIcon.setVisibility(View.GONE);
    }
}
