/*
 * Inflates the phone binding layout through data binding and keeps the generated binding in a
 * public field, so other code can reach its views once onCreateView has run.
 */
package app.panel.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;

import app.databinding.FragmentPhoneLayoutBinding;

import com.daltelin.panelnet.R;

public class PhoneBindFragment extends Fragment {
    public FragmentPhoneLayoutBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding stays null until onCreateView runs; attachToParent is false because the fragment
        // manager adds the returned root to the container itself.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_phone_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
