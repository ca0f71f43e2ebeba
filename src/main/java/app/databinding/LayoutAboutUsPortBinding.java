/*
 * Portrait about-screen binding that shows update state read from the static AppConfig flags and
 * routes row clicks to an AppViewModel. Each of the four item rows gets a ClickIndexListener whose
 * index comes back to onItemClick, which calls the matching view-model method. Nothing is
 * observed, so views refresh only when bit 0x2 is set by the constructor or invalidateAll; a later
 * AppConfig change shows only after invalidateAll. setViewModel sets bit 0x1, which
 * executeBindings never tests, so swapping the view model changes only where clicks go.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.core.AppConfig;
import app.core.DeviceInfo;
import view.click.ClickIndexListener;
import app.viewmodel.AppViewModel;

import com.daltelin.panelnet.R;

public class LayoutAboutUsPortBinding extends AboutBinding implements ClickIndexListener.ClickCallback {

	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.tv_app_update_tip, 7);
		VIEW_IDS.put(R.id.tv_server_entrance_tip, 8);
		VIEW_IDS.put(R.id.iv_server_entrance_tip, 9);
		VIEW_IDS.put(R.id.tv_user_agreement_tip, 10);
		VIEW_IDS.put(R.id.iv_user_agreement_tip, 11);
		VIEW_IDS.put(R.id.tv_privacy_policy_tip, 12);
		VIEW_IDS.put(R.id.iv_privacy_policy_tip, 13);
	}

	public final View.OnClickListener serverEntranceListener;

	public final View.OnClickListener userAgreementListener;

	public final View.OnClickListener privacyPolicyListener;

	public final View.OnClickListener checkUpdateListener;

	public long dirtyFlags = -1L;

	public LayoutAboutUsPortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Fourteen slots: 7 to 13 come from VIEW_IDS, and 0 to 6 are the rows, root and tip views
		// passed to AboutBinding.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
	}

	private LayoutAboutUsPortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
				(androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
				(ImageView) bindings[13],
				(ImageView) bindings[9],
				(ImageView) bindings[11],
				(TextView) bindings[7],
				(TextView) bindings[3],
				(TextView) bindings[2],
				(TextView) bindings[12],
				(TextView) bindings[8],
				(TextView) bindings[10]);
		// Clearing the tags removes the binding markers mapBindings used to locate these views.
		this.appUpdateItem.setTag(null);
		this.privacyPolicyItem.setTag(null);
		this.serverEntryItem.setTag(null);
		this.userAgreementItem.setTag(null);
		this.rootLayout.setTag(null);
		this.progressTipView.setTag(null);
		this.versionTipView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// These indices must match the switch in onItemClick. For example, index 4 on the privacy
		// item calls openPrivacyPolicy.
		this.privacyPolicyListener = new ClickIndexListener(this, 4);
		this.serverEntranceListener = new ClickIndexListener(this, 2);
		this.userAgreementListener = new ClickIndexListener(this, 3);
		this.checkUpdateListener = new ClickIndexListener(this, 1);
		// 0x2 is the only bit executeBindings tests, so it alone triggers the first full pass.
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean apkDownloading = false;
		boolean updateAvailable = false;
		int progressTipVisibility = 0;
		int versionTipVisibility = 0;

		// Both static flags are read once per pass. For example, updateAvailable true with
		// apkDownloading false shows the progress tip, hides the version tip and leaves the update
		// row clickable.
		if ((dirtyFlags & 2) != 0) {


			apkDownloading = AppConfig.apkDownloading;
			updateAvailable = AppConfig.updateAvailable;
			if ((dirtyFlags & 2) != 0) {
				if (apkDownloading) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}
			if ((dirtyFlags & 2) != 0) {
				if (updateAvailable) {
					dirtyFlags |= 0x20L;
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x10L;
					dirtyFlags |= 0x40L;
				}
			}


			// The progress tip is shown while an update is available, and the version tip is shown
			// otherwise.
			progressTipVisibility = ((updateAvailable) ? (View.VISIBLE) : (View.GONE));
			versionTipVisibility = ((updateAvailable) ? (View.GONE) : (View.VISIBLE));
		}
		if ((dirtyFlags & 2) != 0) {
			// setOnClickListener makes a view clickable, so setClickable must follow it or a
			// download in progress would not disable the row.
			this.appUpdateItem.setOnClickListener(this.checkUpdateListener);
			this.appUpdateItem.setClickable(!apkDownloading);
			this.privacyPolicyItem.setOnClickListener(this.privacyPolicyListener);
			this.serverEntryItem.setOnClickListener(this.serverEntranceListener);
			this.userAgreementItem.setOnClickListener(this.userAgreementListener);
			this.progressTipView.setVisibility(progressTipVisibility);
			// The version name is written on every pass, even while the version tip is hidden.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionTipView, DeviceInfo.getAppVersionName());
			this.versionTipView.setVisibility(versionTipVisibility);
		}
	}

	@Override
	public final void onItemClick(int _index, View view) {
		// Each case reads mViewModel at click time and does nothing when it is null, so clicks
		// before setViewModel are dropped; an index outside 1 to 4 is ignored.
		switch (_index) {
			case 1: {
				AppViewModel mViewModel = this.mViewModel;
				boolean viewModelNotNull = (mViewModel != null);
				if (viewModelNotNull) {


					mViewModel.checkAppUpdate();
				}
				break;
			}
			case 2: {
				AppViewModel mViewModel = this.mViewModel;
				boolean viewModelNotNull = (mViewModel != null);
				if (viewModelNotNull) {


					mViewModel.openBindMethod();
				}
				break;
			}
			case 3: {
				AppViewModel mViewModel = this.mViewModel;
				boolean viewModelNotNull = (mViewModel != null);
				if (viewModelNotNull) {


					mViewModel.openServiceAgreement();
				}
				break;
			}
			case 4: {
				AppViewModel mViewModel = this.mViewModel;
				boolean viewModelNotNull = (mViewModel != null);
				if (viewModelNotNull) {


					mViewModel.openPrivacyPolicy();
				}
				break;
			}
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// 1 must equal the id given to notifyPropertyChanged in setViewModel.
		if (variableId == 1) {
			setViewModel((AppViewModel) variable);
		}
		return variableId == 1;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Always false, because no observable is registered; the local field count passed to
		// AboutBinding is 0.
		return false;
	}

	@Override
	public void setViewModel(AppViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			// Bit 0x1 keeps hasPendingBindings true until the next pass, but that pass leaves the
			// views unchanged.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		requestRebind();
	}

}
