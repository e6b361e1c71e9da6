/*
 * Serializable record for a device's name, serial, firmware and location strings, plus a brand
 * string. Name can only be written here, not read back. Every field except brand starts as null.
 */
package com.elrolia.model;

import java.io.Serializable;

public final class Device implements Serializable {
    private String name;

    private String serial;

    private String firmware;

    private String location;

    /**
     * Brand starts with a fixed non-null string, so getBrand returns that value until setBrand
     * replaces it.
     */
    private String brand = "vPod";

    public final String getFirmware() { return firmware; }

    public final void setFirmware(String firmware) { this.firmware = firmware; }

    public final String getBrand() { return brand; }

    public final void setBrand(String brand) { this.brand = brand; }

    public final String getSerial() { return serial; }

    public final void setName(String name) { this.name = name; }

    public final String getLocation() { return location; }

    public final void setSerial(String serial) { this.serial = serial; }

    public final void setLocation(String location) { this.location = location; }
}
