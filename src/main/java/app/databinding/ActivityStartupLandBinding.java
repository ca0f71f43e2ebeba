/*
 * Landscape startup binding that turns its root RotateLayout to the integer held in the
 * ConfigViewModel's valueLive and binds nothing else. The root constraint layout and both image
 * views go to StartupBinding, which does not keep them. Bit 0x1 marks a valueLive change, 0x2 a
 * new view model and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.RotateLayout;

public class ActivityStartupLandBinding extends StartupBinding {

	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.cl_startup_root, 1);
		VIEW_IDS.put(R.id.imageView, 2);
		VIEW_IDS.put(R.id.imageView2, 3);
	}

	public final RotateLayout rotateLayout;

	public long dirtyFlags = -1L;

	public ActivityStartupLandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Four slots: the root RotateLayout at 0 and the three VIEW_IDS views at 1 to 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
	}

	private ActivityStartupLandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 1 reserves the one LiveData observer slot used by
		// updateLiveDataRegistration(0, ...).
		super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
				(ImageView) bindings[2],
				(ImageView) bindings[3]);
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
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ConfigViewModel viewModel = this.mViewModel;
		LiveData<Integer> viewModelValueLive = null;
		int viewModelValueLiveGetValue = 0;

		// Any of the three bits reloads the value; with no view model the registration is cleared
		// and the angle becomes 0 through safeUnbox.
		if ((dirtyFlags & 7) != 0) {


			if (viewModel != null) {
				// read viewModel.valueLive
				viewModelValueLive = viewModel.valueLive;
			}
			updateLiveDataRegistration(0, viewModelValueLive);


			// read the value of viewModel.valueLive
			viewModelValueLiveGetValue = ViewDataBinding.safeUnbox(viewModelValueLive != null ? viewModelValueLive.getValue() : null);
		}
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
		// Id 4 is the one setViewModel reports through notifyPropertyChanged; other ids return
		// false so the caller knows the variable was not taken.
		if (variableId == 4) {
			setViewModel((ConfigViewModel) variable);
		}
		return variableId == 4;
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
		// Only a whole-value change, field id 0, marks the binding dirty; returning true lets the
		// base class schedule the rebind.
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
		notifyPropertyChanged(4);
		requestRebind();
	}

}
