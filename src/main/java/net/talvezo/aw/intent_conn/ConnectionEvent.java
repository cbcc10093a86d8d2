/*
 * Wraps a context so that replies can be sent as app-wide broadcasts.
 */
package net.talvezo.aw.intent_conn;

import android.content.*;

public class ConnectionEvent {
    private final Context context;

    public ConnectionEvent(Context context) { this.context = context; }
    public void send(Intent message) { context.sendBroadcast(message); }
}
