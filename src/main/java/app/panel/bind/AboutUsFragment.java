package app.panel.bind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.core.AppConfig;
import app.databinding.AboutBinding;
import app.databinding.LayoutAboutUsLandBinding;
import app.update.UpdateHelper;
import app.viewmodel.AppViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.SettingActivity;

import receiver.ActionReceiverBase;

import ui.focus.FocusSizeListener;

/**
 * About page; its four rows react to D-pad right, and it shows APK download progress while a
 * download is running.
 */
public class AboutUsFragment extends Fragment {

    public boolean isLandscape;

    public SettingActivity activity;

    public AppViewModel viewModel;

    public TextView progressText;

    public TextView versionLabel;

    public ConstraintLayout updateItem, serverEntryItem, privacyPolicyItem;

    public ConstraintLayout userAgreementItem;

    public AboutKeyListener keyListener;

    public LayoutAboutUsLandBinding landBinding;

    public AboutBinding portBinding;

    public FocusSizeListener focusListener;

    public ApkDownloadReceiver downloadReceiver;

    /**
     * Listeners are attached here because the rows exist only after onCreateView has inflated the layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updateItem.setOnKeyListener(keyListener);
        serverEntryItem.setOnKeyListener(keyListener);
        privacyPolicyItem.setOnKeyListener(keyListener);
        userAgreementItem.setOnKeyListener(keyListener);

        updateItem.setOnFocusChangeListener(focusListener);
        serverEntryItem.setOnFocusChangeListener(focusListener);
        privacyPolicyItem.setOnFocusChangeListener(focusListener);
        userAgreementItem.setOnFocusChangeListener(focusListener);

        // When the page is reopened during a download, the progress is shown again from the
        // stored progress.
        if (progressText != null && AppConfig.apkDownloading) {
            this.updateProgress(UpdateHelper.apkProgress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this)
        .get(AppViewModel.class);

        // Both layouts feed the same fields, so the rest of the fragment does not depend on
        // orientation.
        if (isLandscape) {
            landBinding = DataBindingUtil
            .inflate(inflater, R.layout.layout_about_us_land, container, false);

            serverEntryItem = landBinding.mServerEntranceRow;
            updateItem = landBinding.mAppUpdateRow;
            privacyPolicyItem = landBinding.mPrivacyPolicyRow;
            userAgreementItem = landBinding.mUserAgreementRow;
            landBinding.setViewModel(viewModel);
            versionLabel = landBinding.mTvVersionTip;
            progressText = landBinding.mTvAppUpdateTip;

            return landBinding.getRoot();
        } else {
            portBinding = DataBindingUtil
            .inflate(inflater, R.layout.layout_about_us_port, container, false);

            serverEntryItem = portBinding.serverEntryItem;
            updateItem = portBinding.appUpdateItem;
            privacyPolicyItem = portBinding.privacyPolicyItem;
            userAgreementItem = portBinding.userAgreementItem;
            portBinding.setViewModel(viewModel);
            versionLabel = portBinding.versionTipView;
            progressText = portBinding.progressTipView;

            return portBinding.getRoot();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver and clears the field, so onCreate registers a new one the next time.
        if (downloadReceiver != null) {
            downloadReceiver.unregisterActions();
            downloadReceiver = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a SettingActivity; isLandscape is read here, before onCreateView picks a layout.
        activity = (SettingActivity) getActivity();
        
        isLandscape = activity.isLandscape;

        keyListener = new AboutKeyListener();

        focusListener = new FocusSizeListener(getContext(), isLandscape);

        if (downloadReceiver == null) {
            downloadReceiver = new ApkDownloadReceiver(getContext());
        }
        // The action string must match the one checked in ApkDownloadReceiver.onReceive.
        downloadReceiver.registerActions("update.apkdownload.progress");
    }

    /**
     * 0 shows the waiting text, 1 to 99 shows a percent such as "42%", and 100 or more shows the
     * new-version text and makes the update row clickable.
     */
    public final void updateProgress(int percent) {
        TextView progress = progressText;
        if (progress != null) {
            String text;
            if (percent == 0) {
                text = getString(R.string.str_waiting);
            } else if (percent < 100) {
                text = percent + "%";
            } else {
                text = getString(R.string.str_app_version_new);
            }
            progress.setText(text);
        }

        if (percent >= 100) {
            ConstraintLayout view = this.updateItem;
            if (view != null) {
                view.setClickable(true);
            }
        }
    }

    public class ApkDownloadReceiver extends ActionReceiverBase {

        public ApkDownloadReceiver(Context context) {
            super(context);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAction returning null would throw here.
            if (action.equals("update.apkdownload.progress")) {

                final int percent = intent.getIntExtra("apk_download_progress", 0);
                // The version label is swapped for the progress text only while a download is
                // flagged; the progress text still updates either way.
                if (AppConfig.apkDownloading) {
                    View versionView = versionLabel;
                    if (versionView.getVisibility() != View.GONE) {
                        versionView.setVisibility(View.GONE);
                    }

                    View progress = progressText;
                    if (progress.getVisibility() != View.VISIBLE) {
                        progress.setVisibility(View.VISIBLE);
                    }

                    int color;
                    // Context.getColor exists only from API 23, so older devices use the compat
                    // call instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        color = context.getColor(R.color.white);

                        progressText.setTextColor(color);
                    } else {
                        color = ContextCompat.getColor(context, R.color.white);

                        progressText.setTextColor(color);
                    }
                }
                updateProgress(percent);
            }
        }
    }

    public class AboutKeyListener
    implements View.OnKeyListener {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            final int action = keyEvent.getAction();

            if (action == KeyEvent.ACTION_DOWN) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {

                        if (updateItem.getId() == view.getId()) {
                            viewModel.checkAppUpdate();
                        } else if (serverEntryItem.getId() == view.getId()) {
                            viewModel.openBindMethod();
                        } else if (userAgreementItem.getId() == view.getId()) {
                            viewModel.openServiceAgreement();
                        } else if (privacyPolicyItem.getId() == view.getId()) {
                            viewModel.openPrivacyPolicy();
                        }
                        break;
                    }
                }
            }

            // Always returns false so focus movement and other key handling still run.
            return false;
        }
    }
}
