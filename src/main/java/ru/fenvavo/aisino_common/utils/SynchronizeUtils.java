/*
 * Polling helpers for handing a result between threads: a spin-wait on a flag, a Timeout that runs
 * an action on its own thread when a deadline passes unless it is stopped, and a Synchronization
 * whose loop blocks until another thread supplies a value or the deadline supplies a default.
 */
package ru.fenvavo.aisino_common.utils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class SynchronizeUtils {
	private static final int THREAD_SLIP_TIME = 20;

	/**
	 * Returns -6 if timeout milliseconds pass first, and a negative timeout waits forever.
	 * Otherwise it resets flag to false and variable to 0 after reading it, so the next wait needs
	 * both set again.
	 */
	public int waitFlagOrTimeoutAndReturn(int timeout, AtomicBoolean flag, AtomicInteger variable) {
		long startTime = System.currentTimeMillis();
		long currentTime;
		boolean timeoutFlag = false;
		while (!flag.get()) {
			currentTime = System.currentTimeMillis();
			if (currentTime - startTime > timeout && timeout >= 0) {
				timeoutFlag = true;
				break;
			}
		}
		if (timeoutFlag) {
			return -6;
		}
		flag.set(false);
		int result = variable.get();
		variable.set(0);
		return result;
	}

	public static class Timeout {
		private final long timeout;
		private final Runnable onTimeoutAction;
		private final AtomicBoolean flag;

		public Timeout(long timeout, Runnable onTimeoutAction) {
			this.timeout = timeout;
			this.onTimeoutAction = onTimeoutAction;
			this.flag = new AtomicBoolean(false);
		}

		/**
		 * Runs onTimeoutAction once on a new thread if the deadline passes before stop is called.
		 * A timeout of zero or less never fires, and the thread then keeps polling until stop.
		 */
		public void start() {
			new Thread(() -> {
				long startTime = System.currentTimeMillis();
				while (!flag.get()) {
					if (timeout > 0 && System.currentTimeMillis() - startTime > timeout) {
						flag.set(false);
						onTimeoutAction.run();
						break;
					}
					try {
						Thread.sleep(THREAD_SLIP_TIME);
					} catch (Exception ignored) {
					}
				}
			}).start();
		}

		public void stop() {
			flag.set(true);
		}
	}

	public static class Synchronization<ReturnValue> {
		private volatile boolean loopFlag;
		private final int timeout;
		private final ReturnValue timeoutResult;
		private final AtomicBoolean flag;
		private final AtomicReference<ReturnValue> returnValue;

		public Synchronization(int timeout, ReturnValue timeoutResult) {
			this.timeout = timeout;
			this.timeoutResult = timeoutResult;
			this.flag = new AtomicBoolean(false);
			this.returnValue = new AtomicReference<>();
		}

		/**
		 * Only one call is allowed; a second call throws IllegalStateException. On timeout it
		 * stores timeoutResult the way a caller would, so the loop ends after the next sleep and
		 * returns that value. A value set before loop is called is returned at once.
		 */
		public synchronized ReturnValue loop() {
			if (loopFlag) {
				throw new IllegalStateException("LoopTwice");
			}
			loopFlag = true;

			long startTime = System.currentTimeMillis();
			while (!flag.get()) {
				if (timeout > 0 && System.currentTimeMillis() - startTime > timeout) {
					unlockAndReturnValue(timeoutResult);
				}
				try {
					Thread.sleep(THREAD_SLIP_TIME);
				} catch (Exception ignored) {

				}
			}
			return returnValue.get();
		}

		public void unlockAndReturnValue(ReturnValue value) {
			returnValue.set(value);
			flag.set(true);
		}
	}
}
