/*
 * Wraps fragment transactions, back-stack pops and runnables in Messages tagged by their what code
 * and passes them to addMessage, so the pausable handler either runs them at once or stores a copy
 * until the activity resumes. When a message is dispatched, internalProcessMessage switches on
 * what and calls the abstract hooks that a subclass implements. Pop requests carry their arguments
 * in the message Bundle. The type parameter lets the subclass choose the transaction type, and
 * IllegalStateException from the hooks is logged rather than thrown.
 */
package com.nornedor.lib.concurrent;

import android.os.Bundle;
import android.os.Message;

public abstract class StateLossProtector<FragmentTransactionType> extends BaseStateLossProtector {

	/***************************************************/
	/* I N T E R N A L... DO NOT OVERRIDE */
	/***************************************************/
	private static final int MESSAGE_WHAT_FRAGMENTTRANSACTION = 755087;
	/**
	 * The three what codes must stay distinct from one another, because any other code falls
	 * through to process().
	 */
	private static final int MESSAGE_WHAT_POPBACKSTACK = 755088;
	private static final int MESSAGE_WHAT_RUNNABLE = 755089;

	/**
	 * Messages are obtained with mHandler as their target, so stored ones can later be resent
	 * through the same handler.
	 */
	private Message newMessage(FragmentTransactionType msgObj) {
		Message msg = Message.obtain(this.mHandler);

		msg.what = MESSAGE_WHAT_FRAGMENTTRANSACTION;
		msg.obj = msgObj;

		return msg;
	}
	
	private Message newMessage(Runnable runnable) {
		Message msg = Message.obtain(this.mHandler);

		msg.what = MESSAGE_WHAT_RUNNABLE;
		msg.obj = runnable;

		return msg;
	}
	

	/**
	 * Every pop request stores "immediat". The id and name variants build on this one and add
	 * "flags", which internalProcessPopBackStack uses to tell the no-argument form apart.
	 */
	private Message newMessagePopBackStack(boolean immediat) {
		Message msg = Message.obtain(this.mHandler);

		msg.what = MESSAGE_WHAT_POPBACKSTACK;

		Bundle bundle = msg.getData();
		bundle.putBoolean("immediat", immediat);

		msg.setData(bundle);
		return msg;
	}

	private Message newMessagePopBackStack(int id, int flags, boolean immediat) {
		Message msg = newMessagePopBackStack(immediat);

		Bundle bundle = msg.getData();
		bundle.putInt("id", id);
		bundle.putInt("flags", flags);

		msg.setData(bundle);
		return msg;
	}

	private Message newMessagePopBackStack(String name, int flags, boolean immediat) {
		Message msg = newMessagePopBackStack(immediat);

		Bundle bundle = msg.getData();
		bundle.putString("name", name);
		bundle.putInt("flags", flags);

		msg.setData(bundle);
		return msg;
	}
	
	/***********************************/
	/* P U B L I C M E T H O D S */
	/***********************************/

	/**
	 * Add a new transaction to the process list.
	 * 
	 * @param ft
	 */
	public void addNew(FragmentTransactionType ft) {
		Message msg = this.newMessage(ft);

		this.addMessage(msg);
	}

	public void addNew_popBackStack(int id, int flags, boolean immediat) {
		Message msg = this.newMessagePopBackStack(id, flags, immediat);

		this.addMessage(msg);
	}

	public void addNew_popBackStack(String name, int flags, boolean immediat) {
		Message msg = this.newMessagePopBackStack(name, flags, immediat);

		this.addMessage(msg);
	}

	public void addNew_popBackStack(boolean immediat) {
		Message msg = this.newMessagePopBackStack(immediat);

		this.addMessage(msg);
	}
	
	/**
	 * Add a new message to the process list
	 * @param runnable
	 */
	public void addNewMessage(Runnable runnable) {
		Message msg = this.newMessage(runnable);

		this.addMessage(msg);
	}

	/***************************************************/
	/* PROCESSING */
	/***************************************************/

	@Override
	protected void internalProcessMessage(Message msg) {
		if (msg == null)
			return;

		switch (msg.what) {
		case MESSAGE_WHAT_FRAGMENTTRANSACTION: {
			// Catching IllegalStateException keeps the failure inside this call, so it is only
			// logged and the caller or the queue replay carries on.
			try {
				this.processTransaction((FragmentTransactionType) msg.obj);
			} catch (IllegalStateException ise) {
				d("internalProcessMessage.transaction ", ise); //$NON-NLS-1$
			}
			break;
		}
		case MESSAGE_WHAT_POPBACKSTACK: {
			try {
				this.internalProcessPopBackStack(msg);
			} catch (IllegalStateException ise) {
				d("internalProcessMessage.pop ", ise); //$NON-NLS-1$
			}
			break;
		}
		case MESSAGE_WHAT_RUNNABLE: {
			// An obj that is not a Runnable is logged and skipped rather than cast.
			if (msg.obj instanceof Runnable)
				this.processRunnable((Runnable) msg.obj);
			else
				d("internalProcessMessage. message.obj is not a runnable. IGNORED."); //$NON-NLS-1$

			break;
		}
		// Codes other than the three above, such as those on messages built with newMessage(),
		// reach the process() hook.
		default: // customisation
			this.process(msg);
			break;
		}

	}

	/**
	 * process a runnable
	 * @param runnable
	 */
	protected void processRunnable(Runnable runnable) {
		if (runnable == null)
			return;

		// Any Exception from the runnable is logged and swallowed, so it does not propagate.
		try {
			runnable.run();
		} catch (Exception e) {
			d("processRunnable  " + e); //$NON-NLS-1$
		}
	}

	protected void internalProcessPopBackStack(Message msg) {
		if (msg == null)
			return;

		Bundle bundle = msg.getData();

		// Dispatch goes by Bundle keys: with no "flags" it is the no-argument pop, with "name"
		// present it is the name form, and otherwise it is the id form. For example,
		// addNew_popBackStack(3, 0, false) stores immediat, id and flags and calls
		// processPopBackStack(3, 0, false).
		if (!bundle.containsKey("flags")) { //$NON-NLS-1$
			processPopBackStack(bundle.getBoolean("immediat")); //$NON-NLS-1$
		} else {
			if (bundle.containsKey("name")) { //$NON-NLS-1$
				processPopBackStack(bundle.getString("name"), bundle.getInt("flags"), bundle.getBoolean("immediat")); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			} else {
				processPopBackStack(bundle.getInt("id"), bundle.getInt("flags"), bundle.getBoolean("immediat")); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			}
		}
	}

	/**************************************/
	/* CUSTOMISATION */
	/**************************************/
	protected abstract void processTransaction(FragmentTransactionType ft);

	protected abstract void processPopBackStack(boolean immediat);

	protected abstract void processPopBackStack(int id, int flags, boolean immediat);

	protected abstract void processPopBackStack(String name, int flags, boolean immediat);

	/**
	 * Customisation hook. Called for a message not prcoessed by other means
	 * (#internalProcessMessage#)
	 * 
	 * @param msg
	 */
	protected void process(Message msg) {
		// By default this only logs the unknown code; override it to handle custom messages.
		d("process : unknow message.what " + msg.what); //$NON-NLS-1$
	}
}
