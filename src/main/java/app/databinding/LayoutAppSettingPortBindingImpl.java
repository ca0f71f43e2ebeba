/*
 * Concrete binding for the settings layout: it looks up every view once, wires click listeners and
 * row visibility on a full rebind, and turns clicks into view-model calls. Each row or icon gets a
 * ClickIndexListener holding a distinct index from 1 to 20, and onItemClick routes that index to
 * one AppViewModel action. mDirtyFlags is shared state guarded by the instance lock: the
 * constructor and invalidateAll set bit 0x2, setViewModel sets 0x1, and executeBindings consumes
 * and clears them. Row visibility comes from AppConfig.bound and AppConfig.unionScreen, read
 * during executeBindings rather than observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.daltelin.panelnet.R;

import app.core.AppConfig;
import app.update.UpdateHelper;
import app.viewmodel.AppViewModel;
import view.click.ClickIndexListener;

public class LayoutAppSettingPortBindingImpl
  extends LayoutAppSettingPortBinding
  implements ClickIndexListener.ClickCallback
{
  /**
   * Maps extra view ids to binding-array slots 21 to 41, so mapBindings can also place views found
   * by id.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Each callback is built once in the constructor with its own click index and attached in
   * executeBindings; the number in a field name is not its index.
   */
  public final View.OnClickListener mCallback1;
  public final View.OnClickListener mCallback10;
  public final View.OnClickListener mCallback11;
  public final View.OnClickListener mCallback12;
  public final View.OnClickListener mCallback13;
  public final View.OnClickListener mCallback14;
  public final View.OnClickListener mCallback15;
  public final View.OnClickListener mCallback16;
  public final View.OnClickListener mCallback17;
  public final View.OnClickListener mCallback18;
  public final View.OnClickListener mCallback19;
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback20;
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback5;
  public final View.OnClickListener mCallback6;
  public final View.OnClickListener mCallback7;
  public final View.OnClickListener mCallback8;
  public final View.OnClickListener mCallback9;
  /**
   * Starts with all bits set, but the constructor overwrites it with 0x2 once the super call
   * returns.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    // Slot numbers must stay below the 42 passed to mapBindings, and the constructor casts some of
    // them directly; for example, slot 37 becomes the third image-view argument.
    localSparseIntArray.put(R.id.cl_app_setting_root, 21);
    sViewsWithIds.put(R.id.tv_screen_info_tip, 22);
    sViewsWithIds.put(R.id.iv_screen_info_tip, 23);
    sViewsWithIds.put(R.id.tv_screen_rotation_tip, 24);
    sViewsWithIds.put(R.id.tv_screen_rotation_content, 25);
    sViewsWithIds.put(R.id.tv_set_view_rotation_tip, 26);
    sViewsWithIds.put(R.id.tv_set_view_rotation_content, 27);
    sViewsWithIds.put(R.id.tv_network_setting_tip, 28);
    sViewsWithIds.put(R.id.iv_network_setting_tip, 29);
    sViewsWithIds.put(R.id.tv_boot_startup_tip, 30);
    sViewsWithIds.put(R.id.tv_boot_startup_content, 31);
    sViewsWithIds.put(R.id.tv_image_resolution_tip, 32);
    sViewsWithIds.put(R.id.tv_image_resolution_content, 33);
    sViewsWithIds.put(R.id.tv_video_resolution_tip, 34);
    sViewsWithIds.put(R.id.tv_video_resolution_content, 35);
    sViewsWithIds.put(R.id.tv_clear_cache_tip, 36);
    sViewsWithIds.put(R.id.iv_clear_cache_tip, 37);
    sViewsWithIds.put(R.id.tv_upload_log_tip, 38);
    sViewsWithIds.put(R.id.iv_upload_log_tip, 39);
    sViewsWithIds.put(R.id.tv_unbind_dev_tip, 40);
    sViewsWithIds.put(R.id.iv_unbind_dev_tip, 41);
  }
  
  public LayoutAppSettingPortBindingImpl(androidx.databinding.DataBindingComponent paramComponent, View paramView)
  {
    // mapBindings walks the view tree and returns a 42-slot array; the private constructor then
    // casts slots by position, so the slot numbers here and there must agree.
    this(paramComponent, paramView, ViewDataBinding.mapBindings(paramComponent, paramView, 42, null, sViewsWithIds));
  }
  
  private LayoutAppSettingPortBindingImpl(androidx.databinding.DataBindingComponent paramComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Each slot is cast to the type the base constructor expects at that position; a view of
    // another type in a slot throws ClassCastException during construction.
    super(paramComponent, paramView, 0, (ScrollView)paramArrayOfObject[0], (ConstraintLayout)paramArrayOfObject[9], (ConstraintLayout)paramArrayOfObject[18], (ConstraintLayout)paramArrayOfObject[12], (ConstraintLayout)paramArrayOfObject[8], (ConstraintLayout)paramArrayOfObject[1], (ConstraintLayout)paramArrayOfObject[2], (ConstraintLayout)paramArrayOfObject[5], (ConstraintLayout)paramArrayOfObject[20], (ConstraintLayout)paramArrayOfObject[19], (ConstraintLayout)paramArrayOfObject[15], (ConstraintLayout)paramArrayOfObject[21], (ImageView)paramArrayOfObject[11], (ImageView)paramArrayOfObject[10], (ImageView)paramArrayOfObject[37], (ImageView)paramArrayOfObject[14], (ImageView)paramArrayOfObject[13], (ImageView)paramArrayOfObject[29], (ImageView)paramArrayOfObject[23], (ImageView)paramArrayOfObject[4], (ImageView)paramArrayOfObject[3], (ImageView)paramArrayOfObject[7], (ImageView)paramArrayOfObject[6], (ImageView)paramArrayOfObject[41], (ImageView)paramArrayOfObject[39], (ImageView)paramArrayOfObject[17], (ImageView)paramArrayOfObject[16], (TextView)paramArrayOfObject[31], (TextView)paramArrayOfObject[30], (TextView)paramArrayOfObject[36], (TextView)paramArrayOfObject[33], (TextView)paramArrayOfObject[32], (TextView)paramArrayOfObject[28], (TextView)paramArrayOfObject[22], (TextView)paramArrayOfObject[25], (TextView)paramArrayOfObject[24], (TextView)paramArrayOfObject[27], (TextView)paramArrayOfObject[26], (TextView)paramArrayOfObject[40], (TextView)paramArrayOfObject[38], (TextView)paramArrayOfObject[35], (TextView)paramArrayOfObject[34]);
    // mapBindings has already read these views' binding tags, so the tags are cleared.
    settingsScroll.setTag(null);
    layoutBootStartup.setTag(null);
    layoutClearCache.setTag(null);
    layoutImageResolution.setTag(null);
    layoutNetworkSetting.setTag(null);
    layoutScreenInfo.setTag(null);
    layoutScreenRotation.setTag(null);
    layoutSetViewRotation.setTag(null);
    layoutUnbindDevice.setTag(null);
    layoutUploadLog.setTag(null);
    layoutVideoResolution.setTag(null);
    ivSettingIcon1.setTag(null);
    ivSettingIcon2.setTag(null);
    ivSettingIcon3.setTag(null);
    ivSettingIcon4.setTag(null);
    ivSettingIcon5.setTag(null);
    ivSettingIcon6.setTag(null);
    ivSettingIcon7.setTag(null);
    ivSettingIcon8.setTag(null);
    ivSettingIcon9.setTag(null);
    ivSettingIcon10.setTag(null);
    // Stores the binding on the root under R.id.dataBinding so it can be found from the view
    // later.
    paramView.setTag(R.id.dataBinding, this);
    // Click indices here must match the cases in onItemClick; for example, mCallback19 carries 14,
    // and ivSettingIcon3 uses it to reach previousImageResolution.
    mCallback1 = new ClickIndexListener(this, 11);
    mCallback2 = new ClickIndexListener(this, 19);
    mCallback3 = new ClickIndexListener(this, 7);
    mCallback4 = new ClickIndexListener(this, 15);
    mCallback5 = new ClickIndexListener(this, 2);
    mCallback6 = new ClickIndexListener(this, 12);
    mCallback7 = new ClickIndexListener(this, 8);
    mCallback8 = new ClickIndexListener(this, 20);
    mCallback9 = new ClickIndexListener(this, 5);
    mCallback10 = new ClickIndexListener(this, 1);
    mCallback11 = new ClickIndexListener(this, 13);
    mCallback12 = new ClickIndexListener(this, 9);
    mCallback13 = new ClickIndexListener(this, 17);
    mCallback14 = new ClickIndexListener(this, 4);
    mCallback15 = new ClickIndexListener(this, 16);
    mCallback16 = new ClickIndexListener(this, 10);
    mCallback17 = new ClickIndexListener(this, 6);
    mCallback18 = new ClickIndexListener(this, 18);
    mCallback19 = new ClickIndexListener(this, 14);
    mCallback20 = new ClickIndexListener(this, 3);
    // 0x2 requests the full first bind, and requestRebind schedules executeBindings to perform it.
    synchronized (this)
    {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    // Flags are copied and cleared under the lock, so a setViewModel or invalidateAll from another
    // thread lands in the next pass instead of being lost.
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Bits 0x10/0x20 record bound and 0x40/0x80 record unionScreen; 0x4/0x8 record the show-unbind
    // result.
    long initialBind = dirtyFlags & 0x2;
    // Only a full rebind (0x2) reads AppConfig; a later change to bound or unionScreen shows only
    // after invalidateAll.
    if (initialBind != 0L)
    {
      if (initialBind != 0L) {
        if (AppConfig.bound) {
          dirtyFlags |= 0x20;
        } else {
          dirtyFlags |= 0x10;
        }
      }
      if ((dirtyFlags & 0x2) != 0L)
      {
        if (AppConfig.unionScreen) {
          dirtyFlags |= 128L;
        } else {
          dirtyFlags |= 64L;
        }
      }
    }
    boolean showUnbind;
    if ((dirtyFlags & 0x20) != 0L) {
      // Unbind row shows only when bound is set and unionScreen is not; for example bound true,
      // unionScreen false gives visible.
      showUnbind = !AppConfig.unionScreen;
    } else {
      showUnbind = false;
    }
    // The second pass forces showUnbind to false when bound is clear; for example, bound false
    // with unionScreen false gives 0x10, then false, then 0x4 and View.GONE.
    long initialBindCheck = dirtyFlags & 0x2;
    int rowVisibility;
    int unbindVisibility;
    if (initialBindCheck != 0L)
    {
      if (!AppConfig.bound) {
        showUnbind = false;
      }
      if (initialBindCheck != 0L) {
        if (showUnbind) {
          dirtyFlags |= 0x8;
        } else {
          dirtyFlags |= 0x4;
        }
      }
      if (!showUnbind) {
        unbindVisibility = View.GONE;
      } else {
        unbindVisibility = View.VISIBLE;
      }
    }
    else
    {
      // Without 0x2 this value is never applied, because visibility is set only inside the 0x2
      // block below.
      unbindVisibility = View.VISIBLE;
    }
    // Listeners are attached only on a full rebind; a new view model needs no rebind because
    // onItemClick reads the viewModel field at click time.
    if ((dirtyFlags & 0x2) != 0L)
    {
      layoutBootStartup.setOnClickListener(mCallback12);
      layoutClearCache.setOnClickListener(mCallback18);
      layoutImageResolution.setOnClickListener(mCallback6);
      layoutNetworkSetting.setOnClickListener(mCallback7);
      layoutScreenInfo.setOnClickListener(mCallback10);
      layoutScreenRotation.setOnClickListener(mCallback5);
      ConstraintLayout row = layoutScreenRotation;
      // Screen direction and rotation rows hide whenever AppConfig.unionScreen is set.
      if (AppConfig.unionScreen) {
        rowVisibility = View.GONE;
      } else {
        rowVisibility = View.VISIBLE;
      }
      row.setVisibility(rowVisibility);
      layoutSetViewRotation.setOnClickListener(mCallback9);
      row = layoutSetViewRotation;
      if (AppConfig.unionScreen) {
        rowVisibility = View.GONE;
      } else {
        rowVisibility = View.VISIBLE;
      }
      row.setVisibility(rowVisibility);
      layoutUnbindDevice.setOnClickListener(mCallback8);
      // The unbind row's visibility is the showUnbind result worked out above.
      layoutUnbindDevice.setVisibility(unbindVisibility);
      layoutUploadLog.setOnClickListener(mCallback2);
      layoutVideoResolution.setOnClickListener(mCallback4);
      // For the direction, rotation and resolution rows, one icon steps forward and one steps
      // back; for example, ivSettingIcon5 uses mCallback14 (index 4) for previousDirection, and
      // ivSettingIcon6 uses mCallback20 (index 3) for nextDirection.
      ivSettingIcon1.setOnClickListener(mCallback1);
      ivSettingIcon2.setOnClickListener(mCallback16);
      ivSettingIcon3.setOnClickListener(mCallback19);
      ivSettingIcon4.setOnClickListener(mCallback11);
      ivSettingIcon5.setOnClickListener(mCallback14);
      ivSettingIcon6.setOnClickListener(mCallback20);
      ivSettingIcon7.setOnClickListener(mCallback3);
      ivSettingIcon8.setOnClickListener(mCallback17);
      ivSettingIcon9.setOnClickListener(mCallback13);
      ivSettingIcon10.setOnClickListener(mCallback15);
    }
  }
  
  @Override
  public final void onItemClick(int paramInt, View paramView)
  {
    AppViewModel model;
    // Each index is the one given to a ClickIndexListener in the constructor, and several indices
    // share an action: 9, 10 and 11 all toggle boot start. Actions that need the view model are
    // skipped while it is null, and unknown indices do nothing.
    switch (paramInt)
    {
    case 1: 
      model = viewModel;
      if (model != null) {
        model.openScreenInfo();
      }
      return;
    case 2: 
    case 3: 
      model = viewModel;
      if (model != null) {
        model.nextDirection();
      }
      return;
    case 4: 
      model = viewModel;
      if (model != null) {
        model.previousDirection();
      }
      return;
    case 5: 
    case 6: 
      model = viewModel;
      if (model != null) {
        model.nextRotation();
      }
      return;
    case 7: 
      model = viewModel;
      if (model != null) {
        model.previousRotation();
      }
      return;
    case 8: 
      // Index 8 needs no view model, so network settings can open even before setViewModel is
      // called.
      UpdateHelper.openNetworkSettings();
      return;
    case 9: 
    case 10: 
    case 11: 
      model = viewModel;
      if (model != null) {
        model.toggleBootStart();
      }
      return;
    case 12: 
    case 13: 
      model = viewModel;
      if (model != null) {
        model.nextImageResolution();
      }
      return;
    case 14: 
      model = viewModel;
      if (model != null) {
        model.previousImageResolution();
      }
      return;
    case 15: 
    case 16: 
      model = viewModel;
      if (model != null) {
        model.nextVideoResolution();
      }
      return;
    case 17: 
      model = viewModel;
      if (model != null) {
        model.previousVideoResolution();
      }
      return;
    case 18: 
      model = viewModel;
      if (model != null) {
        model.clearCache();
      }
      return;
    case 19: 
      model = viewModel;
      if (model != null) {
        model.uploadLog();
      }
      return;
    case 20: 
      model = viewModel;
      if (model != null) {
        model.showUnbindDialog();
      }
      return;
    default: 
      return;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Only variable id 1 is handled; any other id is ignored and reported back as false.
    if (variableId == 1) {
      setViewModel((AppViewModel) variable);
    }
    return variableId == 1;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // True while any dirty bit is set, including the 0x1 that setViewModel leaves behind;
    // executeBindings clears that bit without changing any view.
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // The field count passed to the base is 0, so no field change is ever reported.
    return false;
  }
  
  @Override
  public void setViewModel(AppViewModel paramAppViewModel)
  {
    // The field is assigned before the flag update so that later clicks see the new model; bit 0x1
    // on its own makes executeBindings change no views.
    viewModel = paramAppViewModel;
    synchronized (this)
    {
      mDirtyFlags |= 0x1;
    }
    // Property-change listeners are notified under id 1, the same id setVariable accepts.
    notifyPropertyChanged(1);
    requestRebind();
  }
}
