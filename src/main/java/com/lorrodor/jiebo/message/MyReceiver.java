/*
 * Handles push-service broadcasts by their action. A registration broadcast stores the push
 * registration id in app preferences. A received notification is logged and, when its title equals
 * a fixed string, posts an OrderChangeEvent on the default EventBus. An opened notification starts
 * MainNew with the broadcast extras, but only after the custom extra parses as JSON. Custom
 * messages and any other actions are only logged.
 */
package com.lorrodor.jiebo.message;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.jiebo.event.OrderChangeEvent;
import com.lorrodor.jiebo.ui.activity.main.MainNew;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Looked up once per receiver instance, on the first broadcast it handles.
        if (nm == null) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        Log.e("zlz", "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

        // Actions are compared as plain strings, and each branch reads its own extra keys from the
        // same bundle.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            //Bundle包含极光注册id
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.e("zlz", regId+"jiguang");
            // Saved under the key JPUSH in CorePreference's custom app profile.
            CorePreference.addCustomAppProfile("JPUSH",regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e("zlz", "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e("zlz", "接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("zlz", "用户点击打开了通知");
            openNotification(context, bundle);

        } else {
            Log.e("zlz", "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接收到推送下来的通知
     *
     * @param bundle
     */
    private void receivingNotification(Context context, Bundle bundle) {

        //获取通知的title
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        // Only a title exactly equal to this string posts the event. The event is built with no
        // arguments, so nothing from the bundle is passed to subscribers.
        if ("离场通知".equals(title)) {
            EventBus.getDefault().post(new OrderChangeEvent());
        }
        Log.e("zlz", " title : " + title);
        //获取通知的内容
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.e("zlz", "message : " + message);
        //获取自定义字段
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("zlz", "extras : " + extras);
    }

    /**
     * 用户点击打开通知
     *
     * @param bundle
     */
    private void openNotification(Context context, Bundle bundle) {
        try {
            //获取自定义字段，校验其为合法的json
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // Parses the extra only to check it; the optString result is discarded. A malformed
            // extra makes the constructor throw, and the catch returns without opening any screen.
            new JSONObject(extras).optString("myKey");
        } catch (Exception e) {
            Log.e("zlz", "Unexpected: extras is not a valid json", e);
            return;
        }

        //自定义跳转
        Intent mIntent = new Intent(context, MainNew.class);
        // Every field of the push bundle is copied into the launch intent for MainNew.
        mIntent.putExtras(bundle);
        // Needed because the context comes from a broadcast receiver, not an Activity, and
        // starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }
}
