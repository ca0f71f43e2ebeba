/*
 * Rejection handler that drops any task the executor refuses without logging or throwing; the
 * handler holds no state, so one shared INSTANCE serves every pool.
 */
package app.concurrent;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardPolicy implements RejectedExecutionHandler {
    public static final DiscardPolicy INSTANCE = new DiscardPolicy();
    @Override
    public final void rejectedExecution(Runnable task,
                                        ThreadPoolExecutor executor) {
    }
}
