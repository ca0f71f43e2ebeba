/*
 * Abstract data-binding base for the phone layout; the constructor takes five views but hands only
 * component, root and field count to ViewDataBinding, storing none.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPhoneLayoutBinding extends ViewDataBinding {

  public FragmentPhoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoneBindAdd, ImageView ivPhoneBindArrow, ImageView ivPhoneBindScan,
      TextView tvTipAddScreen, TextView tvTipScanQr) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
