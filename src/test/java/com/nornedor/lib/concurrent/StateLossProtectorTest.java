/*
 * Robolectric checks of StateLossProtector through a subclass that records each processed item in
 * a shared list. Work handed over before activity_onPostResume, or after activity_onPause, is held
 * and runs in submission order once the protector is resumed. Equal numbers of resumes and pauses
 * from two threads are expected to leave it holding work. Building one off the main thread throws
 * IllegalArgumentException.
 */
package com.nornedor.lib.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateLossProtectorTest {

	private final List<String> processed = new ArrayList<>();

	/**
	 * Records each callback in processed; processTransaction also commits the transaction so the
	 * fragment is really added.
	 */
	private class Protector extends StateLossProtector<FragmentTransaction> {
		@Override
		protected void processTransaction(FragmentTransaction ft) {
			processed.add("transaction");
			ft.commit();
		}

		@Override
		protected void processPopBackStack(boolean immediat) {
			processed.add("pop " + immediat);
		}

		@Override
		protected void processPopBackStack(int id, int flags, boolean immediat) {
			processed.add("pop id " + id + " " + flags + " " + immediat);
		}

		@Override
		protected void processPopBackStack(String name, int flags, boolean immediat) {
			processed.add("pop name " + name + " " + flags + " " + immediat);
		}
	}

	@Test
	public void transactionAddedWhilePausedIsCommittedAfterResume() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Protector protector = new Protector();
		// A fresh protector has not seen a resume, so the transaction is held and the fragment
		// stays absent even after the looper drains.
		protector.addNew(activity.getFragmentManager().beginTransaction().add(new Fragment(), "held"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getFragmentManager().findFragmentByTag("held"));

		protector.activity_onPostResume();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.getFragmentManager().findFragmentByTag("held"));
	}

	@Test
	public void popsAndRunnablesQueuedWhilePausedRunInOrderAfterResume() {
		Protector protector = new Protector();
		// Resuming and then pausing puts the protector back into the holding state before work is
		// queued.
		protector.activity_onPostResume();
		protector.activity_onPause();
		protector.addNew_popBackStack("detail", 1, false);
		protector.addNew_popBackStack(7, 0, true);
		protector.addNewMessage(() -> processed.add("runnable"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(processed.isEmpty());

		protector.activity_onPostResume();
		shadowOf(Looper.getMainLooper()).idle();
		// Queued items run in the order they were added: name pop, id pop, runnable.
		assertEquals(List.of("pop name detail 1 false", "pop id 7 0 true", "runnable"), processed);
	}

	@Test
	public void resumesAndPausesFromTwoThreadsStayBalanced() throws InterruptedException {
		Protector protector = new Protector();
		// The latch makes the pause loop start only after the resume thread is running, so the two
		// loops overlap.
		CountDownLatch started = new CountDownLatch(1);
		Thread resumes = new Thread(() -> {
			started.countDown();
			for (int i = 0; i < 1000000; i++) {
				protector.activity_onPostResume();
			}
		});
		resumes.start();
		started.await();
		for (int i = 0; i < 1000000; i++) {
			protector.activity_onPause();
		}
		resumes.join();
		protector.addNewMessage(() -> processed.add("runnable"));
		shadowOf(Looper.getMainLooper()).idle();
		// After a million resumes and a million pauses the runnable is still held, and one more
		// resume releases it.
		assertTrue(processed.isEmpty());

		protector.activity_onPostResume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("runnable"), processed);
	}

	@Test
	public void constructorOffTheUiThreadThrows() throws InterruptedException {
		// A one-element array carries the throwable out of the lambda for the assertion after
		// join.
		Throwable[] thrown = new Throwable[1];
		Thread thread = new Thread(() -> {
			try {
				new Protector();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		thread.start();
		thread.join();
		assertTrue(thrown[0] instanceof IllegalArgumentException);
	}
}
