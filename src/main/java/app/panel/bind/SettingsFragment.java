package app.panel.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.LayoutAppSettingLandBinding;
import app.databinding.LayoutAppSettingPortBinding;
import app.update.UpdateHelper;
import app.viewmodel.AppViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.SettingActivity;

import java.lang.ref.WeakReference;

import ui.focus.FocusSizeListener;

/**
 * Settings page; observers keep the value texts in sync, and D-pad left and right change or open
 * each row.
 */
public class SettingsFragment extends Fragment {

    public boolean isLandscape;

    public SettingActivity activity;

    public TextView resolutionValue, rotationValue;

    public TextView bootValue, secondResolutionValue;

    public TextView directionValue;

    public AppViewModel viewModel;

    public ConstraintLayout rotationItem, resolutionItem;

    public ConstraintLayout directionItem, bootItem, channelItem;

    public ConstraintLayout feedbackItem, updateItem, aboutItem;

    public ConstraintLayout wifiItem, resetItem;

    public SettingKeyListener keyListener;

    public LayoutAppSettingLandBinding binding;

    public LayoutAppSettingPortBinding portBinding;

    public FocusSizeListener focusListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rotationItem.setOnKeyListener(keyListener);
        resolutionItem.setOnKeyListener(keyListener);
        directionItem.setOnKeyListener(keyListener);
        bootItem.setOnKeyListener(keyListener);
        channelItem.setOnKeyListener(keyListener);
        updateItem.setOnKeyListener(keyListener);
        aboutItem.setOnKeyListener(keyListener);
        feedbackItem.setOnKeyListener(keyListener);
        wifiItem.setOnKeyListener(keyListener);
        resetItem.setOnKeyListener(keyListener);

        rotationItem.setOnFocusChangeListener(focusListener);
        resolutionItem.setOnFocusChangeListener(focusListener);
        directionItem.setOnFocusChangeListener(focusListener);
        bootItem.setOnFocusChangeListener(focusListener);
        channelItem.setOnFocusChangeListener(focusListener);
        updateItem.setOnFocusChangeListener(focusListener);
        aboutItem.setOnFocusChangeListener(focusListener);
        feedbackItem.setOnFocusChangeListener(focusListener);
        wifiItem.setOnFocusChangeListener(focusListener);
        resetItem.setOnFocusChangeListener(focusListener);

        // Observers are tied to this fragment's view, so they go with it and a new view adds a
        // new set.
        viewModel.displayModeLive.observe(getViewLifecycleOwner(), new DirectionObserver(this));
        viewModel.soundModeLive.observe(getViewLifecycleOwner(), new RotationObserver(this));
        viewModel.overlayStateLive.observe(getViewLifecycleOwner(), new BootStartObserver(this));
        viewModel.orientationLive.observe(getViewLifecycleOwner(), new PrimaryResolutionObserver(this));
        viewModel.rotationLive.observe(getViewLifecycleOwner(), new SecondaryResolutionObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this)
        .get(AppViewModel.class);
        
        // Creates the shared bound flag if missing and marks it true while this page is built.
        if (viewModel.boundState == null) {
            viewModel.boundState = new MutableLiveData<>();
        }
        viewModel.boundState.postValue(true);

        if (isLandscape) {
            binding = (LayoutAppSettingLandBinding) DataBindingUtil
            .inflate(inflater, R.layout.layout_app_setting_land, container, false);

            binding.setViewModel(viewModel);

            // Binding names do not match roles; these assignments decide which row runs which
            // action in SettingKeyListener.
            rotationItem = binding.screenInfoLayout;
            resolutionItem = binding.screenRotationLayout;
            directionItem = binding.setViewRotationLayout;
            bootItem = binding.networkSettingLayout;
            channelItem = binding.bootStartupLayout;
            updateItem = binding.imageResolutionLayout;
            aboutItem = binding.videoResolutionLayout;
            feedbackItem = binding.clearCacheLayout;
            wifiItem = binding.uploadLogLayout;
            resetItem = binding.unbindDevLayout;

            directionValue = binding.tvScreenRotationContent;
            rotationValue = binding.tvSetViewRotationContent;
            bootValue = binding.tvBootStartupContent;
            resolutionValue = binding.tvImageResolutionContent;
            secondResolutionValue = binding.tvVideoResolutionContent;

            // On the xiaomi channel the overlay-permission row is hidden; readMetaData returning
            // null would throw here.
            String channel = UpdateHelper.readMetaData(activity, "BaiduMobAd_CHANNEL");
            String xiaomi = getString(R.string.channel_xiaomi);
            if (channel.equals(xiaomi)) {
                channelItem.setVisibility(View.GONE);
            }

            return binding.getRoot();
        } else {
            portBinding = (LayoutAppSettingPortBinding) DataBindingUtil
            .inflate(inflater, R.layout.layout_app_setting_port, container, false);

            portBinding.setViewModel(viewModel);

            rotationItem = portBinding.layoutBootStartup;
            resolutionItem = portBinding.layoutImageResolution;
            directionItem = portBinding.layoutVideoResolution;
            bootItem = portBinding.layoutNetworkSetting;
            channelItem = portBinding.layoutScreenInfo;
            updateItem = portBinding.layoutSetViewRotation;
            aboutItem = portBinding.layoutUnbindDevice;
            feedbackItem = portBinding.layoutScreenRotation;
            wifiItem = portBinding.layoutUploadLog;
            resetItem = portBinding.layoutClearCache;

            directionValue = portBinding.tvSettingTitle3;
            rotationValue = portBinding.tvSettingTitle4;
            bootValue = portBinding.tvSettingTitle1;
            resolutionValue = portBinding.tvSettingTitle2;
            secondResolutionValue = portBinding.tvSettingTitle5;

            String channel = UpdateHelper.readMetaData(activity, "BaiduMobAd_CHANNEL");
            String xiaomi = getString(R.string.channel_xiaomi);
            if (channel.equals(xiaomi)) {
                channelItem.setVisibility(View.GONE);
            }

            return portBinding.getRoot();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity is set on attach, so isLandscape is ready in onCreate before onCreateView runs.
        activity = (SettingActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isLandscape = activity.isLandscape;

        // The key listener holds the fragment weakly, so a listener left on a view cannot keep a
        // destroyed fragment alive.
        WeakReference<SettingsFragment> reference = new WeakReference<>(this);

        keyListener = new SettingKeyListener(reference);

        focusListener = new FocusSizeListener(getContext(), isLandscape);
    }

    public static class SettingKeyListener
    implements View.OnKeyListener {

        public WeakReference<SettingsFragment> fragmentRef;

        public SettingKeyListener(WeakReference<SettingsFragment> reference) {

            fragmentRef = reference;
        }

        /**
         * Left steps back through the mode rows, right steps forward or opens an item; the result
         * is always false, so the event is never consumed.
         */
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            SettingsFragment fragment = fragmentRef.get();
            // Once the fragment has been collected, keys are passed through without any action.
            if (fragment == null) {
                return false;
            }

            final int action = keyEvent.getAction();

            if (action == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        if (fragment.resolutionItem.getId() == view.getId()) {

                            fragment.viewModel.previousDisplayMode();
                        } else if (fragment.directionItem.getId() == view.getId()) {

                            fragment.viewModel.previousSoundMode();
                        } else if (fragment.channelItem.getId() == view.getId()) {

                            fragment.viewModel.requestOverlayPermission();
                        } else if (fragment.updateItem.getId() == view.getId()) {

                            fragment.viewModel.previousOrientation();
                        } else if (fragment.aboutItem.getId() == view.getId()) {

                            fragment.viewModel.previousRotation();
                        }
                        break;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        if (fragment.rotationItem.getId() == view.getId()) {
                            fragment.viewModel.openScreenInfo();
                        } else if (fragment.resolutionItem.getId() == view.getId()) {
                            fragment.viewModel.nextDisplayMode();
                        } else if (fragment.directionItem.getId() == view.getId()) {

                            fragment.viewModel.nextSoundMode();
                        } else if (fragment.bootItem.getId() == view.getId()) {
                            UpdateHelper.openNetworkSettings();
                        } else if (fragment.channelItem.getId() == view.getId()) {
                            fragment.viewModel.requestOverlayPermission();
                        } else if (fragment.updateItem.getId() == view.getId()) {

                            fragment.viewModel.nextOrientation();
                        } else if (fragment.aboutItem.getId() == view.getId()) {

                            fragment.viewModel.nextRotation();
                        } else if (fragment.feedbackItem.getId() == view.getId()) {
                            fragment.viewModel.clearSession();
                        } else if (fragment.wifiItem.getId() == view.getId()) {
                            fragment.viewModel.showErrorTip();
                        } else if (fragment.resetItem.getId() == view.getId()) {
                            fragment.viewModel.showUnbindDialog();
                        }
                        break;
                    }
                }
            }
            return false;
        }
    }
}
