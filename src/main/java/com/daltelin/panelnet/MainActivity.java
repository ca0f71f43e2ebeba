/*
 * Builds the main screen from a landscape or portrait layout, chosen by the inherited isLandscape
 * flag. It attaches a pager adapter and tab strip with two titled pages, and shows a rounded QR
 * code built from the service address and the current screen id. onCreate copies the chosen
 * binding's views into shared fields so that later callbacks work the same in either orientation.
 * loadData hands the view model to whichever binding exists, and onResume refreshes the screen id
 * text. onDestroy disposes the shared screen id subscription, drops the fragment list and recycles
 * the QR bitmap.
 */
package com.daltelin.panelnet;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.ui.glide.MainPagerAdapter;
import app.databinding.ActivityMainLandBinding;
import app.databinding.ActivityMainPortBinding;
import app.playback.PanelNetManager;
import app.flow.BaseActivity;
import app.panel.bind.PcGuideFragment;
import app.panel.bind.PhoneBindFragment;
import app.core.util.AppInfo;
import com.graphics.utils.ImageUtils;
import com.tools.logging.core.util.LogUtils;
import com.daltelin.panelnet.view.widget.TvTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Only one of the two bindings is set, decided by isLandscape in onCreate; the other stays
     * null.
     */
    public ActivityMainLandBinding landBinding;
    public ActivityMainPortBinding portBinding;
    public TvTabLayout tabLayout;
    public ViewPager viewPager;
    public List<Fragment> fragments;
    public List<String> tabTitles;
    public TextView screenIdText;
    public ImageView qrImage;
    /**
     * Kept in a field so onDestroy can recycle the bitmap that onCreate drew.
     */
    public Bitmap qrBitmap;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each branch fills the same four view fields from differently named views, so the code
        // after the branch does not care which layout was inflated.
        if (isLandscape) {
            landBinding = bindLayout(R.layout.activity_main_land);
            tabLayout = landBinding.tabLayout;
            viewPager = landBinding.viewPager;
            screenIdText = landBinding.screenIdText;
            qrImage=landBinding.qrCodeView;
        } else {
            portBinding = bindLayout(R.layout.activity_main_port);
            tabLayout = portBinding.titleTabs;
            viewPager = portBinding.mainPager;
            screenIdText = portBinding.screenIdText;
            qrImage=portBinding.qrCodeImage;
        }

        if (null != tabLayout || null != viewPager) {
            tabLayout.setCanLoseFocus(false);
            fragments = new ArrayList<>();
            tabTitles=new ArrayList<>();
            fragments.add(new PhoneBindFragment());
            fragments.add(new PcGuideFragment());
            // With this behavior only the visible page is resumed, and the other page is held at
            // most in the started state.
            MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            // Only the first two entries are read, so the array resource needs at least two items
            // or indexing throws.
            String[] tabTitleItems=getResources().getStringArray(R.array.main_tab);
            tabTitles.add(tabTitleItems[0]);
            tabTitles.add(tabTitleItems[1]);
            tabLayout.setTitle(tabTitles);
        }
        StringBuilder qrContent=new StringBuilder();
        // The QR payload is the service URL with the screen id as scrnID, for example
        // ...mscrn/add?scrnID=abc123.
        qrContent.append("https://panel-service.example/mscrn/add?");
        qrContent.append("scrnID="+ AppInfo.screenId);
        LogUtils.logInfo("app_octopus","二维码的内容:"+qrContent.toString());
        // The dimension is truncated to an int and used for both width and height, giving a square
        // code.
        int qrSize=(int)getResources().getDimension(R.dimen.px270);
        int cornerRadius=(int)getResources().getDimension(R.dimen.px5);
        qrBitmap=ImageUtils.createQrCode(qrContent.toString().trim(),qrSize,qrSize);
        // Glide is bound to the application context, so the request is not tied to this activity's
        // lifecycle, and the corner radius is applied as a bitmap transformation.
        Glide.with(getApplicationContext()).load(qrBitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))).into(qrImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen id subscription is held by the shared PanelNetManager. Disposing it here stops
        // it when the main screen goes away.
        if (PanelNetManager.getInstance(this).screenIdSubscription != null && !PanelNetManager.getInstance(this).screenIdSubscription.isDisposed()) {
            PanelNetManager.getInstance(this).screenIdSubscription.dispose();
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;

        }
        // The isRecycled check keeps recycle from running on a bitmap that is already recycled.
        if (qrBitmap!=null&&!qrBitmap.isRecycled()){
            qrBitmap.recycle();
        }

    }

    @Override
    public void loadData() {
        // Uses the same flag as onCreate, so it picks the binding that was actually created; it
        // must not run before onCreate has bound the layout.
        if (isLandscape) {
            landBinding.setViewModel(viewModel);
        } else {
            portBinding.setViewModel(viewModel);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("ui_trace", "MainActivity ==== onResume");
        // The screen id is rewritten on every resume, so one that changed while another screen was
        // shown appears on return.
        screenIdText.setText(AppInfo.screenId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("ui_trace", "MainActivity ==== onSaveInstanceState");
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }



}
