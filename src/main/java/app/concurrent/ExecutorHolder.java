/*
 * Holds a general-purpose thread pool whose rejected tasks are discarded without notice.
 */
package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 通用业务用线程池
 */
public class ExecutorHolder {
    public static volatile ExecutorHolder instance;

    /**
     * Because the deque is unbounded, queuing never fails, so work waits behind the five core
     * threads and no extra threads are created up to the maximum; tasks are rejected, and then
     * discarded, only after shutdown.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            /* 核心线程池 */5,
            /* 最多能容纳的线程池 */Integer.MAX_VALUE,
            /* 最多线程池存在时长 */10, TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(),
            /* 线程池内使用默认线程工厂创建新线程 */Executors.defaultThreadFactory(),
            /* 设置拒绝事件哑执行器 */DiscardPolicy.INSTANCE);
}
