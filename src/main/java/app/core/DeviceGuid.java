/*
 * Returns a device identifier kept in two copies: the "guid" key of the "persist_db" preference
 * store and a hidden file at the external storage root. A non-empty preference wins and is
 * mirrored to the file. If the preference is empty, the file's first line restores it. Only when
 * both are missing is a new identifier generated and written to both places.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.storage.cleanup.PrefsStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class DeviceGuid {

    public static final String guidFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".app-guid";

    public static String getGuid(Context context) throws IOException {
        String guid = PrefsStore.getString("persist_db", "guid", "");
        String guidFile = null;
        // The stored value is written out when the file is missing, or when its first line differs
        // from the stored value.
        if (!TextUtils.isEmpty(guid)) {
            File file = new File(guidFilePath);
            if (!file.exists()) {
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(guidFilePath);
                out.write(guid.getBytes());
                out.close();
            } else {
                String guidFromFile = readGuidFile();
                if (!guid.equals(guidFromFile)) {
                    writeGuidFile(guid);
                }
            }
        } else {
            // An empty stored value counts as absent, so the file is consulted next.
            guid = null;
        }
        if (guid != null) {
            return guid;
        }
        guidFile = readGuidFile();
        if (guidFile != null) {
            // Copying the file value back into preferences makes later calls take the first
            // branch.
            PrefsStore.putString("persist_db", "guid", guidFile);
            return guidFile;
        } else {
            // A UUID without its four hyphens gives 32 hex characters.
            String gid = UUID.randomUUID().toString().replace("-", "");
            PrefsStore.putString("persist_db", "guid", gid);
            writeGuidFile(gid);
            return gid;
        }
    }


    /**
     * Deletes and recreates the file, then writes the bytes in the platform default charset.
     */
    public static void writeGuidFile(String guid) throws IOException {
        File file = new File(guidFilePath);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        FileOutputStream out = new FileOutputStream(guidFilePath);
        out.write(guid.getBytes());
        out.close();
    }

    public static String readGuidFile() throws IOException {
        String result = null;
        File file = new File(guidFilePath);
        if (!file.exists()) {
            return null;
        }
        BufferedReader reader = new BufferedReader(new FileReader(file));
        // Only the first line is read, and an empty file yields null, which makes getGuid generate
        // a new identifier.
        result = reader.readLine();
        reader.close();
        return result;
    }
}
