package c.i.a.log;

/**
 * Told whether a log upload succeeded or failed.
 */
public interface LogCallback {
    void onComplete();

    void onFailed();
}
