/*
 * Exercises a set of decoding, queueing, sorting and dispatching helpers from the unnamed package
 * under Robolectric at API 35. Each test drives one class through the calls it expects and checks
 * either return values or the side effects recorded in calls. Sinks, anonymous overrides and
 * recorder proxies all append to that one list, so later assertions compare the exact order of
 * callbacks. JUnit creates a new instance for each test, so the list starts empty in every test,
 * and tests clear it between sections.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.*;
import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.*;
import android.os.Process;
import android.view.Surface;

import java.io.*;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.LongSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The media3, OkHttp and Glide fragments that decode, queue, sort and dispatch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MediaFragmentsTest {
    /**
     * Shared log for one test. Assertions compare its whole contents in order, so an extra or
     * reordered append anywhere fails the test.
     */
    private final List<Object> calls = new ArrayList<>();

    /** An implementation of type that records each call's name and first argument. */
    private <T> T recorder(Class<T> type) {
        // Every proxied method returns null, so only methods returning void or an object should be
        // called on a recorder; a primitive return would fail when null is unboxed.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            // Java passes null args for a no-argument method, so such a call logs its name
            // followed by null, which keeps the log in name/argument pairs.
            calls.addAll(Arrays.asList(m.getName(), a == null ? null : a[0]));
            return null;
        }));
    }

    private static StreamInfo icy(byte[] bytes) {
        // Only entries[0] is read; if the parser produced any other entry type first, the cast
        // would throw ClassCastException.
        return (StreamInfo) new IcyMetadataParser().parse(new DecoderInput(), ByteBuffer.wrap(bytes)).entries[0];
    }

    @Test
    public void icyParsesTitleAndUrlWithLatin1Fallback() {
        // The title holds a semicolon and a non-ASCII letter, so the expected result shows parsing
        // ends at the closing quote rather than at the first semicolon, and that valid UTF-8 is
        // decoded as UTF-8.
        byte[] utf8 = "StreamTitle='Café; 1';streamurl='http://x/y';".getBytes(UTF_8);
        StreamInfo info = icy(utf8);
        assertEquals(List.of("Café; 1", "http://x/y"), List.of(info.title, info.url));
        assertArrayEquals(utf8, info.rawMetadata);
        // In ISO-8859-1, é is the single byte 0xE9, which is not valid UTF-8 when followed by a
        // quote; the expected title shows the Latin-1 fallback, and the absent streamurl leaves
        // url null.
        byte[] latin1 = "StreamTitle='Café';".getBytes(ISO_8859_1);
        info = icy(latin1);
        assertEquals("Café", info.title);
        assertNull(info.url);
        assertArrayEquals(latin1, info.rawMetadata);
    }

    @Test
    public void codecHandlerQueuesInputFlushesAndKeepsFirstError() throws Exception {
        // A started codec is needed because the handler queues into real input indices, which must
        // first be dequeued from it.
        MediaCodec codec = MediaCodec.createDecoderByType("audio/raw");
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 44100, 2), null, null, 0);
        codec.start();
        AsyncCodecQueue host = new AsyncCodecQueue(codec);
        CodecHandler handler = new CodecHandler(host, Looper.getMainLooper());
        // spareInputs is static, so entries left by earlier code are cleared; the later size check
        // of 3 depends on starting empty.
        AsyncCodecQueue.spareInputs.clear();
        QueuedInput input = new QueuedInput(), secure = new QueuedInput();
        input.index = codec.dequeueInputBuffer(0);
        input.size = 4;
        handler.handleMessage(Message.obtain(handler, 1, input));
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The first dequeue only reports the format change; the next one returns the 4-byte buffer
        // queued through message 1.
        assertEquals(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, codec.dequeueOutputBuffer(info, 0));
        assertTrue(codec.dequeueOutputBuffer(info, 0) >= 0);
        assertEquals(4, info.size);
        assertTrue(AsyncCodecQueue.spareInputs.contains(input));
        secure.index = codec.dequeueInputBuffer(0);
        handler.handleMessage(Message.obtain(handler, 2, secure));
        assertNull(host.pendingError.get());
        assertTrue(AsyncCodecQueue.spareInputs.contains(secure));
        // The same index again is no longer the caller's: the codec's error is kept, not thrown.
        handler.handleMessage(Message.obtain(handler, 1, input));
        // Queuing an index that was already handed back makes the codec throw
        // IllegalStateException; the handler records this error instead of throwing it.
        Object first = host.pendingError.get();
        assertTrue(first instanceof IllegalStateException);
        // Message 7 would record its own error, but the assertSame shows an error that is already
        // pending is never replaced.
        handler.handleMessage(Message.obtain(handler, 7));
        assertSame(first, host.pendingError.get());
        // Only two QueuedInput objects exist, so the count of 3 counts entries rather than
        // distinct inputs.
        assertEquals(3, AsyncCodecQueue.spareInputs.size());
        // The 100 ms join proves the waiter is still blocked before message 3 arrives; the 5 s
        // join then proves message 3 released it.
        Thread flushWaiter = new Thread(host.flushSignal::block);
        flushWaiter.start();
        flushWaiter.join(100);
        assertTrue(flushWaiter.isAlive());
        handler.handleMessage(Message.obtain(handler, 3));
        flushWaiter.join(5000);
        assertFalse(flushWaiter.isAlive());
        AsyncCodecQueue fresh = new AsyncCodecQueue(codec);
        // A fresh queue is used so that the earlier pending error cannot hide whether message 4
        // records one.
        new CodecHandler(fresh, Looper.getMainLooper()).handleMessage(Message.obtain(handler, 4, new Bundle()));
        assertNull(fresh.pendingError.get());
        new CodecHandler(fresh, Looper.getMainLooper()).handleMessage(Message.obtain(handler, 7));
        // On a queue with no error, message 7 records an exception whose message is the message
        // code itself.
        assertEquals("7", ((Exception) fresh.pendingError.get()).getMessage());
    }

    /**
     * Only the sign of a compare result is specified, so each result is reduced to -1, 0 or 1.
     */
    private static int cmp(int kind, Object a, Object b) {
        return Integer.signum(new SortComparator(kind).compare(a, b));
    }

    /**
     * Reads the arguments as pairs (a0, b0, a1, b1, ...) and returns one sign per pair; an odd
     * count throws ArrayIndexOutOfBoundsException.
     */
    private static List<Integer> cmps(int kind, Object... pairs) {
        List<Integer> signs = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) signs.add(cmp(kind, pairs[i], pairs[i + 1]));
        return signs;
    }

    private static Format fmt(int bitrate) {
        Format f = new Format();
        f.bitrate = bitrate;
        return f;
    }

    private static List<TrackCandidate> ranked(int support) {
        return List.of(new TrackCandidate(0, new TrackGroupData(2, new Format()), 0, null, support));
    }

    private static VideoTrackInfo video(boolean withinMin, int pixels, int bitrate) {
        return new VideoTrackInfo(withinMin, true, pixels, bitrate);
    }

    @Test
    public void sortComparatorOrdersEachKind() {
        // Kind 0 puts the higher bitrate first: 300 before 100.
        assertEquals(-1, cmp(0, fmt(300), fmt(100)));
        // Kind 1 orders by number first and then by string: (1,b) comes before (2,a) but after
        // (1,a).
        assertEquals(List.of(-1, 1), cmps(1, new KeyedItem(1, "b"), new KeyedItem(2, "a"), new KeyedItem(1, "b"), new KeyedItem(1, "a")));
        assertEquals(-1, cmp(2, new ScoredItem(5), new ScoredItem(3)));
        // Kind 3: -1 sorts before 5 in both argument orders, two -1s are equal, and other values
        // ascend, with 3 before 7.
        assertEquals(List.of(-1, 1, 0, -1), cmps(3, -1, 5, 5, -1, -1, -1, 3, 7));
        // Kind 4: the list whose candidate has support 4 compares above the one with support 3.
        assertEquals(1, cmp(4, ranked(4), ranked(3)));
        assertEquals(-1, cmp(5, List.of(new AudioTrackInfo(true, 2, 100), new AudioTrackInfo(false, 6, 900)), List.of(new AudioTrackInfo(true, 6, 50))));
        VideoTrackInfo hd = video(true, 1000, 500);
        assertEquals(List.of(-1, -1), cmps(6, List.of(hd), List.of(hd, video(true, 100, 50)), List.of(video(false, 9000, 900)), List.of(hd)));
        assertEquals(1, cmp(7, List.of(new SelectableTrack(true, 1)), List.of(new SelectableTrack(false, 9))));
        // Ascending with -1 first when the first track fits its constraints, otherwise reversed.
        assertEquals(List.of(-1, -1, 1, 1), cmps(9, hd, new VideoTrackInfo(false, false, 2000, 1), video(true, -1, 1), hd,
                hd, video(true, 1000, 400), video(false, 100, 1), hd));
        // The signs fit comparing lengths first and then signed bytes: {1} sorts before {0,0}, and
        // 0x80 (-128) sorts before 1.
        assertEquals(List.of(-1, -1, 0), cmps(10, new byte[]{1}, new byte[]{0, 0}, new byte[]{(byte) 0x80}, new byte[]{1}, new byte[]{2}, new byte[]{2}));
        // Kinds 11 and 12 both expect "9" before "10", the reverse of plain string order, and "b"
        // after "10".
        assertEquals(List.of(-1, 1), cmps(11, "9", "10", "b", "10"));
        assertEquals(List.of(-1, 1), cmps(12, "9", "10", "b", "10"));
        // On the same pair of samples, kinds 13 and 14 give opposite signs.
        assertEquals(List.of(-1, 1), List.of(cmp(13, new Sample(1, 9f), new Sample(2, 1f)), cmp(14, new Sample(1, 9f), new Sample(2, 1f))));
        assertEquals(List.of(-1, -1, 1), cmps(15, new RankedPair(0, 5, "z", "z"), new RankedPair(0, 1, "a", "a"),
                new RankedPair(0, 1, "a", "z"), new RankedPair(0, 1, "b", "a"), new RankedPair(0, 1, "a", "b"), new RankedPair(0, 1, "a", "a")));
        assertEquals(List.of(-1, -1, -1), cmps(16, new RankedPair(5, 0, "a", "a"), new RankedPair(1, 0, "z", "z"),
                new RankedPair(1, 0, "b", "a"), new RankedPair(1, 0, "a", "z"), new RankedPair(1, 0, "a", "b"), new RankedPair(1, 0, "a", "a")));
        assertEquals(-1, cmp(17, new IndexedHolder(new IndexedHolder.Entry(1)), new IndexedHolder(new IndexedHolder.Entry(2))));
        // 1L << 40 truncated to int would be 0 and give 0 - 1 = -1, so the expected 1 shows kind
        // 18 compares the full long values.
        assertEquals(1, cmp(18, new TimedItem(1L << 40), new TimedItem(1)));
    }

    /**
     * Sets only the fields the ordering in this test depends on.
     */
    private static ScheduledTask buffer(int flags, long time, long sequence) {
        ScheduledTask t = new ScheduledTask(0);
        t.flags = flags;
        t.time = time;
        t.sequence = sequence;
        return t;
    }

    @Test
    public void scheduledTasksSortEndOfStreamLastThenByTimeAndSequence() {
        // late differs from early only above bit 31, so an int-cast difference of 2^32 would read
        // as 0. Flag 4 marks end of stream and sorts last despite its time of 0, and sameTime ties
        // early on time, so sequence 9 < 10 decides.
        ScheduledTask eos = buffer(4, 0, 0), early = buffer(0, 5, 9), sameTime = buffer(0, 5, 10), late = buffer(0, 5 + (1L << 32), 1);
        List<ScheduledTask> list = new ArrayList<>(List.of(eos, late, sameTime, early));
        Collections.sort(list);
        assertEquals(List.of(early, sameTime, late, eos), list);
        assertEquals(0, early.compareTo(buffer(0, 5, 9)));
    }

    @Test
    public void multiTypeListenerLibraryRoles() {
        CueTimeline timeline = new CueTimeline();
        timeline.startUs = 1000;
        new MultiTypeListener(timeline, 24).accept(new CueBatch(List.of("a"), 500, 10));
        new MultiTypeListener(timeline, 24).accept(new CueBatch(List.of("b"), 1500, 10));
        // The batch at 500 lies before startUs 1000: both batches reach entries, but only the one
        // at 1500 reaches output.
        assertEquals(List.of(2, 1, 1500L), List.of(timeline.entries.size(), timeline.output.size(), ((TimedCue) timeline.output.get(0)).timeUs));
        ReadOnlyListBuilder builder = new ReadOnlyListBuilder();
        CueBatch batch = new CueBatch(List.of(), 0, 0);
        new MultiTypeListener(builder, 0).accept(batch);
        assertEquals(List.of(batch), builder.contents);

        SelectionParams params = new SelectionParams();
        // Two formats in renderer 1 with support values 4 and 0x13 both become candidates, ranked
        // 4 and 3.
        List<TrackCandidate> found = new MultiTypeListener(params, 0).create(1, new TrackGroupData(2, new Format(), new Format()), new int[]{4, 0x13});
        assertEquals(2, found.size());
        assertEquals(List.of(0, 4, 1, 1, 3), List.of(found.get(0).trackIndex, found.get(0).rank, found.get(1).trackIndex, found.get(1).rendererIndex, found.get(1).rank));

        Format joc = new Format();
        joc.sampleMimeType = "audio/eac3-joc";
        // The eac3-joc sample type scores 1 against an eac3 codec entry and 0 against a video
        // entry.
        assertEquals(1, new MultiTypeListener(joc, 0).score(new CodecEntry("eac3", "audio/eac3")));
        assertEquals(0, new MultiTypeListener(joc, 0).score(new CodecEntry("avc", "video/avc")));

        // One SEI message: type 4, 13 bytes, ATSC A/53 ("GA94") with one cc_data triple at offset 12.
        byte[] sei = {4, 13, (byte) 181, 0, 49, 0x47, 0x41, 0x39, 0x34, 3, 0x41, (byte) 0xFF, 1, 2, 3};
        // The sink logs its first argument with the offset and length; each reader passes its
        // consume time through and reports the 3-byte triple at offset 12.
        SampleSink[] sinks = {(t, d, offset, length) -> calls.add(t + "@" + offset + "+" + length)};
        ReferenceCleaner seiReader = new ReferenceCleaner();
        seiReader.payload = sinks;
        new MultiTypeListener(new CaptionSource(sinks), 17).consume(7, new ParsableData(sei));
        new MultiTypeListener(seiReader, 0).consume(8, new ParsableData(sei));
        assertEquals(List.of("7@12+3", "8@12+3"), calls);

        MultiTypeListener seeker = new MultiTypeListener(new SeekTable(10, 50), 0);
        // In a SeekTable(10, 50), 2 s maps to 20, 10 s maps to 49 instead of 100 (capped at 49),
        // and a negative time maps to 0.
        assertEquals(List.of(20L, 49L, 0L), List.of(seeker.indexForTime(2_000_000), seeker.indexForTime(10_000_000), seeker.indexForTime(-5)));

        calls.clear();
        AnalyticsCallback analytics = recorder(AnalyticsCallback.class);
        Object counters = new CounterSnapshot(), media = new MediaInfo(), load = new LoadData();
        new MultiTypeListener(counters, 2).onValue(analytics);
        new MultiTypeListener(media, 3).onValue(analytics);
        new MultiTypeListener(null, null, (LoadData) load, new IOException(), false).onValue(analytics);
        new MultiTypeListener(null, media, 5L).onValue(analytics);
        Object[] targets = {new AudioSettings(), new DeviceVolume(), new TimelineInfo(), new Metadata(null), new Metadata(null), List.of()};
        int[] kinds = {8, 9, 10, 11, 13, 14};
        // Each kind forwards its target to one listener method; the expected log pairs each method
        // name with the exact object passed in.
        for (int i = 0; i < kinds.length; i++) new MultiTypeListener(targets[i], kinds[i]).onValue(recorder(PlayerListener.class));
        assertEquals(Arrays.asList("onCountersUpdated", counters, "onMediaInfoChanged", media, "onLoadEvent", load,
                "onAudioAttributesChanged", targets[0], "onVolumeChanged", targets[1], "onTimelineChanged", targets[2],
                "onPlayerError", targets[3], "onAudioSessionChanged", targets[4], "onCuesChanged", targets[5]), calls);
    }

    @Test
    public void sessionCryptoLibraryRoles() throws Exception {
        SessionCrypto encoder = new SessionCrypto(new BitmapPool() {
            public void put(Object array) { calls.add(array); }
        });
        // The nonzero last byte of a 70000-byte input shows the copy reaches the very end of the
        // stream.
        byte[] data = new byte[70000];
        data[69999] = 7;
        File file = File.createTempFile("encode", ".bin");
        assertTrue(encoder.encode(new ByteArrayInputStream(data), file, new EncodeOptions()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // A directory cannot be written, so encode returns false instead of throwing; the pool
        // receives an array on both attempts, giving two calls.
        assertFalse(encoder.encode(new ByteArrayInputStream(data), file.getParentFile(), new EncodeOptions()));
        assertEquals(2, calls.size());

        calls.clear();
        VideoRenderer renderer = new VideoRenderer();
        SessionCrypto frames = new SessionCrypto(renderer);
        // With no output surface or event handler set, the first frame is not marked, and the
        // later drop count of 1 shows this first drop was ignored too.
        frames.onFirstFrameRendered();
        frames.onFrameDropped();
        assertFalse(renderer.renderedFirstFrame);
        renderer.outputSurface = new Surface(new SurfaceTexture(0));
        renderer.eventHolder.handler = new Handler(Looper.getMainLooper());
        renderer.eventHolder.listener = (surface, timeMs) -> calls.add(surface);
        frames.onFirstFrameRendered();
        frames.onFrameDropped();
        // The listener is posted to the main-looper handler, so the looper must be idled before
        // calls is checked.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(renderer.renderedFirstFrame);
        assertEquals(List.of(renderer.outputSurface), calls);
        assertEquals(1, renderer.droppedFrames);

        calls.clear();
        SessionCrypto sntp = new SessionCrypto(new ErrorHandler(recorder(ErrorHandler.Listener.class)));
        // ResourceLock.ready is static, so it is saved and restored to keep other tests
        // unaffected.
        boolean wasReady = ResourceLock.ready;
        ResourceLock.ready = false;
        sntp.onLoadCompleted(null, 0, 0);
        ResourceLock.ready = true;
        sntp.onLoadCompleted(null, 0, 0);
        ResourceLock.ready = wasReady;
        IOException failure = new IOException();
        // With ready false, completion reports an error wrapping a
        // ConcurrentModificationException; with ready true it reports onReady. A load error passes
        // the IOException through unchanged and asks for no retry.
        assertSame(ReferenceCleaner.DONT_RETRY, sntp.onLoadError(null, 0, 0, failure, 1));
        assertTrue(((IOException) calls.get(1)).getCause() instanceof ConcurrentModificationException);
        assertEquals(Arrays.asList("onError", calls.get(1), "onReady", null, "onError", failure), calls);

        // Empty pieces between adjacent separators are kept, and the returned list rejects
        // changes.
        List parts = new SessionCrypto(new SessionCrypto(",")).split("a,,b");
        assertEquals(List.of("a", "", "b"), parts);
        assertThrows(UnsupportedOperationException.class, () -> parts.add("c"));
        SessionCrypto flags = new SessionCrypto(5);
        flags.applyFlag(9, true);
        flags.applyFlag(4, false);
        // Setting key 4 to false leaves no entry for it, while key 9 set to true is added next to
        // the existing 1.
        assertEquals("{1=true, 9=true}", ((FlagSetBuilder) flags.delegate).flags.toString());
    }

    private TaskRunnable job(String name, LongSupplier work) {
        TaskRunnable task = new TaskRunnable(name, true) {
            public long runOnce() {
                calls.add(name);
                return work.getAsLong();
            }
        };
        // Each job gets its own ScheduledQueue tag before it is scheduled.
        task.tag = new ScheduledQueue();
        return task;
    }

    @Test
    public void dispatchTaskLibraryRoles() throws Exception {
        int[] priority = {0};
        // Kind 0 lowers the running thread to background priority before it runs the wrapped
        // runnable.
        Thread background = new Thread(new DispatchTask((Runnable) () -> priority[0] = Process.getThreadPriority(Process.myTid()), 0));
        background.start();
        background.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);

        ReferenceCleaner cleaner = new ReferenceCleaner();
        ResourceReference reference = new ResourceReference(new Object(), (ReferenceQueue<Object>) cleaner.referenceQueue);
        Thread drain = new Thread(new DispatchTask(cleaner, 1));
        drain.setDaemon(true);
        drain.start();
        reference.enqueue();
        // Polls for up to about 5 s for the daemon drain thread to take the enqueued reference.
        for (int i = 0; i < 500 && cleaner.cleaned.isEmpty(); i++) Thread.sleep(10);
        assertEquals(List.of(reference), cleaner.cleaned);
        assertNull(reference.get());

        FastScroller hidden = new FastScroller(), shown = new FastScroller();
        shown.animationState = 2;
        // Kind 2 starts the animator only when animationState is 2; it then moves the state to 3
        // with a 500 ms duration.
        new DispatchTask(hidden, 2).run();
        new DispatchTask(shown, 2).run();
        assertFalse(hidden.animator.isStarted());
        assertEquals(3, shown.animationState);
        assertTrue(shown.animator.isStarted());
        assertEquals(500L, shown.animator.getDuration());

        // The worker runs jobs until none is ready; a failing job hands the loop to a new thread.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 2, 1, TimeUnit.SECONDS, new SynchronousQueue<>());
        JobQueue jobs = new JobQueue(new JobQueue.Backend(executor));
        // The delay is indexed by how many calls are already logged: the first run returns 0, so
        // the job runs again at once; the second returns -1, which ends the loop.
        long[] delays = {0, -1};
        jobs.schedule(job("again", () -> delays[calls.size() - 1]));
        new DispatchTask(jobs, 8).run();
        assertEquals(List.of("again", "again"), calls);
        jobs.schedule(job("boom", () -> {
            throw new IllegalStateException();
        }));
        jobs.schedule(job("after", () -> -1L));
        // The exception escapes run, yet "after" still runs on a thread from the executor;
        // shutting down and awaiting the executor ensures it has finished before calls is checked.
        assertThrows(IllegalStateException.class, () -> new DispatchTask(jobs, 8).run());
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(List.of("again", "again", "boom", "after"), calls);
    }

    @Test
    public void surfaceFrameRateMarksFixedSourceAndSwallowsStateErrors() {
        Surface surface = new Surface() {
            public void setFrameRate(float frameRate, int compatibility) {
                if (frameRate < 0) throw new IllegalStateException();
                calls.add(frameRate + "/" + compatibility);
            }
        };
        // A rate of 0 passes compatibility 0 and 30 passes 1. The -1 rate makes setFrameRate throw
        // IllegalStateException, which the helper must swallow, so the log gets no entry and the
        // test does not fail.
        for (float rate : new float[]{0f, 30f, -1f}) SurfaceFrameRateHelper.setFrameRate(surface, rate);
        assertEquals(List.of("0.0/0", "30.0/1"), calls);
    }
}
