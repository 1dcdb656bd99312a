package solvato;

import com.solvato.model.pn.BeatEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Detects the tempo and the first beat of a track from its beat events.
 */
public final class BpmDetector {

    private static int minRangeMs = 1000;
    private static int defaultRangeMs = 5000;
    /**
     * Half-width of the window around the most frequent beat delta. Deltas within ±21 ms of it are
     * averaged together, e.g. 479 to 521 ms around 500.
     */
    private static final long BEAT_SCOPE_MS = 21L;

    @Deprecated
    private static BeatGridResult estimateFirstBeats(final ArrayList beats, final long from, final int beatCount) {
        if (beatCount <= 0 || beats == null || beats.size() <= 0) return null;
        BeatGridResult r = new BeatGridResult();
        int n = 0;
        long last;
        int gap;
        int gapScope;
        int diff;
        gap = Integer.MIN_VALUE;
        gapScope = Integer.MAX_VALUE;
        last = ((BeatEvent) beats.get(0)).getKeyDown();

        if (BeatGridOverlay.isDebugMode()) for (Object b : beats) {
            ((BeatEvent) b).debug = false;
        }
        for (int i = 1; i < beats.size(); i++) {
            // diff is only assigned when last is at or after from, because the condition
            // short-circuits.
            long ut = ((BeatEvent) beats.get(i)).getKeyDown();

            // consider only timing events from the start position on, within the current gap scope
            if (last < from || (diff = (int) (ut - last)) > gapScope) {
                last = ut;
                continue; // not enough info to seed a search for match
            } // else

            // This is a diff that might match other deltas in the display range
            if (diff < gap) {
                // fewer than 4 matches so far: drop them and look for a new seed
                if (n < 4) {
                    // no match found, try to find seed again
                    r.syncBpm = 0;
                    n = 0;
                    last = ut;
                    gap = Integer.MIN_VALUE;
                    if (BeatGridOverlay.isDebugMode()) for (Object b: beats) {
                        ((BeatEvent) b).debug = false;
                    }
                    continue;
                } else break; // what we have is maybe accurate enough already
            }

            // allow the next gap to deviate by a quarter, otherwise reiterate from scratch
            gapScope = diff + (diff / 4);
            // Together with gapScope this admits the next gap within ±25%, e.g. a diff of 500
            // accepts 375 to 625 ms.
            gap = diff - (diff / 4);
            // approximation
            r.syncBpm += (60. * 1000) / (ut - last);

            // got a match
            ((BeatEvent) beats.get(i)).debug = true;
            n++;
            // The first match records the earlier event of the pair as the first beat.
            if (n <= 1) {
                r.firstBeat = last;
                last = ut;
                continue;
            } else if (n >= beatCount) break;

            last = ut;
        }
        // syncBpm holds a sum of per-gap tempos until it is divided here by the match count.
        if (n > 0) r.syncBpm /= (double)n;
        long maxDelta = Math.round(60. * 1000 / r.syncBpm);
        // Moves the first beat back toward from by whole beat periods. For example, 120 BPM gives
        // a 500 ms period, so from 1000 with a first beat at 2300 yields 1300.
        r.firstBeat = from + ((r.firstBeat - from) % maxDelta);
        return r;
    }

    /**
     * Detect the first beat of a track and the beat period, as reported within a given time interval
     * @param beats  List of detected beats
     * @param fromMs start of area to analyse
     * @param maxMs  length of area to analyse
     */
    protected static BeatGridResult detectBeatGrid(final ArrayList beats, final long fromMs, final long maxMs) {
        // Despite its name, histogramBpm returns a beat period in ms, which is passed on as
        // periodMs. Zero means no deltas were found.
        double bpm = histogramBpm(beats, fromMs, maxMs);
        if (bpm <= 0) return null;
        // A non-positive length falls back to a 5000 ms window for the phase search.
        long firstBeat = estimateBeatPhase(beats, fromMs, (maxMs > 0 ? maxMs : 5000), bpm);
        // -1 means no beat event lay in the window.
        if (firstBeat < 0) return null;
        return new BeatGridResult(firstBeat, bpm);
    }

    /**
     * Average tempo over the whole list: (count-1) intervals times 60000 ms, divided by the span.
     * For example, 9 beats over 4000 ms give 120 BPM. This needs two beats with different times.
     */
    private static double spanBpm(final ArrayList beats) {
        int last = beats.size() - 1;
        return last * (60. * 1000) / (((BeatEvent) beats.get(last)).getKeyDown() - ((BeatEvent) beats.get(0)).getKeyDown());
    }

    public static double computeBpm(final ArrayList beats) {
        // Passing -1 for both bounds counts every delta and disables the window end. Dividing
        // 60000 by the period gives BPM, e.g. 500 ms gives 120.
        return 60. * 1000 / histogramBpm(beats, -1, -1);
    }

    /**
     * Consider only beats after a given point in time when detecting the track tempo.
     */
    private static double computeBpmAfter(final ArrayList beats, final long fromMs) {
        return histogramBpm(beats, fromMs, 5000);
    }

    /**
     * Detect the beat period of beat events: the average timing difference around the dominant one, in ms.
     */
    static double histogramBpm(final java.util.ArrayList beats, final long fromMs, final long maxMs) {
        HashMap deltas = new HashMap();

        // count the most probable difference within timings
        long last = -1;
        for (Object b : beats) {
            long ut = ((BeatEvent)b).getKeyDown();
            // Stops once the previous event lies past the window end, but only after at least one
            // delta was counted.
            if (maxMs > 0 && last >= fromMs + maxMs && deltas.size() > 0) break;
            // The first event only seeds last. Since last also advances over events before fromMs,
            // the first counted delta may start before it.
            if (last >= 0 && ut > fromMs) {
                long d = ut - last;
                // Keys are autoboxed Long values, which matches the cast when they are read back.
                deltas.put(d, (deltas.containsKey(d) ? ((Integer)deltas.get(d)).intValue() + 1 : 1));
            }
            last = ut;
        }

        long maxCountDelta = -1;
        int maxCount = 0;
        for (Iterator it = deltas.keySet().iterator(); it.hasNext(); ) {
            long d = ((Long)it.next()).longValue();
            // On ties, whichever delta the HashMap iterates first is kept, and that order is
            // unspecified.
            if (maxCountDelta < 0 || ((Integer)deltas.get(d)).intValue() > maxCount) {
                maxCountDelta =  d;
                maxCount = ((Integer)deltas.get(d)).intValue();
            }
        }
        // When no delta occurs twice, all deltas are averaged instead of a window around the peak.
        boolean useAllDeltas = maxCount < 2;

        // compute average delta within detected beat grid margins
        long totalDelta = 0;
        int beatCount = 0;
        for (Iterator it = deltas.keySet().iterator(); it.hasNext(); ) {
            long d = ((Long)it.next()).longValue();
            if (!useAllDeltas &&
                    (d < (maxCountDelta - BEAT_SCOPE_MS) || d > (maxCountDelta + BEAT_SCOPE_MS))) continue;
            totalDelta += (d * ((Integer)deltas.get(d)).intValue());
            beatCount += ((Integer)deltas.get(d)).intValue();
        }

        if (BeatGridOverlay.isDebugMode()) for (Object b : beats) {
            long ut = ((BeatEvent)b).getKeyDown();
            long dr = ut - last;
            ((BeatEvent) b).debug = ut > fromMs && (maxMs <= 0 || last < fromMs + maxMs) && (dr >= maxCountDelta - BEAT_SCOPE_MS && dr <= maxCountDelta + BEAT_SCOPE_MS);
            last = ut;
        }

        // With no counted delta this returns 0, which detectBeatGrid treats as failure.
        return (beatCount > 1 ? (double) totalDelta / beatCount : totalDelta);
    }

    /**
     * @return the likely first beat position of the track, or -1 if none was found
     */
    private static long estimateBeatPhase(ArrayList beats, long fromMs, long maxMs, final double gap) {
        // histogram of beat positions within the beat period
        maxMs =  (maxMs > 0 ? maxMs : 5000);
        HashMap offsets = new HashMap();
        for (Object b : beats) {
            long ut = ((BeatEvent) b).getKeyDown();

            // Stops past the window end once any offset was collected. Beats before fromMs are
            // skipped.
            if (ut > fromMs + maxMs && offsets.size() > 0) break;
            if (ut < fromMs) continue; // ignore timings before start position

            // Phase of the beat within the period, snapped to the nearest multiple of 21 ms, e.g.
            // 31 gives 21 and 32 gives 42.
            long offset = (long) (ut % gap);
            int fuzzy = 21;
            offset = ((offset + fuzzy / 2) / fuzzy) * fuzzy;
            if (!offsets.containsKey(offset)) offsets.put(offset, new ArrayList());
            ((ArrayList)offsets.get(offset)).add(b);
        }
        ArrayList tList = new ArrayList();
        for (Object l : offsets.values()) {
            // The largest bucket wins. On ties, the first one iterated is kept.
            if (((ArrayList)l).size() > tList.size()) tList =  (ArrayList) l;
        }

        // if no peak found, average all beat offset values
        if (tList.size() < 2) {
            tList = new ArrayList();
            for (Iterator it = offsets.values().iterator(); it.hasNext(); ) {
                tList.addAll((ArrayList)it.next());
            }
        }

        long firstBeat = -1;
        if (tList.size() > 0) {
            if (BeatGridOverlay.isDebugMode()) for (Object o : beats) {
                ((BeatEvent)o).debug = false;
            }
            // Offsets are measured against the first event of the chosen list.
            firstBeat = ((BeatEvent) tList.get(0)).getKeyDown();

            // average offset time
            long average = 0;
            for (Object b : tList) {
                long ut =  ((BeatEvent)b).getKeyDown();
                // Signed distance to the nearest grid line. With a 500 ms period, 1010 ms gives 10
                // and 990 gives -10. The compound assignment truncates each term to whole ms.
                average += ((((ut - firstBeat + (gap / 2)) % gap) + gap) % gap) - (gap / 2);
                if (BeatGridOverlay.isDebugMode()) ((BeatEvent) b).debug = true;
            }
            // The mean deviation shifts the reference beat onto the average phase.
            average = Math.round(average / (double)tList.size());
            firstBeat += average;
        }

        return firstBeat;
    }
}
