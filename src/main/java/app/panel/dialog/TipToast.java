/*
 * Shows a centered short toast with a custom icon and message through one shared instance.
 * getInstance creates the instance on first use and otherwise swaps in any non-null context it is
 * given. Before each display, show cancels the previous toast and rebuilds the toast and its view
 * from that context, so a fresh layout is inflated every time.
 */
package app.panel.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.databinding.TipToastLayoutLandBinding;
import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;

import java.lang.ref.WeakReference;

public class TipToast {

    /**
     * Replaced by getInstance on each non-null call; initView uses it for the inflater and as the
     * view-model owner.
     */
    public Context context;
    /**
     * One shared instance; each call hands it the caller's context, which the next show uses.
     */
    public static TipToast instance = null;

    public TipToastLayoutLandBinding binding;
    /**
     * Taken once at construction from the first context's application context, and used to create
     * every Toast afterwards, even after context changes.
     */
    public final WeakReference<Context> contextRef;
    public ImageView icon = null;
    public TextView message = null;

    public Toast toast;

    public ConfigViewModel viewModel;

    /**
     * Creation happens under the class lock with a second null check; a null context on the first
     * call makes the constructor throw NullPointerException.
     */
    public static TipToast getInstance(Context context) {
        if (instance != null && context != null) {
            instance.context = context;
        }
        if (instance != null) {
            return instance;
        }
        synchronized (TipToast.class) {
            if (instance == null) {
                instance = new TipToast(context);
            }
            return instance;
        }
    }

    public TipToast(Context context) {
        this.context = context;
        contextRef = new WeakReference<>(context.getApplicationContext());
        initView();
    }

    public final void initView() {
        toast = new Toast(contextRef.get());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The current context must be a ViewModelStoreOwner such as an activity, or the cast
        // throws ClassCastException.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(ConfigViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.tip_toast_layout_land, null, false);
        binding.setViewModel(viewModel);
        viewModel.refreshValue();
        toast.setView(binding.getRoot());
        message = binding.tvToastMessage;
        icon = binding.ivToastTip;
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    @SuppressLint("ShowToast")
    public void show(int iconId, String msg) {
        synchronized (this) {
            synchronized (this) {
                // The old toast is cancelled and dropped, so the following check always rebuilds
                // it; a toast still on screen disappears when a new one is shown.
                if (this.toast != null) {
                    this.toast.cancel();
                    this.toast = null;
                }
            }
            if (this.toast == null) {
                initView();
            }
            if (this.message != null) {
                this.message.setText(msg);
            }
            if (this.icon != null) {
                // iconId is applied as the icon's background resource, not as its image source.
                this.icon.setBackgroundResource(iconId);
            }
            this.toast.show();
        }
    }
}
