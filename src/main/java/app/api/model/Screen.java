/*
 * Gson-mapped screen of a program, holding its screen number and the media items shown on it.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Screen {
    @SerializedName("screen_number")
    @Expose
    public int screenNumber;

    @SerializedName("data")
    @Expose
    public List<MediaItem> items;
}
