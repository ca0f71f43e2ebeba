package app.panel.board;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.TvTabLayout;

/**
 * Restyles tabs on selection changes, and pulls focus into the tab layout when it does not already
 * have it.
 */
public class TabSelectionListener implements TabLayout.d_2 {
    public final TvTabLayout tabLayout;

    public TabSelectionListener(TvTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        // Styling applies only while focused; otherwise the first event just moves focus, and the
        // styling waits for a later callback.
        if (this.tabLayout.hasFocus()) {
            // Tabs without a custom view are skipped, since styling needs the custom text and line
            // views.
            if (tab.e != null) {
                TvTabLayout tvTabLayout = this.tabLayout;
                int i = TvTabLayout.DEFAULT_TAB_STYLE;
                tvTabLayout.styleTab(tab, null, R.color.white, R.color.tab_text_line);
            }
            return;
        }
        this.tabLayout.setTabsFocused(true);
        this.tabLayout.requestFocus();
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        View tabView = tab.e;
        if (tabView != null) {
            // The unselected state clears the background and uses translucent text with a
            // transparent line.
            tabView.setBackground(null);
            TextView textView = (TextView) tabView.findViewById(R.id.tab_text);
            textView.setSingleLine();
            // 17 is Gravity.CENTER.
            textView.setGravity(17);
            View tabLine = tabView.findViewById(R.id.tab_line);
            TvTabLayout tvTabLayout = this.tabLayout;
            textView.setTextColor(tvTabLayout.resolveColor(tvTabLayout.colorSource, R.color.white_trans));
            tvTabLayout = this.tabLayout;
            tabLine.setBackgroundColor(tvTabLayout.resolveColor(tvTabLayout.colorSource, R.color.trans));
        }
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        // Records the position even when unfocused, so the selection is known before focus
        // arrives.
        this.tabLayout.selectedPosition = tab.d;
        if (this.tabLayout.hasFocus()) {
            if (tab.e != null) {
                TvTabLayout tvTabLayout;
                // With highlighting on, the text takes the line colour; otherwise it stays white.
                if (this.tabLayout.highlightSelectedText) {
                    tvTabLayout = this.tabLayout;
                    tvTabLayout.styleTab(tab, null, R.color.tab_text_line, R.color.tab_text_line);
                } else {
                    tvTabLayout = this.tabLayout;
                    tvTabLayout.styleTab(tab, null, R.color.white, R.color.tab_text_line);
                }
            }
            return;
        }
        this.tabLayout.setTabsFocused(true);
        this.tabLayout.requestFocus();
    }
}
