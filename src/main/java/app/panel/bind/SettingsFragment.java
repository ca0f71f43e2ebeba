/*
 * Drives the settings page: LiveData observers show the current direction, rotation, boot-start
 * and resolution values, and D-pad presses on ten rows become view model actions. Setup runs in a
 * fixed order: onAttach stores the host activity, onCreate reads the orientation and builds the
 * key and focus listeners, onCreateView gets the view model, inflates the matching layout and
 * fills the row and value fields, and onActivityCreated attaches the listeners and observers. Left
 * and right step values backward and forward, while the single-action rows respond only to right.
 */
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

public class SettingsFragment extends Fragment {

    /**
     * Read from the host in onCreate, and chooses between the landscape and portrait bindings in
     * onCreateView.
     */
    public boolean isLandscape;

    public SettingActivity activity;

    /**
     * Value texts written by the five observers, which reach them through their owner field.
     */
    public TextView imageResolutionValue, rotationValue;

    public TextView bootValue, videoResolutionValue;

    public TextView directionValue;

    public AppViewModel viewModel;

    /**
     * The ten rows are null until onCreateView assigns them, so onActivityCreated must run after
     * it.
     */
    public ConstraintLayout screenInfoItem, directionItem;

    public ConstraintLayout rotationItem, networkItem, bootStartItem;

    public ConstraintLayout clearCacheItem, imageResolutionItem, videoResolutionItem;

    public ConstraintLayout uploadLogItem, unbindItem;

    public SettingKeyListener keyListener;

    public LayoutAppSettingLandBinding landBinding;

    public LayoutAppSettingPortBinding portBinding;

    public FocusSizeListener focusListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every row gets the same key and focus listener; SettingKeyListener decides which action
        // runs by view ID.
        screenInfoItem.setOnKeyListener(keyListener);
        directionItem.setOnKeyListener(keyListener);
        rotationItem.setOnKeyListener(keyListener);
        networkItem.setOnKeyListener(keyListener);
        bootStartItem.setOnKeyListener(keyListener);
        imageResolutionItem.setOnKeyListener(keyListener);
        videoResolutionItem.setOnKeyListener(keyListener);
        clearCacheItem.setOnKeyListener(keyListener);
        uploadLogItem.setOnKeyListener(keyListener);
        unbindItem.setOnKeyListener(keyListener);

        screenInfoItem.setOnFocusChangeListener(focusListener);
        directionItem.setOnFocusChangeListener(focusListener);
        rotationItem.setOnFocusChangeListener(focusListener);
        networkItem.setOnFocusChangeListener(focusListener);
        bootStartItem.setOnFocusChangeListener(focusListener);
        imageResolutionItem.setOnFocusChangeListener(focusListener);
        videoResolutionItem.setOnFocusChangeListener(focusListener);
        clearCacheItem.setOnFocusChangeListener(focusListener);
        uploadLogItem.setOnFocusChangeListener(focusListener);
        unbindItem.setOnFocusChangeListener(focusListener);

        // Observers are tied to this fragment's view, so they go with it and a new view adds a
        // new set.
        viewModel.directionLive.observe(getViewLifecycleOwner(), new DirectionObserver(this));
        viewModel.rotationLive.observe(getViewLifecycleOwner(), new RotationObserver(this));
        viewModel.bootStartLive.observe(getViewLifecycleOwner(), new BootStartObserver(this));
        viewModel.imageResolutionLive.observe(getViewLifecycleOwner(), new ImageResolutionObserver(this));
        viewModel.videoResolutionLive.observe(getViewLifecycleOwner(), new VideoResolutionObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment, so the settings page has its own AppViewModel, separate from
        // the About page's instance.
        viewModel = new ViewModelProvider(this)
        .get(AppViewModel.class);
        
        // boundState is created on first use and set to true each time a view is created.
        // postValue delivers the value later on the main thread, not during this call.
        if (viewModel.boundState == null) {
            viewModel.boundState = new MutableLiveData<>();
        }
        viewModel.boundState.postValue(true);

        if (isLandscape) {
            landBinding = DataBindingUtil
            .inflate(inflater, R.layout.layout_app_setting_land, container, false);

            landBinding.setViewModel(viewModel);

            // The landscape binding uses different names, but fills the same fields as the
            // portrait branch, so the rest of the class does not depend on which layout is shown.
            screenInfoItem = landBinding.screenInfoLayout;
            directionItem = landBinding.screenRotationLayout;
            rotationItem = landBinding.setViewRotationLayout;
            networkItem = landBinding.networkSettingLayout;
            bootStartItem = landBinding.bootStartupLayout;
            imageResolutionItem = landBinding.imageResolutionLayout;
            videoResolutionItem = landBinding.videoResolutionLayout;
            clearCacheItem = landBinding.clearCacheLayout;
            uploadLogItem = landBinding.uploadLogLayout;
            unbindItem = landBinding.unbindDevLayout;

            directionValue = landBinding.tvScreenRotationContent;
            rotationValue = landBinding.tvSetViewRotationContent;
            bootValue = landBinding.tvBootStartupContent;
            imageResolutionValue = landBinding.tvImageResolutionContent;
            videoResolutionValue = landBinding.tvVideoResolutionContent;

            // On the xiaomi channel the boot-start row is hidden; readMetaData returning
            // null would throw here.
            String channel = UpdateHelper.readMetaData(activity, "BaiduMobAd_CHANNEL");
            String xiaomi = getString(R.string.channel_xiaomi);
            if (channel.equals(xiaomi)) {
                bootStartItem.setVisibility(View.GONE);
            }

            return landBinding.getRoot();
        } else {
            portBinding = DataBindingUtil
            .inflate(inflater, R.layout.layout_app_setting_port, container, false);

            portBinding.setViewModel(viewModel);

            screenInfoItem = portBinding.layoutScreenInfo;
            directionItem = portBinding.layoutScreenRotation;
            rotationItem = portBinding.layoutSetViewRotation;
            networkItem = portBinding.layoutNetworkSetting;
            bootStartItem = portBinding.layoutBootStartup;
            imageResolutionItem = portBinding.layoutImageResolution;
            videoResolutionItem = portBinding.layoutVideoResolution;
            clearCacheItem = portBinding.layoutClearCache;
            uploadLogItem = portBinding.layoutUploadLog;
            unbindItem = portBinding.layoutUnbindDevice;

            directionValue = portBinding.tvScreenRotationContent;
            rotationValue = portBinding.tvSetViewRotationContent;
            bootValue = portBinding.tvBootStartupContent;
            imageResolutionValue = portBinding.tvImageResolutionContent;
            videoResolutionValue = portBinding.tvVideoResolutionContent;

            // Same channel rule as the landscape branch, repeated because each branch returns its
            // own root.
            String channel = UpdateHelper.readMetaData(activity, "BaiduMobAd_CHANNEL");
            String xiaomi = getString(R.string.channel_xiaomi);
            if (channel.equals(xiaomi)) {
                bootStartItem.setVisibility(View.GONE);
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

        // The key listener holds the fragment only weakly, so the views that keep the listener do
        // not on their own keep the fragment reachable.
        WeakReference<SettingsFragment> reference = new WeakReference<>(this);

        keyListener = new SettingKeyListener(reference);

        // Built with the orientation so that focus sizing matches the layout onCreateView will
        // inflate.
        focusListener = new FocusSizeListener(getContext(), isLandscape);
    }

    /**
     * Static, so it has no hidden reference to the outer fragment; all the state it reads comes
     * from fragmentRef.
     */
    public static class SettingKeyListener
    implements View.OnKeyListener {

        public WeakReference<SettingsFragment> fragmentRef;

        public SettingKeyListener(WeakReference<SettingsFragment> reference) {

            fragmentRef = reference;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            SettingsFragment fragment = fragmentRef.get();
            // Once the fragment has been collected, presses are ignored and not consumed.
            if (fragment == null) {
                return false;
            }

            final int action = keyEvent.getAction();

            if (action == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    // Left steps direction, rotation and both resolutions back and toggles boot
                    // start; rows without a left action ignore the key.
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        if (fragment.directionItem.getId() == view.getId()) {

                            fragment.viewModel.previousDirection();
                        } else if (fragment.rotationItem.getId() == view.getId()) {

                            fragment.viewModel.previousRotation();
                        } else if (fragment.bootStartItem.getId() == view.getId()) {

                            // Boot start has only two states, so left and right both toggle it.
                            fragment.viewModel.toggleBootStart();
                        } else if (fragment.imageResolutionItem.getId() == view.getId()) {

                            fragment.viewModel.previousImageResolution();
                        } else if (fragment.videoResolutionItem.getId() == view.getId()) {

                            fragment.viewModel.previousVideoResolution();
                        }
                        break;
                    }
                    // Right steps values forward, toggles boot start, and triggers the action
                    // rows: screen info, network settings, clear cache, upload log and unbind.
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        if (fragment.screenInfoItem.getId() == view.getId()) {
                            fragment.viewModel.openScreenInfo();
                        } else if (fragment.directionItem.getId() == view.getId()) {
                            fragment.viewModel.nextDirection();
                        } else if (fragment.rotationItem.getId() == view.getId()) {

                            fragment.viewModel.nextRotation();
                        } else if (fragment.networkItem.getId() == view.getId()) {
                            // Network settings open through a static UpdateHelper call, not
                            // through the view model.
                            UpdateHelper.openNetworkSettings();
                        } else if (fragment.bootStartItem.getId() == view.getId()) {
                            fragment.viewModel.toggleBootStart();
                        } else if (fragment.imageResolutionItem.getId() == view.getId()) {

                            fragment.viewModel.nextImageResolution();
                        } else if (fragment.videoResolutionItem.getId() == view.getId()) {

                            fragment.viewModel.nextVideoResolution();
                        } else if (fragment.clearCacheItem.getId() == view.getId()) {
                            fragment.viewModel.clearCache();
                        } else if (fragment.uploadLogItem.getId() == view.getId()) {
                            fragment.viewModel.uploadLog();
                        } else if (fragment.unbindItem.getId() == view.getId()) {
                            fragment.viewModel.showUnbindDialog();
                        }
                        break;
                    }
                }
            }
            // Never consumes the event, so the view's own key handling still runs after an action.
            return false;
        }
    }
}
