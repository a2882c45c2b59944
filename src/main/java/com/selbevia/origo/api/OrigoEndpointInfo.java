package com.selbevia.origo.api;

import java.util.Date;

/**
 * Information about this endpoint: its identity at the keys server and its state.
 */
public class OrigoEndpointInfo {

    private String seosId;
    private String server;
    private String endpointAppVersion;
    private long lastServerSyncTime;
    private boolean personalized;
    private long allocatedFileSystemSize;

    public OrigoEndpointInfo(String seosId, String server, String endpointAppVersion, long lastServerSyncTime,
                             boolean personalized, long allocatedFileSystemSize) {
        this.seosId = seosId;
        this.server = server;
        this.endpointAppVersion = endpointAppVersion;
        this.lastServerSyncTime = lastServerSyncTime;
        this.personalized = personalized;
        this.allocatedFileSystemSize = allocatedFileSystemSize;
    }

    /**
     * @return the endpoint's identifier at the keys server, or null when it is not set up
     */
    public String getSeosId() {
        return seosId;
    }

    /**
     * @return the keys server's address
     */
    public String getServer() {
        return server;
    }

    /**
     * @return the version of the endpoint application, or null when it is not set up
     */
    public String getEndpointAppVersion() {
        return endpointAppVersion;
    }

    /**
     * @return when the keys were last fetched from the server, or null when never
     */
    public Date getLastServerSyncDate() {
        return lastServerSyncTime == 0L ? null : new Date(lastServerSyncTime);
    }

    /**
     * @return whether the server has personalized this endpoint
     */
    public boolean isPersonalized() {
        return personalized;
    }

    /**
     * @return the file system size the server allocated to the endpoint, in bytes
     */
    public long getAllocatedFileSystemSize() {
        return allocatedFileSystemSize;
    }
}
