/*
 * Gson-mapped board settings holding a single colour value, which is 0 when absent.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageBoardConfig {
    @SerializedName("color")
    @Expose
    public int color = 0;
}
