/*
 * Lets the user pick a signal strength from a three-item gallery and an auto-sleep window from
 * four hour/minute wheels, then writes both to the router through RouterCommandManager. onCreate
 * fills every control with defaults (level index 1, 00:00 to 06:00), shows a loading dialog and
 * starts SignalStrengthThread. loadSavedSettings then applies signalSetting, and initTimeSettings
 * applies timeSetting, so those fields must be set before either runs. The fields levelIndex,
 * switchState, startTime and endTime hold the pending choices. They change only locally until the
 * save_signal_level click sends power first and the sleep mode second.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.adapter.ImageChoiceAdapter;
import com.elrolia.assist.MyApplication;
import com.elrolia.dialog.AnimatedLoadingDialog;
import com.elrolia.model.Link;
import com.elrolia.model.Note;
import com.elrolia.storage.R;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;
import com.elrolia.widget.wheelview.ArrayWheelAdapter;
import com.elrolia.widget.wheelview.NumericWheelAdapter;
import com.elrolia.widget.wheelview.WheelViewLeftHour;
import com.elrolia.widget.wheelview.WheelViewLeftMins;
import com.elrolia.widget.wheelview.WheelViewRightHour;
import com.elrolia.widget.wheelview.WheelViewRightMins;

/**
 * 
 * @filename: SignalStrengthActivity.java
 * @description: 自动休眠设置类
 */
public class SignalStrengthActivity extends Activity implements View.OnClickListener {

	private ImageChoiceAdapter galleryAdapter;
	private Gallery levelGallery = null;
	private WheelViewLeftHour leftHourWheel;
	private WheelViewLeftMins leftMinsWheel;
	private WheelViewRightHour rightHourWheel;
	private WheelViewRightMins rightMinsWheel;

	private TextView startTimeHint;
	private TextView timeText;
	private TextView levelValueText;
	private ImageView switchImage;
	private LinearLayout switchLayout;
	private LinearLayout timeSetLayout;
	private LinearLayout timeLayout;
	private LinearLayout confirmLayout;
	private LinearLayout saveLayout;
	private RelativeLayout timePanel;
	private RelativeLayout levelPanel;
	TextView levelText;

	/**
	 * Gap in pixels between gallery items, also used to size each item.
	 */
	private int galleryspacing = 10;
	/**
	 * Indexed by levelIndex, which also picks the gallery item and maps to the values "6", "15"
	 * and "20".
	 */
	int[] levelLabelIds = { R.string.signal_level_strong,
			R.string.signal_level_middle, R.string.signal_level_low };
	/**
	 * This 0/1 value is sent as the mode in setAutoSleepMode, so it must change only through
	 * showSwitchOn and showSwitchOff.
	 */
	private int switchState = 0; // 0 - 关闭, 1 - 打开
	private String levelValue = "15"; // 信号强度值
	private String secondaryValue = "15"; // 强度值
	/**
	 * Only "3" shows the level panel; see refreshLevelPanel.
	 */
	private String levelFlag = ""; // 强度标志位
	private String startHour;
	private String startMins;
	private String endHour;
	private String endMins;
	private String startTime = "00:00";
	private String endTime = "06:00";
	int levelIndex = 1;

	RouterCommandManager settingsManager = null;
	Note timeSetting = null; // 自动休眠相关信息的数据结构
	Link signalSetting = null; // 信号强度相关信息的数据结构
	private String logTag = "tll";
	Handler handler = new SignalStrengthHandler(this);
	public static boolean saveSucceeded = false;
	AnimatedLoadingDialog loadingDialog;

	AdapterView.OnItemSelectedListener itemSelectedListener = new SignalSpinnerListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signalsetting);
		settingsManager = RouterCommandManager.getInstance();
		levelGallery = (Gallery) findViewById(R.id.signal_level_gallery);
		leftHourWheel = (WheelViewLeftHour) findViewById(R.id.wheel_view_left_hour);
		leftMinsWheel = (WheelViewLeftMins) findViewById(R.id.wheel_view_left_mins);
		rightHourWheel = (WheelViewRightHour) findViewById(R.id.wheel_view_right_hour);
		rightMinsWheel = (WheelViewRightMins) findViewById(R.id.wheel_view_right_mins);
		levelText = (TextView) findViewById(R.id.signal_level_text);
		startTimeHint = (TextView) findViewById(R.id.txt_start_time_hint);
		timeText = (TextView) findViewById(R.id.txt_set_time);
		switchLayout = (LinearLayout) findViewById(R.id.back);
		timeSetLayout = (LinearLayout) findViewById(R.id.save_signal_level);
		timeLayout = (LinearLayout) findViewById(R.id.time_setting_btn);
		switchImage = (ImageView) findViewById(R.id.ImageOn);
		timePanel = (RelativeLayout) findViewById(R.id.signal_time_setting_panel);
		levelPanel = (RelativeLayout) findViewById(R.id.signal_level_setting_panel);
		levelValueText = (TextView) findViewById(R.id.txt_signal_level);
		confirmLayout = (LinearLayout) findViewById(R.id.cancel_set_time);
		saveLayout = (LinearLayout) findViewById(R.id.save_set_time);

		// Four items plus three gaps fill the screen width: on a 1080-pixel screen, (1080 - 30) /
		// 4 = 262 after integer division.
		int mGalleryItemWidth = (MyApplication.instance.getScreenWidth() - galleryspacing * 3) / 4;
		galleryAdapter = new ImageChoiceAdapter(this, mGalleryItemWidth);

		levelGallery.setAdapter(galleryAdapter);
		levelGallery.setGravity(Gravity.CENTER_HORIZONTAL);
		levelGallery.setUnselectedAlpha(0.3f);
		levelGallery.setSpacing(galleryspacing);
		levelText.setText(levelLabelIds[levelIndex]);
		levelGallery.setOnItemSelectedListener(itemSelectedListener);

		switchLayout.setOnClickListener(this);
		timeSetLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		// The time button stays disabled until the switch is turned on.
		timeLayout.setEnabled(false);
		switchImage.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);

		leftHourWheel.setAdapter(new NumericWheelAdapter(23, "%02d"));
		leftHourWheel.initLayout();
		leftHourWheel.enableCyclic();
		// Minute wheels offer only quarter hours, so item index i means i * 15 minutes; both the
		// save check and mapMinuteValue rely on this order.
		String items[] = new String[] { "00", "15", "30", "45" };
		leftMinsWheel.setAdapter(new ArrayWheelAdapter(items, (byte) 0));
		leftMinsWheel.enableCyclic();
		leftMinsWheel.initLayout();
		rightHourWheel.setAdapter(new NumericWheelAdapter(23, "%02d"));
		rightHourWheel.enableCyclic();
		rightHourWheel.initLayout();
		String itemsRightMins[] = new String[] { "00", "15", "30", "45" };
		rightMinsWheel.setAdapter(new ArrayWheelAdapter(itemsRightMins, (byte) 0));
		rightMinsWheel.enableCyclic();
		rightMinsWheel.initLayout();
		levelGallery.setSelection(levelIndex);
		timeText.setText(startTime + " - " + endTime);
		// setWheelTimes matches these "HH:MM" parts against the wheel item text, so the two-digit
		// format above must stay in step with it.
		setWheelTimes(startTime, endTime);
		loadingDialog = AnimatedLoadingDialog.create(this);
		loadingDialog.setMessage(getString(R.string.toast_fetching_settings));
		loadingDialog.show();
		new SignalStrengthThread(this).start();
	}

	/**
	 * Level panel is shown only for flag "3"; any other flag, including empty, hides it.
	 */
	private void refreshLevelPanel() {
		if (!FormatUtils.isBlank(levelFlag) && levelFlag.equals("3"))
			levelPanel.setVisibility(View.VISIBLE);
		else
			levelPanel.setVisibility(View.GONE);
	}

	/**
	 * The Link URL is either "flag|value" or a bare value. For example, "3|20" gives flag "3" and
	 * value "20", so index 2 and the panel is visible. A bare "6" clears the flag and gives index
	 * 0. A value other than 6, 15 or 20 leaves levelIndex as it was. A blank URL keeps the
	 * defaults.
	 */
	public final void loadSavedSettings() {
		String url = signalSetting.getUrl();
		if (!FormatUtils.isBlank(url)) {
			if (url.indexOf("|") != -1) {
				String[] setting = url.split("\\|");
				levelFlag = setting[0];
				if (setting.length >= 2 && !FormatUtils.isBlank(setting[1]))
					levelValue = setting[1];
			} else {
				levelFlag = "";
				levelValue = signalSetting.getUrl();
			}
		}
		// A non-blank label replaces the second number sent with setTransmitPower.
		if (!FormatUtils.isBlank(signalSetting.getLabel()))
			secondaryValue = signalSetting.getLabel();

		if (!FormatUtils.isBlank(levelValue)) {
			if (levelValue.equals("6"))
				levelIndex = 0;
			else if (levelValue.equals(("15")))
				levelIndex = 1;
			else if (levelValue.equals(("20")))
				levelIndex = 2;
		}
		levelGallery.setSelection(levelIndex);
		galleryAdapter.setSelected(levelIndex);
		levelText.setText(levelLabelIds[levelIndex]);
		refreshLevelPanel();
	}

	/**
	 * Reads start and end from the note's body and tag as "H:M". A missing minute part falls back
	 * to "00", so "7" becomes "07:00", and a blank end keeps "06:00". The parts must parse as
	 * integers, and the title must be non-null because it is compared with "1" to set the switch.
	 */
	public final void initTimeSettings() {
		String defaultStart = "00", startH = defaultStart, startM = defaultStart;
		String defaultEnd = "06", endH = defaultEnd, endM = defaultStart;
		String startRaw = timeSetting.getBody();
		String endRaw = timeSetting.getTag();
		String switchRaw = timeSetting.getTitle();
		if (!FormatUtils.isBlank(startRaw)) {
			String[] start = startRaw.split(":");
			startH = start[0];
			if (start.length > 1 && !FormatUtils.isBlank(start[1]))
				startM = start[1];
		}
		if (!FormatUtils.isBlank(endRaw)) {
			String[] end = endRaw.split(":");
			endH = end[0];
			if (end.length > 1 && !FormatUtils.isBlank(end[1]))
				endM = end[1];
		}
		if (!FormatUtils.isBlank(startH) && !FormatUtils.isBlank(startM))
			startTime = formatTwoDigits(Integer.parseInt(startH)) + ":"
					+ formatTwoDigits(Integer.parseInt(startM));
		if (!FormatUtils.isBlank(endH) && !FormatUtils.isBlank(endM))
			endTime = formatTwoDigits(Integer.parseInt(endH)) + ":"
					+ formatTwoDigits(Integer.parseInt(endM));
		timeText.setText(startTime + " - " + endTime);
		setWheelTimes(startTime, endTime);
		if (switchRaw.equals("1"))
			showSwitchOn();
		else
			showSwitchOff();
	}

	// 点击按钮事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ImageOn: // 自动休眠开关按钮
			if (switchState == 0)
				showSwitchOn();
			else
				showSwitchOff();
			break;
		case R.id.time_setting_btn: // 显示或隐藏休眠时间设置面板
			// The time and level panels never show together: opening the time panel hides the
			// level panel, and closing it lets refreshLevelPanel restore the level panel.
			int levelOldVisibility = timePanel.getVisibility();
			if (View.GONE == levelOldVisibility) {
				levelPanel.setVisibility(View.GONE);
				timePanel.setVisibility(View.VISIBLE);
			} else {
				timePanel.setVisibility(View.GONE);
				refreshLevelPanel();
			}
			break;
		case R.id.cancel_set_time: // 取消自动休眠设置
			timePanel.setVisibility(View.GONE);
			break;
		case R.id.save_set_time: { // 设置自动休眠
			int startHourIndex = leftHourWheel.getCurrentItem();
			int startMinsIndex = leftMinsWheel.getCurrentItem();
			int endHourIndex = rightHourWheel.getCurrentItem();
			int endMinsIndex = rightMinsWheel.getCurrentItem();
			// Wheel indices become minutes since midnight, for example 22:30 gives 22 * 60 + 2 *
			// 15 = 1350.
			int startTotalMins = startHourIndex * 60 + startMinsIndex * 15;
			int endTotalMins = endHourIndex * 60 + endMinsIndex * 15;
			StringBuilder debugBuilder = new StringBuilder(
					"startTotalMins = ");
			debugBuilder.append(startTotalMins).append("  endTotalMins = ")
					.append(endTotalMins);
			// An end at or before the start is rejected only when the start is before 13:00. Start
			// 08:00 (480) with end 07:00 (420) shows the toast. Start 23:00 (1380) with end 06:00
			// (360) is accepted as an overnight window.
			if (startTotalMins >= endTotalMins && startTotalMins < 13 * 60) {
				Toast.makeText(this, R.string.toast_end_before_start,
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Only the local times and label change here; nothing reaches the router until
				// save_signal_level.
				startHour = formatTwoDigits(startHourIndex);
				startMins = formatTwoDigits(startMinsIndex);
				endHour = formatTwoDigits(endHourIndex);
				endMins = formatTwoDigits(endMinsIndex);
				// formatTwoDigits turned the minute index into "00" to "03", and this turns it
				// into the real minute, for example "02" becomes "30".
				startMins = mapMinuteValue(startMins);
				endMins = mapMinuteValue(endMins);
				startTime = startHour + ":" + startMins;
				endTime = endHour + ":" + endMins;
				timeText.setText(startTime + " - " + endTime);
				timePanel.setVisibility(View.GONE);
				refreshLevelPanel();
				return;
			}
		}
		case R.id.save_signal_level: { // 保存信号强度的设置
			// An index outside 0 to 2 keeps the loaded levelValue.
			if (levelIndex == 0)
				levelValue = "6";
			else if (levelIndex == 1)
				levelValue = "15";
			else if (levelIndex == 2)
				levelValue = "20";
			int levelValueNumber = Integer.parseInt(levelValue);
			// secondaryValue must hold an integer string or parseInt throws.
			int secondaryValueNumber = Integer.parseInt(secondaryValue);
			// A result of 1 from setTransmitPower counts as a network error, and the sleep mode is
			// then not sent at all.
			if (1 == settingsManager.setTransmitPower(levelValueNumber,
					secondaryValueNumber)) {
				Toast.makeText(this, R.string.toast_network_error,
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				// 0 means success. Either way the activity closes, and the outcome is left in the
				// static saveSucceeded flag.
				if (settingsManager.setAutoSleepMode(switchState, startTime,
						endTime) == 0) {
					saveSucceeded = true;
					Toast.makeText(this, R.string.toast_setting_finished,
							Toast.LENGTH_SHORT).show();
				} else {
					saveSucceeded = false;
					Toast.makeText(this,
							R.string.toast_setting_network_error,
							Toast.LENGTH_SHORT).show();
				}
				finish();
			}
			break;
		}
		case R.id.back: // 设置页面返回
			finish();
			break;
		}
	}

	/**
	 * Enabling makes the time button clickable again and marks the mode as on for the next save.
	 */
	private void showSwitchOn() {
		switchImage.setImageResource(R.drawable.switch_on);
		switchState = 1;
		timeLayout.setEnabled(true);
		timeLayout.setVisibility(View.VISIBLE);
		startTimeHint.setTextColor(Color.parseColor("#58b5e1"));
		timeText.setTextColor(Color.parseColor("#58b5e1"));
	}

	private void showSwitchOff() {
		switchImage.setImageResource(R.drawable.switch_off);
		switchState = 0;
		timeLayout.setEnabled(false);
		// INVISIBLE keeps the button's space in the layout, and any open time panel is closed as
		// well.
		timeLayout.setVisibility(View.INVISIBLE);
		hideTimePanel();
		startTimeHint.setTextColor(Color.parseColor("#ff333333"));
		timeText.setTextColor(Color.parseColor("#ff333333"));
	}

	public final void hideTimePanel() {
		if (timePanel.getVisibility() == View.VISIBLE)
			timePanel.setVisibility(View.GONE);
	}

	/**
	 * Pads single digits, so 7 becomes "07" and 23 stays "23".
	 */
	private static String formatTwoDigits(int value) {
		if (value < 10)
			return "0" + Integer.toString(value);
		else
			return Integer.toString(value);
	}

	// 将分钟滚轮的序号转换为分钟数
	private static String mapMinuteValue(String value) {
		if (value.equals("00"))
			return "00";
		else if (value.equals("01"))
			return "15";
		else if (value.equals("02"))
			return "30";
		else if (value.equals("03"))
			return "45";
		else
			return "00";
	}

	/**
	 * Both arguments must contain a colon. A wheel whose items have no exact text match keeps its
	 * current position, so "06:00" selects item "06" and minute index 0.
	 */
	private void setWheelTimes(String startTime, String endTime) {
		String[] startList = startTime.split(":");
		String[] endList = endTime.split(":");
		String startHour = startList[0];
		String startMins = startList[1];
		String endHour = endList[0];
		String endMins = endList[1];
		for (int i = 0; i < leftHourWheel.getAdapter().getItemsCount(); i++) {
			if (leftHourWheel.getAdapter().getItem(i).equals(startHour)) {
				leftHourWheel.setCurrentItem(i);
			}
		}
		for (int i = 0; i < leftMinsWheel.getAdapter().getItemsCount(); i++) {
			if (leftMinsWheel.getAdapter().getItem(i).equals(startMins)) {
				leftMinsWheel.setCurrentItem(i);
			}
		}
		for (int i = 0; i < leftHourWheel.getAdapter().getItemsCount(); i++) {
			if (rightHourWheel.getAdapter().getItem(i).equals(endHour)) {
				rightHourWheel.setCurrentItem(i);
			}
		}
		for (int i = 0; i < rightMinsWheel.getAdapter().getItemsCount(); i++) {
			if (rightMinsWheel.getAdapter().getItem(i).equals(endMins)) {
				rightMinsWheel.setCurrentItem(i);
			}
		}
	}
}
