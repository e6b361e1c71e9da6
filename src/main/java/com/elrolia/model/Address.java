/*
 * Serializable holder for a postal address made of four strings, each read and written through its
 * own getter and setter. Every field starts as null and nothing here validates or normalises the
 * values.
 */
package com.elrolia.model;

import java.io.Serializable;

public final class Address implements Serializable {
    private String street;

    private String city;

    private String state;

    private String zipCode;

    public final String getStreet() { return street; }

    public final void setStreet(String street) { this.street = street; }

    public final String getCity() { return city; }

    public final void setCity(String city) { this.city = city; }

    public final String getState() { return state; }

    public final void setState(String state) { this.state = state; }

    public final String getZipCode() { return zipCode; }

    public final void setZipCode(String zipCode) { this.zipCode = zipCode; }
}
