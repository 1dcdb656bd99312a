/*
 * Stores and reads a track's rating as an ID3v2 POPM frame through jaudiotagger. Both paths first
 * read the track's file as an MP3. On failure they log it and return a neutral value: false when
 * writing, 0 when reading.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.jaudiotagger.tag.id3.ID3v24Frame;
import org.jaudiotagger.tag.id3.framebody.FrameBodyPOPM;

public class RatingTagHandler {
    
    private static Logger log = Logger.getLogger(RatingTagHandler.class.getName());
    
    private static boolean writeRating(AudioTrack track, int rating) {
        
        // Open file
        MP3File mp3 = null;
        try {
            // The cast expects an MP3. Any other audio type fails here with a ClassCastException,
            // which is caught like a read error.
            mp3 = (MP3File) AudioFileIO.read(track.getFile());
        }
        catch(Exception ex) {
            log.log(Level.WARNING, "", ex);
            return false;
        }
        
        // Get Tag
        AbstractID3v2Tag tag = mp3.getID3v2Tag();
        // Builds a new POPM frame that carries the fixed e-mail field and the rating, then hands
        // it to the tag under the POPM identifier.
        ID3v24Frame frame = new ID3v24Frame( "POPM" );
        FrameBodyPOPM popm = new FrameBodyPOPM();
        popm.setEmailToUser( "noreply@rating.example" );
        popm.setRating( rating );
        frame.setBody( popm );
        tag.setFrame( frame );
        
        // Write Tag
        try {
            // commit writes the changed tag back to the file; only CannotWriteException is caught
            // here.
            mp3.commit();
            return true;
        }
        catch (CannotWriteException ex) {
            log.log(Level.WARNING, "", ex);
            return false;
        }
    }
    
    private static int readRating(AudioTrack track) {
        
        // Open file
        MP3File mp3 = null;
        try {
            mp3 = (MP3File) AudioFileIO.read(track.getFile());
        }
        catch(Exception ex) {
            log.log(Level.WARNING, "", ex);
            return 0;
        }
        
        // A file without an ID3v2 tag has no rating to read and yields 0.
        if(!mp3.hasID3v2Tag()){
            return 0;
        }
        
        // Get Tag
        AbstractID3v2Tag tag = mp3.getID3v2Tag();
        
        // Get Frame
        ID3v24Frame popm = ((ID3v24Frame) (tag.getFrame("POPM")));
        
        System.out.println("popm.getBody() = " + popm.getBody());
        
        return 0;
    }
    
}
