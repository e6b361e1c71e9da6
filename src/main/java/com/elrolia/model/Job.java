/*
 * Tracks one unit of work: its name and URL, start and finish times, duration, retry settings and
 * a text status. Two flags, cancelled and done, change only through cancel() and complete().
 * Neither has a method that sets it back to false, so once raised they stay raised for the life of
 * the object. Nothing here links status, the flags or the times to one another, so callers keep
 * them consistent.
 */
package com.elrolia.model;

public final class Job {
    private int retryCount;

    private String name;

    private String url;

    private long startedAt;

    /**
     * A new Job reports the status "waiting" until setStatus replaces it.
     */
    private String status = "waiting";

    private long finishedAt;

    private long duration;

    private int attempts = 0;

    /**
     * Automatic retry is on by default and is turned off only through setAutoRetry(false).
     */
    private boolean autoRetry = true;

    private boolean cancelled = false;

    private boolean done = false;

    public final void setRetryCount(int retryCount) { this.retryCount = retryCount; }

    public final void setDuration(long duration) { this.duration = duration; }

    public final void setName(String name) { this.name = name; }

    public final void setAutoRetry(boolean autoRetry) { this.autoRetry = autoRetry; }

    public final boolean isDone() { return done; }

    /**
     * One-way: calling it again has no further effect, and no method clears done.
     */
    public final void complete() { this.done = true; }

    public final void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    public final void setUrl(String url) { this.url = url; }

    public final void setFinishedAt(long finishedAt) { this.finishedAt = finishedAt; }

    public final void setStatus(String status) { this.status = status; }

    public final boolean isAutoRetry() { return autoRetry; }

    public final boolean isCancelled() { return cancelled; }

    /**
     * One-way like complete(): cancelled stays true, and cancelling does not set done.
     */
    public final void cancel() { cancelled = true; }

    public final long getDuration() { return duration; }

    public final int getRetryCount() { return retryCount; }

    public final String getName() { return name; }

    public final String getUrl() { return url; }

    public final long getStartedAt() { return startedAt; }

    public final String getStatus() { return status; }

    public final long getFinishedAt() { return finishedAt; }
}
