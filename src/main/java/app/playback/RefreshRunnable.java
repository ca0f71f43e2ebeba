/*
 * Runnable that asks the owner's host slaveUnionListener to report upload progress; if the
 * listener is null at run time, nothing happens.
 */
package app.playback;

public final class RefreshRunnable implements Runnable {
    public final SlaveVideoListener owner;

    public RefreshRunnable(SlaveVideoListener slaveVideoListener) {
        this.owner = slaveVideoListener;
    }

    @Override
    public final void run() {
        LanApiManager.SlaveListener slaveListener = this.owner.host.slaveUnionListener;
        if (slaveListener != null) {
            ((SlaveUnionListener) slaveListener).reportUploadProgress();
        }
    }
}
