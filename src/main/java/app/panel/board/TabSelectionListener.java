/*
 * Styles the custom tab views of a TvTabLayout as tabs are selected, reselected and unselected.
 * Selection records the tab index. If the layout has focus, the selected tab is recolored through
 * updateTabStyle; otherwise the focused style is applied and focus is requested instead.
 * Unselected tabs lose their background and get translucent text with a transparent underline.
 */
package app.panel.board;

import android.view.View;
import android.widget.TextView;
import android.view.Gravity;

import com.google.android.material.tabs.TabLayout;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.TvTabLayout;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final TvTabLayout tabLayout;

    public TabSelectionListener(TvTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Without focus, the reselected tab is not restyled here; the layout takes focus first.
        if (this.tabLayout.hasFocus()) {
            if (tab.getCustomView() != null) {
                this.tabLayout.updateTabStyle(tab, null, R.color.white, R.color.tab_text_line);
            }
            return;
        }
        this.tabLayout.applyFocusStyle(true);
        this.tabLayout.requestFocus();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setBackground(null);
            TextView textView = tabView.findViewById(R.id.tab_text);
            // Single-line text and centered gravity are set again on every unselect.
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            View tabLine = tabView.findViewById(R.id.tab_line);
            textView.setTextColor(this.tabLayout.getColorCompat(this.tabLayout.context, R.color.white_trans));
            tabLine.setBackgroundColor(this.tabLayout.getColorCompat(this.tabLayout.context, R.color.trans));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The index is stored before the focus check, so it is kept in both branches.
        this.tabLayout.selectedIndex = tab.getPosition();
        if (this.tabLayout.hasFocus()) {
            if (tab.getCustomView() != null) {
                // highlightSelectedText gives the text the line color too; otherwise the text
                // stays white.
                if (this.tabLayout.highlightSelectedText) {
                    this.tabLayout.updateTabStyle(tab, null, R.color.tab_text_line, R.color.tab_text_line);
                } else {
                    this.tabLayout.updateTabStyle(tab, null, R.color.white, R.color.tab_text_line);
                }
            }
            return;
        }
        this.tabLayout.applyFocusStyle(true);
        this.tabLayout.requestFocus();
    }
}
