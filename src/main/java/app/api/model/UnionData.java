package app.api.model;

import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

public class UnionData {

    @c_2("isServer")
    @a_2
    private boolean server = false;    // 服务器端

    @c_2("serverIP")
    @a_2
    private String serverIp = "192.168.3.50";

    @c_2("slaveNum")
    @a_2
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
