/*
 * Stand-in for androidx.viewpager's ViewPager (Google's repository is not reachable here).
 * It lays its adapter's pages side by side, one page wide each, and moves between them by a
 * horizontal drag (a drag past a quarter of the width turns the page) or by setCurrentItem. While
 * it moves it tells its listeners the page and offset and hands each page's position to the page
 * transformer; it tells them the newly selected page. All pages stay instantiated.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real ViewPager, which instantiates only pages within its offscreen limit, scrolls
 * smoothly and also weighs fling velocity when a drag ends, this one keeps every page instantiated
 * and jumps straight to a page.
 */
public class ViewPager extends ViewGroup {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private final List<Object> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private PageTransformer transformer;
    private int currentItem;
    private float downX;
    private int downScrollX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        items.clear();
        this.adapter = adapter;
        currentItem = 0;
        scrollTo(0, 0);
        for (int position = 0; position < adapter.getCount(); position++) {
            items.add(adapter.instantiateItem(this, position));
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * reverseDrawingOrder is ignored here, while the real ViewPager uses it to choose the order in
     * which pages are drawn.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, items.size() - 1));
        // The page is reached at once with no animation, unlike the real setCurrentItem, which
        // scrolls smoothly.
        scrollTo(item * getWidth(), 0);
        pageScrolled();
        if (item != currentItem) {
            currentItem = item;
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    private int pageOf(View view) {
        for (int position = 0; position < items.size(); position++) {
            if (adapter.isViewFromObject(view, items.get(position))) {
                return position;
            }
        }
        return -1;
    }

    private void pageScrolled() {
        int width = getWidth();
        float scrolled = width == 0 ? currentItem : getScrollX() / (float) width;
        int position = (int) Math.floor(scrolled);
        float offset = scrolled - position;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(position, offset, (int) (offset * width));
        }
        if (transformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View page = getChildAt(i);
                transformer.transformPage(page, pageOf(page) - scrolled);
            }
        }
    }

    private void scrollStateChanged(int state) {
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int pageWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int pageHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(pageWidth, pageHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            int position = pageOf(page);
            page.layout(position * width, 0, (position + 1) * width, bottom - top);
        }
        scrollTo(currentItem * width, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                scrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                int maxScroll = Math.max(0, (items.size() - 1) * width);
                scrollTo(Math.max(0, Math.min(maxScroll, downScrollX + (int) (downX - event.getX()))), 0);
                pageScrolled();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dragged = downX - event.getX();
                int target = currentItem;
                if (Math.abs(dragged) > width / 4f) {
                    target += dragged > 0 ? 1 : -1;
                }
                setCurrentItem(target);
                // Only states 1 (dragging) and 0 (idle) are reported here; the real ViewPager also
                // reports settling (2) while it animates to the target page.
                scrollStateChanged(SCROLL_STATE_IDLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
