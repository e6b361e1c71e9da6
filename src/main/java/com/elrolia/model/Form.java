/*
 * Collects contact and postal fields as independent strings, together with a list of entries that
 * exists from construction. The string fields start as null and get no validation. The entries
 * list is reached only through its getter, and there is no setter that could replace it.
 */
package com.elrolia.model;

import java.util.ArrayList;
import java.util.List;

public final class Form {
    private String firstName;

    private String lastName;

    private String email;

    private String phone;

    private String street;

    private String city;

    private String postcode;

    private String country;

    /**
     * Created eagerly, so getEntries never returns null on a new Form; the list is raw, so it
     * accepts elements of any type.
     */
    private List entries = new ArrayList();

    public final String getFirstName() { return firstName; }

    public final void setFirstName(String firstName) { this.firstName = firstName; }

    public final String getLastName() { return lastName; }

    public final void setLastName(String lastName) { this.lastName = lastName; }

    public final String getEmail() { return email; }

    public final void setEmail(String email) { this.email = email; }

    public final String getPhone() { return phone; }

    public final void setPhone(String phone) { this.phone = phone; }

    public final String getStreet() { return street; }

    public final void setStreet(String street) { this.street = street; }

    public final String getCity() { return city; }

    public final void setCity(String city) { this.city = city; }

    public final String getPostcode() { return postcode; }

    public final void setPostcode(String postcode) { this.postcode = postcode; }

    public final String getCountry() { return country; }

    public final void setCountry(String country) { this.country = country; }

    /**
     * Returns the form's own list rather than a copy, so adding or removing through the result
     * changes this Form directly.
     */
    public final List getEntries() { return entries; }
}
