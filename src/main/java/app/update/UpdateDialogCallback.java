/*
 * Immutable holder implementing FloatDialogCallback that showUpdateDialog fills with the dialog's
 * state: the builder, the ApkInfo, the activity, the cached APK file and whether that APK was
 * already fully downloaded.
 */
package app.update;

import android.app.Activity;

import app.net.model.ApkInfo;
import app.panel.dialog.FloatDialog;

import java.io.File;

public final class UpdateDialogCallback implements FloatDialog.FloatDialogCallback {
    /**
     * Fixed when the dialog is built; it does not follow a download that finishes later.
     */
    public final boolean downloaded;
    public final FloatDialog.FloatDialogBuilder builder;
    public final ApkInfo apkInfo;
    public final Activity activity;
    public final File apkFile;

    public UpdateDialogCallback(boolean downloaded,
                         FloatDialog.FloatDialogBuilder builder,
                         ApkInfo apkInfo,
                         Activity activity,
                         File apkFile) {
        this.downloaded = downloaded;
        this.builder = builder;
        this.apkInfo = apkInfo;
        this.activity = activity;
        this.apkFile = apkFile;
    }

}
