/*
 * Records the progress of one file transfer: remote id, file name, bytes done out of a total,
 * start and end times, a paused flag, an error message, a retry count and a priority. Every field
 * is set independently. Nothing here computes progress or keeps bytesDone at or below totalBytes,
 * so callers that set these fields keep them consistent.
 */
package com.elrolia.model;

public final class TransferState {
    private String remoteId;

    private String fileName;

    /**
     * Both byte counts are ints, so transfers above 2,147,483,647 bytes cannot be represented. A
     * caller computing progress gets a quarter from 512 done of 2048, and must guard a totalBytes
     * of 0 before dividing.
     */
    private int bytesDone;

    private int totalBytes;

    private long startTime;

    private long endTime;

    /**
     * Paused is a separate flag and does not change bytesDone, startTime or endTime on its own.
     */
    private boolean paused;

    /**
     * Error starts as null, and nothing here clears it when the transfer resumes or retries.
     */
    private String error;

    private int retries;

    private int priority;

    public final String getFileName() { return fileName; }

    public final void setBytesDone(int bytesDone) { this.bytesDone = bytesDone; }

    public final void setStartTime(long startTime) { this.startTime = startTime; }

    public final void setFileName(String fileName) { this.fileName = fileName; }

    public final void setPaused(boolean paused) { this.paused = paused; }

    public final int getBytesDone() { return bytesDone; }

    public final void setTotalBytes(int totalBytes) { this.totalBytes = totalBytes; }

    public final void setEndTime(long endTime) { this.endTime = endTime; }

    public final void setRemoteId(String remoteId) { this.remoteId = remoteId; }

    public final long getStartTime() { return startTime; }

    public final void setRetries(int retries) { this.retries = retries; }

    public final void setError(String error) { this.error = error; }

    public final long getEndTime() { return endTime; }

    public final void setPriority(int priority) { this.priority = priority; }

    public final boolean isPaused() { return paused; }

    public final String getRemoteId() { return remoteId; }

    public final int getTotalBytes() { return totalBytes; }

    public final String getError() { return error; }

    public final int getRetries() { return retries; }

    public final int getPriority() { return priority; }
}
