/*
 * Privacy dialog callback holding the host BaseActivity and its Callback; it declares no methods
 * of its own.
 */
package app.flow;

import app.panel.dialog.PrivacyDialog;

public class HostActionBinder implements PrivacyDialog.PrivacyCallback {
    public final BaseActivity.Callback callback;
    public final BaseActivity host;

    public HostActionBinder(BaseActivity host, BaseActivity.Callback callback) {
        this.host = host;
        this.callback = callback;
    }
}
