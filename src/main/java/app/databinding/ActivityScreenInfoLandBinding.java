/*
 * Declares the screen info base binding. Its constructor receives fifteen containers and
 * twenty-nine text views in a fixed order. It stores the tenth container and fourteen of the text
 * views in public fields, filled by position rather than by parameter name. The ConfigViewModel is
 * set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

/**
 * Base for the screen info layout. Many containers and extra texts are accepted only for argument
 * order and are not kept.
 */
public abstract class ActivityScreenInfoLandBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout btnScreenId;
    /**
     * The text fields receive TextView arguments by position: tvAdministratorContent takes the
     * 1st, tvEnterpriseContent the 3rd, and each later field every second argument, up to
     * tvScreenIdContent at the 19th.
     */
    public final TextView tvAdministratorContent;
    public final TextView tvEnterpriseContent;
    public final TextView tvIpAddressContent;
    public final TextView tvMacAddressContent;
    public final TextView tvOsVersionContent;
    public final TextView tvResolutionContent;
    public final TextView tvRunMemoryContent;
    public final TextView tvScreenCategoryContent;
    public final TextView tvScreenGroupContent;
    public final TextView tvScreenIdContent;
    public final TextView tvScreenLabelContent;
    public final TextView tvScreenNameContent;
    public final TextView tvScreenTypeContent;
    /**
     * The last stored field, fed from the 28th TextView argument.
     */
    public final TextView tvStorageContent;
    // variables
    public ConfigViewModel viewModel;

    public ActivityScreenInfoLandBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout clIcon
        , ConstraintLayout clTitle
        , ConstraintLayout clSubtitle
        , ConstraintLayout clStatus
        , ConstraintLayout clProgress
        , ConstraintLayout clCount
        , ConstraintLayout clHint
        , ConstraintLayout clNextTask
        , ConstraintLayout clDownload
        , ConstraintLayout layoutRoot
        , ConstraintLayout layoutNetworkError
        , ConstraintLayout layoutRenewal
        , ConstraintLayout layoutServerException
        , ConstraintLayout layoutEnterpriseExpire
        , ConstraintLayout unionScreenTip
        , TextView textTitle
        , TextView textExtra1
        , TextView textSubtitle
        , TextView textExtra2
        , TextView textStatus
        , TextView textExtra3
        , TextView textProgress
        , TextView textExtra4
        , TextView textCount
        , TextView textExtra5
        , TextView textHint
        , TextView textExtra6
        , TextView textNextTaskName
        , TextView textExtra8
        , TextView textNextTaskTip
        , TextView textExtra10
        , TextView textDownloadProgress
        , TextView textExtra12
        , TextView textDownloadingTip
        , TextView textExtra14
        , TextView textExtra15
        , TextView textNetworkError
        , TextView textExtra17
        , TextView textRenewalTip
        , TextView textExtra19
        , TextView textServerException
        , TextView textExtra21
        , TextView textEnterpriseExpire
        , TextView textExtra23
        ) {
        // localFieldCount is passed straight through and sets how many observed-field slots the
        // superclass keeps.
        super(bindingComponent, root, localFieldCount);
        // btnScreenId takes the tenth ConstraintLayout argument, the one named layoutRoot.
        this.btnScreenId = layoutRoot;
        this.tvAdministratorContent = textTitle;
        this.tvEnterpriseContent = textSubtitle;
        this.tvIpAddressContent = textStatus;
        this.tvMacAddressContent = textProgress;
        this.tvOsVersionContent = textCount;
        this.tvResolutionContent = textHint;
        this.tvRunMemoryContent = textNextTaskName;
        this.tvScreenCategoryContent = textNextTaskTip;
        this.tvScreenGroupContent = textDownloadProgress;
        this.tvScreenIdContent = textDownloadingTip;
        // The stride shifts here: the 20th and 21st TextViews are skipped, so this field takes the
        // 22nd, and the last three take the 24th, 26th and 28th.
        this.tvScreenLabelContent = textNetworkError;
        this.tvScreenNameContent = textRenewalTip;
        this.tvScreenTypeContent = textServerException;
        this.tvStorageContent = textEnterpriseExpire;
    }
    /**
     * Nothing in this base reads viewModel or writes to any view; that is left to an
     * implementation.
     */
    public abstract void setViewModel(ConfigViewModel viewModel);

}
