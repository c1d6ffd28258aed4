package com.nornedor.lib.concurrent;

import android.os.Message;

import com.nornedor.lib.CommonUtils;
import com.nornedor.lib.UiUtils;

/**
 * Base class for {@link StateLossProtector}
 */
public abstract class BaseStateLossProtector {

	/**
	 * Writes a log info
	 * 
	 * @param comment
	 */
	protected void d(String comment) {
		CommonUtils.d("[" + this.getClass().getName() + "] " + comment);
	}

	/**
	 * Writes a log info for an exception
	 * 
	 * @param comment
	 * @param exception
	 */
	protected void d(String comment, Exception exception) {
		if (exception != null)
			d(comment + " BY " + exception);
		else
			d(comment);
	}

	/********************************************/
	/* MESSAGE QUEUE MANAGEMENT OVERRIDE */
	/********************************************/
	/**
	 * Pass-thru
	 */
	protected PausableQueueHandler mHandler;

	/**
	 * Consctructor MUST be call from UI Thread<br>
	 * <b>DO NOT OVERRIDE</b> this constructor
	 */
	public BaseStateLossProtector() {
		super();

		d("constructor");

		// The handler is built with no Looper argument, so it binds to the Looper of the
		// constructing thread; this check keeps message processing on the UI thread.
		if (!UiUtils.isOnUIThread()) {
			throw new IllegalArgumentException("please, call constructor from UIThread.");
		}

		this.mHandler = new PausableQueueHandler() {

			@Override
			void processMessage(Message msg) {
				internalProcessMessage(msg);
			}

			@Override
			boolean storeMessage(Message msg) {
				return internalStoreMessage(msg);
			}

		};
	}

	/**
	 * Create a new message, sementically equal to <code>Message.obtain()</code>
	 * 
	 * @return
	 */
	public final Message newMessage() {
		// The message targets mHandler, so sending it later routes it through the pausable queue.
		return Message.obtain(this.mHandler);
	}

	/***************************************************/
	/* L I F E C Y C L E M A N A G E M E N T */
	/***************************************************/
	/**
	 * MUST BE CALLED FROM <code>onPostResume()</code>
	 */
	public final void activity_onPostResume() {
		// Each call raises the play counter by one and replays stored messages; it must be
		// balanced by activity_onPause().
		this.mHandler.playQueue();
	}

	/**
	 * MUST BE CALLED FROM <code>onPause()</code>
	 */
	public final void activity_onPause() {
		// Each call lowers the counter by one; the queue stays paused while the counter is at or
		// below zero.
		this.mHandler.pauseQueue();

	}

	/***************************************************/
	/* MESSAGE MANAGEMENT TREATMENT */
	/***************************************************/
	/**
	 * Add a message to the process queue.
	 * 
	 * @param msg
	 */
	public final void addMessage(Message msg) {
		// Runs synchronously on the caller's thread: the message is processed now if playing,
		// otherwise offered for storage.
		this.mHandler.handleMessage(msg);
	}

	/************************ */
	/* CUSTOMISATION */
	/************************ */
	/**
	 * Allow to specify if a message must be stored <b>(default is ALWAYS)</b>
	 * 
	 * @param msg
	 * @return
	 */
	protected boolean internalStoreMessage(Message msg) {
		return true;
	}

	protected abstract void internalProcessMessage(Message msg);

}
