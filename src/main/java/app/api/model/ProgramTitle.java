package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds one title; Program reads a list of these.
 */
public class ProgramTitle  {
    @SerializedName("title")
    @Expose
    public String title;
}
