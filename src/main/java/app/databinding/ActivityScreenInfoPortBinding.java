/*
 * Holds the view references that the portrait device-info binding exposes, plus its
 * ConfigViewModel variable. The constructor receives every mapped view but keeps only the
 * screen-id button, the content text of each info row and the scroll view. The tip labels, the
 * other row buttons and the wrapper are accepted and then dropped. The subclass supplies
 * setViewModel and all work on the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

/**
 * Subclasses only pass views in through the constructor; this class stores them and never reads
 * them back itself.
 */
public abstract class ActivityScreenInfoPortBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout btnScreenId;
    /**
     * Each content TextView holds the value side of an info row; the matching tip view is not
     * kept, so it cannot be reached through this binding.
     */
    @NonNull
    public final TextView tvAdministratorContent;
    @NonNull
    public final TextView tvEnterpriseContent;
    @NonNull
    public final TextView tvIpAddressContent;
    @NonNull
    public final TextView tvMacAddressContent;
    @NonNull
    public final TextView tvOsVersionContent;
    @NonNull
    public final TextView tvResolutionContent;
    @NonNull
    public final TextView tvRunMemoryContent;
    @NonNull
    public final TextView tvScreenCategoryContent;
    @NonNull
    public final TextView tvScreenGroupContent;
    @NonNull
    public final TextView tvScreenIdContent;
    @NonNull
    public final TextView tvScreenLabelContent;
    @NonNull
    public final TextView tvScreenNameContent;
    @NonNull
    public final TextView tvScreenTypeContent;
    @NonNull
    public final TextView tvStorageContent;
    // variables
    @Nullable
    public ConfigViewModel viewModel;
    /**
     * Filled from the svScreenInfo parameter under a different name, so callers reach the scroll
     * view as scrollView.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * The parameter order is fixed and must match the casts in ActivityScreenInfoPortBindingImpl. Swapping
     * two parameters of the same type compiles but wires the wrong view.
     */
    public ActivityScreenInfoPortBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ConstraintLayout btnAdministrator
        , @NonNull ConstraintLayout btnEnterpriseName
        , @NonNull ConstraintLayout btnIpAddress
        , @NonNull ConstraintLayout btnMacAddress
        , @NonNull ConstraintLayout btnOsVersion
        , @NonNull ConstraintLayout btnResolution
        , @NonNull ConstraintLayout btnRunMemory
        , @NonNull ConstraintLayout btnScreenCategory
        , @NonNull ConstraintLayout btnScreenGroup
        , @NonNull ConstraintLayout btnScreenId
        , @NonNull ConstraintLayout btnScreenLabel
        , @NonNull ConstraintLayout btnScreenName
        , @NonNull ConstraintLayout btnScreenType
        , @NonNull ConstraintLayout btnStorage
        , @NonNull ConstraintLayout btnsWrap
        , @NonNull ScrollView svScreenInfo
        , @NonNull TextView tvAdministratorContent
        , @NonNull TextView tvAdministratorTip
        , @NonNull TextView tvEnterpriseContent
        , @NonNull TextView tvEnterpriseTip
        , @NonNull TextView tvIpAddressContent
        , @NonNull TextView tvIpAddressTip
        , @NonNull TextView tvMacAddressContent
        , @NonNull TextView tvMacAddressTip
        , @NonNull TextView tvOsVersionContent
        , @NonNull TextView tvOsVersionTip
        , @NonNull TextView tvResolutionContent
        , @NonNull TextView tvResolutionTip
        , @NonNull TextView tvRunMemoryContent
        , @NonNull TextView tvRunMemoryTip
        , @NonNull TextView tvScreenCategoryContent
        , @NonNull TextView tvScreenCategoryTip
        , @NonNull TextView tvScreenGroupContent
        , @NonNull TextView tvScreenGroupTip
        , @NonNull TextView tvScreenIdContent
        , @NonNull TextView tvScreenIdTip
        , @NonNull TextView tvScreenInfoTipA
        , @NonNull TextView tvScreenLabelContent
        , @NonNull TextView tvScreenLabelTip
        , @NonNull TextView tvScreenNameContent
        , @NonNull TextView tvScreenNameTip
        , @NonNull TextView tvScreenTypeContent
        , @NonNull TextView tvScreenTypeTip
        , @NonNull TextView tvStorageContent
        , @NonNull TextView tvStorageTip
    ) {
        // localFieldCount sizes the framework's table of observed fields;
        // ActivityScreenInfoPortBindingImpl passes 1 for valueLive.
        super(bindingComponent, root, localFieldCount);
        // Of the fourteen row buttons only the screen-id one is kept; btnsWrap and the other
        // thirteen are discarded when the constructor returns.
        this.btnScreenId = btnScreenId;
        this.tvAdministratorContent = tvAdministratorContent;
        this.tvEnterpriseContent = tvEnterpriseContent;
        this.tvIpAddressContent = tvIpAddressContent;
        this.tvMacAddressContent = tvMacAddressContent;
        this.tvOsVersionContent = tvOsVersionContent;
        this.tvResolutionContent = tvResolutionContent;
        this.tvRunMemoryContent = tvRunMemoryContent;
        this.tvScreenCategoryContent = tvScreenCategoryContent;
        this.tvScreenGroupContent = tvScreenGroupContent;
        this.tvScreenIdContent = tvScreenIdContent;
        this.tvScreenLabelContent = tvScreenLabelContent;
        this.tvScreenNameContent = tvScreenNameContent;
        this.tvScreenTypeContent = tvScreenTypeContent;
        this.tvStorageContent = tvStorageContent;
        this.scrollView = svScreenInfo;
    }


    /**
     * ActivityScreenInfoPortBindingImpl stores the value, marks it dirty and schedules a rebind;
     * null is allowed and leads to an angle of 0.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);
}
