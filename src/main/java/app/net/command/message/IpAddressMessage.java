/*
 * Message of type 10028 (CommandNames.IP_ADDRESS) carrying one address string under the key
 * ipAddr.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IpAddressMessage extends Message {
    @Expose
    @SerializedName("ipAddr")
    public String ipAddr;

    public IpAddressMessage() {
        super(10028);
    }

    /**
     * The field is also public, so this setter and direct assignment write the same value.
     */
    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }
}
