/*
 * Builds waveform cache files in the background for a list of tracks, skipping any track loaded in
 * either player. doInBackground first derives two widths, held in static fields shared by all
 * instances: the widest slider drawing area and an analysis width of at least half of each screen.
 * For each track it keeps a cached waveform that is not silent and wide enough; otherwise it runs
 * native analysis, copies the per-pixel levels into the cache and saves it. Progress goes out
 * through process calls, and a task_done property change ends the run.
 */
package solvato;

import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;
import com.solvato.preferences.SystemPreferences;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class WaveformBuildTask extends BpmAnalysisWorker {

    private static final int       MAX_BUFFER_WIDTH = 10000;
    /**
     * Widest inner slider width of the two players; a cache with fewer samples than this is
     * rebuilt.
     */
    private static int             maxWidth;
    /**
     * Pixels, and so samples, the waveform is analysed at; it starts from maxWidth, so it is never
     * below it.
     */
    private static int             screenWidth;

    private WaveformBuildTask( final ArrayList tracks ) {
        this.tracks = tracks;
        progressDialog = new BpmCalculatorDialog( MainWindow2.getInstance(), tracks );
    }

    @Override
    protected final Object doInBackground() {

        progressDialog.setVisible( true );

        maxWidth = 0;
        for ( final int id : new int[] { 1, 2 } ) {
            final BarSearchSlider slider = DualSoundPlayer.getInstance().getPlayer( id ).getSlider();
            // Insets are removed from each slider's width, so sliders of 800 and 640 give a
            // maxWidth of 800.
            maxWidth = Math.max( maxWidth, slider.getWidth() - slider.getInsets().left - slider.getInsets().right );

        }

        screenWidth = maxWidth;

        try {
            // A 1920-pixel screen raises screenWidth to at least 960; any failure querying the
            // screens leaves it at maxWidth.
            final GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            for ( final GraphicsDevice device : screenDevices ) {
                screenWidth = Math.max( screenWidth, device.getDefaultConfiguration().getBounds().width / 2 );
            }
        } catch ( final Throwable t ) {
            /* intentionally left blank */
        }

        for ( int i = 0; i < tracks.size() && !isStopRequested(); i++ ) {
            final Track3 track = (Track3) tracks.get( i );
            /* skip tracks that are loaded in one of the players */
            if ( DualSoundPlayer.getInstance().getPlayer1().containsTrack( track )
                    || DualSoundPlayer.getInstance().getPlayer2().containsTrack( track ) )
                continue;
            // Code 0 carries the track, and code 1 below carries i + 1, its list position, which
            // counts earlier skipped tracks; a skipped track itself reports nothing.
            process( 0, track );

            /* inline analyzeTrack() */
            final Track3 track2 = track;
            // For example, a 240000 ms track at screenWidth 1200 gives 200 ms per pixel. A width
            // of 0 yields 0, and the track is not analysed.
            final double msPerPixel = screenWidth <= 0 ? 0 : (double) track2.getLength() / screenWidth;
            if ( msPerPixel > 0 && track2 != null && track2.getPath() != null && track2.getPath().length() > 0 ) {
                /* try to load existing waveform cache file */
                WaveformCache cache = WaveformCache.load( track2.getPath(), 0L );
                /* either no cached waveform or its the wrong resolution */
                if ( cache == null || cache.isSilent() || cache.getSampleCount() < maxWidth ) {
                    /* open the file so we can analyze it for cache */
                    long handle = 0L;
                    // Analysis runs only when there is no cache, the cache is silent, or it has
                    // fewer samples than maxWidth.
                    try {
                        handle = NativeAudioPlayer.openFile( track2.getPath() );
                        // A zero handle means the file did not open, and no cache is written.
                        if ( handle != 0L ) {
                            if ( cache == null )
                                cache = new WaveformCache();
                            cache.resizeWaveform( screenWidth );
                            progressDialog.getProgressBar();
                            final WaveAnalyzerOptions analyzeOptions = new WaveAnalyzerOptions( WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_WAVEDATA );
                            // BPM precision and range come from preferences, and the calculation
                            // spans the whole track.
                            analyzeOptions.setBPMPrecision( SystemPreferences.getInstance().mixer_getBPMAnalysisPrecision().value );
                            analyzeOptions.setMinBPM( SystemPreferences.getInstance().getBPMRange().min );
                            analyzeOptions.setMaxBPM( SystemPreferences.getInstance().getBPMRange().max );
                            analyzeOptions.setStartCalcPositionMs( 0 );
                            analyzeOptions.setEndCalcPositionMs( (int) track2.getLength() );
                            analyzeOptions.setMsPerPixel( msPerPixel );
                            final WaveAnalyzerResult analyzerResults = new WaveAnalyzerResult();
                            // Four bytes per pixel, so a screenWidth of 1200 asks for 4800 bytes
                            // and yields 1200 samples.
                            final ByteBuffer bufWave = NativeBufferUtils.allocate( screenWidth << 2 );
                            analyzerResults.setTargetBuffer( bufWave );
                            /* invoke native analysis code */
                            NativeAudioPlayer.analyzeData( this.progressSetter, null, handle,
                                    analyzeOptions, analyzerResults, false );
                            /* set samples and save cache file */
                            int ix = 0;
                            int sx = 0;
                            while ( ix < bufWave.capacity() ) {
                                final byte maxLeft = bufWave.get( ix++ );
                                final byte maxRight = bufWave.get( ix++ );
                                final byte minLeft = bufWave.get( ix++ );
                                final byte minRight = bufWave.get( ix++ );
                                // A left maximum of 64 gives 4096 / -128 = -32, and a right
                                // maximum of 64 gives 4096 / 127 ≈ 32.25, rounded to 32. The
                                // minima are stored unchanged.
                                cache.setSample( sx++, Math.round( maxLeft * maxLeft / (float) Byte.MIN_VALUE ),
                                        Math.round( maxRight * maxRight / (float) Byte.MAX_VALUE ),
                                        minLeft,
                                        minRight );
                            }
                            cache.calculateLevels();
                            cache.save( track2.getPath(), track2.getLength() );
                        }
                    } catch ( final Throwable t ) {
                        /* intentionally left blank */
                    } finally {
                        // Any failure is swallowed so the loop moves to the next track, and an
                        // opened handle is still closed.
                        if ( handle != 0L )
                            NativeAudioPlayer.closeFile( handle );
                    }
                }
            }
            process( 1, i + 1 );
        }
        // Sent once after the loop, whether it ran to the end or was stopped.
        firePropertyChange( "task_done", false, true );
        return true;
    }

    /**
     * Recomputes the same two shared widths as the start of doInBackground.
     */
    private static void computeWidths() {

        maxWidth = 0;
        for ( final int id : new int[] { 1, 2 } ) {
            final BarSearchSlider slider = DualSoundPlayer.getInstance().getPlayer( id ).getSlider();
            maxWidth = Math.max( maxWidth, slider.getWidth() - slider.getInsets().left - slider.getInsets().right );

        }

        screenWidth = maxWidth;

        try {
            final GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            for ( final GraphicsDevice device : screenDevices ) {
                screenWidth = Math.max( screenWidth, device.getDefaultConfiguration().getBounds().width / 2 );
            }
        } catch ( final Throwable t ) {
            /* intentionally left blank */
        }
    }

    /**
     * Runs the same per-track cache check, analysis and save as the loop body in doInBackground.
     * The widths must be computed and progressDialog created first.
     */
    private void analyzeTrack( final Track3 track ) {
        final double msPerPixel = screenWidth <= 0 ? 0 : (double) track.getLength() / screenWidth;
        if ( msPerPixel > 0 && track != null && track.getPath() != null && track.getPath().length() > 0 ) {
            /* try to load existing waveform cache file */
            WaveformCache cache = WaveformCache.load( track.getPath(), 0L );
            /* either no cached waveform or its the wrong resolution */
            if ( ( cache == null ) || cache.isSilent() || cache.getSampleCount() < maxWidth ) {
                /* open the file so we can analyze it for cache */
                long handle = 0L;
                try {
                    handle = NativeAudioPlayer.openFile( track.getPath() );
                    if ( handle != 0L ) {
                        if ( cache == null )
                            cache = new WaveformCache();
                        cache.resizeWaveform( screenWidth );
                        progressDialog.getProgressBar();
                        final WaveAnalyzerOptions analyzeOptions = new WaveAnalyzerOptions( WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_WAVEDATA );
                        analyzeOptions.setBPMPrecision( SystemPreferences.getInstance().mixer_getBPMAnalysisPrecision().value );
                        analyzeOptions.setMinBPM( SystemPreferences.getInstance().getBPMRange().min );
                        analyzeOptions.setMaxBPM( SystemPreferences.getInstance().getBPMRange().max );
                        analyzeOptions.setStartCalcPositionMs( 0 );
                        analyzeOptions.setEndCalcPositionMs( (int) track.getLength() );
                        analyzeOptions.setMsPerPixel( msPerPixel );
                        final WaveAnalyzerResult analyzerResults = new WaveAnalyzerResult();
                        final ByteBuffer bufWave = NativeBufferUtils.allocate( screenWidth << 2 );
                        analyzerResults.setTargetBuffer( bufWave );
                        /* invoke native analysis code */
                        NativeAudioPlayer.analyzeData( this.progressSetter, null, handle,
                                analyzeOptions, analyzerResults, false );
                        /* set samples and save cache file */
                        int ix = 0;
                        int sx = 0;
                        while ( ix < bufWave.capacity() ) {
                            final byte maxLeft = bufWave.get( ix++ );
                            final byte maxRight = bufWave.get( ix++ );
                            final byte minLeft = bufWave.get( ix++ );
                            final byte minRight = bufWave.get( ix++ );
                            // As in doInBackground, the left maximum becomes non-positive and the
                            // right maximum non-negative.
                            cache.setSample( sx++, Math.round( maxLeft * maxLeft / (float) Byte.MIN_VALUE ),
                                    Math.round( maxRight * maxRight / (float) Byte.MAX_VALUE ),
                                    minLeft,
                                    minRight );
                        }
                        cache.calculateLevels();
                        cache.save( track.getPath(), track.getLength() );
                    }
                } catch ( final Throwable t ) {
                    /* intentionally left blank */
                } finally {
                    if ( handle != 0L )
                        NativeAudioPlayer.closeFile( handle );
                }
            }
        }
    }

}
