package app.net.dispatch;

/**
 * Callback interface for a threaded message queue.
 *
 */
public interface Callback
{
}
