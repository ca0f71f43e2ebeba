/*
 * Binds the portrait settings layout to a ConfigViewModel so that the root RotateLayout's angle
 * tracks valueLive. Construction maps views by id, records the binding on the root and marks
 * everything dirty. setViewModel and LiveData callbacks OR bits into dirtyFlags and request a
 * rebind. executeBindings atomically takes the bits, observes the current valueLive and applies
 * the angle. Every use of dirtyFlags is guarded by this object's lock, because those callers may
 * run outside the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.DisableViewPager;
import com.daltelin.panelnet.view.widget.RotateLayout;
import com.daltelin.panelnet.view.widget.TvTabLayout;

public class ActivitySettingPortBindingImpl extends ActivitySettingPortBinding {

	/**
	 * Maps view ids to mapBindings slots 1 to 4. Slot 0 belongs to the root RotateLayout, which
	 * gives a 5-slot array.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.cl_setting_root, 1);
		VIEW_IDS.put(R.id.tv_bind_result, 2);
		VIEW_IDS.put(R.id.ttl_setting_title, 3);
		VIEW_IDS.put(R.id.vp_setting, 4);
	}

	public final RotateLayout rotateLayout;

	/**
	 * All bits set at first, so the binding reads as pending until the constructor sets the
	 * full-rebind bit.
	 */
	public long dirtyFlags = -1L;

	public ActivitySettingPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
	}

	private ActivitySettingPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed in base-constructor order, root 1, tab layout 3, text 2, pager 4, which
		// is not the table order.
		super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
				(TvTabLayout) bindings[3],
				(TextView) bindings[2],
				(DisableViewPager) bindings[4]);
		this.rotateLayout = (RotateLayout) bindings[0];
		this.rotateLayout.setTag(null);
		// Stores the binding on the root so it can be found from that view.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		// This local shadows the field. The field is read and cleared through this.dirtyFlags
		// under the lock.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ConfigViewModel viewModel = this.mViewModel;
		LiveData<Integer> viewModelValueLive = null;
		int viewModelValueLiveGetValue = 0;

		// Mask 7 matches any of the three bits, so every cause leads to the same angle update.
		if ((dirtyFlags & 7) != 0) {


			if (viewModel != null) {
				// read viewModel.valueLive
				viewModelValueLive = viewModel.valueLive;
			}
			// Switches the slot-0 observer to the current valueLive. A null argument leaves slot 0
			// unobserved.
			updateLiveDataRegistration(0, viewModelValueLive);


			// read the value of viewModel.valueLive
			viewModelValueLiveGetValue = ViewDataBinding.safeUnbox(viewModelValueLive != null ? viewModelValueLive.getValue() : null);
		}
		if ((dirtyFlags & 7) != 0) {
			// The angle is 0 when there is no view model or no value. Otherwise it is the stored
			// Integer, for example 270.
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
		// Variable id 6 is the view model. Other ids return false so the caller knows they were
		// not handled.
		if (variableId == 6) {
			setViewModel((ConfigViewModel) variable);
		}
		return variableId == 6;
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
		// Only fieldId 0, a change of the LiveData's value, dirties the binding.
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
		// Notifies observers of this binding that variable 6 changed before the rebind is queued.
		notifyPropertyChanged(6);
		requestRebind();
	}

}
