/*
 * Abstract binding base for the landscape app settings screen, holding the view references its
 * subclass binds. The constructor receives the scroll root, eleven ConstraintLayouts, fifteen
 * image views and fifteen text views. Of these it keeps only the scroll root, ten setting rows,
 * the left and right arrow icons of five settings and five content texts; clAppSettingRoot and
 * every tip view are accepted but not kept. The subclass fills viewModel through setViewModel and
 * reads it when a view is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AppViewModel;

public abstract class LayoutAppSettingLandBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel; the subclass's click handling reads it at tap time
     * and skips the action when it is null.
     */
    public AppViewModel viewModel;

    /**
     * Root of the inflated layout, slot 0 in the subclass's mapping.
     */
    public final ScrollView settingsScroll;
    /**
     * Rows the subclass wires to click listeners; it also sets the visibility of the two rotation
     * rows and the unbind row.
     */
    public final ConstraintLayout bootStartupLayout;
    public final ConstraintLayout clearCacheLayout;
    public final ConstraintLayout imageResolutionLayout;
    public final ConstraintLayout networkSettingLayout;
    public final ConstraintLayout screenInfoLayout;
    public final ConstraintLayout screenRotationLayout;
    public final ConstraintLayout setViewRotationLayout;
    public final ConstraintLayout unbindDevLayout;
    public final ConstraintLayout uploadLogLayout;
    public final ConstraintLayout videoResolutionLayout;
    /**
     * Left arrows step a setting back and right arrows step it forward in the subclass, except
     * boot startup, where the row and both arrows toggle.
     */
    public final ImageView bootStartupLeftIcon;
    public final ImageView bootStartupRightIcon;
    public final ImageView imageResolutionLeftIcon;
    public final ImageView imageResolutionRightIcon;
    public final ImageView screenRotationLeftIcon;
    public final ImageView screenRotationRightIcon;
    public final ImageView setViewRotationLeftIcon;
    public final ImageView setViewRotationRightIcon;
    public final ImageView videoResolutionLeftIcon;
    public final ImageView videoResolutionRightIcon;
    /**
     * Content text views of the five stepped settings.
     */
    public final TextView tvBootStartupContent;
    public final TextView tvImageResolutionContent;
    public final TextView tvScreenRotationContent;
    public final TextView tvSetViewRotationContent;
    public final TextView tvVideoResolutionContent;

    /**
     * Views arrive positionally, so this parameter order must match the casts in the subclass's
     * call to super exactly; a swap would store the wrong view or fail the cast there.
     */
    public LayoutAppSettingLandBinding(Object bindingComponent, View view, int localFieldCount
        , ScrollView settingsScroll, ConstraintLayout bootStartupLayout, ConstraintLayout clearCacheLayout, ConstraintLayout imageResolutionLayout, ConstraintLayout networkSettingLayout, ConstraintLayout screenInfoLayout, ConstraintLayout screenRotationLayout, ConstraintLayout setViewRotationLayout, ConstraintLayout unbindDevLayout, ConstraintLayout uploadLogLayout, ConstraintLayout videoResolutionLayout, ConstraintLayout clAppSettingRoot
        , ImageView bootStartupLeftIcon, ImageView bootStartupRightIcon, ImageView ivClearCacheTip, ImageView imageResolutionLeftIcon, ImageView imageResolutionRightIcon, ImageView ivNetworkSettingTip, ImageView ivScreenInfoTip, ImageView screenRotationLeftIcon, ImageView screenRotationRightIcon, ImageView setViewRotationLeftIcon, ImageView setViewRotationRightIcon, ImageView ivUnbindDevTip, ImageView ivUploadLogTip, ImageView videoResolutionLeftIcon, ImageView videoResolutionRightIcon
        , TextView tvBootStartupContent, TextView tvBootStartupTip, TextView tvClearCacheTip, TextView tvImageResolutionContent, TextView tvImageResolutionTip, TextView tvNetworkSettingTip, TextView tvScreenInfoTip, TextView tvScreenRotationContent, TextView tvScreenRotationTip, TextView tvSetViewRotationContent, TextView tvSetViewRotationTip, TextView tvUnbindDevTip, TextView tvUploadLogTip, TextView tvVideoResolutionContent, TextView tvVideoResolutionTip) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(bindingComponent, view, localFieldCount);
        this.settingsScroll = settingsScroll;
        this.bootStartupLayout = bootStartupLayout;
        this.clearCacheLayout = clearCacheLayout;
        this.imageResolutionLayout = imageResolutionLayout;
        this.networkSettingLayout = networkSettingLayout;
        this.screenInfoLayout = screenInfoLayout;
        this.screenRotationLayout = screenRotationLayout;
        this.setViewRotationLayout = setViewRotationLayout;
        this.unbindDevLayout = unbindDevLayout;
        this.uploadLogLayout = uploadLogLayout;
        this.videoResolutionLayout = videoResolutionLayout;
        this.bootStartupLeftIcon = bootStartupLeftIcon;
        this.bootStartupRightIcon = bootStartupRightIcon;
        this.imageResolutionLeftIcon = imageResolutionLeftIcon;
        this.imageResolutionRightIcon = imageResolutionRightIcon;
        this.screenRotationLeftIcon = screenRotationLeftIcon;
        this.screenRotationRightIcon = screenRotationRightIcon;
        this.setViewRotationLeftIcon = setViewRotationLeftIcon;
        this.setViewRotationRightIcon = setViewRotationRightIcon;
        this.videoResolutionLeftIcon = videoResolutionLeftIcon;
        this.videoResolutionRightIcon = videoResolutionRightIcon;
        this.tvBootStartupContent = tvBootStartupContent;
        this.tvImageResolutionContent = tvImageResolutionContent;
        this.tvScreenRotationContent = tvScreenRotationContent;
        this.tvSetViewRotationContent = tvSetViewRotationContent;
        this.tvVideoResolutionContent = tvVideoResolutionContent;
    }
    /**
     * The implementation stores the model, raises dirty bit 0x1 and requests a rebind.
     */
    public abstract void setViewModel(AppViewModel viewModel);

}
