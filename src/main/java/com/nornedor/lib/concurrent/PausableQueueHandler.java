package com.nornedor.lib.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nornedor.lib.CommonUtils;

import java.util.Vector;

/**
 * Pausable queue processing
 */
/* package */abstract class PausableQueueHandler extends Handler {

	/**
	 * Writes a log
	 * 
	 * @param comment
	 */
	protected void d(String comment) {
		String qdbg = "Queue:" + this.messageQueue.size() + ", semaphore:" + this.mSemaphore;
		CommonUtils.d("[PausableQueueHandler:" + this.getClass().getSimpleName() + "][" + qdbg + "]" + comment); //$NON-NLS-1$
	}

	/**
	 * Writes a log
	 * 
	 * @param comment
	 * @param exception
	 */
	protected void d(String comment, Exception exception) {
		if (exception != null)
			d(comment + " BY " + exception); //$NON-NLS-1$
		else
			d(comment);
	}

	/**************************************** */
	/* M E S S A G E Q U E U E M A N A G M E N T */
	/**************************************** */
	final Vector<Message> messageQueue = new Vector<Message>();
	protected Integer mSemaphore;

	PausableQueueHandler() {
		// Starting at 0 means the queue is paused until the first playQueue(); messages before
		// that are stored.
		mSemaphore = 0;
	}

	private PausableQueueHandler(Handler.Callback callback) {
		// Only the no-argument Handler constructor is usable, which ties this handler to the
		// current thread's Looper.
		throw new IllegalArgumentException("No support for Handler(Handler.Callback callback). use the constructor without parameter");
	}

	private PausableQueueHandler(Looper looper) {
		throw new IllegalArgumentException("No support for Handler(Looper looper). use the constructor without parameter");
	}

	private PausableQueueHandler(Looper looper, Handler.Callback callback) {
		throw new IllegalArgumentException("No support for Handler(Looper looper, Handler.Callback callback). use the constructor without parameter");
	}

	/* package */final void playQueue() {
		// Playing : need a free semaphore
		synchronized (this) {

			mSemaphore++;

			this.executeQueue();
		}
	}

	private final void executeQueue() {
		// Drains oldest first and stops as soon as the queue is paused again, leaving the rest
		// stored.
		while (this.messageQueue.size() > 0 && !this.isQueuePaused()) {
			Message msg = this.messageQueue.elementAt(0);

			this.messageQueue.removeElementAt(0);

			// The message is posted back to this handler, so it is checked again when the Looper
			// dispatches it; if paused by then, it is stored again.
			this.sendMessage(msg);
		}
	}

	/* package */final void pauseQueue() {
		synchronized (this) {
			mSemaphore--;
		}
	}

	/* package */final boolean isQueuePaused() {
		return mSemaphore <= 0;
	}

	/*****************************************/
	/* U S A G E */
	/**************************************** */
	boolean storeMessage(Message msg) {
		return true;
	}

	/**
	 * Performs the processing of a message. Called only while the queue is
	 * not paused; otherwise the message is stored (see #storeMessage#).
	 * 
	 * @param msg 
	 */
	abstract void processMessage(Message msg);

	@Override
	public final void handleMessage(Message msg) {
		d("handleMessage A");

		if (this.isQueuePaused()) {
			// If this returns false while paused, the message is dropped.
			if (this.storeMessage(msg)) {
				// A dispatched Message can be recycled once handleMessage returns, so an
				// independent copy is queued.
				Message msgCopy = new Message();
				msgCopy.copyFrom(msg);
				this.messageQueue.add(msgCopy);
			}
		} else {
			this.processMessage(msg);
		}

		d("handleMessage Z");
	}
}
