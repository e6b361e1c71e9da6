/*
 * Holds data kept per peer in MainActivity.pendingMap, keyed by IP. This includes the display name
 * TransferAdapter shows in place of the IP, total and received counters, and the raw reply bytes
 * FileRequestThread stores. id has a getter but no setter here.
 */
package com.elrolia.net;

//从服务器接受的实体，包含有服务器图片信息
public final class PeerInfo {
    private String id;
    private String displayName;
    private int total;
    private int received;
    private byte[] data;
    
   
    public final String getId() {
        return id;
    }
    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public final String getDisplayName() {
        return displayName;
    }
    public final void setTotal(int total) {
        this.total = total;
    }
    public final int getTotal() {
        return total;
    }
    public final void setReceived(int received) {
        this.received = received;
    }
    public final int getReceived() {
        return received;
    }
    public final void setData(byte[] data) {
        this.data = data;
    }
    public final byte[] getData() {
        return data;
    }  
}
