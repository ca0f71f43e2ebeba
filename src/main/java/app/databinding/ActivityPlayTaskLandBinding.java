/*
 * Declares the landscape play-task binding base. It takes the root view and the views found in the
 * layout, stores thirteen of them as public final fields for callers, and holds the
 * ConfigViewModel that setViewModel assigns. ActivityPlayTaskLandBindingImpl supplies the view
 * lookup and the rebind logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConfigViewModel;
import com.daltelin.panelnet.view.widget.ChannelMultiLayoutLand;
import com.daltelin.panelnet.view.widget.CornerErrorTip;
import com.daltelin.panelnet.view.widget.EnterpriseExpireView;
import com.daltelin.panelnet.view.widget.LoadingView;
import com.daltelin.panelnet.view.widget.TipView;
import com.daltelin.panelnet.view.widget.UnionScreenTipView;

public abstract class ActivityPlayTaskLandBinding extends ViewDataBinding {
    public final EnterpriseExpireView clEnterpriseExpire;
    public final LoadingView clLoadingPlayTask;
    public final CornerErrorTip clNetworkErrorTip;
    public final ConstraintLayout clNoPlayTask;
    public final ConstraintLayout clTaskProgress;
    public final UnionScreenTipView clUnionScreenStatusTip;
    public final ChannelMultiLayoutLand cmlPlayChannel;
    public final ProgressBar pbTaskDownload;
    public final TipView tipViewRenewalTip;
    public final TipView tipViewServerExceptionTip;
    public final TextView tvDownloadProgress;
    public final TextView tvDownloadingTip;
    public final TextView tvNextTaskName;

    /**
     * Public and mutable. Writing it directly skips the dirty bit and rebind that setViewModel
     * adds.
     */
    public ConfigViewModel viewModel;

    /**
     * Several parameters share a type, such as the two ConstraintLayouts, the four ImageViews and
     * the two TipViews. Callers must pass views in exactly this order, because a swap compiles but
     * binds the wrong view.
     */
    public ActivityPlayTaskLandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EnterpriseExpireView clEnterpriseExpire
        , LoadingView clLoadingPlayTask
        , CornerErrorTip clNetworkErrorTip
        , ConstraintLayout clNoPlayTask
        , ConstraintLayout clTaskProgress
        , UnionScreenTipView clUnionScreenStatusTip
        , ChannelMultiLayoutLand cmlPlayChannel
        , ImageView ivBindMethodArrow
        , ImageView ivNoPlayTask
        , ImageView ivPhoneBindMethod
        , ImageView ivWechat
        , ProgressBar pbTaskDownload
        , TipView tipViewRenewalTip
        , TipView tipViewServerExceptionTip
        , TextView tvDownloadProgress
        , TextView tvDownloadingTip
        , TextView tvNextTaskName
        , TextView tvNextTaskTip
        , TextView tvNoPlayTask
        , TextView tvUnionScreenTip4
        ) {
        // localFieldCount sets how many observed-field slots the superclass keeps; the landscape
        // subclass passes 1 for its single valueLive slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.clEnterpriseExpire = clEnterpriseExpire;
        this.clLoadingPlayTask = clLoadingPlayTask;
        this.clNetworkErrorTip = clNetworkErrorTip;
        this.clNoPlayTask = clNoPlayTask;
        this.clTaskProgress = clTaskProgress;
        this.clUnionScreenStatusTip = clUnionScreenStatusTip;
        this.cmlPlayChannel = cmlPlayChannel;
        this.pbTaskDownload = pbTaskDownload;
        this.tipViewRenewalTip = tipViewRenewalTip;
        this.tipViewServerExceptionTip = tipViewServerExceptionTip;
        this.tvDownloadProgress = tvDownloadProgress;
        this.tvDownloadingTip = tvDownloadingTip;
        this.tvNextTaskName = tvNextTaskName;
    }

    /**
     * ActivityPlayTaskLandBindingImpl stores the model, sets dirty bit 0x2, notifies property 5
     * and queues a rebind.
     */
    public abstract void setViewModel(ConfigViewModel viewModel);

}
