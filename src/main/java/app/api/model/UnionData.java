/*
 * Gson-mapped settings holding a server flag, the server IP and the slave count. Each value sits
 * in a private field with a getter and a setter.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnionData {

    @SerializedName("isServer")
    @Expose
    private boolean server = false;    // 服务器端

    /**
     * Gson keeps these defaults when the JSON leaves the fields out: not server, the preset IP and
     * one slave.
     */
    @SerializedName("serverIP")
    @Expose
    private String serverIp = "192.168.3.50";

    @SerializedName("slaveNum")
    @Expose
    private int slaveNum = 1;      // 从机数量

    public String getServerIp() {
        return serverIp;
    }

    public int getSlaveNum() {
        return slaveNum;
    }

    public boolean isServer() {
        return server;
    }

    public void setServer(boolean server) {
        this.server = server;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSlaveNum(int slaveNum) {
        this.slaveNum = slaveNum;
    }
}
