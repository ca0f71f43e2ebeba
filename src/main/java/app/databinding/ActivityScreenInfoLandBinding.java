package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;

/**
 * Base for the task status layout. Many containers and extra texts are accepted only for argument
 * order and are not kept.
 */
public abstract class ActivityScreenInfoLandBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout layoutRoot;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textStatus;
    public final TextView textProgress;
    public final TextView textCount;
    public final TextView textHint;
    public final TextView textNextTaskName;
    public final TextView textNextTaskTip;
    public final TextView textDownloadProgress;
    public final TextView textDownloadingTip;
    public final TextView textNetworkError;
    public final TextView textRenewalTip;
    public final TextView textServerException;
    public final TextView textEnterpriseExpire;
    // variables
    public ConfigViewModel viewModel;

    /**
     * The 44 parameters must be passed in this exact order; most share the TextView or
     * ConstraintLayout type, so a shift goes undetected at compile time.
     */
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
        // localFieldCount is the number of observed fields the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textStatus = textStatus;
        this.textProgress = textProgress;
        this.textCount = textCount;
        this.textHint = textHint;
        this.textNextTaskName = textNextTaskName;
        this.textNextTaskTip = textNextTaskTip;
        this.textDownloadProgress = textDownloadProgress;
        this.textDownloadingTip = textDownloadingTip;
        this.textNetworkError = textNetworkError;
        this.textRenewalTip = textRenewalTip;
        this.textServerException = textServerException;
        this.textEnterpriseExpire = textEnterpriseExpire;
    }
    /**
     * Implementations store the view model and schedule a rebind.
     */
    public abstract void setViewModel(ConfigViewModel viewModel);

}
