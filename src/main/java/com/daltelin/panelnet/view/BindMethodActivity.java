/*
 * Shows a bind-method choice as two tabbed pages, a QrBindFragment and a PcBindMethodFragment,
 * inside a ViewPager. The landscape or portrait layout is chosen by isLandscape. onCreate binds
 * the layout, builds the fragment list, attaches the pager adapter and links the tab layout, then
 * titles the tabs from the bind_method_tab string array. loadData passes the view model to
 * whichever binding onCreate created.
 */
package com.daltelin.panelnet.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.BindMethodBinding;
import app.databinding.ActivityBindMethodPortBinding;
import app.flow.BaseActivity;
import app.flow.BindMethodPagerAdapter;
import app.panel.bind.PcBindMethodFragment;
import app.panel.bind.QrBindFragment;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.TvTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定方式选择页面
 */
public class BindMethodActivity extends BaseActivity {

    public List<Fragment> fragments;
    public List<String> tabTitles;

    public BindMethodBinding landBinding;// 横屏绑定
    public ActivityBindMethodPortBinding portBinding;// 竖屏绑定

    /**
     * Taken from whichever binding was inflated, so the rest of the class does not depend on
     * orientation.
     */
    public TvTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //2-设置横竖屏布局
        if (isLandscape) {
            landBinding = bindLayout(R.layout.activity_bind_method_land);
            viewPager = landBinding.viewPager;
            tabLayout = landBinding.tabLayout;
        } else {
            portBinding = bindLayout(R.layout.activity_bind_method_port);
            viewPager = portBinding.viewPager;
            tabLayout = portBinding.tabLayout;
        }
        //3-初始化监听
        if (tabLayout != null || viewPager != null) {
            // 不允许Tab失去焦点
            tabLayout.setCanLoseFocus(false);

            fragments = new ArrayList<>();
            tabTitles = new ArrayList<>();

            fragments.add(new QrBindFragment());
            fragments.add(new PcBindMethodFragment());

            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently shown reaches
            // the resumed state; the other page stays started.
            viewPager.setAdapter(new BindMethodPagerAdapter(this, getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
            tabLayout.setupWithViewPager(viewPager);// 与ViewPager关联，之间添加事件

            // The array needs at least two entries; with fewer, the index reads below throw
            // ArrayIndexOutOfBoundsException.
            String[] tabTitleItems = getResources().getStringArray(R.array.bind_method_tab);

            tabTitles.add(tabTitleItems[0]);
            tabTitles.add(tabTitleItems[1]);

            tabLayout.setTitle(tabTitles);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is only non-null when onCreate reached its listener setup, hence the null
        // check.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    public void loadData() {
        // Relies on onCreate having bound the binding for the same orientation, since only that
        // one is non-null.
        if (isLandscape) {
            landBinding.setViewModel(viewModel);
        } else {
            portBinding.setViewModel(viewModel);
        }
    }

}
