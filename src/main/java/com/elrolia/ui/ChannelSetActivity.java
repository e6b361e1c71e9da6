/*
 * Channel setting screen that shows per-channel load as eleven progress bars, suggests a channel
 * and saves auto or manual mode. channelData is a pipe-separated string of integers.
 * calculateChannel parses it, tracks the largest value and writes the suggested channel (1, 6 or
 * 11) to resultText. initThresholds scales the first eleven values to targets from 0 to 100 and
 * posts progressUpdater, and updateBars lets each bar rise only up to its target. refresh applies
 * channelInfo's host as the manual flag and its path as the saved channel. Saving sends the chosen
 * channel and flag to the command manager and closes the screen.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.dialog.AnimatedLoadingDialog;
import com.elrolia.model.Endpoint;
import com.elrolia.storage.R;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;

public class ChannelSetActivity extends Activity implements View.OnClickListener {
    private TextView valueText;
    private TextView resultText;
    private TextView labelA;
    private TextView labelB;
    private ProgressBar threshold1Bar;
    private ProgressBar threshold2Bar;
    private ProgressBar threshold3Bar;
    private ProgressBar threshold5Bar;
    private ProgressBar threshold6Bar;
    private ProgressBar threshold7Bar;
    private ProgressBar threshold8Bar;
    private ProgressBar threshold9Bar;
    private ProgressBar threshold10Bar;
    private ProgressBar threshold11Bar;
    private ProgressBar threshold11BarH;
    private LinearLayout backLayout;
    private LinearLayout saveButton;
    private LinearLayout modeButton;
    private ImageView minusButton;
    private ImageView plusButton;
    /**
     * Shown in auto mode, and the value 6 is what gets saved when manual is 0.
     */
    private String defaultChannel = "6";
    /**
     * Channel shown in manual mode and sent on save; the minus and plus buttons keep it between 1
     * and 11.
     */
    private String savedChannel = "6";
    String currentChannel;
    String[] channelValues;
    String channelData;
    /**
     * Largest value parsed from channelData. When it is 0, initThresholds uses a scale of 0.
     */
    private int maxValue;
    /**
     * Index of the largest value. It changes only when a later entry is strictly larger, so it
     * stays as it was when the first entry is the largest.
     */
    private int maxIndex;
    /**
     * Static, so the outcome of the last save stays readable by other classes after this screen
     * finishes.
     */
    public static boolean configSaved = false;
    private int threshold1;
    private int threshold2;
    private int threshold3;
    /**
     * threshold4Level is the target for threshold11Bar, which is the bar bound to R.id.threshold4.
     */
    private int threshold4Level;
    private int threshold5Level;
    private int threshold6Level;
    private int threshold7Level;
    private int threshold8Level;
    private int threshold9Level;
    private int threshold10Level;
    private int threshold11Level;
    private String lastResult;
    LinearLayout autoLayout;
    /**
     * 0 means auto mode and 1 means manual. refresh sets it from channelInfo's host, and the mode
     * row flips it.
     */
    private int manual = 0;
    RouterCommandManager appConfig = null;
    Endpoint channelInfo;
    AnimatedLoadingDialog loadingDialog;
    /**
     * handler runs progressUpdater; uiHandler is a separate handler built from this activity.
     */
    Handler handler = new ChannelUpdateHandler(this);
    Handler uiHandler = new ChannelSetHandler(this);
    Runnable progressUpdater = new ChannelProgressRunnable(this);

    /**
     * Locks the channel buttons and shows defaultChannel. savedChannel is left as it was, so
     * switching back to manual shows it again.
     */
    private void applyAutoMode() {
        modeButton.setBackgroundResource(R.drawable.ui_toggle_switch_close);
        labelA.setTextColor(getResources().getColor(R.color.sda));
        labelB.setTextColor(getResources().getColor(R.color.sdb));
        valueText.setBackgroundColor(getResources().getColor(R.color.main_hint_color));
        minusButton.setEnabled(false);
        minusButton.setImageResource(R.drawable.channel_minus_button_dis);
        plusButton.setEnabled(false);
        plusButton.setImageResource(R.drawable.channel_plus_button_dis);
        this.valueText.setText(this.defaultChannel);
    }

    private void applyManualMode() {
        modeButton.setBackgroundResource(R.drawable.ui_toggle_switch_open);
        labelA.setTextColor(getResources().getColor(R.color.sdb));
        labelB.setTextColor(getResources().getColor(R.color.sda));
        valueText.setBackgroundColor(getResources().getColor(R.color.sdb));
        minusButton.setEnabled(true);
        minusButton.setImageResource(R.drawable.channel_minus_button);
        plusButton.setEnabled(true);
        plusButton.setImageResource(R.drawable.channel_plus_button);
        this.valueText.setText(this.savedChannel);
    }

    public final void refresh() {
        // A blank host leaves manual at its previous value, which is 0 on first use. A non-numeric
        // host throws NumberFormatException.
        if (!FormatUtils.isBlank(channelInfo.getHost())) {
            this.manual = Integer.parseInt(channelInfo.getHost());
        }
        // The saved channel is read from the path even in auto mode, so it is ready if the user
        // switches to manual.
        this.savedChannel = channelInfo.getPath();
        if (this.manual == 0) {
            applyAutoMode();
        } else {
            applyManualMode();
        }
    }

    public final void updateBars(int progress) {
        // Each bar is set only while progress is at or below its own target, so as progress climbs
        // every bar stops at its own level. For example, with a target of 40, progress 41 leaves
        // that bar at its last value.
        if (progress <= this.threshold1) {
            this.threshold1Bar.setProgress(progress);
        }
        if (progress <= this.threshold2) {
            this.threshold2Bar.setProgress(progress);
        }
        if (progress <= this.threshold3) {
            this.threshold3Bar.setProgress(progress);
        }
        if (progress <= this.threshold4Level) {
            this.threshold11Bar.setProgress(progress);
        }
        if (progress <= this.threshold5Level) {
            this.threshold5Bar.setProgress(progress);
        }
        if (progress <= this.threshold6Level) {
            this.threshold6Bar.setProgress(progress);
        }
        if (progress <= this.threshold7Level) {
            this.threshold7Bar.setProgress(progress);
        }
        if (progress <= this.threshold8Level) {
            this.threshold8Bar.setProgress(progress);
        }
        if (progress <= this.threshold9Level) {
            this.threshold9Bar.setProgress(progress);
        }
        if (progress <= this.threshold10Level) {
            this.threshold10Bar.setProgress(progress);
        }
        if (progress <= this.threshold11Level) {
            this.threshold11BarH.setProgress(progress);
        }
    }

    public final void calculateChannel() {
        // A blank channelData skips parsing, so channelValues and maxValue keep their earlier
        // values (null and 0 at first).
        if (!FormatUtils.isBlank(this.channelData)) {
            this.channelValues = this.channelData.split("\\|");
            String[] values = this.channelValues;
            // The maximum starts from entry 0, and any non-numeric entry throws
            // NumberFormatException.
            int maxParsed = Integer.parseInt(values[0]);
            for (int idx = 0; idx < values.length; ++idx) {
                if (maxParsed < Integer.parseInt(values[idx])) {
                    maxParsed = Integer.parseInt(values[idx]);
                    this.maxIndex = idx;
                }
            }
            this.maxValue = maxParsed;
        }
        if (this.channelValues != null && this.channelValues.length > 0) {
            {
                String[] values = this.channelValues;
                String result;
                // Fewer than five values fall back to suggesting channel 6.
                if (values == null || values.length < 5) {
                    result = Integer.toString(6);
                } else {
                    // Weighted load around channels 1, 6 and 11; the least loaded one is suggested
                    float sumA = 0.0F;
                    float sumB = 0.0F;
                    float sumC = 0.0F;
                    float[] weightsA = { 1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
                    float[] weightsB = { 0.0F, 0.2F, 0.4F, 0.6F, 0.8F, 1.0F, 0.8F, 0.6F, 0.4F, 0.2F, 0.0F, 0.0F, 0.0F, 0.0F };
                    float[] weightsC = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 0.4F, 0.6F, 0.8F, 1.0F, 0.8F, 0.6F, 0.4F };
                    // Each weight table holds fourteen weights, and entry idx is multiplied by the
                    // idx-th weight of each table.
                    for (int idx = 0; idx < values.length; ++idx) {
                        sumA += Integer.parseInt(values[idx]) * weightsA[idx];
                        sumB += Integer.parseInt(values[idx]) * weightsB[idx];
                        sumC += Integer.parseInt(values[idx]) * weightsC[idx];
                    }
                    // Ties favour 6 over 1, while 11 wins only when strictly lower. Loads
                    // 3,0,0,0,0,0,0,0,0,0,0 give sums 3, 0 and 0, so 6 is chosen. Loads
                    // 0,0,0,0,0,5,0,0,0,0,0 give 0, 5 and 0, so 1 is kept because 11 does not beat
                    // 0.
                    int best = 1;
                    float bestVal = sumA;
                    if (sumB <= sumA) {
                        best = 6;
                        bestVal = sumB;
                    }
                    if (sumC < bestVal) {
                        best = 11;
                    }
                    result = Integer.toString(best);
                }
                this.lastResult = result;
            }
            this.resultText.setText(this.lastResult);
        }
    }

    public final void initThresholds() {
        // This scale maps the largest value to 100. For example, maxValue 50 gives 2.0, so a
        // channel value of 25 gets a target of 50. maxValue 0 gives a scale of 0 and every target
        // 0.
        float percent = this.maxValue == 0 ? 0.0F : (float) (100.0 / (1.0 * this.maxValue));
        // Every bar starts at the scale truncated to an int, for example 2 when maxValue is 50.
        this.threshold1Bar.setProgress((int)percent);
        this.threshold2Bar.setProgress((int)percent);
        this.threshold3Bar.setProgress((int)percent);
        this.threshold11Bar.setProgress((int)percent);
        this.threshold5Bar.setProgress((int)percent);
        this.threshold6Bar.setProgress((int)percent);
        this.threshold7Bar.setProgress((int)percent);
        this.threshold8Bar.setProgress((int)percent);
        this.threshold9Bar.setProgress((int)percent);
        this.threshold10Bar.setProgress((int)percent);
        this.threshold11BarH.setProgress((int)percent);
        // Needs at least eleven entries in channelValues; only indexes 0 to 10 get bars.
        this.threshold1 = (int)(percent * Integer.parseInt(this.channelValues[0]));
        this.threshold2 = (int)(percent * Integer.parseInt(this.channelValues[1]));
        this.threshold3 = (int)(percent * Integer.parseInt(this.channelValues[2]));
        this.threshold4Level = (int)(percent * Integer.parseInt(this.channelValues[3]));
        this.threshold5Level = (int)(percent * Integer.parseInt(this.channelValues[4]));
        this.threshold6Level = (int)(percent * Integer.parseInt(this.channelValues[5]));
        this.threshold7Level = (int)(percent * Integer.parseInt(this.channelValues[6]));
        this.threshold8Level = (int)(percent * Integer.parseInt(this.channelValues[7]));
        this.threshold9Level = (int)(percent * Integer.parseInt(this.channelValues[8]));
        this.threshold10Level = (int)(percent * Integer.parseInt(this.channelValues[9]));
        this.threshold11Level = (int)(percent * Integer.parseInt(this.channelValues[10]));
        // progressUpdater is posted on handler only after all targets are set, and onStop removes
        // it.
        handler.post(progressUpdater);
    }

    @Override
    public void onClick(View paramView) {
        switch(paramView.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.autoLayout:
                // The mode row toggles manual between 1 and 0 and restyles the screen to match.
                if (this.manual == 1) {
                    manual = 0;
                    applyAutoMode();
                    break;
                }
                manual = 1;
                applyManualMode();
                break;
            case R.id.minus:
                 {
                     int v = 0;
                    this.savedChannel = this.valueText.getText().toString();
                    v = Integer.parseInt(this.savedChannel);
                    // Minus stops at 1: 2 becomes 1, and 1 stays 1.
                    if (v >= 2) {
                        --v;
                    }
                    this.savedChannel = Integer.toString(v);
                    this.valueText.setText(this.savedChannel);
                    break;
                }
            case R.id.plus:
                 {
                     int v = 0;
                    this.savedChannel = this.valueText.getText().toString();
                    v = Integer.parseInt(this.savedChannel);
                    // Plus stops at 11: 10 becomes 11, and 11 stays 11.
                    if (v <= 10) {
                        ++v;
                    }
                    this.savedChannel = Integer.toString(v);
                    this.valueText.setText(this.savedChannel);
                    break;
                }
            case R.id.saveChangeLayout:
                String channel = "";
                // Auto mode always saves channel 6 with flag 0; manual mode saves the displayed
                // channel with flag 1.
                if (this.manual == 0) {
                    channel = "6";
                } else {
                    channel = this.savedChannel;
                }
                // A return of 0 counts as success. configSaved records the outcome, and the screen
                // closes either way.
                int ret = this.appConfig.setChannelSettings(Integer.parseInt(channel), this.manual);
                if (ret == 0) {
                    configSaved = true;
                    Toast.makeText(ChannelSetActivity.this, R.string.saveSuccess, Toast.LENGTH_SHORT).show();
                } else {
                    configSaved = false;
                    Toast.makeText(ChannelSetActivity.this, R.string.saveFailed, Toast.LENGTH_SHORT).show();
                }
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.channel_set);
        this.backLayout = ((LinearLayout) findViewById(R.id.backLayout));
        this.backLayout.setOnClickListener(this);
        this.saveButton = ((LinearLayout) findViewById(R.id.saveChangeLayout));
        this.saveButton.setOnClickListener(this);
        this.modeButton = ((LinearLayout) findViewById(R.id.autoLayout));
        this.modeButton.setOnClickListener(this);
        this.minusButton = ((ImageView) findViewById(R.id.minus));
        this.minusButton.setOnClickListener(this);
        this.plusButton = ((ImageView) findViewById(R.id.plus));
        this.plusButton.setOnClickListener(this);
        this.valueText = ((TextView) findViewById(R.id.selectedChannelText));
        this.resultText = ((TextView) findViewById(R.id.channelValue));
        this.labelA = ((TextView) findViewById(R.id.automode));
        this.labelB = ((TextView) findViewById(R.id.manualmode));
        // The controls start in the auto-mode look, with defaultChannel shown, before any refresh.
        this.minusButton.setEnabled(false);
        this.plusButton.setEnabled(false);
        this.valueText.setBackgroundColor(getResources().getColor(R.color.main_hint_color));
        this.valueText.setText(this.defaultChannel);
        this.resultText.setText("0");
        this.autoLayout = (LinearLayout) findViewById(R.id.automodelayout);
        this.threshold1Bar = ((ProgressBar) findViewById(R.id.threshold1));
        this.threshold2Bar = ((ProgressBar) findViewById(R.id.threshold2));
        this.threshold3Bar = ((ProgressBar) findViewById(R.id.threshold3));
        this.threshold11Bar = ((ProgressBar) findViewById(R.id.threshold4));
        this.threshold5Bar = ((ProgressBar) findViewById(R.id.threshold5));
        this.threshold6Bar = ((ProgressBar) findViewById(R.id.threshold6));
        this.threshold7Bar = ((ProgressBar) findViewById(R.id.threshold7));
        this.threshold8Bar = ((ProgressBar) findViewById(R.id.threshold8));
        this.threshold9Bar = ((ProgressBar) findViewById(R.id.threshold9));
        this.threshold10Bar = ((ProgressBar) findViewById(R.id.threshold10));
        this.threshold11BarH = ((ProgressBar) findViewById(R.id.threshold11));
        this.appConfig = RouterCommandManager.getInstance();
        this.loadingDialog = AnimatedLoadingDialog.create(this);
        this.loadingDialog.setMessage(getString(R.string.loading));
        this.loadingDialog.show();
        new ChannelInitThread(this).start();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Drops pending progressUpdater runs on handler so the bars are not driven while the
        // screen is stopped.
        this.handler.removeCallbacks(this.progressUpdater);
    }
}
