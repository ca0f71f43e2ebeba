/*
 * Abstract data binding for the portrait main layout, exposing the QR code image, title tabs, main
 * pager and screen id text given to its constructor; ActivityMainPortBindingImpl implements
 * setViewModel.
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

public abstract class ActivityMainPortBinding
  extends ViewDataBinding
{
  public final ImageView qrCodeImage;
  public final TvTabLayout titleTabs;
  public final ViewPager mainPager;
  public final TextView screenIdText;
  public ConfigViewModel viewModel;
  
  /**
   * Arguments bind by position: the third ImageView becomes qrCodeImage and the fourth TextView
   * becomes screenIdText, while the single TvTabLayout and ViewPager become titleTabs and
   * mainPager.
   */
  public ActivityMainPortBinding(Object paramObject, View paramView, int paramInt1, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, ConstraintLayout paramConstraintLayout3, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, TextView paramTextView1, TvTabLayout paramTvTabLayout, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, ViewPager paramViewPager)
  {
    super(paramObject, paramView, paramInt1);
    qrCodeImage = paramImageView3;
    titleTabs = paramTvTabLayout;
    screenIdText = paramTextView4;
    mainPager = paramViewPager;
  }
  
  public abstract void setViewModel(ConfigViewModel paramConfigViewModel);
}
