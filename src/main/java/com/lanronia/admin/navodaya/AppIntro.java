/*
 * Runs an intro slideshow in a ViewPager with one page per entry of the icons array, taking each
 * page's title and hint from parallel string arrays by the same index. While the user swipes, the
 * page-change listener blends the background between colors from landing_bg, and
 * CustomPageTransformer holds each page in place while its text slides and fades. Selecting page
 * index 3 posts a jump to FrontPage after 2500 ms on the shared handler, which onDestroy clears.
 * isSliderAnimation survives recreation through the saved-state bundle, and when true it turns off
 * every transformer effect.
 */
package com.lanronia.admin.navodaya;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanronia.admin.navodaya.utils.CirclePageIndicator;
import com.lanronia.admin.navodaya.utils.ColorShades;

public class AppIntro extends AppCompatActivity {

    /**
     * Bundle key under which isSliderAnimation is saved and restored.
     */
    private static final String SAVING_STATE_SLIDER_ANIMATION = "SliderAnimationSavingState";
    /**
     * When true, setAlpha and setTranslationX do nothing, so pages scroll without fading or
     * sliding text.
     */
    private boolean isSliderAnimation = false;
    /**
     * Shared by onPageSelected, which posts the delayed launch, and onDestroy, which cancels it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_app_intro);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(
                R.array.icons, R.array.titles, R.array.hints, R.array.maintitles);
        viewPager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        viewPager.setPageTransformer(true, new CustomPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the index of the left visible page and positionOffset runs from 0 to
                // 1. With four colors, position 3 and offset 0.5 blend colors[3] and colors[0]
                // halfway, since the modulo wraps the last page's target color.
                View backgroundView = findViewById(R.id.landing_backgrond);
                int[] colors = getResources().getIntArray(R.array.landing_bg);
                ColorShades colorShades = new ColorShades();
                colorShades.setFromColor(colors[position % colors.length])
                        .setToColor(colors[(position + 1) % colors.length])
                        .setShade(positionOffset);
                backgroundView.setBackgroundColor(colorShades.generate());
            }

            @Override
            public void onPageSelected(int position) {
                if(position==3){
                    // Drops any launch already queued, so selecting page 3 again restarts the 2500
                    // ms wait instead of queueing a second FrontPage.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(AppIntro.this,FrontPage.class);
                            startActivity(i);
                            // Finishing removes the intro from the back stack.
                            finish();
                        }
                    },2500);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setAlpha(View v, float alpha) {
        // View.setAlpha and setTranslationX only exist from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isSliderAnimation) {
            v.setAlpha(alpha);
        }
    }

    private void setTranslationX(View v, float translationX) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isSliderAnimation) {
            v.setTranslationX(translationX);
        }
    }

    public class CustomPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // position is the page's offset from the centre in page widths: 0 is fully shown, -1
            // is one page to the left, 1 is one page to the right.
            int pageWidth = view.getWidth();

            View bgImage = view.findViewById(R.id.landing_img_slide);
            View txtHint = view.findViewById(R.id.landing_txt_hint);
            View txtTitle = view.findViewById(R.id.landing_txt_title);

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
            } else if (position <= 0) { // [-1,0]
                // Cancels the pager's own scroll so the page frame stays put. With width 1000 and
                // position -0.25, the page gets +250 and its text -250, so the text moves 250 left
                // on screen and fades to alpha 0.75.
                setTranslationX(view, -position * pageWidth);
                // Only the hint is null-checked; the title is assumed present whenever the hint
                // is.
                if (txtHint != null) {
                    setTranslationX(txtHint, pageWidth * position);
                    setTranslationX(txtTitle, pageWidth * position);
                    setAlpha(txtHint, 1 + position);
                    setAlpha(txtTitle, 1 + position);
                }
                if (bgImage != null) {
                    setAlpha(bgImage, 1 + position);
                }

            } else if (position <= 1) { // (0,1]
                // Incoming page on the right: at position 0.25 the frame is pulled back 250 into
                // place while its text sits 250 to the right at alpha 0.75, so the two pages
                // crossfade over each other.
                setTranslationX(view, -position * pageWidth);
                // Fade the page relative to its size.
                if (txtHint != null) {
                    setTranslationX(txtHint, pageWidth * position);
                    setTranslationX(txtTitle, pageWidth * position);
                    setAlpha(txtHint, 1 - position);
                    setAlpha(txtTitle, 1 - position);
                }
                if (bgImage != null) {
                    setAlpha(bgImage, 1 - position);
                }

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
            }
        }
    }


    public class ViewPagerAdapter extends PagerAdapter {

        private int iconResId;
        private int titleArrayResId;
        private int hintArrayResId;
        private int mainTitleArrayResId;

        public ViewPagerAdapter(int icons, int titles, int hints, int maintitles) {
            this.iconResId = icons;
            this.titleArrayResId = titles;
            this.hintArrayResId = hints;
            this.mainTitleArrayResId = maintitles;
        }

        @Override
        public int getCount() {
            // Page count is the length of the icon array, so the title and hint arrays need at
            // least as many entries.
            return getResources().getIntArray(iconResId).length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final TypedArray imgs = getResources().obtainTypedArray(iconResId);
            Drawable icon = imgs.getDrawable(position);
            // The TypedArray is recycled once the drawable is read, and it is not used afterwards.
            imgs.recycle();
            String title = getResources().getStringArray(titleArrayResId)[position];
            String hint = getResources().getStringArray(hintArrayResId)[position];

            View v = getLayoutInflater().inflate(R.layout.viewpager_item, container, false);
            ImageView ivIcon = (ImageView) v.findViewById(R.id.landing_img_slide);
            TextView tvTitle = (TextView) v.findViewById(R.id.landing_txt_title);
            TextView tvHint = (TextView) v.findViewById(R.id.landing_txt_hint);

            ivIcon.setImageDrawable(icon);
            tvTitle.setText(title);
            tvHint.setText(hint);

            // The inflated view is itself the key returned to the pager, which isViewFromObject
            // matches by identity.
            container.addView(v);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of viewpager_item to be a RelativeLayout; any other root
            // throws ClassCastException.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels a pending FrontPage launch so it cannot start after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // Written before calling super so it is part of the saved state.
            savedInstanceState.putBoolean(SAVING_STATE_SLIDER_ANIMATION, isSliderAnimation);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // Defaults to false when the key is absent, keeping the transformer effects on.
            isSliderAnimation = savedInstanceState.getBoolean(SAVING_STATE_SLIDER_ANIMATION, false);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

}
