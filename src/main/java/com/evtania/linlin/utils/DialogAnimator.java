package com.evtania.linlin.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Plays a dialog's show and hide: the root grows from (or shrinks into) the anchor view while
 * fading. The listener hears the end of each.
 */
public class DialogAnimator {

    private static final long DURATION = 200;

    /**
     * onAnimationEnd follows the show; hideKeyboardAndDismiss follows the hide, so the dialog can
     * close itself.
     */
    public interface DialogAnimationListener {
        void onAnimationEnd();

        void hideKeyboardAndDismiss();
    }

    private DialogAnimationListener listener;

    public void setListener(DialogAnimationListener listener) {
        this.listener = listener;
    }

    public void startShowAnimation(View anchor, View root) {
        pivotOn(anchor, root);
        root.setScaleX(0f);
        root.setScaleY(0f);
        root.setAlpha(0f);
        root.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                }).start();
    }

    public void startHideAnimation(View anchor, View root) {
        pivotOn(anchor, root);
        root.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.hideKeyboardAndDismiss();
                        }
                    }
                }).start();
    }

    /**
     * Puts root's scale pivot at the centre of anchor.
     */
    private void pivotOn(View anchor, View root) {
        int[] anchorLocation = new int[2];
        int[] rootLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        root.getLocationInWindow(rootLocation);
        root.setPivotX(anchorLocation[0] - rootLocation[0] + anchor.getWidth() / 2f);
        root.setPivotY(anchorLocation[1] - rootLocation[1] + anchor.getHeight() / 2f);
    }
}
