/*
 * Saves the search engine the user taps for the activity's current category. SearchResultAdapter
 * tags each row with a drawable id under app_small_image and the engine name under
 * search_item_container. On a tap, both are written to preferences under a per-category key pair,
 * and the id is shown as the background image.
 */
package com.elrolia.ui.browser;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.elrolia.storage.R;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final BrowserSearchActivity activity;

    SearchItemClickListener(final BrowserSearchActivity a) {
        this.activity = a;
    }

    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final SharedPreferences.Editor editor = activity.preferences.edit();
        // These tag keys are view ids reused as keys, and they must match the keys set in
        // SearchResultAdapter.getView.
        final int resId = ((Integer) view.getTag(R.id.app_small_image)).intValue();
        activity.engineName = (String) view.getTag(R.id.search_item_container);

        // Category names are compared against localized string resources; for example, the fiction
        // category is saved under "novel" and "novelType". A category that matches none of them
        // writes nothing, but commit and the background change still run.
        if (activity.resources.getString(R.string.webpage).equals(activity.categoryName)) {
            editor.putInt("webpage", resId);
            editor.putString("webpageType", activity.engineName);
        } else if (activity.resources.getString(R.string.video).equals(activity.categoryName)) {
            editor.putInt("video", resId);
            editor.putString("videoType", activity.engineName);
        } else if (activity.resources.getString(R.string.browser_image).equals(activity.categoryName)) {
            editor.putInt("image", resId);
            editor.putString("imageType", activity.engineName);
        } else if (activity.resources.getString(R.string.browser_music).equals(activity.categoryName)) {
            editor.putInt("music", resId);
            editor.putString("musicType", activity.engineName);
        } else if (activity.resources.getString(R.string.browser_fiction).equals(activity.categoryName)) {
            editor.putInt("novel", resId);
            editor.putString("novelType", activity.engineName);
        }

        // commit writes synchronously and returns only after the values are stored.
        editor.commit();
        activity.backgroundImage.setBackgroundResource(resId);
    }

}
