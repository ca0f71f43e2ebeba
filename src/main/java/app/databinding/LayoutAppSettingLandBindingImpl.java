/*
 * Binds the landscape app settings screen. The constructor maps forty-two view slots, makes one
 * indexed click listener for each of the twenty clickable views and requests a full rebind.
 * executeBindings attaches those listeners and, from AppConfig.bound and AppConfig.unionScreen,
 * sets the visibility of the two rotation rows and the unbind row. onItemClick turns a listener
 * index into a view-model action, or opens network settings directly. Dirty bit 0x1 marks a new
 * view model and 0x2 a full rebind; only 0x2 updates views, so invalidateAll is needed after
 * AppConfig changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.core.AppConfig;
import app.update.UpdateHelper;
import view.click.ClickIndexListener;
import app.viewmodel.AppViewModel;

import com.daltelin.panelnet.R;

public class LayoutAppSettingLandBindingImpl extends LayoutAppSettingLandBinding implements ClickIndexListener.ClickCallback {

    /**
     * Slots 21 to 41 come from this id table; slot 0 is the scroll root, and slots 1 to 20, the
     * clickable rows and arrows, are not listed, so mapBindings must find them by their binding
     * tags.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Starts at -1 and is replaced with 2, the full-rebind bit, in the constructor before the
     * first pass; setViewModel adds bit 0x1.
     */
    public long dirtyFlags = -1L;
    static {
        viewIdIndexes.put(R.id.cl_app_setting_root, 21);

        viewIdIndexes.put(R.id.tv_screen_info_tip, 22);

        viewIdIndexes.put(R.id.iv_screen_info_tip, 23);

        viewIdIndexes.put(R.id.tv_screen_rotation_tip, 24);

        viewIdIndexes.put(R.id.tv_screen_rotation_content, 25);

        viewIdIndexes.put(R.id.tv_set_view_rotation_tip, 26);

        viewIdIndexes.put(R.id.tv_set_view_rotation_content, 27);

        viewIdIndexes.put(R.id.tv_network_setting_tip, 28);

        viewIdIndexes.put(R.id.iv_network_setting_tip, 29);

        viewIdIndexes.put(R.id.tv_boot_startup_tip, 30);

        viewIdIndexes.put(R.id.tv_boot_startup_content, 31);

        viewIdIndexes.put(R.id.tv_image_resolution_tip, 32);

        viewIdIndexes.put(R.id.tv_image_resolution_content, 33);

        viewIdIndexes.put(R.id.tv_video_resolution_tip, 34);

        viewIdIndexes.put(R.id.tv_video_resolution_content, 35);

        viewIdIndexes.put(R.id.tv_clear_cache_tip, 36);

        viewIdIndexes.put(R.id.iv_clear_cache_tip, 37);

        viewIdIndexes.put(R.id.tv_upload_log_tip, 38);

        viewIdIndexes.put(R.id.iv_upload_log_tip, 39);

        viewIdIndexes.put(R.id.tv_unbind_dev_tip, 40);

        viewIdIndexes.put(R.id.iv_unbind_dev_tip, 41);
    }

    /**
     * Each listener carries the bindings slot of the view it is attached to, so index 11 is
     * bootStartupLeftIcon in slot 11, and onItemClick switches on that same number.
     */
    public final View.OnClickListener bootStartupLeftIconListener;
    public final View.OnClickListener uploadLogLayoutListener;
    public final View.OnClickListener setViewRotationLeftIconListener;
    public final View.OnClickListener videoResolutionLayoutListener;
    public final View.OnClickListener screenRotationLayoutListener;
    public final View.OnClickListener imageResolutionLeftIconListener;
    public final View.OnClickListener networkSettingLayoutListener;
    public final View.OnClickListener unbindDevLayoutListener;
    public final View.OnClickListener screenRotationLeftIconListener;
    public final View.OnClickListener videoResolutionRightIconListener;
    public final View.OnClickListener screenRotationRightIconListener;
    public final View.OnClickListener bootStartupLayoutListener;
    public final View.OnClickListener videoResolutionLeftIconListener;
    public final View.OnClickListener setViewRotationLayoutListener;
    public final View.OnClickListener screenInfoLayoutListener;
    public final View.OnClickListener imageResolutionLayoutListener;
    public final View.OnClickListener bootStartupRightIconListener;
    public final View.OnClickListener setViewRotationRightIconListener;
    public final View.OnClickListener clearCacheLayoutListener;
    public final View.OnClickListener imageResolutionRightIconListener;

    public LayoutAppSettingLandBindingImpl (androidx.databinding.DataBindingComponent component, View view) {
        // 42 slots cover indexes 0 to 41, the highest index in the id table.
        this(component, view, ViewDataBinding.mapBindings(component, view, 42, null, viewIdIndexes));
    }

    private LayoutAppSettingLandBindingImpl (androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Each index here must match both the id table and the base constructor's parameter order;
        // for example slot 9 is bootStartupLayout and slot 31 is tvBootStartupContent.
        super(component, view, 0
                , (ScrollView) bindings[0], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[21]
                , (ImageView) bindings[11], (ImageView) bindings[10], (ImageView) bindings[37], (ImageView) bindings[14], (ImageView) bindings[13], (ImageView) bindings[29], (ImageView) bindings[23], (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[41], (ImageView) bindings[39], (ImageView) bindings[17], (ImageView) bindings[16]
                , (TextView) bindings[31], (TextView) bindings[30], (TextView) bindings[36], (TextView) bindings[33], (TextView) bindings[32], (TextView) bindings[28], (TextView) bindings[22], (TextView) bindings[25], (TextView) bindings[24], (TextView) bindings[27], (TextView) bindings[26], (TextView) bindings[40], (TextView) bindings[38], (TextView) bindings[35], (TextView) bindings[34]);
        settingsScroll.setTag(null);
        bootStartupLayout.setTag(null);
        clearCacheLayout.setTag(null);
        imageResolutionLayout.setTag(null);
        networkSettingLayout.setTag(null);
        screenInfoLayout.setTag(null);
        screenRotationLayout.setTag(null);
        setViewRotationLayout.setTag(null);
        unbindDevLayout.setTag(null);
        uploadLogLayout.setTag(null);
        videoResolutionLayout.setTag(null);
        bootStartupLeftIcon.setTag(null);
        bootStartupRightIcon.setTag(null);
        imageResolutionLeftIcon.setTag(null);
        imageResolutionRightIcon.setTag(null);
        screenRotationLeftIcon.setTag(null);
        screenRotationRightIcon.setTag(null);
        setViewRotationLeftIcon.setTag(null);
        setViewRotationRightIcon.setTag(null);
        videoResolutionLeftIcon.setTag(null);
        videoResolutionRightIcon.setTag(null);
        // The root is tagged with R.id.dataBinding after the bound views' tags are cleared, so the
        // library can find this binding from the view.
        view.setTag(R.id.dataBinding, this);
        // Each listener number equals its view's slot; changing one without the other sends taps
        // to the wrong case in onItemClick.
        bootStartupLeftIconListener = new ClickIndexListener(this, 11);
        uploadLogLayoutListener = new ClickIndexListener(this, 19);
        setViewRotationLeftIconListener = new ClickIndexListener(this, 7);
        videoResolutionLayoutListener = new ClickIndexListener(this, 15);
        screenRotationLayoutListener = new ClickIndexListener(this, 2);
        imageResolutionLeftIconListener = new ClickIndexListener(this, 14);
        networkSettingLayoutListener = new ClickIndexListener(this, 8);
        unbindDevLayoutListener = new ClickIndexListener(this, 20);
        screenRotationLeftIconListener = new ClickIndexListener(this, 4);
        videoResolutionRightIconListener = new ClickIndexListener(this, 16);
        screenRotationRightIconListener = new ClickIndexListener(this, 3);
        bootStartupLayoutListener = new ClickIndexListener(this, 9);
        videoResolutionLeftIconListener = new ClickIndexListener(this, 17);
        setViewRotationLayoutListener = new ClickIndexListener(this, 5);
        screenInfoLayoutListener = new ClickIndexListener(this, 1);
        imageResolutionLayoutListener = new ClickIndexListener(this, 12);
        bootStartupRightIconListener = new ClickIndexListener(this, 10);
        setViewRotationRightIconListener = new ClickIndexListener(this, 6);
        clearCacheLayoutListener = new ClickIndexListener(this, 18);
        imageResolutionRightIconListener = new ClickIndexListener(this, 13);
        synchronized(this) {
            // 2 is the full-rebind bit, so the first executeBindings sets every listener and
            // visibility.
            dirtyFlags = 2L;
        }
        requestRebind();
    }



    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            // Flags are copied and cleared under the lock; a change requested after this point
            // stays set for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        // unbindVisibility starts at 0, the value of View.VISIBLE, but it is applied only inside
        // the 0x2 branch, where it is always recomputed first.
        int unbindVisibility = 0;
        boolean showUnbind;

        // Bits 0x10/0x20 record AppConfig.bound and 0x40/0x80 AppConfig.unionScreen on the local
        // copy; of these, only 0x20 is tested afterwards.
        if ((flags & 0x2L) != 0) {


            if ((flags & 0x2L) != 0) {

                if (AppConfig.bound) {
                    flags |= 0x20L;
                }
                else {
                    flags |= 0x10L;
                }
            }
            if ((flags & 0x2L) != 0) {

                if (AppConfig.unionScreen) {
                    flags |= 0x80L;
                }
                else {
                    flags |= 0x40L;
                }
            }
        }
        if ((flags & 0x20L) != 0) {
            // With bound set (0x20), unbind shows only when unionScreen is not set.
            showUnbind = !AppConfig.unionScreen;
        }
        else {
            // Without 0x20, that is with bound false or no full rebind, the unbind flag stays
            // false.
            showUnbind = false;
        }
        if ((flags & 0x2L) != 0) {
            // the unbind entry is shown only with bound set and unionScreen not set
            if (!AppConfig.bound) {
                // Combined result: unbind is visible only when bound is true and
                // AppConfig.unionScreen is false. Otherwise the row is GONE.
                showUnbind = false;
            }
            if ((flags & 0x2L) != 0) {
                if (showUnbind) {
                    flags |= 0x8L;
                }
                else {
                    flags |= 0x4L;
                }
            }
            // Trace for bound true and unionScreen true: flags gain 0x20 and 0x80, showUnbind
            // becomes false at the 0x20 check, 0x4 is set, and the row gets GONE.
            unbindVisibility = (showUnbind) ? (View.VISIBLE) : (View.GONE);
        }
        // Listeners are re-attached on every full rebind; setOnClickListener also makes each of
        // these views clickable.
        if ((flags & 0x2L) != 0) {
            this.bootStartupLayout.setOnClickListener(bootStartupLayoutListener);
            this.clearCacheLayout.setOnClickListener(clearCacheLayoutListener);
            this.imageResolutionLayout.setOnClickListener(imageResolutionLayoutListener);
            this.networkSettingLayout.setOnClickListener(networkSettingLayoutListener);
            this.screenInfoLayout.setOnClickListener(screenInfoLayoutListener);
            this.screenRotationLayout.setOnClickListener(screenRotationLayoutListener);
            // Both rotation rows hide whenever AppConfig.unionScreen is set.
            this.screenRotationLayout.setVisibility(AppConfig.unionScreen ? View.GONE : View.VISIBLE);
            this.setViewRotationLayout.setOnClickListener(setViewRotationLayoutListener);
            this.setViewRotationLayout.setVisibility(AppConfig.unionScreen ? View.GONE : View.VISIBLE);
            this.unbindDevLayout.setVisibility(unbindVisibility);
            this.unbindDevLayout.setOnClickListener(unbindDevLayoutListener);
            this.uploadLogLayout.setOnClickListener(uploadLogLayoutListener);
            this.videoResolutionLayout.setOnClickListener(videoResolutionLayoutListener);
            this.bootStartupLeftIcon.setOnClickListener(bootStartupLeftIconListener);
            this.bootStartupRightIcon.setOnClickListener(bootStartupRightIconListener);
            this.imageResolutionLeftIcon.setOnClickListener(imageResolutionLeftIconListener);
            this.imageResolutionRightIcon.setOnClickListener(imageResolutionRightIconListener);
            this.screenRotationLeftIcon.setOnClickListener(screenRotationLeftIconListener);
            this.screenRotationRightIcon.setOnClickListener(screenRotationRightIconListener);
            this.setViewRotationLeftIcon.setOnClickListener(setViewRotationLeftIconListener);
            this.setViewRotationRightIcon.setOnClickListener(setViewRotationRightIconListener);
            this.videoResolutionLeftIcon.setOnClickListener(videoResolutionLeftIconListener);
            this.videoResolutionRightIcon.setOnClickListener(videoResolutionRightIconListener);
        }
    }



    /**
     * This is the only way to make executeBindings read AppConfig again, since onFieldChange
     * tracks nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the view model; every other id is refused with false.
        if (variableId == 1) {
            setViewModel((AppViewModel) variable);
        }
        return variableId == 1;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(AppViewModel viewModel) {
        // Only bit 0x1 is raised, which executeBindings does not test, so no view changes; the new
        // model is picked up the next time onItemClick reads this.viewModel.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // Every case except 8 reads this.viewModel once into a local and does nothing when it is
        // null, so taps before setViewModel are dropped.
        boolean viewModelJavaLangObjectNull = false;
        switch(callbackArg_0) {
            // Image resolution: row 12 and right arrow 13 call nextImageResolution, and left arrow
            // 14 calls previousImageResolution.
            case 12: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.nextImageResolution();
                }
                break;
            }
            // All three boot-startup views (9 row, 10 right arrow, 11 left arrow) call the same
            // toggleBootStart.
            case 11: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleBootStart();
                }
                break;
            }
            case 14: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.previousImageResolution();
                }
                break;
            }
            // Screen rotation: row 2 and right arrow 3 call nextDirection, and left arrow 4 calls
            // previousDirection.
            case 4: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.previousDirection();
                }
                break;
            }
            case 10: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleBootStart();
                }
                break;
            }
            // View rotation: row 5 and right arrow 6 call nextRotation, and left arrow 7 calls
            // previousRotation.
            case 6: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.nextRotation();
                }
                break;
            }
            // The network settings row needs no view model, so it works even before setViewModel.
            case 8: {
                UpdateHelper.openNetworkSettings();
                break;
            }

            // Index 20 is the unbind row, which executeBindings shows only when bound is true and
            // unionScreen is false.
            case 20: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showUnbindDialog();
                }
                break;
            }
            case 5: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.nextRotation();
                }
                break;
            }
            case 2: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.nextDirection();
                }
                break;
            }
            case 3: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.nextDirection();
                }
                break;
            }
            // Video resolution: row 15 and right arrow 16 step forward, and left arrow 17 steps
            // back.
            case 17: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.previousVideoResolution();
                }
                break;
            }
            // Rows 18 clear cache, 19 upload log and 1 screen info each map to a single view-model
            // call.
            case 18: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearCache();
                }
                break;
            }
            case 9: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleBootStart();
                }
                break;
            }
            case 7: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.previousRotation();
                }
                break;
            }
            case 19: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.uploadLog();
                }
                break;
            }
            case 1: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openScreenInfo();
                }
                break;
            }
            case 13: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.nextImageResolution();
                }
                break;
            }
            case 15: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.nextVideoResolution();
                }
                break;
            }
            case 16: {
                AppViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.nextVideoResolution();
                }
                break;
            }
        }
    }
    /**
     * The subclass passes a local field count of 0, so no observable field is registered and
     * nothing is ever handled here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
