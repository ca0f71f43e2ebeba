/*
 * Shows a fixed QR image and two tip texts in a bind layout. onCreateView only inflates the
 * layout. onViewCreated then decodes the bundled drawable, loads it through Glide with rounded
 * corners into the image view, and fills both tip labels from string resources.
 */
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
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.daltelin.panelnet.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

/**
 * 扫码绑定手机微信
 */
public class QrBindFragment extends Fragment {
    public ImageView qrImage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No binding object is kept; views are looked up by id in onViewCreated instead.
        return DataBindingUtil
                .inflate(inflater, R.layout.fragment_bind_method_phone, container, false).getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bitmap qrBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qrcode_wechat);
        qrImage = view.findViewById(R.id.iv_bind_method_qr);

        // The corner radius comes from the px10 dimension resource, truncated to whole pixels by
        // the int cast.
        int radius = (int) getResources().getDimension(R.dimen.px10);

        // requireNonNull throws if the fragment has no context at this point.
        Glide.with(Objects.requireNonNull(getContext()))
                .load(qrBitmap)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(qrImage);

        TextView textView = view.findViewById(R.id.tv_qr_bind_tip);
        TextView textViewTip2 = view.findViewById(R.id.tv_qr_bind_tip_2);
        textView.setText(getString(R.string.phone_browser_tip));
        textViewTip2.setText(getString(R.string.phone_browser_tip_2));
    }
}
