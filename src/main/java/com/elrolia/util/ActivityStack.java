/*
 * Keeps activities in one static stack; the singleton instance carries no state, so static push
 * and every instance method share that stack under its lock.
 */
package com.elrolia.util;

import android.app.Activity;

import java.util.Stack;

public final class ActivityStack {
	private static ActivityStack instance;
	private static final Stack<Activity> activities = new Stack<Activity>();

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public static void push(Activity activity) {
		synchronized (activities) {
			// No duplicate check, so pushing the same activity twice lists it twice.
			activities.push(activity);
		}
	}

	public final void addActivity(Activity activity) {
		push(activity);
	}

	public final void register(Activity activity) {
		push(activity);
	}

	public final Activity peekTop() {
		synchronized (activities) {
			// Null when the stack is empty.
			return activities.isEmpty() ? null : activities.peek();
		}
	}

	public final void remove(Activity activity) {
		if (activity == null) {
			return;
		}
		activity.finish();
		synchronized (activities) {
			activities.remove(activity);
		}
	}
}
