/*
 * Binds the landscape about page. The constructor maps fourteen view slots, creates four indexed
 * click listeners and requests a first full rebind. executeBindings reads AppConfig.apkDownloading
 * and AppConfig.updateAvailable, then sets the row listeners, update-row clickability, both tip
 * visibilities and the version text. Dirty bit 0x1 marks a new view model and 0x2 a full rebind,
 * and only 0x2 touches views, so AppConfig changes show only after invalidateAll. The view model
 * is read when a row is tapped, not at bind time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.core.AppConfig;
import app.core.DeviceInfo;
import app.viewmodel.AppViewModel;

import com.daltelin.panelnet.R;
import view.click.ClickIndexListener;

/**
 * About page binding: wires the four row clicks to the view model and sets update-tip and
 * version-tip visibility from AppConfig download state.
 */
public class LayoutAboutUsLandBindingImpl extends LayoutAboutUsLandBinding implements ClickIndexListener.ClickCallback {

  /**
   * Slots 7 to 13 come from this id table; slots 0 to 6, the root and the clickable rows and
   * texts, are not listed, so mapBindings must find them by their binding tags.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_app_update_tip, 7);
    sViewsWithIds.put(R.id.tv_server_entrance_tip, 8);
    sViewsWithIds.put(R.id.iv_server_entrance_tip, 9);
    sViewsWithIds.put(R.id.tv_user_agreement_tip, 10);
    sViewsWithIds.put(R.id.iv_user_agreement_tip, 11);
    sViewsWithIds.put(R.id.tv_privacy_policy_tip, 12);
    sViewsWithIds.put(R.id.iv_privacy_policy_tip, 13);
  }
  

  /**
   * Each listener is built with this binding as callback and a fixed index that selects the
   * matching case in onItemClick.
   */
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback1;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback2;

  /**
   * Bit 0x1 means a new view model and bit 0x2 a full rebind; the starting -1 is replaced with 0x2
   * by the constructor.
   */
  public long mDirtyFlags = -1;

  public LayoutAboutUsLandBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // the views are mapped once and handed to the private constructor
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private LayoutAboutUsLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
    // Slot-to-view order: 1 app update row, 6 privacy row, 4 server entrance row, 5 user agreement
    // row, 0 root, 3 becomes mTvAppUpdateTip and 2 becomes mTvVersionTip through the
    // tvServerEntranceRow parameter.
    super(bindingComponent, root, 0, (ConstraintLayout) os[1], (ConstraintLayout) os[6], (ConstraintLayout) os[4], (ConstraintLayout) os[5], (ConstraintLayout) os[0], (ImageView) os[13], (ImageView) os[9], (ImageView) os[11], (TextView) os[7], (TextView) os[3], (TextView) os[2], (TextView) os[12], (TextView) os[8], (TextView) os[10]);
    this.mAppUpdateRow.setTag(null);
    this.mPrivacyPolicyRow.setTag(null);
    this.mServerEntranceRow.setTag(null);
    this.mUserAgreementRow.setTag(null);
    this.mRootLayout.setTag(null);
    this.mTvAppUpdateTip.setTag(null);
    this.mTvVersionTip.setTag(null);
    // The bound views' own tags are cleared first; then the root is tagged with R.id.dataBinding
    // so the library can find this binding from the view.
    root.setTag(R.id.dataBinding, this);

    // Indexes 1 to 4 must match both the cases in onItemClick and the rows these listeners are
    // attached to in executeBindings.
    this.mCallback3 = new ClickIndexListener(this, 3);
    this.mCallback1 = new ClickIndexListener(this, 1);
    this.mCallback4 = new ClickIndexListener(this, 4);
    this.mCallback2 = new ClickIndexListener(this, 2);
      synchronized(this) {
              // 0x2 forces the first executeBindings to set every listener, visibility and text.
              mDirtyFlags = 0x2L;
      }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting 0x2 is the only way to make executeBindings read AppConfig again, since
      // onFieldChange tracks nothing.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 1 is the view model variable; any other id is refused and reported with false.
    if (variableId == 1) {
      setViewModel((AppViewModel) variable);
    }
    return variableId == 1;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(@Nullable AppViewModel ViewModel) {
    // Only bit 0x1 is raised, which executeBindings never tests, so no view changes; the new model
    // takes effect at the next tap, when onItemClick reads mViewModel.
    this.mViewModel = ViewModel;
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
    // Property id 1 is the view model, the same id setVariable accepts.
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a bit set by a later invalidateAll stays for
    // the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The defaults (0, false) are kept only when 0x2 is clear, and in that case no view is touched
    // below.
    int vToViewAppUpdateTipAnndroidVisibleGone = 0;
    // Holds 1 when the update row should be clickable and 0 otherwise; setClickable turns it into
    // a boolean.
    int apkDownloadingJavaLangObjectNullViewAppUpdateRowAndroidClickableViewAppUpdateTipAnndroidVisibleGone = 0;
    int vToViewVersionTipAnndroidVisibleGone = 0;
    boolean apkDownloading = false;
    boolean updateAvailableViewAppUpdateTipAnndroidVisibleGone = false;
    boolean updateAvailableViewVersionTipAnndroidVisibleGone = false;
    boolean updateAvailable = false;



    // Only a full rebind reads AppConfig; with just 0x1 set, the whole method changes no view.
    if ((dirtyFlags & 0x2L) != 0) {




            // read AppConfig.apkDownloading
            apkDownloading = AppConfig.apkDownloading;
            // read AppConfig.updateAvailable
            updateAvailable = AppConfig.updateAvailable;


        if((dirtyFlags & 0x2L) != 0) {
            if(apkDownloading) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x2L) != 0) {
            if(updateAvailable) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }


        if (((dirtyFlags & 0x2L) != 0)) {

                if (!apkDownloading) {

                        // the update row is clickable only while no apk is downloading
                        apkDownloadingJavaLangObjectNullViewAppUpdateRowAndroidClickableViewAppUpdateTipAnndroidVisibleGone = 1;

                }
        }
        if (((dirtyFlags & 0x2L) != 0)) {



                // The app update tip is visible only while an update is available.
                if (!updateAvailable) {

                        // updateAvailable ? View.VISIBLE : View.GONE
                        updateAvailableViewAppUpdateTipAnndroidVisibleGone = false;
                } else {

                        // updateAvailable ? View.VISIBLE : View.GONE
                        updateAvailableViewAppUpdateTipAnndroidVisibleGone = true;
                } 

                if (updateAvailableViewAppUpdateTipAnndroidVisibleGone) {
                    vToViewAppUpdateTipAnndroidVisibleGone = View.VISIBLE;
                }
                else {
                    vToViewAppUpdateTipAnndroidVisibleGone = View.GONE;

                }

        }
        if (((dirtyFlags & 0x2L) != 0)) {



                // The version tip is the other way round: hidden while an update is available.
                if (updateAvailable) {

                        // updateAvailable ? View.GONE : View.VISIBLE
                        updateAvailableViewVersionTipAnndroidVisibleGone = false;
                } else {

                        // updateAvailable ? View.GONE : View.VISIBLE
                        updateAvailableViewVersionTipAnndroidVisibleGone = true;
                } 

                if (updateAvailableViewVersionTipAnndroidVisibleGone) {
                    vToViewVersionTipAnndroidVisibleGone = View.VISIBLE;
                }
                else {
                    vToViewVersionTipAnndroidVisibleGone = View.GONE;

                }

        }
    }
    // Example: apkDownloading true and updateAvailable false give a non-clickable update row, a
    // GONE update tip and a VISIBLE version tip showing the version name.
    if ((dirtyFlags & 0x2L) != 0) {

      this.mAppUpdateRow.setOnClickListener(mCallback1);
      // setClickable must follow setOnClickListener, because attaching a listener makes the view
      // clickable and would undo the disabled state during an apk download.
      this.mAppUpdateRow.setClickable(apkDownloadingJavaLangObjectNullViewAppUpdateRowAndroidClickableViewAppUpdateTipAnndroidVisibleGone != 0);
      this.mPrivacyPolicyRow.setOnClickListener(mCallback4);
      this.mServerEntranceRow.setOnClickListener(mCallback2);
      this.mUserAgreementRow.setOnClickListener(mCallback3);
      this.mTvAppUpdateTip.setVisibility(vToViewAppUpdateTipAnndroidVisibleGone);
      // Puts the app version name on the version tip view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvVersionTip, DeviceInfo.getAppVersionName());
      this.mTvVersionTip.setVisibility(vToViewVersionTipAnndroidVisibleGone);
    }
  }

  @Override
  public final void onItemClick(int index, View view) {
    // Indexes match the listeners: 1 app update, 2 server entrance, 3 user agreement, 4 privacy
    // policy.
    switch(index) {
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AppViewModel viewModel = mViewModel;



        // A null view model, as before setViewModel is called, makes the tap do nothing; every
        // case here checks this the same way.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.openServiceAgreement();
        }
        break;
      }
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AppViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.checkAppUpdate();
        }
        break;
      }
      case 4: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AppViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.openPrivacyPolicy();
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AppViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.openBindMethod();
        }
        break;
      }
    }
  }
}
