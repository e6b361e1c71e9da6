/*
 * Stores one person's name, email and phone as independent strings with getters and setters. No
 * field is required, none is checked, and all start as null.
 */
package com.elrolia.model;

public final class Contact {
    private String firstName;

    private String lastName;

    private String email;

    private String phone;

    public final String getFirstName() { return firstName; }

    public final void setFirstName(String firstName) { this.firstName = firstName; }

    public final String getLastName() { return lastName; }

    public final void setLastName(String lastName) { this.lastName = lastName; }

    public final String getEmail() { return email; }

    public final void setEmail(String email) { this.email = email; }

    public final String getPhone() { return phone; }

    public final void setPhone(String phone) { this.phone = phone; }
}
