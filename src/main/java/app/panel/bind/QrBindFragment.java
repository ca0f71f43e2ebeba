package app.panel.bind;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.c.a.n.u.c.y;

import com.daltelin.panelnet.R;

import java.util.Objects;

/**
 * 扫码绑定手机微信
 */
public class QrBindFragment extends Fragment {
    /**
     * Kept as a field, so it is null until onViewCreated has run.
     */
    public ImageView qrImage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return b.k.e_2
                .c(inflater, R.layout.fragment_bind_method_phone, container, false).k;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Decoded from a bundled drawable on the main thread each time the view is created.
        Bitmap qrBitmap = BitmapFactory.decodeResource(q(), R.drawable.qrcode_wechat);
        qrImage = (ImageView) view.findViewById(R.id.iv_bind_method_qr);

        // The dimension is cast to int, which truncates any fractional pixel value before it
        // becomes the corner radius.
        int radius = (int) q().getDimension(R.dimen.px10);

        // requireNonNull throws if the fragment is no longer attached when the view is created.
        c.c.a.c_2.d(Objects.requireNonNull(h()))
                .o(qrBitmap)
                .E_2(c.c.a.r.g_2.D(new y(radius)))
                .J(qrImage);

        TextView textView = (TextView) view.findViewById(R.id.tv_qr_bind_tip);
        TextView textViewTip2 = (TextView) view.findViewById(R.id.tv_qr_bind_tip_2);
        textView.setText(v(R.string.phone_browser_tip));
        textViewTip2.setText(v(R.string.phone_browser_tip_2));
    }
}
