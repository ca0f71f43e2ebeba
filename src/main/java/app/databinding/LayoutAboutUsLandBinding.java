package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AppViewModel;

/**
 * Base for the about page; keeps the four clickable rows, the root and two tip texts, and drops
 * the icon views.
 */
public abstract class LayoutAboutUsLandBinding extends ViewDataBinding {
  /**
   * Receives slot 1. Its clickable state is reset from AppConfig.apkDownloading on every full
   * bind.
   */
  @NonNull
  public final ConstraintLayout mAppUpdateRow;

  @NonNull
  public final ConstraintLayout mPrivacyPolicyRow;

  @NonNull
  public final ConstraintLayout mServerEntranceRow;

  @NonNull
  public final ConstraintLayout mUserAgreementRow;

  @NonNull
  public final ConstraintLayout mRootLayout;

  @NonNull
  public final TextView mTvAppUpdateTip;

  @NonNull
  public final TextView mTvVersionTip;

  /**
   * Written only by setViewModel and may be null, in which case row clicks do nothing.
   */
  public AppViewModel mViewModel;

  /**
   * The argument order must match the casts in the implementation's constructor.
   */
  public LayoutAboutUsLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAppUpdateRow, ConstraintLayout clPrivacyPolicyRow,
      ConstraintLayout clServerEntranceRow, ConstraintLayout clUserAgreementRow,
      ConstraintLayout rootLayout, ImageView ivPrivacyPolicyTip, ImageView ivServerEntranceTip,
      ImageView ivUserAgreementTip, TextView tvAppUpdateRow, TextView tvAppUpdateTip,
      TextView tvServerEntranceRow, TextView tvPrivacyPolicyTip, TextView tvServerEntranceTip,
      TextView tvUserAgreementTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAppUpdateRow = clAppUpdateRow;
    this.mPrivacyPolicyRow = clPrivacyPolicyRow;
    this.mServerEntranceRow = clServerEntranceRow;
    this.mUserAgreementRow = clUserAgreementRow;
    // The implementation passes slot 0 here, the root of the binding.
    this.mRootLayout = rootLayout;
    this.mTvAppUpdateTip = tvAppUpdateTip;
    // mTvVersionTip holds the view passed as tvServerEntranceRow, not tvServerEntranceTip; the
    // implementation puts the version name and visibility on this view.
    this.mTvVersionTip = tvServerEntranceRow;
  }

  /**
   * Null is accepted; each click checks for it before calling the view model.
   */
  public abstract void setViewModel(@Nullable AppViewModel viewModel);
}
