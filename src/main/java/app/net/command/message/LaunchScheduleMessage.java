/*
 * Message of type 10050 (CommandNames.LAUNCH_SCHEDULE) carrying one Schedule under the key launch.
 * UpdateScheduleMessage has the same shape and differs only in its type code.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import app.api.model.Schedule;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LaunchScheduleMessage extends Message {
    @Expose
    @SerializedName("launch")
    public Schedule launch;

    public LaunchScheduleMessage() {
        super(10050);
    }
}
