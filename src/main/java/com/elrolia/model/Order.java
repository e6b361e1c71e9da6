/*
 * Records an order's identity, customer, shipping address, status, note, quantity and coupon.
 * Every string field starts as an empty string rather than null, so getters on a new Order return
 * "" and quantity returns 0. Coupon can be written but has no getter.
 */
package com.elrolia.model;

public final class Order {
    /**
     * Initialising to "" means callers can test these strings with isEmpty() without a null check,
     * unless a setter later stores null.
     */
    private String orderId = "";

    private String customerName = "";

    private String shippingAddress = "";

    private String status = "";

    private String note = "";

    /**
     * Quantity is unchecked, so zero and negative values are kept as given.
     */
    private int quantity = 0;

    private String coupon = "";

    public final String getOrderId() { return orderId; }

    public final void setQuantity(int quantity) { this.quantity = quantity; }

    public final void setOrderId(String orderId) { this.orderId = orderId; }

    public final String getCustomerName() { return customerName; }

    public final void setCustomerName(String customerName) { this.customerName = customerName; }

    public final String getShippingAddress() { return shippingAddress; }

    public final void setShippingAddress(String shippingAddress) { this.shippingAddress = shippingAddress; }

    public final String getStatus() { return status; }

    public final void setStatus(String status) { this.status = status; }

    public final String getNote() { return note; }

    public final void setNote(String note) { this.note = note; }

    public final void setCoupon(String coupon) { this.coupon = coupon; }
}
