/*
 * Message of type 10051 (CommandNames.UPDATE_SCHEDULE) carrying one Schedule under the key launch,
 * the same key LaunchScheduleMessage uses.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import app.api.model.Schedule;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateScheduleMessage extends Message {
    @Expose
    @SerializedName("launch")
    public Schedule launch;

    public UpdateScheduleMessage() {
        super(10051);
    }
}
