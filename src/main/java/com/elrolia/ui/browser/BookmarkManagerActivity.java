/*
 * Lists saved favorites in a paged list and lets the user delete the checked ones. The
 * "bookmarkCollect" extra picks the mode: 102 hides the edit button, 103 shows it, and the value
 * is also passed to the adapter. The edit button flips isDelete and the adapter's selectionMode.
 * While isDelete is true, the action button deletes every checked favorite from the database and
 * the list; otherwise it closes the screen. An empty-state text replaces the list when nothing is
 * saved.
 */
package com.elrolia.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.adapter.SelectableAppAdapter;
import com.elrolia.assist.MyApplication;
import com.elrolia.assist.MyListView;
import com.elrolia.database.DatabaseDao;
import com.elrolia.model.Account;

import java.util.List;

/**
 * 添加收藏夹界面
 * 
 * 
 */
public class BookmarkManagerActivity extends Activity implements
		View.OnClickListener {

	private ImageView actionButton;// 返回或者删除图标
	private ImageView editButton;// 编辑图标

	private MyListView bookmarkList;// 收藏内容列表
	private TextView emptyView; // 当内容为空是显示

	private SelectableAppAdapter bookmarkAdapter; // 收藏夹选择适配器

	private int rows;
	private int columns;
	private int screenWidth;
	private int screenHeight;
	private Toast toast = null;

	Intent intent;

	public static int pageSize;

	List bookmarks;

	// 删除标识
	private boolean isDelete = false;

	private int actionDelete = 1;// 操作的类型，删除操作
	private int actionToggle = 2;// 操作的类型，编辑完成操作

	/**
	 * Stays 0 when the extra is absent; then neither mode branch runs and the edit button keeps
	 * its layout visibility.
	 */
	private int collectType = 0;

	private final int viewModeRead = 102;
	private final int viewModeEdit = 103;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybookmarks);
		collectType = getIntent().getIntExtra("bookmarkCollect", 0);

		actionButton = (ImageView) this.findViewById(2131427336);
		editButton = (ImageView) this.findViewById(R.id.editImage);
		bookmarkList = (MyListView) this.findViewById(R.id.mybookmarks);
		emptyView = (TextView) this.findViewById(R.id.textView_bookmark_empty);
		switch (collectType) {
		case viewModeRead:
			editButton.setVisibility(View.GONE);
			break;

		case viewModeEdit:
			editButton.setVisibility(View.VISIBLE);
			break;
		}

		screenWidth = MyApplication.instance.getScreenWidth();
		screenHeight = MyApplication.instance.getScreenHeight();

		// Same sizing rule as AddAppActivity, but read from MyApplication: 720x1280 gives 16 items
		// per page, 480x800 gives 9.
		if (screenWidth > 480) {
			columns = 4;
		} else {
			columns = 3;
		}

		if (screenHeight > 800) {
			rows = (int) 4;
		} else {
			rows = 3;
		}
		
		pageSize = columns * rows;

		bookmarks = DatabaseDao.getFavorites();
		bookmarkAdapter = new SelectableAppAdapter(BookmarkManagerActivity.this, bookmarks, pageSize,collectType);
		bookmarkList.setAdapter(bookmarkAdapter);
		bookmarkList.setOnItemClickListener(itemClickListener);
		updateEmptyState();
		actionButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	/**
	 * 更新空提示视图状态，当有收藏项时不显示，否则显示
	 */
	private void updateEmptyState() {
		if ((bookmarks != null) && (bookmarks.size() > 0)) {
			bookmarkList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			bookmarkList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 删除选中的收藏项，或切换列表的编辑状态
	 * 
	 * @param actionType 操作的类型
	 */
	private void applyAction(int actionType) {
		// Checked items are those whose isVerified is true. Each one is deleted from the database
		// by email and then removed from the list.
		if (actionType == actionDelete) {
			if (bookmarkAdapter != null) {
				bookmarkAdapter.selectionMode = false;
				// Iterates from the end so that removing an item does not shift the items not yet
				// visited; with three items checked at indexes 0 and 2, index 2 is removed first.
				for (int i = bookmarks.size() - 1; i >= 0; i--) {
					if (((Account) bookmarks.get(i)).isVerified()) {
						DatabaseDao.deleteFavorite(((Account) bookmarks.get(i)).getEmail());
						
						bookmarks.remove(i);
					}
				}

				bookmarkAdapter.notifyDataSetChanged();
				updateEmptyState();

				// After a delete, the buttons return to their non-edit icons and delete mode ends.
				if (bookmarks != null && bookmarks.size() >= 0) {
					editButton.setBackgroundResource(R.drawable.tab_editor);
					actionButton.setBackgroundResource(R.drawable.tab_ok);
					isDelete = false;
				}
			}
		} else {
			if (bookmarkAdapter != null) {
				// Mirrors isDelete into the adapter, which onClick has already flipped.
				bookmarkAdapter.selectionMode = isDelete;
				bookmarkAdapter.notifyDataSetChanged();
			}
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new BookmarkItemClickListener(this);


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131427336:
			// Outside delete mode this button closes the screen; inside it, a toast asks for a
			// selection unless at least one item is checked.
			if (!isDelete) {
				finish();
			} else {
				boolean hasChecked = false;
				if (bookmarks != null) {
					for (int i = bookmarks.size() - 1; i >= 0; i--) {
						if (((Account) bookmarks.get(i)).isVerified()) {
							hasChecked = true;
						}
					}
					if (!hasChecked) {
						if (toast != null) {
							toast.setText("请选择要删除的项");
							toast.setDuration(Toast.LENGTH_SHORT);
						} else {
							toast = Toast.makeText(this, "请选择要删除的项", Toast.LENGTH_SHORT);
						}
						toast.show();
					} else {
						applyAction(actionDelete);
					}
				}
			}
			break;
		case R.id.editImage:
			if (!isDelete) {
				editButton.setBackgroundResource(R.drawable.tab_complete);
				actionButton.setBackgroundResource(R.drawable.tab_delete);
			} else {
				editButton.setBackgroundResource(R.drawable.tab_editor);
				actionButton.setBackgroundResource(R.drawable.tab_ok);
			}
			// Flipped after the icons are swapped, so the icons reflect the mode being entered.
			isDelete = isDelete ? false : true;
			applyAction(actionToggle);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void onResume() {
		// Refreshes the empty-state text only when no list was loaded.
		if (bookmarks == null) {
			updateEmptyState();
		}
		super.onResume();
	}
}
