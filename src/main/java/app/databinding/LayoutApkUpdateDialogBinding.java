/*
 * Binding for the update dialog layout whose only live binding turns the root RotateLayout to the
 * integer in the ConfigViewModel's valueLive. The nine text views found through VIEW_IDS go to
 * UpdateDialogBinding, and nothing here sets their text. Bits 0x1 (valueLive emitted), 0x2 (view
 * model replaced) and 0x4 (full invalidation) each make executeBindings reload and apply the
 * angle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class LayoutApkUpdateDialogBinding extends UpdateDialogBinding {

	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.tv_tip, 1);
		VIEW_IDS.put(R.id.tv_version_tip, 2);
		VIEW_IDS.put(R.id.tv_version_content, 3);
		VIEW_IDS.put(R.id.tv_size_tip, 4);
		VIEW_IDS.put(R.id.tv_size_content, 5);
		VIEW_IDS.put(R.id.tv_detail_tip, 6);
		VIEW_IDS.put(R.id.tv_detail_content, 7);
		VIEW_IDS.put(R.id.btn_cancel, 8);
		VIEW_IDS.put(R.id.btn_update, 9);
	}

	public final RotateLayout rotateLayout;

	public long dirtyFlags = -1L;

	public LayoutApkUpdateDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Ten slots: the RotateLayout root at 0 and the nine VIEW_IDS views at 1 to 9.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
	}

	private LayoutApkUpdateDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The order follows the base constructor's parameters, not VIEW_IDS: the cancel button at
		// 8 and the update button at 9 come first, and tv_tip at 1 lands in titleView.
		super(bindingComponent, root, 1, (TextView) bindings[8],
				(TextView) bindings[9],
				(TextView) bindings[7],
				(TextView) bindings[6],
				(TextView) bindings[5],
				(TextView) bindings[4],
				(TextView) bindings[1],
				(TextView) bindings[3],
				(TextView) bindings[2]);
		this.rotateLayout = (RotateLayout) bindings[0];
		this.rotateLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Taking and zeroing the flags under the lock lets a valueLive change that lands mid-pass
		// set its bit again for the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ConfigViewModel viewModel = this.mViewModel;
		LiveData<Integer> viewModelValueLive = null;
		int viewModelValueLiveGetValue = 0;

		if ((dirtyFlags & 7) != 0) {


			if (viewModel != null) {
				// read viewModel.valueLive
				viewModelValueLive = viewModel.valueLive;
			}
			// Slot 0 tracks whichever LiveData the current view model exposes, so replacing the
			// view model stops updates from the old one.
			updateLiveDataRegistration(0, viewModelValueLive);


			// read the value of viewModel.valueLive
			viewModelValueLiveGetValue = ViewDataBinding.safeUnbox(viewModelValueLive != null ? viewModelValueLive.getValue() : null);
		}
		// For example, valueLive holding 180 turns the dialog to 180; a missing view model or a
		// null value gives 0.
		if ((dirtyFlags & 7) != 0) {
			this.rotateLayout.setAngle(viewModelValueLiveGetValue);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// 3 matches notifyPropertyChanged(3) in setViewModel; other ids return false.
		if (variableId == 3) {
			setViewModel((ConfigViewModel) variable);
		}
		return variableId == 3;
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
		switch (localFieldId) {
			case 0:
				return onChangeViewModelValueLive((androidx.lifecycle.MutableLiveData) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelValueLive(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		return true;
	}

	@Override
	public void setViewModel(ConfigViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}

}
