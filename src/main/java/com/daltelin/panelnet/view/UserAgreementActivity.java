// Shows the agreement text stored by StartupActivity: extra which_agreement_page 1 = privacy policy, 2 = user agreement.
package com.daltelin.panelnet.view;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.Json;
import app.core.net.data.response.model.ProtocolInfo;
import app.databinding.ActivityUserAgreementPortBindingImpl;
import app.databinding.ActivityUserAgreementLandBindingImpl;
import app.flow.BaseActivity;
import app.storage.cleanup.PrefsStore;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.MyWebView;

/**
 * Builds one of two data-binding layouts, chosen by isLandscape, and adds a web view to its root
 * layout to show the stored text. With no stored entry, the page keeps its default title and an
 * empty web view.
 */
public class UserAgreementActivity extends BaseActivity {
    /**
     * Only the binding that matches isLandscape is set in onCreate; the other stays null.
     */
    public ActivityUserAgreementLandBindingImpl landBinding;
    public ActivityUserAgreementPortBindingImpl portBinding;
    public MyWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout layout;
        if (isLandscape) {
            landBinding = bindLayout(R.layout.activity_user_agreement_land);
            layout = landBinding.rootLayout;
        } else {
            portBinding = bindLayout(R.layout.activity_user_agreement_port);
            layout = portBinding.rootLayout;
        }
        // Only the value 1 selects the privacy policy key. A missing extra defaults to 2, and any
        // other value also gives the user agreement key.
        String key = getIntent().getIntExtra("which_agreement_page", 2) == 1 ? "key_pravicy_policy" : "key_useragreement";
        // Reads the JSON that was saved under that key in the "persist_db" preferences, with ""
        // when nothing is stored. When no ProtocolInfo comes back, the null check below leaves the
        // web view empty.
        ProtocolInfo info = Json.fromJson(PrefsStore.getString("persist_db", key, ""), ProtocolInfo.class);
        webView = new MyWebView(this);
        // The web view is created in code rather than in the layout and fills the root in both
        // directions.
        layout.addView(webView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        if (info != null) {
            setTitle(info.title);
            // The content is an HTML string loaded with no base URL, so it is rendered from memory
            // rather than fetched.
            webView.loadDataWithBaseURL(null, info.content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void loadData() {
        // Uses the same isLandscape test as onCreate so that it reaches the binding that was
        // created there.
        if (isLandscape) {
            landBinding.setViewModel(viewModel);
        } else {
            portBinding.setViewModel(viewModel);
        }
    }
}
