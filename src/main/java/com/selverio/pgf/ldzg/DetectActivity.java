/*
 * Measures heart rate from camera preview frames while a fingertip covers the lens, then lets the
 * user tag the result with a state and save it or pass it on. Each frame reaches previewCallback,
 * which turns it into an average red value and rejects uncovered frames. Covered frames have their
 * dips below a short rolling average counted as beats, and beats per elapsed time become a
 * smoothed rate added to scoreResult. Two CountDownTimers share the flow: a 20 s countdown drives
 * the progress ring and can open the state sheet at its end, while a 10 s timer runs while the
 * lens is uncovered and shows a no-finger dialog when it expires. createReport then stores the run
 * with Realm and opens DetailActivity, or hands the data to SexActivity when
 * SpUtil.getSelectSexAge() is false.
 */
package com.selverio.pgf.ldzg;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selverio.pgf.ldzg.adapter.StateAdapter;
import com.selverio.pgf.ldzg.app.MyApplication;
import com.selverio.pgf.ldzg.entity.CloseEvent;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.util.CameraUtil;
import com.selverio.pgf.ldzg.util.ImageProcessing;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.selverio.pgf.ldzg.util.SpacesItemDecoration;
import com.selverio.pgf.ldzg.view.CircleBarView;
import com.selverio.pgf.ldzg.view.CircleCameraPreview;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Receives frames from CameraUtil through OnPreviewCallback; the same instance is registered in
 * initView and again each time reMeasureRate builds a new CameraUtil.
 */
public class DetectActivity extends BaseActivity implements CameraUtil.OnPreviewCallback {
    /**
     * Brightness phase of the latest frame: BLACK while the red average is above the rolling
     * average, RED while below; a beat is counted on each change from BLACK to RED.
     */
    public enum ColorType {
        BLACK,
        RED;
    }

    @BindView(R.id.cameraPreview)
    CircleCameraPreview circleCameraPreview;
    @BindView(R.id.tvBeatCount)
    TextView tvBeatCount;
    @BindView(R.id.circleBarView)
    CircleBarView circleBarView;
    @BindView(R.id.lnBeatsCount)
    LinearLayout lnBeatsCount;
    @BindView(R.id.tvDetectState)
    TextView tvDetectState;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private CameraUtil cameraUtil;
    /**
     * Lets previewCallback handle one frame at a time: a frame arriving while the flag is set is
     * dropped, and the uncovered, out-of-range and normal exit paths clear it again.
     */
    private AtomicBoolean processing = new AtomicBoolean(false);
    /**
     * Ring buffer of the last four red averages; averageIndex wraps to 0 when it reaches the size.
     * Zero slots count as unfilled and are skipped when averaging, so the first frames are
     * averaged over fewer values.
     */
    private int averageIndex = 0;
    private final int averageArraySize = 4;
    private final int[] averageArray = new int[averageArraySize];

    /**
     * Ring buffer of the last three accepted per-window rates, averaged the same way as
     * averageArray with zero slots skipped.
     */
    private int beatsIndex = 0;
    private final int beatsArraySize = 3;
    private final int[] beatsArray = new int[beatsArraySize];
    /**
     * Number of BLACK to RED changes since startTime; reset whenever a window is scored or
     * discarded and whenever the lens is uncovered.
     */
    private double beats = 0;
    /**
     * Start of the current measuring window in ms; reset on resume, on uncovered frames and after
     * each window of at least 2 s.
     */
    private long startTime = 0;
    /**
     * Every value plotted on the chart in this run, later serialised to JSON for the report;
     * cleared when the lens is uncovered.
     */
    private List<Integer> chartData = new ArrayList<>();
    private ColorType currentType = ColorType.BLACK;

    /**
     * Set by the no-finger timer's ticks, so repeated uncovered frames don't restart it; cleared
     * when a covered frame arrives or a new measurement begins.
     */
    private boolean isStartFingerCountDown;
    /**
     * Position from getOldDataPosition for the chosen state, or -1 while none is chosen;
     * createReport refuses to continue at -1.
     */
    private int currentDetectState = -1;
    /**
     * Raw value passed back by StateAdapter, stored and sent alongside the mapped position.
     */
    private int newCurrentDetectState = -1;

    private FrameLayout flRegular;
    private FrameLayout flSleep;
    private FrameLayout flRun;
    private FrameLayout flSport;

    private ImageView ivSelectRegular;
    private ImageView ivSelectSleep;
    private ImageView ivSelectRun;
    private ImageView ivSelectSport;

    private TextView tvRegular;
    private TextView tvSleep;
    private TextView tvRun;
    private TextView tvSport;

    private TextView tvRegularUnit;
    private TextView tvSleepUnit;
    private TextView tvRunUnit;
    private TextView tvSportUnit;

    private TextView tvCreateReport;

    /**
     * Time of the last createReport tap, used to ignore taps that come within 2 s of it.
     */
    private long lastTime;

    /**
     * Time the last chart point was added, limiting the chart to roughly one point per 100 ms.
     */
    private long time;

    private AnyLayer guideDialog;

    private LockScreenReceiver lockScreenReceiver;

    /**
     * Drives the 20 s measurement, ticking every 10 ms; each tick maps the remaining time to a 0
     * to 100 progress value. For example, 5000 ms left gives (20000 - 5000) / 20000 * 100 = 75.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(20000, 10) {
        @Override
        public void onTick(long l) {
            float progress = (20000 - l) / 20000.f * 100;
            circleBarView.setProgressNum(progress, 0);
            // Half the run gone with no accepted reading means no usable pulse, so the run and its
            // sound stop and the guide is shown.
            if (progress >= 50 && scoreResult.size() == 0) {
                ToastUtils.showLong(R.string.cover_camera_tip);
                showGuideDialog();
                cameraUtil.releaseCamera();
                releaseMediaPlayer();
                countDownTimer.cancel();
                notFoundFingerTimer.cancel();
            }
            // Stops the looping sound near the end; previewCallback only starts it again below 97,
            // so it stays off for the rest of the run.
            if (circleBarView.getProgressNum() >= 97) {
                releaseMediaPlayer();
            }
        }

        @Override
        public void onFinish() {
            // The state sheet opens only when the ring shows at least 99; in that case the camera
            // is freed and both timers stop.
            tvDetectState.setText(R.string.cover_camera);
            if (circleBarView.getProgressNum() >= 95) {
                releaseMediaPlayer();
            }
            if (circleBarView.getProgressNum() >= 99) {
                showBottomStateDialog();
                cameraUtil.releaseCamera();
                countDownTimer.cancel();
                notFoundFingerTimer.cancel();
            }
        }
    };

    private MediaPlayer mediaPlayer;
    /**
     * Smoothed rate of each scored window, capped at 130; its size tells whether any reading
     * exists, and its integer mean becomes the final score.
     */
    private List<Integer> scoreResult = new ArrayList<>();
    /**
     * Counts 10 s of uncovered lens; it is started from previewCallback and cancelled as soon as a
     * covered frame arrives. On expiry the camera is freed, the countdown stops and the no-finger
     * dialog offers a retry.
     */
    private CountDownTimer notFoundFingerTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long l) {
            isStartFingerCountDown = true;
        }

        @Override
        public void onFinish() {
            showNoFingerDialog();
            cameraUtil.releaseCamera();
            countDownTimer.cancel();
            notFoundFingerTimer.cancel();
        }
    };
    private AnyLayer fingerDialog;
    private AnyLayer stateDialog;
    /**
     * True when started with the isGuideEnter extra; then an order check runs at start, and
     * leaving opens MainActivity before finishing.
     */
    private boolean isGuideEnter;
    private StateAdapter stateAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so CloseEvent and ProVipEvent reach the
        // handlers below while the screen exists.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).statusBarColor(android.R.color.transparent).init();
        getSwipeBackLayout().setEnableGesture(false);
        isGuideEnter = getIntent().getBooleanExtra("isGuideEnter", false);
        // Keeps the display on during the measurement, since a screen-off broadcast makes the
        // receiver below finish this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initLineChart();
        // Finishes the screen when the display turns off or the home key closes system dialogs; it
        // is unregistered in onDestroy.
        lockScreenReceiver = new LockScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(lockScreenReceiver, filter);
        cameraUtil = new CameraUtil(this, circleCameraPreview);
        cameraUtil.setOnPreviewCallback(this);
        if (isGuideEnter){
            checkOrder();
        }
    }


    /**
     * Calls PayUtil.checkOrderForHome with the statistics app id and secret, goodCode and a money
     * value that defaults to 38; when its callback runs, SpUtil records the user as VIP.
     */
    private void checkOrder() {
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(),
                BFYConfig.getStatisticalAppSecret(), goodCode,goodCode,
                BFYConfig.getOtherParamsForKey("money", "38"), true, () -> {
                    SpUtil.setVip(true);
                });
    }

    /**
     * Frees the camera and opens a new one 500 ms later. Clearing the flags lets the next
     * uncovered frame start the no-finger timer and lets frames be processed again; clearing the
     * progress lets the next covered frame start the countdown again.
     */
    private void reMeasureRate() {
        // The old camera is freed and the field nulled before the delay, so the old instance is
        // not used while the new one is pending.
        if (cameraUtil != null) {
            cameraUtil.releaseCamera();
            cameraUtil = null;
        }
        new Handler().postDelayed(() -> {
            cameraUtil = new CameraUtil(this, circleCameraPreview);
            cameraUtil.setOnPreviewCallback(this);
            isStartFingerCountDown = false;
            processing.set(false);
            circleBarView.setProgressNum(0, 0);
        }, 500);
    }

    private void initLineChart() {
        lineChart.setViewPortOffsets(0, 0, 0, 0);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(false);

        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);

        XAxis x = lineChart.getXAxis();
        x.setEnabled(false);

        YAxis y = lineChart.getAxisLeft();
        y.setEnabled(false);

        YAxis yRight = lineChart.getAxisRight();
        yRight.setEnabled(false);

        lineChart.getLegend().setEnabled(false);
        LineData data = new LineData();
        lineChart.setData(data);
    }

    /**
     * Appends one point to chartData and to data set 0 of the chart, creating the set on first
     * use. The x value is the set's entry count, so points are numbered 0, 1, 2 and so on, and the
     * view stays exactly 35 points wide.
     */
    private void addEntry(int redAvg) {
        chartData.add(redAvg);
        LineData data = lineChart.getData();
        // initLineChart installs an empty LineData, so this returns only if the chart was never
        // set up.
        if (null == data) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(0);
        if (set == null) {
            set = createSet();
            data.addDataSet(set);
        }
        data.addEntry(new Entry(set.getEntryCount(), redAvg), 0);
        data.notifyDataChanged();
        // let the chart know its data has changed
        lineChart.notifyDataSetChanged();
        // limit the number of visible entries
        lineChart.setVisibleXRangeMaximum(35);
        lineChart.setVisibleXRangeMinimum(35);
        // move to the latest entry
        lineChart.moveViewToX(data.getEntryCount());
    }

    /**
     * Builds the plotted line: white, smoothed with cubic Bezier at intensity 0.2, 1.5 wide,
     * without circles or value labels.
     */
    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, "");
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setCubicIntensity(0.2f);
        set.setColor(ContextCompat.getColor(this, android.R.color.white));
        set.setDrawFilled(false);
        set.setDrawCircles(false);
        set.setLineWidth(1.5f);
        set.setDrawValues(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return lineChart.getAxisLeft().getAxisMinimum();
            }
        });
        set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_chart));
        return set;

    }

    /**
     * When entered from the guide, MainActivity is opened before this screen finishes; otherwise
     * the screen just finishes. onBackPressed takes the same path.
     */
    @OnClick({R.id.icCancel})
    protected void onClick() {
        if (isGuideEnter) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Does nothing while the guide is already showing, so repeated calls don't stack dialogs.
     */
    private synchronized void showGuideDialog() {
        if (guideDialog != null && guideDialog.isShow()) {
            return;
        }
        guideDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_guide)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_30000))
                .bindData(layer -> {
                    // The hand slides in from 500 px right and down to its place over 1 s, then
                    // reverses, repeating without end.
                    ImageView ivHand = layer.getView(R.id.ivHand);
                    ObjectAnimator animX = ObjectAnimator.ofFloat(ivHand, "translationX", 500f, 0f);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(ivHand, "translationY", 500f, 0f);
                    animX.setRepeatCount(ValueAnimator.INFINITE);
                    animY.setRepeatCount(ValueAnimator.INFINITE);
                    animX.setRepeatMode(ValueAnimator.REVERSE);
                    animY.setRepeatMode(ValueAnimator.REVERSE);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(animX, animY);
                    set.setDuration(1000);
                    set.setInterpolator(new DecelerateInterpolator());
                    set.start();
                })
                .onClickToDismiss(R.id.ivCancel, (layer, v) -> {
                    finish();
                })
                .onClick(R.id.tvStartDetect, (layer, v) -> {
                    reMeasureRate();
                    layer.dismiss();
                });
        guideDialog.show();
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        previewCallback(data, width, height);
    }

    /**
     * Handles one frame in order. It drops the frame if the activity is gone or another frame is
     * in progress, and resets everything on an uncovered frame. Otherwise it plots a point, starts
     * the countdown if the ring is empty, updates the rolling average and beat count, and once a
     * window reaches 2 s turns the count into a rate.
     */
    private void previewCallback(byte[] data, int width, int height) {

        if (!ActivityUtils.isActivityAlive(this)) {
            releaseMediaPlayer();
            return;
        }
        if (!processing.compareAndSet(false, true)) return;
        // The decoder is given a copy of the frame buffer, not the buffer itself.
        int redAvg = ImageProcessing.decodeYUV420SPtoRedAvg(data.clone(), width, height);
        Log.i("redAvg_value", "previewCallback: " + redAvg);

        // A covered camera gives a red average between 190 and 255
        if (redAvg > 255
                || redAvg < 190) {
            // Readings, chart and ring of the current attempt are all discarded, so a measurement
            // must stay covered from start to end.
            beats = 0;
            tvDetectState.setText(R.string.cover_camera);
            lnBeatsCount.setVisibility(View.GONE);
            processing.set(false);

            scoreResult.clear();
            lineChart.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);

            tvBeatCount.setText("--");
            circleBarView.setProgressNum(0, 0);
            countDownTimer.cancel();
            lineChart.clearValues();
            startTime = System.currentTimeMillis();
            chartData.clear();
            // Starts the 10 s no-finger timer only once per uncovered spell; the flag is set by
            // the timer's own ticks.
            if (!isStartFingerCountDown)
                notFoundFingerTimer.start();
            releaseMediaPlayer();
            return;
        } else {
            isStartFingerCountDown = false;
            notFoundFingerTimer.cancel();
        }
        // The looping sound starts on the first covered frame and is not started again once the
        // ring has passed 97.
        if (mediaPlayer == null && circleBarView.getProgressNum() < 97) {
            initMonitorPlayer();
        }
        if (System.currentTimeMillis() - time > 100) {
            // The plotted value is redAvg minus a random fraction of it, truncated to int; for
            // redAvg 220 it lands anywhere from 0 to 220.
            addEntry((int) (redAvg - Math.random() * redAvg));
            time = System.currentTimeMillis();
        }
        // A ring at zero means no countdown is running (fresh start, uncovered frame or onStop),
        // so one is started; later frames see a positive ring and leave it alone.
        if (circleBarView.getProgressNum() <= 0) {
            countDownTimer.start();
        }
        lineChart.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvDetectState.setText(R.string.keep_silent);
        lnBeatsCount.setVisibility(View.VISIBLE);
        // Calculate the moving average
        int rollingAverage = 0;
        int sum = 0;
        int count = 0;
        for (int value : averageArray) {
            if (value > 0) {
                sum += value;
                count++;
            }
        }
        // With no slot filled the average stays 0, so the first covered frame is above it and is
        // treated as BLACK.
        if (count > 0) {
            rollingAverage = sum / count;
        }
        Log.i("rollingAverage", "rollingAverage: " + rollingAverage + "    redAvg: " + redAvg);

        // The new value is stored after the average is taken, so each frame is compared only with
        // up to four earlier frames.
        if (averageIndex == averageArraySize) averageIndex = 0;
        averageArray[averageIndex] = redAvg;
        averageIndex++;
        ColorType newType = currentType;
        if (redAvg < rollingAverage) {
            newType = ColorType.RED;
            if (newType != currentType) {
                // A beat is counted only on the change into RED, so a run of darker frames counts
                // once. Example: earlier values 200, 202, 204 and 206 average 203; a frame of 201
                // turns BLACK into RED and adds one beat.
                beats++;
            }
        } else if (redAvg > rollingAverage) {
            newType = ColorType.BLACK;
        }

        if (newType != currentType) {
            currentType = newType;
        }

        // Windows shorter than 2 s only accumulate beats and do not produce a rate.
        double endTime = System.currentTimeMillis();
        double totalTimeInSecs = (endTime - startTime) / 1000d;
        if (totalTimeInSecs >= 2) {
            // Example: 3 beats in 2.0 s give 1.5 per second, which becomes 90 per minute.
            double bps = (beats / totalTimeInSecs);
            int dpm = (int) (bps * 60d);
            Log.i("fjoijewaofj", "beats: " + beats + "    bps: " + bps + "   dpm: " + dpm);
            // A rate of 30 or less, or 180 or more, discards the window without storing anything.
            if (dpm <= 30 || dpm >= 180) {
                startTime = System.currentTimeMillis();
                beats = 0;
                processing.set(false);
                return;
            }
            // The accepted rate goes into the three-slot ring, and the non-zero slots are
            // averaged; for example 90, 84 and an empty slot give 87, and any average above 130 is
            // shown and stored as 130.
            if (beatsIndex == beatsArraySize) beatsIndex = 0;
            beatsArray[beatsIndex] = dpm;
            beatsIndex++;

            int beatsArrayAvg = 0;
            int beatsArrayCnt = 0;
            for (int value : beatsArray) {
                if (value > 0) {
                    beatsArrayAvg += value;
                    beatsArrayCnt++;
                }
            }
            if (beatsArrayCnt == 0) {
                startTime = System.currentTimeMillis();
                beats = 0;
                return;
            }
            int avg = (beatsArrayAvg / beatsArrayCnt);
            if (avg > 130) {
                avg = 130;
            }

            // Each scored window adds one reading, updates the display and starts a new window.
            scoreResult.add(avg);
            tvBeatCount.setText(String.valueOf(avg));
            startTime = System.currentTimeMillis();
            beats = 0;
        }
        processing.set(false);
    }

    /**
     * Stops and frees the player, then nulls the field so previewCallback can create a new one
     * later; it does nothing when no player exists.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        // Timing starts again from resume, so time spent away is not counted in the first window.
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        // Stops both timers and returns the UI to its uncovered look; the zeroed ring lets the
        // next covered frame start a fresh countdown.
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (notFoundFingerTimer != null) {
            notFoundFingerTimer.cancel();
        }

        if (circleBarView != null) {
            circleBarView.setProgressNum(0, 0);
        }

        if (lineChart != null) {
            lineChart.clearValues();
            lineChart.setVisibility(View.GONE);
        }
        tvCancel.setVisibility(View.VISIBLE);
        lnBeatsCount.setVisibility(View.GONE);
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // Releases the camera, the receiver registered in initView, the player and the EventBus
        // registration.
        super.onDestroy();
        if (cameraUtil != null) cameraUtil.releaseCamera();
        if (lockScreenReceiver != null) unregisterReceiver(lockScreenReceiver);
        releaseMediaPlayer();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent result) {
        // A CloseEvent with isClose set finishes this screen.
        if (result.isClose) {
            finish();
        }
    }

    private class LockScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored; close-system-dialogs finishes the screen
            // only when the reason extra equals homekey.
            if (intent.getAction() == null) return;
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                finish();
            } else if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        cameraUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void playSelectStateMusic() {
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("select_state.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    /**
     * Plays the monitor.mp3 asset in a loop while measuring; releaseMediaPlayer stops it.
     */
    private void initMonitorPlayer() {
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("monitor.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet where the user picks a state and sets agreement before generating the report;
     * touches outside don't close it. The selection is reset to -1 each time the sheet opens, so a
     * state must be picked again.
     */
    private synchronized void showBottomStateDialog() {
        if (stateDialog != null && stateDialog.isShow()) {
            return;
        }
        currentDetectState = -1;
        stateDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_detect_state2)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_30000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                }).bindData(layer -> {
                    // Agreement starts on; the generate button looks active only while agreement
                    // is on and a state is chosen.
                    agree = true;
                    RecyclerView rv_state = layer.getView(R.id.rc_state);
                    ImageView iv_choose_tips = layer.getView(R.id.iv_choose_tips);
                    TextView tv_choose_tips = layer.getView(R.id.tv_choose_tips);
                    TextView tv_generate = layer.getView(R.id.tv_generate);
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    // StateAdapter reports a raw value; it is kept as is and also mapped through
                    // getOldDataPosition.
                    stateAdapter = new StateAdapter(this, newDetailState -> {
                        currentDetectState = getOldDataPosition(newDetailState);
                        newCurrentDetectState = newDetailState;
                        // The agreement tick and tip are made visible only while SpUtil has no
                        // first choice recorded; the flag is then set.
                        if (!SpUtil.getDetectFirst()) {
                            iv_choose_tips.setVisibility(View.VISIBLE);
                            tv_choose_tips.setVisibility(View.VISIBLE);
                        }
                        SpUtil.setDetectFirst(true);
                        if (agree && currentDetectState != -1)
                            tv_generate.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_generate));
                        else
                            tv_generate.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_generate_not));
                    });
                    rv_state.setLayoutManager(manager);
                    rv_state.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(12)));
                    rv_state.setAdapter(stateAdapter);
                    // Toggles agreement and updates the icon and button look; createReport rejects
                    // taps while agreement is off.
                    iv_choose_tips.setOnClickListener(v -> {
                        agree = !agree;
                        if (agree)
                            iv_choose_tips.setImageResource(R.mipmap.ic_choose);
                        else
                            iv_choose_tips.setImageResource(R.mipmap.ic_choose_not);
                        if (agree && currentDetectState != -1)
                            tv_generate.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_generate));
                        else
                            tv_generate.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_generate_not));
                    });
                })
                .onClick(R.id.tv_generate, (layer, v) -> {
                    createReport();
                })
                .onClick(R.id.icCancel, (layer, v) -> {
                    // Closing the sheet leaves the screen the same way as the cancel button,
                    // through MainActivity when entered from the guide.
                    if (isGuideEnter) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    finish();
                    layer.dismiss();
                });
        stateDialog.show();
    }

    /**
     * Maps a StateAdapter value to the stored state position: 0 and 5 give 1, 6 gives 2, 1 and 3
     * give 3, and every other value, including 2 and 4, gives 4. The result is never -1, so any
     * choice counts as chosen.
     */
    private int getOldDataPosition(int value) {
        int position = 0;
        switch (value) {
            case 0:
            case 5:
                position = 1;
                break;
            case 6:
                position = 2;
                break;
            case 1:
            case 3:
                position = 3;
                break;
            case 4:
            case 2:
            default:
                position = 4;
                break;
        }
        return position;
    }

    /**
     * Reuses the guide layout with no-finger texts; both the close icon and the retry button start
     * a new measurement instead of leaving.
     */
    private synchronized void showNoFingerDialog() {
        if (fingerDialog != null && fingerDialog.isShow()) {
            return;
        }
        fingerDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_guide)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onClickToDismiss(R.id.ivCancel, (layer, v) -> {
                    reMeasureRate();
                })
                .bindData(layer -> {
                    TextView tvTitle = layer.getView(R.id.tvTitle);
                    TextView tvContent = layer.getView(R.id.tvContent);
                    TextView tvStartDetect = layer.getView(R.id.tvStartDetect);
                    tvTitle.setText(R.string.no_finger);
                    tvContent.setText(R.string.no_finger_tip);
                    tvStartDetect.setText(R.string.retry);
                })
                .onClick(R.id.tvStartDetect, (layer, v) -> {
                    reMeasureRate();
                    layer.dismiss();
                });
        fingerDialog.show();
    }

    /**
     * Agreement state of the sheet's tick, set back to true whenever the sheet binds.
     */
    private boolean agree = true;

    /**
     * Ignores taps within 2 s of the previous one; the time is recorded before the checks, so a
     * rejected tap also blocks the next 2 s. A state, at least one reading and agreement are then
     * required in that order, each with its own toast.
     */
    private void createReport() {
        if (System.currentTimeMillis() - lastTime < 2000)
            return;
        umengAnalyze("024_.2.0.0_function2");
        lastTime = System.currentTimeMillis();
        if (currentDetectState == -1) {
            Toast.makeText(this, R.string.toast_select_state, Toast.LENGTH_LONG).show();
            return;
        }
        if (scoreResult.size() == 0) {
            Toast.makeText(this, R.string.toast_no_data, Toast.LENGTH_LONG).show();
            return;
        }
        if (!agree) {
            Toast.makeText(this, R.string.toast_select_agree, Toast.LENGTH_LONG).show();
            return;
        }
        // The score is the integer mean of the readings; for example 80, 90 and 95 sum to 265 and
        // give 88.
        int totalScore = 0;
        for (Integer number : scoreResult) {
            totalScore += number;
        }
        // When SpUtil.getSelectSexAge() is true the run is saved here and the screen finishes;
        // otherwise SexActivity receives both states, the score and the readings and chart points
        // as JSON.
        if (SpUtil.getSelectSexAge()) {
            saveToDatabase(totalScore / scoreResult.size());
            finish();
        } else {
            Intent intent = new Intent(this, SexActivity.class);
            intent.putExtra("state", currentDetectState);
            intent.putExtra("new_state", newCurrentDetectState);
            intent.putExtra("score", totalScore / scoreResult.size());
            intent.putExtra("beats", new Gson().toJson(scoreResult));
            intent.putExtra("chartData", new Gson().toJson(chartData));
            startActivity(intent);
        }
    }

    /**
     * Writes one HeartRateEntity in a Realm transaction with the score, profile values from
     * SpUtil, both state values and the readings and chart points as JSON. The two stored select
     * times are set to 0 before DetailActivity opens.
     */
    private void saveToDatabase(int score) {
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        HeartRateEntity heartRateEntity = mRealm.createObject(HeartRateEntity.class);
        heartRateEntity.setDateTime(System.currentTimeMillis());
        heartRateEntity.setScore(score);
        heartRateEntity.setVip(false);
        heartRateEntity.setAge(SpUtil.getAge());
        heartRateEntity.setSex(SpUtil.getSex());
        heartRateEntity.setWeight(SpUtil.getWeight());
        heartRateEntity.setHeight(SpUtil.getHeight());
        heartRateEntity.setState(currentDetectState);
        heartRateEntity.setNewState(newCurrentDetectState);
        heartRateEntity.setBeats(new Gson().toJson(scoreResult));
        heartRateEntity.setChartData(new Gson().toJson(chartData));
        mRealm.commitTransaction();
        PreferenceUtil.put("select_start_time", 0L);
        PreferenceUtil.put("select_end_time", 0L);
        Intent intent = new Intent(this, DetailActivity.class);
        // The record's time is read before the Realm is closed, because a managed Realm object
        // can't be read after its Realm closes; DetailActivity gets that time in the heartResult
        // extra.
        intent.putExtra("heartResult", heartRateEntity.getDateTime());
        mRealm.close();
        startActivity(intent);
    }

    private void resetDetectStateMode() {
        flRegular.setBackgroundResource(R.drawable.shape_bg_regular_state_n);
        flSleep.setBackgroundResource(R.drawable.shape_bg_sleep_state_n);
        flRun.setBackgroundResource(R.drawable.shape_bg_run_state_n);
        flSport.setBackgroundResource(R.drawable.shape_bg_sport_state_n);
        tvRegular.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
        tvSleep.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
        tvRun.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
        tvSport.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
        tvRegular.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_regular_state_s, 0, 0, 0);
        tvSleep.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_sleep_state_s, 0, 0, 0);
        tvRun.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_run_state_s, 0, 0, 0);
        tvSport.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_sport_state_s, 0, 0, 0);

        tvRegularUnit.setVisibility(View.VISIBLE);
        tvSleepUnit.setVisibility(View.VISIBLE);
        tvRunUnit.setVisibility(View.VISIBLE);
        tvSportUnit.setVisibility(View.VISIBLE);
        ivSelectRegular.setVisibility(View.GONE);
        ivSelectSleep.setVisibility(View.GONE);
        ivSelectRun.setVisibility(View.GONE);
        ivSelectSport.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Stops the sound, then leaves through the same path as the cancel button.
        releaseMediaPlayer();
        onClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProVipEvent result) {
        // Shows the VIP dialog, which only its button can dismiss, when SpUtil already records VIP
        // or the event says so, and updates an existing StateAdapter.
        if (SpUtil.getVip() || result.isVip) {
            AnyLayer.with(this)
                    .contentView(R.layout.dialog_vip_pro)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                    .onClickToDismiss(R.id.tvUseNow)
                    .show();
            if(stateAdapter != null)
                stateAdapter.setVip();
        }
    }
}
