/*
 * A single Comparator whose kind chooses among unrelated orderings: formats by bitrate, items by
 * order, score or rank, lists of tracks, video track preferences, byte arrays, numeric-looking
 * strings, samples, ranked pairs, indexed holders and timestamps. Each kind casts its arguments to
 * the type it expects, so an instance may only sort elements of that type. Kind 6 builds kind 8
 * and kind 9 instances internally.
 */
package unnamed;

import com.turboflix.tv.MainActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = 0;
        switch (i) {
            case 0:
                // Descending by bitrate: comparing 800 with 400 gives 400 - 800 = -400, so the 800
                // format sorts first.
                return ((Format) obj2).bitrate - ((Format) obj).bitrate;
            case 1:
                KeyedItem firstItem = (KeyedItem) obj;
                KeyedItem secondItem = (KeyedItem) obj2;
                // Ascending by order, with ties broken by the natural order of the keys.
                int compare4 = Integer.compare(firstItem.order, secondItem.order);
                return compare4 == 0 ? firstItem.key.compareTo(secondItem.key) : compare4;
            case 2:
                // The arguments are swapped, so higher scores sort first.
                return Integer.compare(((ScoredItem) obj2).score, ((ScoredItem) obj).score);
            case 3:
                // -1 marks an unset value and sorts before every set one
                Integer left = (Integer) obj;
                Integer right = (Integer) obj2;
                if (left.intValue() == -1) {
                    if (right.intValue() != -1) {
                        i2 = -1;
                    }
                } else if (right.intValue() == -1) {
                    i2 = 1;
                } else {
                    // When both are set, order is ascending by difference, so 3 against 7 gives
                    // -4; two -1 values compare equal.
                    i2 = left.intValue() - right.intValue();
                }
                return i2;
            case 4:
                // Lists compare by the rank of their first element, so an empty list throws.
                return Integer.compare(((TrackCandidate) ((List) obj).get(0)).rank, ((TrackCandidate) ((List) obj2).get(0)).rank);
            case 5:
                // Each list is represented by its greatest AudioTrackInfo.
                return ((AudioTrackInfo) Collections.max((List) obj)).compareTo((AudioTrackInfo) Collections.max((List) obj2));
            case 6:
                List list = (List) obj;
                List list2 = (List) obj2;
                // Groups compare first by the non-quality preferences of their best member under
                // kind 8, then by size, then by their best member under kind 9.
                return ComparisonChain.classify(VideoTrackInfo.compareNonQualityPreferences((VideoTrackInfo) Collections.max(list, new SortComparator(8)), (VideoTrackInfo) Collections.max(list2, new SortComparator(8))))
                        .compare(list.size(), list2.size())
                        .compare((VideoTrackInfo) Collections.max(list, new SortComparator(9)), (VideoTrackInfo) Collections.max(list2, new SortComparator(9)), new SortComparator(9))
                        .result();
            case 7:
                return ((SelectableTrack) ((List) obj).get(0)).compareTo((SelectableTrack) ((List) obj2).get(0));
            case 8:
                return VideoTrackInfo.compareNonQualityPreferences((VideoTrackInfo) obj, (VideoTrackInfo) obj2);
            case 9:
                VideoTrackInfo firstInfo = (VideoTrackInfo) obj;
                VideoTrackInfo secondInfo = (VideoTrackInfo) obj2;
                // Only firstInfo's constraints choose the direction: natural order when it meets
                // both, reversed otherwise, applied to pixel count and then bitrate.
                Ordering ordering = (firstInfo.isWithinMinConstraints && firstInfo.isWithinRendererCapabilities) ? DefaultTrackSelector.FORMAT_VALUE_ORDERING : DefaultTrackSelector.FORMAT_VALUE_ORDERING.reverse();
                return ActiveComparisonChain.INSTANCE.compare(firstInfo.pixelCount, secondInfo.pixelCount, ordering).compare(firstInfo.bitrate, secondInfo.bitrate, ordering).result();
            case 10:
                byte[] firstBytes = (byte[]) obj;
                byte[] secondBytes = (byte[]) obj2;
                // Shorter arrays sort first; arrays of equal length compare as signed bytes, so
                // 0x80 (-128) sorts before 0x01.
                if (firstBytes.length != secondBytes.length) {
                    return firstBytes.length - secondBytes.length;
                }
                while (i2 < firstBytes.length) {
                    byte firstByte = firstBytes[i2];
                    byte secondByte = secondBytes[i2];
                    if (firstByte != secondByte) {
                        return firstByte - secondByte;
                    }
                    i2++;
                }
                return 0;
            case 11:
                String firstText = (String) obj;
                String secondText = (String) obj2;
                try {
                    // When both strings parse, order is numeric, so "9" comes before "10"; if
                    // either fails, plain string order puts "10" before "9".
                    return Integer.compare(Integer.parseInt(firstText), Integer.parseInt(secondText));
                } catch (NumberFormatException e) {
                    return firstText.compareTo(secondText);
                }
            case 12:
                String firstLabel = (String) obj;
                String secondLabel = (String) obj2;
                try {
                    return Integer.compare(Integer.parseInt(firstLabel), Integer.parseInt(secondLabel));
                } catch (NumberFormatException e) {
                    return firstLabel.compareTo(secondLabel);
                }
            case 13:
                // Ascending by index.
                return ((Sample) obj).index - ((Sample) obj2).index;
            case 14:
                // Float.compare puts NaN after every other value and -0.0 before 0.0.
                return Float.compare(((Sample) obj).value, ((Sample) obj2).value);
            case 15:
                RankedPair firstPair = (RankedPair) obj;
                RankedPair secondPair = (RankedPair) obj2;
                // Descending by secondaryRank, then ascending by first, then ascending by second.
                int compare5 = Integer.compare(secondPair.secondaryRank, firstPair.secondaryRank);
                if (compare5 != 0) {
                    return compare5;
                }
                int compareTo = firstPair.first.compareTo(secondPair.first);
                if (compareTo != 0) {
                    return compareTo;
                }
                return firstPair.second.compareTo(secondPair.second);
            case 16:
                RankedPair pairA = (RankedPair) obj;
                RankedPair pairB = (RankedPair) obj2;
                // Descending by primaryRank; the swapped arguments also make first and second
                // descending.
                int compare6 = Integer.compare(pairB.primaryRank, pairA.primaryRank);
                if (compare6 != 0) {
                    return compare6;
                }
                int compareTo2 = pairB.first.compareTo(pairA.first);
                if (compareTo2 != 0) {
                    return compareTo2;
                }
                return pairB.second.compareTo(pairA.second);
            case 17:
                return Integer.compare(((IndexedHolder) obj).entry.index, ((IndexedHolder) obj2).entry.index);
            default:
                // Any kind above 17 orders TimedItem ascending by timestamp.
                return Long.compare(((TimedItem) obj).timestamp, ((TimedItem) obj2).timestamp);
        }
    }
}
