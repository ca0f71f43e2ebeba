package app.playback;

public final class RefreshRunnable implements Runnable {
    public final SlaveVideoListener owner;

    public RefreshRunnable(SlaveVideoListener slaveVideoListener) {
        this.owner = slaveVideoListener;
    }

    @Override
    public final void run() {
        LanApiManager.SlaveListener statusListener = this.owner.host.slaveUnionListener;
        if (statusListener != null) {
            ((SlaveUnionListener) statusListener).reportUploadProgress();
        }
    }
}
