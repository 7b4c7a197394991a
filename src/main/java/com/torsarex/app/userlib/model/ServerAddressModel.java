/*
 * Pairs a server name with its address. Build it empty and fill it through the setters, or build
 * it in one step with the two-argument constructor.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class ServerAddressModel extends BaseModel implements Serializable {

    private String serverAddress;
    private String serverName;

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public ServerAddressModel() {
    }

    /**
     * The arguments run name first and address second, the reverse of the field order, so passing
     * them swapped still compiles.
     */
    public ServerAddressModel(String serverName, String serverAddress) {
        this.serverName = serverName;
        this.serverAddress = serverAddress;
    }
}
