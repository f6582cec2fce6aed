/*
 * Several unrelated callback interfaces share one class. The int kind picks a branch, and target
 * holds either the receiver that branch acts on or a payload forwarded to analytics and player
 * listeners. The track, codec, time-index and score paths read target without checking kind. A
 * target of the wrong type fails with ClassCastException only when the callback runs.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class MultiTypeListener implements ValueCallback, TrackInfoFactory, SeiConsumer, ResultConsumer, CodecScorer, SeekIndexMapper {

    public final int kind;
    public final Object target;

    public MultiTypeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * eventContext is not stored; only kind and target are kept.
     */
    public MultiTypeListener(EventContext eventContext, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Always kind 5, and the long value is dropped.
     */
    public MultiTypeListener(EventContext eventContext, Object obj, long value) {
        this.kind = 5;
        this.target = obj;
    }

    /**
     * Kind 4 keeps only loadData, which onValue later passes to onLoadEvent.
     */
    public MultiTypeListener(EventContext eventContext, LoadInfo loadInfo, LoadData loadData, IOException error, boolean canceled) {
        this.kind = 4;

        this.target = loadData;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 18:
                LoginScreen loginScreenBuilder = (LoginScreen) this.target;
                loginScreenBuilder.applyTexts();
                return;
            case 22:
                ((StyledTextView) this.target).setText((String) obj);
                return;
            case 24:
                CueTimeline timeline = (CueTimeline) this.target;
                CueBatch cueBatch = (CueBatch) obj;
                TimedCue cue = new TimedCue(cueBatch.timeUs, Cache.of(cueBatch.cues, cueBatch.durationUs));
                timeline.entries.add(cue);
                long startUs = timeline.startUs;
                // Every batch is stored, but one starting before a set startUs is not emitted.
                // While startUs is unset, every batch is emitted.
                if (startUs != PlayerBuilder.TIME_UNSET && cueBatch.timeUs < startUs) {
                    return;
                }
                timeline.emit(cue);
                return;
            default:
                ((ReadOnlyListBuilder) this.target).add((CueBatch) obj);
                return;
        }
    }

    @Override
    public ArrayBackedList create(int i, TrackGroupData trackGroup, int[] supportFlags) {
        ReadOnlyListBuilder builder = ReadOnlyList.builder();
        // Builds one candidate per track. supportFlags needs at least trackGroup.length entries.
        for (int index = 0; index < trackGroup.length; index++) {
            builder.add(new TrackCandidate(i, trackGroup, index, (SelectionParams) this.target, supportFlags[index]));
        }
        return builder.build();
    }

    @Override
    public int score(Object obj) {
        Format format = (Format) this.target;
        CodecEntry codec = (CodecEntry) obj;
        String str = codec.mimeType;
        // Returns 1 only when the MIME type matches the sample type or its alternative and the
        // codec supports the format; otherwise it returns 0.
        if (str.equals(format.sampleMimeType) || str.equals(CodecCatalog.getAlternativeMimeType(format))) {
            return codec.isFormatSupported(format, false) ? 1 : 0;
        }
        return 0;
    }

    public void consume(long timeUs, ParsableData data) {
        switch (this.kind) {
            case 17:
                MessageUtils.consume(timeUs, data, ((CaptionSource) this.target).outputs);
                return;
            default:
                MessageUtils.consume(timeUs, data, (SampleSink[]) ((ReferenceCleaner) this.target).payload);
                return;
        }
    }

    @Override
    public void onValue(Object obj) {
        switch (this.kind) {
            case 2:
                ((AnalyticsCallback) obj).onCountersUpdated((CounterSnapshot) this.target);
                return;
            case 3:
                ((AnalyticsCallback) obj).onMediaInfoChanged((MediaInfo) this.target);
                return;
            case 4:
                ((AnalyticsCallback) obj).onLoadEvent((LoadData) this.target);
                return;
            case 5:
                ((AnalyticsCallback) obj).getClass();
                return;
            case 8:
                ((PlayerListener) obj).onAudioAttributesChanged((AudioSettings) this.target);
                return;
            case 9:
                ((PlayerListener) obj).onVolumeChanged((DeviceVolume) this.target);
                return;
            case 10:
                ((PlayerListener) obj).onTimelineChanged((TimelineInfo) this.target);
                return;
            case 11:
                ((PlayerListener) obj).onPlayerError((Metadata) this.target);
                return;
            case 12:
                ((PlayerListener) obj).onAudioAttributesChanged(((PlayerSnapshot) this.target).player.audioAttributes);
                return;
            case 13:
                ((PlayerListener) obj).onAudioSessionChanged((Metadata) this.target);
                return;
            default:
                ((PlayerListener) obj).onCuesChanged((List) this.target);
                return;
        }
    }

    @Override
    public long indexForTime(long timeUs) {
        SeekTable table = (SeekTable) this.target;
        // Scales time by rate per second before clamping between 0 and count - 1. Example: rate 10
        // and count 50 turn 2,500,000 into 25 and 9,000,000 into 90, clamped to 49.
        return MathUtil.clamp((timeUs * table.rate) / 1000000, 0L, table.count - 1);
    }


}
