/*
 * Shows the PC binding instructions: onCreateView inflates the layout, and onViewCreated fills its
 * two tip texts, placing a web address into the first.
 */
package app.panel.bind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;

import com.daltelin.panelnet.R;

public class PcBindMethodFragment
extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bind_method_pc, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tip1 = view.findViewById(R.id.tv_pc_bind_tip);
        TextView tip2 = view.findViewById(R.id.tv_pc_bind_tip_1);

        // The address fills the format placeholder in pc_browser_tip; the second tip takes no
        // argument.
        String url = "https://panel.example";
        tip1.setText(getResources().getString(R.string.pc_browser_tip, url));
        tip2.setText(getString(R.string.pc_browser_tip_2));
    }
}
