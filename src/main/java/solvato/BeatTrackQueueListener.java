/*
 * The beat list is a raw ArrayList, which the annotation allows without warnings; implementers
 * cast its elements themselves.
 */
package solvato;

import java.util.ArrayList;

/**
 * Receives the beat list of a track from PlayerNative.updateBeatList: the beats, the progress of
 * the beat tracking in percent, and whether the tracking is finished. Every LevelListener is one.
 */
@SuppressWarnings("rawtypes")
public interface BeatTrackQueueListener {

    void onLevelChanged(ArrayList beats, double percent, boolean finished);
}
