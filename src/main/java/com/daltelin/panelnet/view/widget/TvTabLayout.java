/*
 * Adapts a material TabLayout for D-pad remote navigation. setTitle gives each existing tab a
 * custom view with a text and an underline, colours the first tab as current, adds a
 * TabSelectionListener, and takes focus while child views are blocked from focusing. After that,
 * dispatchKeyEvent handles key presses by selecting the tab left or right of selectedIndex and
 * recolouring it. Focus changes reach applyFocusStyle through the layout's own focus listener. The
 * canLoseFocus flag decides whether D-pad down may leave the strip and which colour scheme the
 * current tab uses. setTitle must run before right-key handling, because that handling reads
 * tabTitles.
 */
package com.daltelin.panelnet.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import app.panel.board.TabSelectionListener;

import com.google.android.material.tabs.TabLayout;
import com.daltelin.panelnet.R;

import java.util.List;

public class TvTabLayout extends TabLayout implements View.OnFocusChangeListener {

    /**
     * Passed as defStyleAttr, where 0 means no default style attribute is looked up.
     */
    public static final int DEFAULT_FLAG = 0;

    public List<String> tabTitles;
    /**
     * Index of the tab treated as current by key handling and applyFocusStyle. It starts at 0 to
     * match the first tab that setTitle colours as current, and nothing in this class changes it
     * after that.
     */
    public int selectedIndex = 0;
    public boolean highlightSelectedText;
    public Context context;


    public TvTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public TvTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public TvTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);
        this.context = context;
        // The layout listens to its own focus, so gaining or losing focus restyles the current tab
        // through applyFocusStyle.
        setOnFocusChangeListener(this);
    }

    /**
     * Selects the tab, which notifies registered tab-selection listeners, then recolours its text:
     * tab_text_line when canLoseFocus is set and white otherwise, with a tab_text_line underline
     * either way. A tab without a custom view is selected but not recoloured.
     */
    private void setTabSelectedTextColor(TabLayout.Tab tab) {
        tab.select();
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tabText = customView.findViewById(R.id.tab_text);
            tabText.setSingleLine();
            tabText.setGravity(Gravity.CENTER);
            View line = customView.findViewById(R.id.tab_line);
            if (canLoseFocus) {
                tabText.setTextColor(getColorCompat(context, R.color.tab_text_line));
                line.setBackgroundColor(getColorCompat(context, R.color.tab_text_line));
            } else {
                tabText.setTextColor(getColorCompat(context, R.color.white));
                line.setBackgroundColor(getColorCompat(context, R.color.tab_text_line));
            }
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is handled here; key-up and all other keys, including up, fall through to
        // super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            TabLayout.Tab tab;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Example: with selectedIndex 2, the tab at 1 is selected. At 0, tab 0 is
                    // selected again, so left never wraps. A negative index consumes the key and
                    // changes nothing.
                    if (selectedIndex > 0) {
                        tab = getTabAt(selectedIndex - 1);
                        if (tab == null) return true;
                    } else if (selectedIndex == 0) {
                        tab = getTabAt(0);
                        if (tab == null || tab.getCustomView() == null) return true;
                    } else {
                        return true;
                    }
                    setTabSelectedTextColor(tab);
                    return true;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Consuming down when canLoseFocus is false keeps focus on the tab strip.
                    if (canLoseFocus) {
                        return super.dispatchKeyEvent(event);
                    } else {
                        return true;
                    }


                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Needs tabTitles from setTitle, or size() throws. Example: with 3 titles and
                    // selectedIndex 1, tab 2 is selected. At 2, the last tab is selected again. An
                    // index past the end consumes the key and changes nothing.
                    if (selectedIndex < tabTitles.size() - 1) {
                        tab = getTabAt(selectedIndex + 1);
                        if (tab == null) return true;
                    } else if (selectedIndex == tabTitles.size() - 1) {
                        tab = getTabAt(tabTitles.size() - 1);
                        if (tab == null || tab.getCustomView() == null) return true;
                    } else {
                        return true;
                    }
                    setTabSelectedTextColor(tab);
                    return true;

            }
        }
        return super.dispatchKeyEvent(event);

    }

    /**
     * Restyles only the tab at selectedIndex and clears its background. With canLoseFocus, the
     * text is tab_text_line when focused and white when not. Without it, the text is white when
     * focused, and white_trans with a trans underline when not, which matches how setTitle draws
     * non-current tabs.
     */
    public void applyFocusStyle(boolean hasFocus) {
        TabLayout.Tab tab = getTabAt(selectedIndex);
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        if (canLoseFocus) {
            if (hasFocus) {
                updateTabStyle(tab, null, R.color.tab_text_line, R.color.tab_text_line);
            } else {
                updateTabStyle(tab, null, R.color.white, R.color.tab_text_line);
            }
        } else {
            if (hasFocus) {
                updateTabStyle(tab, null, R.color.white, R.color.tab_text_line);
            } else {
                updateTabStyle(tab, null, R.color.white_trans, R.color.trans);
            }
        }

    }


    /**
     * Callers must check that tab.getCustomView() is non-null, because it is used without a check. Passing null
     * for bg clears the background.
     */
    public final void updateTabStyle(TabLayout.Tab tab, Drawable bg, int color, int lineColor) {
        View customView = tab.getCustomView();
        customView.setBackground(bg);
        TextView tabText = customView.findViewById(R.id.tab_text);
        tabText.setSingleLine();
        tabText.setGravity(Gravity.CENTER);
        View line = customView.findViewById(R.id.tab_line);
        // color and lineColor are colour resource ids that are resolved here, not colour values.
        tabText.setTextColor(getColorCompat(context, color));
        line.setBackgroundColor(getColorCompat(context, lineColor));
    }

    public void setTitle(List<String> tabTitles) {
        this.tabTitles = tabTitles;
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab == null) continue;
            // Each tab's content is replaced with the landscape tab layout. Titles with no
            // matching tab are skipped by the null check above, and tabs beyond the title list
            // keep their content.
            tab.setCustomView(R.layout.layout_tab_view_land);
            View customView = tab.getCustomView();
            if (customView != null) {

                TextView tabText = customView.findViewById(R.id.tab_text);
                tabText.setSingleLine();
                tabText.setGravity(Gravity.CENTER);
                View line = customView.findViewById(R.id.tab_line);
                tabText.setText(tabTitles.get(i));
                if (i == 0) {
                    tabText.setTextColor(getColorCompat(context, R.color.white));
                    line.setBackgroundColor(getColorCompat(context, R.color.tab_text_line));
                } else {
                    tabText.setTextColor(getColorCompat(context, R.color.white_trans));
                    line.setBackgroundColor(getColorCompat(context, R.color.trans));
                }
            }

        }
        // register the tab selection listener only once
        TabSelectionListener listener = new TabSelectionListener(TvTabLayout.this);
        addOnTabSelectedListener(listener);
        // Child tab views cannot take focus, so the layout itself holds focus and receives the
        // D-pad keys.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        applyFocusStyle(hasFocus);
    }

    /**
     * Resolves a colour resource id: on API 23 and up through this view's resources with no theme,
     * and below that through ContextCompat with the given context.
     */
    public final int getColorCompat(Context context, int color) {
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            return getResources().getColor(color, null);
        } else {
            return ContextCompat.getColor(context, color);
        }
    }

    /**
     * Defaults to false, which keeps down-key presses inside the strip and uses the white text
     * scheme.
     */
    public boolean canLoseFocus = false;

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }
}
