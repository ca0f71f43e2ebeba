/*
 * Inflates every layout listed in DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP with the app
 * theme. For each one it checks that DataBindingUtil returns a binding, that its pending bindings
 * run without error, and that the root view maps back to that same binding.
 */
package com.daltelin.panelnet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @After
    public void endProcess() {
        MainApplication.homeKeyReceiver = null; // registered once per process
    }

    @Test
    public void everyDataBoundLayoutInflatesAndBinds() {
        // Wrapping the context in AppTheme lets the theme attributes used in the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            int layout = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            // The resource entry name becomes the assertion message, so a failure names the layout
            // that broke.
            String name = context.getResources().getResourceEntryName(layout);
            // Passing false means the new view is not added to the FrameLayout, which only
            // supplies layout parameters.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false);
            assertNotNull(name, binding);
            binding.executePendingBindings();
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }
}
