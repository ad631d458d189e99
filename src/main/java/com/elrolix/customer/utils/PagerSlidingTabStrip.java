package com.elrolix.customer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip bound to a ViewPager: one text tab per page title, an underline along the bottom, an
 * indicator under the current tab that follows the swipe, and dividers between tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Page the swipe starts from and how far it has moved towards the next one (0..1). */
    private int currentPosition;
    private float currentOffset;
    private int selectedPosition;
    private boolean shouldExpand, fadeEnabled;
    private float zoomMax;
    private int dividerColor, underlineColor, indicatorColor;
    private int textColor = Color.BLACK, selectedTextColor = Color.BLACK;
    private int textSize = 14;
    private int dividerPadding, underlineHeight, indicatorHeight, tabPadding;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter; tapping a tab shows its page.
     */
    public void setViewPager(final ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                if (fadeEnabled) {
                    colorTabs();
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                colorTabs();
            }
        });
        currentPosition = selectedPosition = pager.getCurrentItem();
        styleTabs();
    }

    /** Size, padding and text size of every tab, then their colours. */
    private void styleTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(textSize);
        }
        colorTabs();
    }

    /**
     * The selected tab takes the selected colour and the zoom. With fade on, the two tabs of a
     * swipe blend their colours by the swipe offset.
     */
    private void colorTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            int color = i == selectedPosition ? selectedTextColor : textColor;
            if (fadeEnabled && currentOffset > 0) {
                color = i == currentPosition ? ColorUtils.blendARGB(selectedTextColor, textColor, currentOffset)
                        : i == currentPosition + 1 ? ColorUtils.blendARGB(textColor, selectedTextColor, currentOffset)
                        : textColor;
            }
            tab.setTextColor(color);
            float scale = i == selectedPosition ? 1 + zoomMax : 1;
            tab.setScaleX(scale);
            tab.setScaleY(scale);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);

        paint.setColor(dividerColor);
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            int x = tabsContainer.getChildAt(i).getRight();
            canvas.drawLine(x, dividerPadding, x, height - dividerPadding, paint);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Tabs share the strip's width equally. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        styleTabs();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** Gap in dp above and below each divider. */
    public void setDividerPaddingTopBottom(int dp) {
        dividerPadding = dp(dp);
        invalidate();
    }

    /** Height in dp. */
    public void setUnderlineHeight(int dp) {
        underlineHeight = dp(dp);
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    /** Height in dp. */
    public void setIndicatorHeight(int dp) {
        indicatorHeight = dp(dp);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(int sp) {
        textSize = sp;
        styleTabs();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        colorTabs();
    }

    public void setTextColor(int color) {
        textColor = color;
        colorTabs();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        colorTabs();
    }

    /** The selected tab's text is scaled by 1 + zoomMax; 0 leaves it as it is. */
    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
        colorTabs();
    }

    /** Padding in dp on each side of a tab's text. */
    public void setTabPaddingLeftRight(int dp) {
        tabPadding = dp(dp);
        styleTabs();
    }
}
