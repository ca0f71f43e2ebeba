/*
 * Shows the PC scan guide. onCreateView inflates the layout through data binding and sets the
 * title from a format string that takes a web address; the lifecycle overrides add nothing beyond
 * the base Fragment.
 */
package app.panel.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;

import app.databinding.FragmentPcGuideLayoutBinding;

import com.daltelin.panelnet.R;

public class PcGuideFragment extends Fragment {

    public FragmentPcGuideLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String url = "https://panel.example";

        binding = DataBindingUtil
        .inflate(inflater, R.layout.fragment_pc_guide_layout, container, false);

        // The address fills the placeholder in str_pc_scan_tip, the same way the bind-method page
        // fills its first tip.
        binding.title.setText(getResources().getString(
        R.string.str_pc_scan_tip, url));

        return binding.getRoot();
    }

    /**
     * Both overrides only call through to Fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
