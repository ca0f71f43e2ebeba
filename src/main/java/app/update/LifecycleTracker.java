/*
 * Tracks whether any activity of the application is started by counting onActivityStarted and
 * onActivityStopped calls. It sets AppConfig.isForeground to true when the count goes from 0 to 1,
 * and to false when the count returns to 0. The flag changes only after register has stored a
 * non-null listener, and that listener must be an AppLifecycleListener.
 */
package app.update;

import com.tools.logging.core.util.LogUtils;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.AppConfig;

import com.daltelin.panelnet.MainApplication.AppLifecycleListener;

import java.util.Objects;

public class LifecycleTracker {
	public LifecycleListener listener;

	public Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {

		// 已启动的Activity数量，用于判断应用前后台状态
		public int startedCount = 0;

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
			startedCount += 1;
			// Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0,
			// background), so switching between screens does not flip the flag.
			if (startedCount == 1) {
				if (listener != null) {
					// The cast throws ClassCastException if the registered listener is any other
					// LifecycleListener.
					Objects.requireNonNull((AppLifecycleListener) listener);
					AppConfig.isForeground = true;
				}
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			startedCount -= 1;
			if (startedCount == 0) {
				if (listener != null) {
					Objects.requireNonNull((AppLifecycleListener) listener);
					LogUtils.warn("kgzn_octopus", "云屏汇进入后台");
					AppConfig.isForeground = false;
				}
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	};

	public void register(Application application, LifecycleListener listener) {
		this.listener = listener;
		/**
		 * 注册Activity生命周期回调，用于判断应用是否处于前台。
		 */
		application.registerActivityLifecycleCallbacks(callbacks);
	}

	public interface LifecycleListener {
	}
}
