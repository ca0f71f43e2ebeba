/*
 * Abstract data binding for the landscape main layout: it keeps the QR code image, tab strip,
 * screen id text and view pager handed to its constructor, and leaves setViewModel to
 * ActivityMainLandBindingImpl, which ties the root's rotation to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.view.widget.TvTabLayout;

public abstract class ActivityMainLandBinding extends ViewDataBinding {

    /**
     * Set by setViewModel in the subclass and read by its executeBindings.
     */
    public ConfigViewModel viewModel;

    public final ImageView qrCodeView;
    public final TvTabLayout tabLayout;
    public final TextView screenIdText;
    public final ViewPager viewPager;

    /**
     * Arguments bind by position: the fifth view is the QR image, the seventh the tab strip, the
     * tenth the screen id text and the eleventh the pager.
     */
    public ActivityMainLandBinding(Object bindingComponent, View view, int localFieldCount
        , ConstraintLayout clRootLayout, ConstraintLayout constraintLayout, ImageView ivGrayLine1, ImageView ivGrayLine2, ImageView qrCodeView, TextView textView3, TvTabLayout tabLayout, TextView tvGrayLine, TextView tvQrTip, TextView screenIdText, ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.qrCodeView = qrCodeView;
        this.tabLayout = tabLayout;
        this.screenIdText = screenIdText;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(ConfigViewModel viewModel);

}
