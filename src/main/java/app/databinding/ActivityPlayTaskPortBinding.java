/*
 * Declares the portrait play-task binding base. It stores thirteen views handed over by its
 * subclass as public final fields and holds the ConfigViewModel for binding.
 * ActivityPlayTaskPortBindingImpl finds the views, passes them in constructor order, and
 * implements setViewModel and the rebind logic.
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

public abstract class ActivityPlayTaskPortBinding extends ViewDataBinding {
    // views
    public final EnterpriseExpireView enterpriseExpireView;
    /**
     * The portrait subclass fills this from bindings[8], the cl_loading_play_task view.
     */
    public final LoadingView loadingView;
    public final CornerErrorTip cornerErrorTip;
    /**
     * layoutNoPlayTask and layoutTaskProgress share a type; the subclass passes bindings[1] and
     * bindings[11] to them in that order.
     */
    public final ConstraintLayout layoutNoPlayTask;
    public final ConstraintLayout layoutTaskProgress;
    public final UnionScreenTipView unionScreenTipView;
    /**
     * Receives bindings[9], the cml_play_channel view.
     */
    public final ChannelMultiLayoutLand channelPlayView;
    public final ProgressBar progressDownload;
    /**
     * tipRenewal receives bindings[18] and tipServerException receives bindings[19], the
     * tipView_renewal_tip and tipView_server_exception_tip ids.
     */
    public final TipView tipRenewal;
    public final TipView tipServerException;
    public final TextView textDownloadProgress;
    public final TextView textDownloadingTip;
    public final TextView textNextTaskName;
    // variables
    public ConfigViewModel viewModel;

    /**
     * The argument order is fixed. ActivityPlayTaskPortBindingImpl passes its casted views in this exact
     * sequence, so reordering the parameters silently swaps views of the same type.
     */
    public ActivityPlayTaskPortBinding(Object bindingComponent, View root, int localFieldCount
        , EnterpriseExpireView enterpriseExpireView
        , LoadingView loadingView
        , CornerErrorTip cornerErrorTip
        , ConstraintLayout layoutNoPlayTask
        , ConstraintLayout layoutTaskProgress
        , UnionScreenTipView unionScreenTipView
        , ChannelMultiLayoutLand channelPlayView
        , ImageView ivBindMethodArrow
        , ImageView ivNoPlayTask
        , ImageView ivPhoneBindMethod
        , ImageView ivWechat
        , ProgressBar progressDownload
        , TipView tipRenewal
        , TipView tipServerException
        , TextView textDownloadProgress
        , TextView textDownloadingTip
        , TextView textNextTaskName
        , TextView textNextTaskTip
        , TextView textNoPlayTask
        , TextView textUnionScreenTip4
        ) {
        // localFieldCount sets how many observed-field slots the superclass keeps; the subclass
        // passes 1 for valueLive.
        super(bindingComponent, root, localFieldCount);
        this.enterpriseExpireView = enterpriseExpireView;
        this.loadingView = loadingView;
        this.cornerErrorTip = cornerErrorTip;
        this.layoutNoPlayTask = layoutNoPlayTask;
        this.layoutTaskProgress = layoutTaskProgress;
        this.unionScreenTipView = unionScreenTipView;
        this.channelPlayView = channelPlayView;
        this.progressDownload = progressDownload;
        this.tipRenewal = tipRenewal;
        this.tipServerException = tipServerException;
        this.textDownloadProgress = textDownloadProgress;
        this.textDownloadingTip = textDownloadingTip;
        this.textNextTaskName = textNextTaskName;
    }
    /**
     * The subclass stores the model, sets dirty bit 0x2, notifies property 5 and queues a rebind.
     * Assigning viewModel directly does none of that.
     */
    public abstract void setViewModel(ConfigViewModel viewModel);

}
