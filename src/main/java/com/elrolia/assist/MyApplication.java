/*
 * Process-wide state created before any activity: onCreate publishes the instance and application
 * context as statics, which stay null until it runs. The database and HTTP client are built lazily
 * under the instance lock and then reused. Activities join a list through addActivity and leave it
 * when destroyed, and exit() finishes what remains before killing the process.
 */
package com.elrolia.assist;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.dolit.siteparser.Module;

import com.elrolia.database.UploadDatabaseHelper;
import com.elrolia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public class MyApplication extends Application {
	public static Context context;
	public static MyApplication instance;

	public Module parser = null;

	/**
	 * Guarded by synchronizing on the list itself, because the lifecycle callback, addActivity and
	 * exit() all change it.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	private MainActivity mainActivity;
	private SQLiteDatabase database;
	private HttpClient httpClient;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		// An activity that is destroyed leaves the list that exit() finishes.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityDestroyed(Activity activity) {
				synchronized (activities) {
					activities.remove(activity);
				}
			}

			public void onActivityCreated(Activity activity, Bundle state) {}

			public void onActivityStarted(Activity activity) {}

			public void onActivityResumed(Activity activity) {}

			public void onActivityPaused(Activity activity) {}

			public void onActivityStopped(Activity activity) {}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
		});
	}

	public synchronized SQLiteDatabase getDatabase() {
		// A database that was closed elsewhere is replaced with a freshly opened one rather than
		// returned.
		if (database == null || !database.isOpen()) {
			database = new UploadDatabaseHelper(this).getWritableDatabase();
		}
		return database;
	}

	public int getScreenWidth() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public int getScreenHeight() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	// The download row keeps about 60dp on each side of the bar for the icon and the action.
	public int getProgressBarWidth() {
		float density = getResources().getDisplayMetrics().density;
		// Example: density 2.0 gives 120 * 2.0 + 0.5 = 240.5, cast to 240 px, so a 1080 px wide
		// screen yields 840; the 0.5 rounds to the nearest pixel.
		return getScreenWidth() - (int) (120 * density + 0.5f);
	}

	public void addActivity(Activity activity) {
		synchronized (activities) {
			// The contains check keeps an activity from being listed twice.
			if (!activities.contains(activity)) {
				activities.add(activity);
			}
		}
	}

	public void setMainActivity(MainActivity activity) {
		mainActivity = activity;
	}

	public void initParser() {
		// Each call replaces the previous parser.
		parser = new Module();
	}

	public synchronized HttpClient getHttpClient() {
		// The method is synchronized, so concurrent first calls still build a single client that
		// later callers share.
		if (httpClient == null) {
			// Plain HTTP only (the router's pictures): the default TLS factory needs classes that the
			// platform's own older org.apache.http copy hides.
			httpClient = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory>create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
		}
		return httpClient;
	}

	// Finishes every registered activity and the main screen, then ends the process.
	public void exit() {
		synchronized (activities) {
			for (Activity activity : activities) {
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
			activities.clear();
		}
		// The main screen is held in its own field, so it is finished here whether or not it was
		// also added to the list.
		if (mainActivity != null && !mainActivity.isFinishing()) {
			mainActivity.finish();
		}
		// Nothing after this line runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
