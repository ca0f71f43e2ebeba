/*
 * Declares the typed view references for a settings screen's layout: ten setting rows, ten small
 * icon buttons, the scrolling root and five value texts, plus the view model the screen binds to.
 * The constructor receives every view by position from a subclass and keeps the ones it names, so
 * argument order alone ties each field to a view. setViewModel is abstract; the concrete binding
 * stores the model and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AppViewModel;

public abstract class LayoutAppSettingPortBinding
  extends ViewDataBinding
{
  /**
   * Row containers; the concrete binding makes each one clickable and also switches the visibility
   * of the screen-rotation, view-rotation and unbind rows.
   */
  public final ConstraintLayout layoutBootStartup;
  public final ConstraintLayout layoutClearCache;
  public final ConstraintLayout layoutImageResolution;
  public final ConstraintLayout layoutNetworkSetting;
  public final ConstraintLayout layoutScreenInfo;
  public final ConstraintLayout layoutScreenRotation;
  public final ConstraintLayout layoutSetViewRotation;
  public final ConstraintLayout layoutUnbindDevice;
  public final ConstraintLayout layoutUploadLog;
  public final ConstraintLayout layoutVideoResolution;
  /**
   * Icon numbers don't name a row; which setting an icon changes is fixed only by the click index
   * the concrete binding gives it.
   */
  public final ImageView ivSettingIcon1;
  public final ImageView ivSettingIcon10;
  public final ImageView ivSettingIcon2;
  public final ImageView ivSettingIcon3;
  public final ImageView ivSettingIcon4;
  public final ImageView ivSettingIcon5;
  public final ImageView ivSettingIcon6;
  public final ImageView ivSettingIcon7;
  public final ImageView ivSettingIcon8;
  public final ImageView ivSettingIcon9;
  public final ScrollView settingsScroll;
  public final TextView tvBootStartupContent;
  public final TextView tvImageResolutionContent;
  public final TextView tvScreenRotationContent;
  public final TextView tvSetViewRotationContent;
  public final TextView tvVideoResolutionContent;
  /**
   * Not final: it is set after construction through setViewModel, and the subclass reads it when a
   * click arrives, so it may be null until then.
   */
  public AppViewModel viewModel;
  
  /**
   * Parameters after paramInt are views in a fixed positional order: the scroll root, eleven row
   * layouts, fifteen image views and fifteen text views; only some positions are kept below.
   */
  public LayoutAppSettingPortBinding(Object paramObject, View paramView, int paramInt, ScrollView paramScrollView, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, ConstraintLayout paramConstraintLayout3, ConstraintLayout paramConstraintLayout4, ConstraintLayout paramConstraintLayout5, ConstraintLayout paramConstraintLayout6, ConstraintLayout paramConstraintLayout7, ConstraintLayout paramConstraintLayout8, ConstraintLayout paramConstraintLayout9, ConstraintLayout paramConstraintLayout10, ConstraintLayout paramConstraintLayout11, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, ImageView paramImageView5, ImageView paramImageView6, ImageView paramImageView7, ImageView paramImageView8, ImageView paramImageView9, ImageView paramImageView10, ImageView paramImageView11, ImageView paramImageView12, ImageView paramImageView13, ImageView paramImageView14, ImageView paramImageView15, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, TextView paramTextView9, TextView paramTextView10, TextView paramTextView11, TextView paramTextView12, TextView paramTextView13, TextView paramTextView14, TextView paramTextView15)
  {
    // The subclass shown passes 0 as paramInt.
    super(paramObject, paramView, paramInt);
    settingsScroll = paramScrollView;
    layoutBootStartup = paramConstraintLayout1;
    layoutClearCache = paramConstraintLayout2;
    layoutImageResolution = paramConstraintLayout3;
    layoutNetworkSetting = paramConstraintLayout4;
    layoutScreenInfo = paramConstraintLayout5;
    layoutScreenRotation = paramConstraintLayout6;
    layoutSetViewRotation = paramConstraintLayout7;
    layoutUnbindDevice = paramConstraintLayout8;
    layoutUploadLog = paramConstraintLayout9;
    layoutVideoResolution = paramConstraintLayout10;
    // Icons take image arguments 1, 2, 4, 5, 8, 9, 10, 11, 14 and 15 in turn, so a caller must
    // place each icon view at exactly that position.
    ivSettingIcon1 = paramImageView1;
    ivSettingIcon2 = paramImageView2;
    ivSettingIcon3 = paramImageView4;
    ivSettingIcon4 = paramImageView5;
    ivSettingIcon5 = paramImageView8;
    ivSettingIcon6 = paramImageView9;
    ivSettingIcon7 = paramImageView10;
    ivSettingIcon8 = paramImageView11;
    ivSettingIcon9 = paramImageView14;
    ivSettingIcon10 = paramImageView15;
    tvBootStartupContent = paramTextView1;
    // Value texts take every few text arguments (1, 4, 8, 10, 14); the others are unused here.
    tvImageResolutionContent = paramTextView4;
    tvScreenRotationContent = paramTextView8;
    tvSetViewRotationContent = paramTextView10;
    tvVideoResolutionContent = paramTextView14;
  }
  
  public abstract void setViewModel(AppViewModel paramAppViewModel);
}
