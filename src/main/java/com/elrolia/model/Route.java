/*
 * Describes a route between an origin and a destination, with an id, label, code, travel mode,
 * carrier, distance and creation time. Instances are built either empty and filled through setters
 * or all at once through the nine-argument constructor. Equality depends only on the carrier
 * field.
 */
package com.elrolia.model;

public final class Route {
    private int id;

    private String origin;

    private String label;

    private String code;

    private String destination;

    private String mode;

    private String carrier;

    private long distanceKm;

    private long createdAt;

    public Route() { }

    /**
     * Arguments are stored in declaration order; distKm lands in distanceKm. Nothing is validated.
     */
    public Route(int id, String origin, String label, String code, String destination, String mode, String carrier, long distKm, long createdAt) {
        this.id = id;
        this.origin = origin;
        this.label = label;
        this.code = code;
        this.destination = destination;
        this.mode = mode;
        this.carrier = carrier;
        this.distanceKm = distKm;
        this.createdAt = createdAt;
    }

    public final int getId() { return id; }

    public final void setId(int id) { this.id = id; }

    public final void setDistanceKm(long distanceKm) { this.distanceKm = distanceKm; }

    public final void setDestination(String destination) { this.destination = destination; }

    public final String getOrigin() { return origin; }

    public final void setCarrier(String carrier) { this.carrier = carrier; }

    public final String getDestination() { return destination; }

    public final String getCarrier() { return carrier; }

    public final long getDistanceKm() { return distanceKm; }

    /**
     * Two routes count as equal when the other route's carrier is non-null and matches this one's.
     * Id, origin and destination are ignored. Routes A→B and C→D with the same carrier are equal,
     * and a route whose carrier is null equals nothing, not even itself.
     */
    @Override
    public final boolean equals(Object obj) { boolean result = false; if (obj != null && obj instanceof Route) { Route other = (Route) obj; if (other.carrier != null && other.carrier.equals(this.carrier)) { result = true; } } return result; }
}
