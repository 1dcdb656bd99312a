/*
 * Action listener that queues a set of playback snippets on one deck's audio engine, spread over
 * four beats from the current position and sized from the deck's beat length. Beat one gets four
 * quarter-beat repeats, beat two gets one half-beat and two quarter-beat snippets, beat three gets
 * two half-beat snippets, and beat four gets one full beat. The engine is started if it is not
 * enabled, and effect listeners get code 9 before the snippets are queued and code 10 after.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoopSetupListener implements ActionListener {

        private int index;
        private PlayerFxPanel playerFxPanel;
        private SpecialFxPanel specialFxPanel;

        LoopSetupListener(final PlayerFxPanel xPlayerFxPanel,
                final SpecialFxPanel xSpecialFxPanel,
                final int xIndex) {
                this.index = xIndex;
        }

        @Override
        public final void actionPerformed(final ActionEvent xEvent) {
                SpecialFxEngine fx = SpecialFxEngine.getInstance();
               
                final Integer index = this.index;                
                fx.notifyListeners(9, index);
                Deck wc = AppRegistry.getInstance().getPlayer(index);
                AudioEngine theAudioEngine = (AudioEngine) wc.getPlayer();
                long startTime = theAudioEngine.getPosition();
                long snippetStart = startTime;
                // The beat length is divided as a double and truncated back to long: with a 500 ms
                // beat and position 10000, the four snippets run from 10000 to 10125.
                long snippetEnd = startTime + (long) (SpecialFxEngine.getBeatMillis(index) / 4.0);
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);                
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);  
                // With the same 500 ms beat, this queues 10500 to 10750 and then twice 10500 to
                // 10625; the whole divisions here truncate as integers.
                snippetStart = startTime + SpecialFxEngine.getBeatMillis(index);
                snippetEnd = snippetStart + SpecialFxEngine.getBeatMillis(index) / 2;
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);
                snippetEnd = snippetStart + SpecialFxEngine.getBeatMillis(index) / 4;
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);          
                // With 500 ms, beat three queues 11000 to 11250 twice and beat four queues 11500
                // to 12000.
                snippetStart = startTime + (SpecialFxEngine.getBeatMillis(index) * 2);
                snippetEnd = snippetStart + SpecialFxEngine.getBeatMillis(index) / 2;
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);
                snippetStart = startTime + (SpecialFxEngine.getBeatMillis(index) * 3);
                snippetEnd = snippetStart + SpecialFxEngine.getBeatMillis(index);
                theAudioEngine.addPlaybackSnippet(snippetStart, snippetEnd);
                // Snippets are queued before the start, so a stopped engine begins with the full
                // set already in place.
                if (!theAudioEngine.isEnabled()) {
                        theAudioEngine.start();
                         }
                fx.notifyListeners(10, index);
        }
}
