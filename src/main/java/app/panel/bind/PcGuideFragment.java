package app.panel.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.HintBase;

import com.daltelin.panelnet.R;

/**
 * Shows the PC scan hint with the site address filled into the string.
 */
public class PcGuideFragment extends Fragment {

    public HintBase binding;

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same address is used in PcBindMethodFragment; keep the two in sync.
        final String url = "https://panel.example";

        binding = (HintBase) b.k.e_2
        .c(inflater, R.layout.fragment_pc_guide_layout, container, false);

        binding.labelView.setText(q().getString(
        R.string.str_pc_scan_tip, url));

        return binding.k;
    }

    @Override
    public void C(Context context) {
        super.C(context);
    }

    @Override
    public void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
    }

}
