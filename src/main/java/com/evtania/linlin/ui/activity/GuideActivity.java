/*
 * Shows an intro of four drawable pages that the user swipes through, starting at the first page,
 * with looping turned off. Each page is a GuideViewHolder that sets its background to that page's
 * drawable. The holder shows an enter button only on the last page, and that button opens
 * HomeActivity and finishes this screen. Back presses are ignored, so this code leaves the screen
 * only through that button.
 */
package com.evtania.linlin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.base.BaseActivity;

import java.util.Arrays;

/**
 * 功能引导
*/
public class GuideActivity extends BaseActivity {

    /**
     * The array order is the page order, and its length sets which page is last. With four
     * entries, index 3 gets the enter button.
     */
    private Integer[] guideImages = {
            R.drawable.img_guide1,
            R.drawable.img_guide2,
            R.drawable.img_guide3,
            R.drawable.img_guide4
    };
    @BindView(R.id.guide_banner)
    ConvenientBanner guideBanner;


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        guideBanner.setPages(new CBViewHolderCreator() {
            @Override
            public GuideViewHolder createHolder() {
                return new GuideViewHolder();
            }
        }, Arrays.asList(guideImages));

        guideBanner.setcurrentitem(0);
        guideBanner.setCanLoop(false);
    }

    /**
     * Left empty on purpose. Not calling super stops back from closing the guide.
     */
    @Override
    public void onBackPressed() {

    }

    public class GuideViewHolder implements Holder<Integer> {

        private RelativeLayout bgLayout;
        private TextView enterButton;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_guide, null);
            bgLayout = (RelativeLayout) view.findViewById(R.id.view_guide_bg);
            enterButton = (TextView) view.findViewById(R.id.view_guide_in);

            return view;
        }

        @Override
        public void UpdateUI(final Context context, int position, Integer imageRes) {
            // With four images this is position 3. Setting visibility on both branches makes the
            // button depend only on the position being drawn.
            if (position == guideImages.length - 1) {
                enterButton.setVisibility(View.VISIBLE);
                enterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToActivity(HomeActivity.class);
                        // Finishing removes the guide from the back stack, so back on the home
                        // screen does not return here.
                        finish();
                    }
                });
            } else {
                enterButton.setVisibility(View.GONE);
            }

            bgLayout.setBackgroundResource(imageRes);
        }
    }


}
