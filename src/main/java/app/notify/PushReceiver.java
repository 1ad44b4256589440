/*
 * Turns a push broadcast into a string map and hands it to NotificationHelper's shared instance.
 */
package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives a push: its extras become the data map that NotificationHelper handles.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        // With no extras, an empty map is still handed on.
        if (extras != null) {
            for (String key : extras.keySet()) {
                // String.valueOf turns each value into text, and a null value becomes the string
                // "null".
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        NotificationHelper.instance.handle(context, data);
    }
}
