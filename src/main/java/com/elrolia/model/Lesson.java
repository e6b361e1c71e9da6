/*
 * Describes a lesson by title, teacher, room and length in minutes. Only room and duration can be
 * read back here. Title and teacher can be set but have no getter.
 */
package com.elrolia.model;

public final class Lesson {
    private String title;

    private String teacher;

    private String room;

    private int durationMinutes;

    public final String getRoom() { return room; }

    public final void setDurationMinutes(int durationMinutes) { this.durationMinutes = durationMinutes; }

    public final void setTitle(String title) { this.title = title; }

    public final int getDurationMinutes() { return durationMinutes; }

    public final void setTeacher(String teacher) { this.teacher = teacher; }

    public final void setRoom(String room) { this.room = room; }
}
