/*
 * Message of type 10056 (CommandNames.SERVER_STATUS) whose fields are private and have only
 * getters. Values therefore come from JSON deserialization or stay at their defaults.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerStatusMessage extends Message {
    /**
     * Read from the JSON key serverIP.
     */
    @Expose
    @SerializedName("serverIP")
    private String serverIp;

    @Expose
    @SerializedName("slaveNum")
    private int slaveNum;

    /**
     * Read from the key isServer, and stays false when that key is absent.
     */
    @Expose
    @SerializedName("isServer")
    private boolean server = false;

    public ServerStatusMessage() {
        super(10056);
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getSlaveNum() {
        return slaveNum;
    }

    public boolean isServer() {
        return server;
    }
}
