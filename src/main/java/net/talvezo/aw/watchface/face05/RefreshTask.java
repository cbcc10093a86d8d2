/*
 * Redraws the face, then reposts itself on the service handler after interval seconds, so an
 * interval of 2 repeats every 2000 ms.
 */
package net.talvezo.aw.watchface.face05;

public class RefreshTask implements Runnable {
    private final AwWatchFaceService service;
    private final int interval;

    public RefreshTask(AwWatchFaceService service, int interval) {
        this.service = service;
        this.interval = interval;
    }

    @Override
    public void run() {
        service.getWatchFaceEngine().refresh();
        service.handler.postDelayed(this, interval * 1000);
    }
}
