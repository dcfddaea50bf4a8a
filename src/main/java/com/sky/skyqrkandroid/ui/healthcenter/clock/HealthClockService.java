/*
 * Runs a background reminder clock. Each start replaces the shared static Timer with one that runs
 * ServiceTimerTask about once a second. When the time in the GMT+8 zone reaches the top of an odd
 * hour, the task posts a notification through showIntentActivityNotify. initNotification, called
 * from onCreate, prepares the manager and builder that every reminder reuses, and tapping a
 * reminder opens ClockActivity. The timer is cancelled in onDestroy or through the static
 * stopService.
 */
package com.sky.skyqrkandroid.ui.healthcenter.clock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.utils.L;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：健康时钟的后台服务
 */
public class HealthClockService extends Service {

    public static final String ACTION = "com.sky.skyqrkandroid.clock.HealthClockService";

    /**
     * Static so that stopService can cancel it without an instance; onStart, stopService and
     * onDestroy all act on this one field.
     */
    public static Timer timer;

    NotificationCompat.Builder mBuilder;
    public NotificationManager mNotificationManager;
    /**
     * A fixed id, so each reminder replaces the previous one in the notification shade instead of
     * stacking.
     */
    private int notifyId = 100;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        //实例化notification
        initNotification();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Cancelling the old timer first keeps repeated starts from running several tasks at once,
        // which would post each reminder more than once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // A delay of 0 and a period of 1000 ms make the task run right away and then about once a
        // second, so the second-equals-0 checks below get a chance each minute.
        timer.schedule(new ServiceTimerTask(), 0, 1000);//每一秒执行一次定时任务
    }


    public static void stopService() {
        timer.cancel();
    }

    private void initNotification() {
        mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder is shared: the defaults set here carry over to every later notify call,
        // which only changes the title, text, ticker and content intent.
        mBuilder = new NotificationCompat.Builder(this);

        mBuilder.setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL))
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.logo);
    }

    public void showIntentActivityNotify(String suit, String title) {
        mBuilder.setAutoCancel(true)
                .setContentTitle("乐活—健康时钟")
                .setContentText(suit)
                .setTicker(title);
        Intent resultIntent = new Intent(this, ClockActivity.class);

        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // SINGLE_TOP reuses ClockActivity when it is already on top. FLAG_UPDATE_CURRENT updates
        // an existing PendingIntent with request code 0 in place. FLAG_IMMUTABLE stops the intent
        // from being changed by whoever sends it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pendingIntent);

        mNotificationManager.notify(notifyId, mBuilder.build());
    }

    public PendingIntent getDefalutIntent(int flags) {
        // A placeholder content intent wrapping an empty Intent with request code 1;
        // showIntentActivityNotify swaps in the ClockActivity intent before any notification is
        // shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(), flags | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    class ServiceTimerTask extends TimerTask {
        @Override
        public void run() {
            //每秒钟自动运行次方法
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The fields are read after switching the zone, so hour, minute and second follow
            // GMT+8 whatever the device zone is; for example 15:00:00 UTC reads as 23:00:00 and
            // posts the first reminder below.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));//东八区(北京)时间
            int mHour = calendar.get(Calendar.HOUR_OF_DAY);
            int mMinute = calendar.get(Calendar.MINUTE);
            int mSecond = calendar.get(Calendar.SECOND);
            //胆经
            if (mHour == 23 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_zi_suit), getString(R.string.healthclock_zi_title));
                L.i("胆经提醒弹出");
            }
            //肝经
            if (mHour == 1 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_chou_suit), getString(R.string.healthclock_chou_title));
                L.i("肝经提醒弹出");
            }
            //肺经
            if (mHour == 3 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_yin_suit), getString(R.string.healthclock_yin_title));
                L.i("肺经提醒弹出");
            }
            //大肠经
            if (mHour == 5 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_mao_suit), getString(R.string.healthclock_mao_title));
                L.i("大肠经提醒弹出");
            }
            //胃经
            if (mHour == 7 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_chen_suit), getString(R.string.healthclock_chen_title));
                L.i("胃经提醒弹出");
            }
            //脾经
            if (mHour == 9 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_si_suit), getString(R.string.healthclock_si_title));
                L.i("脾经提醒弹出");
            }
            //心经
            if (mHour == 11 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_wu_suit), getString(R.string.healthclock_wu_title));
                L.i("心经提醒弹出");
            }
            //小肠经
            if (mHour == 13 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_wei_suit), getString(R.string.healthclock_wei_title));
                L.i("小肠经提醒弹出");
            }
            //膀胱经
            if (mHour == 15 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_shen_suit), getString(R.string.healthclock_shen_title));
                L.i("膀胱经提醒弹出");
            }
            //肾经
            if (mHour == 17 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_you_suit), getString(R.string.healthclock_you_title));
                L.i("肾经提醒弹出");
            }
            //心包经
            if (mHour == 19 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_xu_suit), getString(R.string.healthclock_xu_title));
                L.i("心包经提醒弹出");
            }
            //三焦经
            if (mHour == 21 && mMinute == 00 && mSecond == 0) {
                showIntentActivityNotify(getString(R.string.healthclock_hai_suit), getString(R.string.healthclock_hai_title));
                L.i("三焦经提醒弹出");
            }

        }
    }
}
