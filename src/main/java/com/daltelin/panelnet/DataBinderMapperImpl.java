/*
 * Maps a layout resource id and its inflated root view to the data binding class for that layout,
 * across 36 layouts. A static SparseIntArray turns each R.layout id into a local case number.
 * getDataBinder switches on that number, checks the root view's tag against the one string
 * "layout/<name>_0" and builds the binding. An id that is not in the table gives null.
 * collectDependencies returns the library's base adapters mapper, so the data binding runtime
 * consults that mapper as well. The array overload, getLayoutId and convertBrIdToString resolve
 * nothing and return only null or 0.
 */
package com.daltelin.panelnet;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityBindMethodLandBinding;
import app.databinding.ActivityStartupLandBinding;
import app.databinding.LayoutAppSettingLandBindingImpl;
import app.databinding.ActivityBindMethodPortBindingImpl;
import app.databinding.LayoutUnionScreenTipBindingImpl;
import app.databinding.LayoutConfirmationDialogBindingImpl;
import app.databinding.ActivityScreenInfoLandBindingImpl;
import app.databinding.ActivityScreenInfoPortBindingImpl;
import app.databinding.AlertDialogLayoutBindingImpl;
import app.databinding.LayoutMessageBoardDialogBindingImpl;
import app.databinding.ActivityNoNetPortBindingImpl;
import app.databinding.ActivityNoNetLandBindingImpl;
import app.databinding.ExitDialogLayoutLandBindingImpl;
import app.databinding.ExitDialogLayoutPortBindingImpl;
import app.databinding.LayoutEnterpriseExpireBindingImpl;
import app.databinding.FragmentPcGuideLayoutBindingImpl;
import app.databinding.LayoutAboutUsPortBinding;
import app.databinding.LayoutApkUpdateDialogBinding;
import app.databinding.ActivityMainLandBindingImpl;
import app.databinding.ActivityMainPortBindingImpl;
import app.databinding.LayoutMessageBoardBindingImpl;
import app.databinding.FragmentBindMethodPcBindingImpl;
import app.databinding.FragmentPhoneLayoutBindingImpl;
import app.databinding.ActivityPlayTaskLandBindingImpl;
import app.databinding.ActivityPlayTaskPortBindingImpl;
import app.databinding.FragmentBindMethodPhoneBindingImpl;
import app.databinding.ActivityScreenRotationLandBindingImpl;
import app.databinding.ActivityScreenRotationPortBindingImpl;
import app.databinding.LayoutAboutUsLandBindingImpl;
import app.databinding.ActivitySettingPortBindingImpl;
import app.databinding.LayoutAppSettingPortBindingImpl;
import app.databinding.ActivitySettingLandBindingImpl;
import app.databinding.ActivityStartupPortBindingImpl;
import app.databinding.TipToastLayoutLandBindingImpl;
import app.databinding.ActivityUserAgreementPortBindingImpl;
import app.databinding.ActivityUserAgreementLandBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not handled here".
   */
  private static final int LAYOUT_ACTIVITYBINDMETHODLAND = 1;
  private static final int LAYOUT_ACTIVITYBINDMETHODPORT = 2;
  private static final int LAYOUT_ACTIVITYMAINLAND = 3;
  private static final int LAYOUT_ACTIVITYMAINPORT = 4;
  private static final int LAYOUT_ACTIVITYNONETLAND = 5;
  private static final int LAYOUT_ACTIVITYNONETPORT = 6;
  private static final int LAYOUT_ACTIVITYPLAYTASKLAND = 7;
  private static final int LAYOUT_ACTIVITYPLAYTASKPORT = 8;
  private static final int LAYOUT_ACTIVITYSCREENINFOLAND = 9;
  private static final int LAYOUT_ACTIVITYSCREENINFOPORT = 10;
  private static final int LAYOUT_ACTIVITYSCREENROTATIONLAND = 11;
  private static final int LAYOUT_ACTIVITYSCREENROTATIONPORT = 12;
  private static final int LAYOUT_ACTIVITYSETTINGLAND = 13;
  private static final int LAYOUT_ACTIVITYSETTINGPORT = 14;
  /**
   * Up to 18, land and portrait variants of a screen take consecutive numbers, land odd and
   * portrait even; for example startup is 15 and 16.
   */
  private static final int LAYOUT_ACTIVITYSTARTUPLAND = 15;
  private static final int LAYOUT_ACTIVITYSTARTUPPORT = 16;
  private static final int LAYOUT_ACTIVITYUSERAGREEMENTLAND = 17;
  private static final int LAYOUT_ACTIVITYUSERAGREEMENTPORT = 18;
  /**
   * The list follows the alphabetical order of layout names, so after the single alert dialog at
   * 19 the pairs shift and land takes the even number, as with the exit dialog at 20 and 21.
   */
  private static final int LAYOUT_ALERTDIALOGLAYOUT = 19;
  private static final int LAYOUT_EXITDIALOGLAYOUTLAND = 20;
  private static final int LAYOUT_EXITDIALOGLAYOUTPORT = 21;
  private static final int LAYOUT_FRAGMENTBINDMETHODPC = 22;
  private static final int LAYOUT_FRAGMENTBINDMETHODPHONE = 23;
  private static final int LAYOUT_FRAGMENTPCGUIDELAYOUT = 24;
  private static final int LAYOUT_FRAGMENTPHONELAYOUT = 25;
  private static final int LAYOUT_LAYOUTABOUTUSLAND = 26;
  private static final int LAYOUT_LAYOUTABOUTUSPORT = 27;
  private static final int LAYOUT_LAYOUTAPKUPDATEDIALOG = 28;
  private static final int LAYOUT_LAYOUTAPPSETTINGLAND = 29;
  private static final int LAYOUT_LAYOUTAPPSETTINGPORT = 30;
  private static final int LAYOUT_LAYOUTCONFIRMATIONDIALOG = 31;
  private static final int LAYOUT_LAYOUTENTERPRISEEXPIRE = 32;
  private static final int LAYOUT_LAYOUTMESSAGEBOARD = 33;
  private static final int LAYOUT_LAYOUTMESSAGEBOARDDIALOG = 34;
  private static final int LAYOUT_LAYOUTUNIONSCREENTIP = 35;
  /**
   * The tip toast has only a land layout here; no portrait constant or case exists for it.
   */
  private static final int LAYOUT_TIPTOASTLAYOUTLAND = 36;
  // Maps layout resource ids to the local case numbers used below
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);
  static {
    // Each of the 36 layouts gets one entry, which fills the capacity of 36 given to the
    // constructor; a layout added here also needs a constant above and a case in the switch, or
    // its id is never handled.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_method_land, LAYOUT_ACTIVITYBINDMETHODLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_method_port, LAYOUT_ACTIVITYBINDMETHODPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_land, LAYOUT_ACTIVITYMAINLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_port, LAYOUT_ACTIVITYMAINPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_net_land, LAYOUT_ACTIVITYNONETLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_net_port, LAYOUT_ACTIVITYNONETPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_task_land, LAYOUT_ACTIVITYPLAYTASKLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_task_port, LAYOUT_ACTIVITYPLAYTASKPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_info_land, LAYOUT_ACTIVITYSCREENINFOLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_info_port, LAYOUT_ACTIVITYSCREENINFOPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_rotation_land, LAYOUT_ACTIVITYSCREENROTATIONLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_rotation_port, LAYOUT_ACTIVITYSCREENROTATIONPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_land, LAYOUT_ACTIVITYSETTINGLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_port, LAYOUT_ACTIVITYSETTINGPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_startup_land, LAYOUT_ACTIVITYSTARTUPLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_startup_port, LAYOUT_ACTIVITYSTARTUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement_land, LAYOUT_ACTIVITYUSERAGREEMENTLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement_port, LAYOUT_ACTIVITYUSERAGREEMENTPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_layout, LAYOUT_ALERTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_dialog_layout_land, LAYOUT_EXITDIALOGLAYOUTLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_dialog_layout_port, LAYOUT_EXITDIALOGLAYOUTPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_method_pc, LAYOUT_FRAGMENTBINDMETHODPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_method_phone, LAYOUT_FRAGMENTBINDMETHODPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pc_guide_layout, LAYOUT_FRAGMENTPCGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_layout, LAYOUT_FRAGMENTPHONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_about_us_land, LAYOUT_LAYOUTABOUTUSLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_about_us_port, LAYOUT_LAYOUTABOUTUSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_apk_update_dialog, LAYOUT_LAYOUTAPKUPDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_setting_land, LAYOUT_LAYOUTAPPSETTINGLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_setting_port, LAYOUT_LAYOUTAPPSETTINGPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirmation_dialog, LAYOUT_LAYOUTCONFIRMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_enterprise_expire, LAYOUT_LAYOUTENTERPRISEEXPIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_board, LAYOUT_LAYOUTMESSAGEBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_board_dialog, LAYOUT_LAYOUTMESSAGEBOARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_union_screen_tip, LAYOUT_LAYOUTUNIONSCREENTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tip_toast_layout_land, LAYOUT_TIPTOASTLAYOUTLAND);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper and a new list are created on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id that is not in the table reads as 0, fails the check below and skips the whole switch,
    // so the method returns null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The data binding runtime tags the root view at inflation. A view with no tag at all cannot
      // be matched to a layout variant, so it is rejected with a RuntimeException before the
      // switch.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag only and otherwise throws IllegalArgumentException naming the
      // layout and the tag received. Example: R.layout.activity_main_port maps to 4, the tag must
      // equal "layout/activity_main_port_0" and ActivityMainPortBindingImpl is returned; a view
      // tagged "layout/activity_main_land_0" passed with that id throws instead.
      switch(localizedLayoutId) {
        // Case 1 builds ActivityBindMethodLandBinding, a class without the Impl suffix; cases 15,
        // 27 and 28 do the same, while every other case builds an Impl class.
        case  LAYOUT_ACTIVITYBINDMETHODLAND: {
          if ("layout/activity_bind_method_land_0".equals(tag)) {
            return new ActivityBindMethodLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_method_land is invalid. Received: " + tag);
        }
        // Portrait pair of case 1: a view inflated from the land layout but passed with this id
        // reaches this case and throws, because its tag names the land layout.
        case  LAYOUT_ACTIVITYBINDMETHODPORT: {
          if ("layout/activity_bind_method_port_0".equals(tag)) {
            return new ActivityBindMethodPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_method_port is invalid. Received: " + tag);
        }
        // Trace: the static block stores R.layout.activity_main_land as 3, so that id reaches this
        // case, and a root tagged "layout/activity_main_land_0" returns
        // ActivityMainLandBindingImpl.
        case  LAYOUT_ACTIVITYMAINLAND: {
          if ("layout/activity_main_land_0".equals(tag)) {
            return new ActivityMainLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_land is invalid. Received: " + tag);
        }
        // The thrown message quotes the received tag as it is, so a tag such as
        // "layout/activity_main_port_1" appears in the exception text.
        case  LAYOUT_ACTIVITYMAINPORT: {
          if ("layout/activity_main_port_0".equals(tag)) {
            return new ActivityMainPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_port is invalid. Received: " + tag);
        }
        // The check calls equals on the expected String, so a tag object that is not a String
        // never matches and falls through to the throw.
        case  LAYOUT_ACTIVITYNONETLAND: {
          if ("layout/activity_no_net_land_0".equals(tag)) {
            return new ActivityNoNetLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_net_land is invalid. Received: " + tag);
        }
        // Case 6 pairs with 5. The lookup table and this switch must change together: a constant
        // missing from the table leaves its case unreachable, and a missing case makes a known id
        // fall out of the switch and return null.
        case  LAYOUT_ACTIVITYNONETPORT: {
          if ("layout/activity_no_net_port_0".equals(tag)) {
            return new ActivityNoNetPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_net_port is invalid. Received: " + tag);
        }
        // As in every case, the binding receives the caller's bindingComponent and the same root
        // view whose tag was checked.
        case  LAYOUT_ACTIVITYPLAYTASKLAND: {
          if ("layout/activity_play_task_land_0".equals(tag)) {
            return new ActivityPlayTaskLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_task_land is invalid. Received: " + tag);
        }
        // A match returns at once, so nothing after the switch runs for a valid tag.
        case  LAYOUT_ACTIVITYPLAYTASKPORT: {
          if ("layout/activity_play_task_port_0".equals(tag)) {
            return new ActivityPlayTaskPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_task_port is invalid. Received: " + tag);
        }
        // A null tag never reaches this point, because the check before the switch has already
        // thrown for it.
        case  LAYOUT_ACTIVITYSCREENINFOLAND: {
          if ("layout/activity_screen_info_land_0".equals(tag)) {
            return new ActivityScreenInfoLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_info_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENINFOPORT: {
          if ("layout/activity_screen_info_port_0".equals(tag)) {
            return new ActivityScreenInfoPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_info_port is invalid. Received: " + tag);
        }
        // The orientation in the layout id and the one in the tag must agree, or this case throws.
        case  LAYOUT_ACTIVITYSCREENROTATIONLAND: {
          if ("layout/activity_screen_rotation_land_0".equals(tag)) {
            return new ActivityScreenRotationLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_rotation_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENROTATIONPORT: {
          if ("layout/activity_screen_rotation_port_0".equals(tag)) {
            return new ActivityScreenRotationPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_rotation_port is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGLAND: {
          if ("layout/activity_setting_land_0".equals(tag)) {
            return new ActivitySettingLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGPORT: {
          if ("layout/activity_setting_port_0".equals(tag)) {
            return new ActivitySettingPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_port is invalid. Received: " + tag);
        }
        // Startup land (15) builds ActivityStartupLandBinding, while its portrait pair at 16
        // builds ActivityStartupPortBindingImpl, so the two orientations return different classes.
        case  LAYOUT_ACTIVITYSTARTUPLAND: {
          if ("layout/activity_startup_land_0".equals(tag)) {
            return new ActivityStartupLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_startup_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTUPPORT: {
          if ("layout/activity_startup_port_0".equals(tag)) {
            return new ActivityStartupPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_startup_port is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENTLAND: {
          if ("layout/activity_user_agreement_land_0".equals(tag)) {
            return new ActivityUserAgreementLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENTPORT: {
          if ("layout/activity_user_agreement_port_0".equals(tag)) {
            return new ActivityUserAgreementPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement_port is invalid. Received: " + tag);
        }
        // The alert dialog has one layout for both orientations, so this case accepts a single tag
        // with no land or port suffix.
        case  LAYOUT_ALERTDIALOGLAYOUT: {
          if ("layout/alert_dialog_layout_0".equals(tag)) {
            return new AlertDialogLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_layout is invalid. Received: " + tag);
        }
        // The exit dialog land variant takes the even number 20 because the unpaired alert dialog
        // sits at 19.
        case  LAYOUT_EXITDIALOGLAYOUTLAND: {
          if ("layout/exit_dialog_layout_land_0".equals(tag)) {
            return new ExitDialogLayoutLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for exit_dialog_layout_land is invalid. Received: " + tag);
        }
        case  LAYOUT_EXITDIALOGLAYOUTPORT: {
          if ("layout/exit_dialog_layout_port_0".equals(tag)) {
            return new ExitDialogLayoutPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for exit_dialog_layout_port is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same tag check as activity layouts; a fragment root
        // tagged "layout/fragment_bind_method_pc_0" returns FragmentBindMethodPcBindingImpl.
        case  LAYOUT_FRAGMENTBINDMETHODPC: {
          if ("layout/fragment_bind_method_pc_0".equals(tag)) {
            return new FragmentBindMethodPcBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_method_pc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDMETHODPHONE: {
          if ("layout/fragment_bind_method_phone_0".equals(tag)) {
            return new FragmentBindMethodPhoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_method_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPCGUIDELAYOUT: {
          if ("layout/fragment_pc_guide_layout_0".equals(tag)) {
            return new FragmentPcGuideLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pc_guide_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONELAYOUT: {
          if ("layout/fragment_phone_layout_0".equals(tag)) {
            return new FragmentPhoneLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_layout is invalid. Received: " + tag);
        }
        // About us land (26) builds an Impl class, while its portrait pair at 27 does not.
        case  LAYOUT_LAYOUTABOUTUSLAND: {
          if ("layout/layout_about_us_land_0".equals(tag)) {
            return new LayoutAboutUsLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_about_us_land is invalid. Received: " + tag);
        }
        // Builds LayoutAboutUsPortBinding directly, one of the four cases without an Impl class.
        case  LAYOUT_LAYOUTABOUTUSPORT: {
          if ("layout/layout_about_us_port_0".equals(tag)) {
            return new LayoutAboutUsPortBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_about_us_port is invalid. Received: " + tag);
        }
        // The APK update dialog also builds its binding class directly,
        // LayoutApkUpdateDialogBinding.
        case  LAYOUT_LAYOUTAPKUPDATEDIALOG: {
          if ("layout/layout_apk_update_dialog_0".equals(tag)) {
            return new LayoutApkUpdateDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_apk_update_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPSETTINGLAND: {
          if ("layout/layout_app_setting_land_0".equals(tag)) {
            return new LayoutAppSettingLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_setting_land is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPSETTINGPORT: {
          if ("layout/layout_app_setting_port_0".equals(tag)) {
            return new LayoutAppSettingPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_setting_port is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMATIONDIALOG: {
          if ("layout/layout_confirmation_dialog_0".equals(tag)) {
            return new LayoutConfirmationDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirmation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENTERPRISEEXPIRE: {
          if ("layout/layout_enterprise_expire_0".equals(tag)) {
            return new LayoutEnterpriseExpireBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_enterprise_expire is invalid. Received: " + tag);
        }
        // The message board and its dialog (33 and 34) have separate layout ids and tags, so
        // neither case accepts a view inflated from the other layout.
        case  LAYOUT_LAYOUTMESSAGEBOARD: {
          if ("layout/layout_message_board_0".equals(tag)) {
            return new LayoutMessageBoardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_board is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMESSAGEBOARDDIALOG: {
          if ("layout/layout_message_board_dialog_0".equals(tag)) {
            return new LayoutMessageBoardDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_board_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNIONSCREENTIP: {
          if ("layout/layout_union_screen_tip_0".equals(tag)) {
            return new LayoutUnionScreenTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_union_screen_tip is invalid. Received: " + tag);
        }
        // The highest number, 36, and the only land layout here with no portrait case.
        case  LAYOUT_TIPTOASTLAYOUTLAND: {
          if ("layout/tip_toast_layout_land_0".equals(tag)) {
            return new TipToastLayoutLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tip_toast_layout_land is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, because every known id either returns inside
    // the switch or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so a missing views array never throws
    // here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked, and the method throws when that
      // tag is missing; nothing follows the check, so a tagged view still gets null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, so a lookup from tag to layout id finds nothing in this mapper.
    return 0;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }
}
