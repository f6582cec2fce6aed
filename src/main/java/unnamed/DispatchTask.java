/*
 * Runs one of ten jobs picked by taskId, casting target to the type that job needs, so an id
 * paired with the wrong target throws ClassCastException. Three branches reschedule this same
 * object on a handler: home-screen rotation every 12 seconds while the screen is active, the
 * activity tick every 10 seconds on every run, and the player watchdog every 400 milliseconds
 * until the monitor is released. Id 1 drains a reference queue and id 8 runs queued jobs, each
 * holding its thread until interrupted or out of work.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.SystemClock;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.turboflix.tv.MainActivity;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class DispatchTask implements Runnable {
    public final int taskId;
    public final Object target;

    public DispatchTask(Object object, int n) {
        this.taskId = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // This lowers the priority of the whole thread, which stays lowered for later work
                // on that thread.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) this.target).run();
                return;
            }
            case 1: {
                ReferenceCleaner cleaner = (ReferenceCleaner) this.target;
                // This branch returns only when the thread is interrupted, so the thread running it
                // is given over to draining the queue.
                while (true) {
                    try {
                        while (true) {
                            cleaner.cleanup((ResourceReference) ((ReferenceQueue) cleaner.referenceQueue).remove());
                        }
                    } catch (InterruptedException interruptedException) {
                        // Restoring the interrupt flag after catching the exception lets code
                        // further up the stack still see that the thread was interrupted.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 2: {
                FastScroller fastScroller = (FastScroller) this.target;
                ValueAnimator valueAnimator = fastScroller.animator;
                // State 1 has a running animation that is cancelled first; state 2 goes straight
                // to the fade; any other state leaves the scroller alone.
                int n = fastScroller.animationState;
                if (n != 1) {
                    if (n != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                fastScroller.animationState = 3;
                // The fade starts from the current animated value, so a half-shown scroller at 0.5
                // animates from 0.5 to 0 over 500 ms instead of jumping.
                valueAnimator.setFloatValues(new float[]{((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f});
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            }
            case 3: {
                HomeScreen homeScreen = (HomeScreen) this.target;
                ArrayList arrayList = homeScreen.myListEntries;
                if (homeScreen.active) {
                    // Rotate the highlighted entry unless the side container has focus
                    if (arrayList.size() > 1 && !homeScreen.sideContainer.hasFocus()) {
                        // With three entries and index 2 the next index is (2 + 1) % 3 = 0,
                        // wrapping to the first entry.
                        homeScreen.selectedIndex = (homeScreen.selectedIndex + 1) % arrayList.size();
                        homeScreen.onDataChanged();
                    }
                    // Reposting only while active means setting active to false ends the rotation
                    // after the current run.
                    homeScreen.activity.handler.postDelayed(this, 12000L);
                }
                return;
            }
            case 4: {
                ((Refresher) this.target).refresh();
                return;
            }
            case 5: {
                MainActivity activity = (MainActivity) this.target;
                if (activity.player != null) {
                    ContentItem contentItem = activity.currentItem;
                    if (contentItem != null && !contentItem.kind.equals("live")) {
                        // Live items get no saved position; other kinds store the player's current
                        // position and duration on each tick.
                        IptvSession iptvSession = activity.session;
                        iptvSession.database.saveProgress(iptvSession.cacheKey, activity.currentItem, activity.player.getCurrentPosition(), activity.player.getDuration());
                    }
                }
                if (activity.screen.equals("home")) {
                    HomeScreen homeScreen = activity.homeScreen;
                    if (homeScreen != null) {
                        homeScreen.updateAccount();
                    }
                }
                if (!activity.closing && !activity.busy && !activity.refreshPending
                        && (activity.screen.equals("login") || activity.session.loaded)
                        && !activity.screen.equals("splash") && !activity.screen.equals("sync")) {
                    // refreshPending is set before the submit so later ticks skip this block while
                    // it stays true; the generation is captured now and handed to ExitTask with
                    // it.
                    activity.refreshPending = true;
                    int n = activity.generation;
                    ExitTask taskExit = new ExitTask(activity, n, 1);
                    IptvSession iptvSession = activity.session;
                    iptvSession.loaderPool.submit(taskExit);
                }
                if (activity.player != null) {
                    ContentItem contentItem = activity.currentItem;
                    if (contentItem != null && contentItem.kind.equals("live")) {
                        activity.updateLiveInfo();
                    }
                }
                // This tick reposts itself unconditionally, so it keeps running every 10 seconds
                // whatever the checks above decided.
                activity.handler.postDelayed(this, 10000L);
                return;
            }
            case 6: {
                ImageLoader imageLoader = (ImageLoader) this.target;
                // getClass is used only to throw a NullPointerException when lifecycle is null,
                // before attach runs.
                imageLoader.lifecycle.getClass();
                imageLoader.attach();
                return;
            }
            case 7: {
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            }
            case 8: {
                while (true) {
                    JobQueue jobQueue = (JobQueue) this.target;
                    TaskRunnable job;
                    synchronized (jobQueue) {
                        // The next job is taken while holding the queue's monitor; a null job ends
                        // the loop and lets the thread finish.
                        job = jobQueue.awaitNextJob();
                    }
                    if (job == null) {
                        return;
                    }
                    ScheduledQueue jobTag = job.tag;
                    jobTag.getClass();
                    JobQueue jobQueue2 = (JobQueue) this.target;
                    // Timing and log lines are produced only when the queue's logger accepts FINE;
                    // otherwise the start time stays -1 and is never read.
                    boolean bl = JobQueue.logger.isLoggable(Level.FINE);
                    long l;
                    if (bl) {
                        l = System.nanoTime();
                        DebugLog.log(job, jobTag, "starting");
                    } else {
                        l = -1L;
                    }
                    try {
                        JobQueue.runJob(jobQueue2, job);
                    } catch (Throwable throwable) {
                        try {
                            // Hand the worker loop to a fresh thread before propagating the failure
                            ((ThreadPoolExecutor) jobQueue2.backend.executor).execute(this);
                            throw throwable;
                        } finally {
                            if (bl) {
                                DebugLog.log(job, jobTag, "failed a run in ".concat(DebugLog.formatDuration(System.nanoTime() - l)));
                            }
                        }
                    }
                    if (bl) {
                        DebugLog.log(job, jobTag, "finished run in ".concat(DebugLog.formatDuration(System.nanoTime() - l)));
                    }
                }
            }
            default: {
                PlayerMonitor playerMonitor = (PlayerMonitor) this.target;
                if (!playerMonitor.released) {
                    playerMonitor.updateProgress();
                    // Recover playback when it has made no progress for more than six seconds
                    if (playerMonitor.watchdogEnabled && playerMonitor.pendingError == null && !playerMonitor.recovering
                            && playerMonitor.player.isPlaying()
                            && SystemClock.elapsedRealtime() - playerMonitor.lastProgressAt > 6000L) {
                        // For example, with lastProgressAt 10,000 ms and elapsedRealtime 16,500 ms
                        // the gap is 6,500 ms, so recover runs if the watchdog is on, no error is
                        // pending, no recovery is under way and the player reports playing.
                        playerMonitor.recover();
                    }
                    // Once released is true the monitor stops reposting, which ends the 400 ms
                    // loop.
                    playerMonitor.activity.handler.postDelayed(this, 400L);
                }
                return;
            }
        }
    }
}
