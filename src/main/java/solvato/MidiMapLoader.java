/*
 * Loads MIDI stroke maps, either bundled as classpath XML or found in the user's MIDI map
 * directory. Both paths parse through MidiAliasRegistry.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.io.FilenameUtils;

public final class MidiMapLoader
{  
  private HashMap loadBundledMap(String devicename)
  {
    HashMap map = new HashMap();

    if(devicename == null)
    {
      return map;
    }
    else
    {
      // The bundled map for a device is the resource /res/midi/<name>.xml, the same path
      // MidimapExporter writes under.
      InputStream inputstream = getClass().getResourceAsStream((new StringBuilder("/res/midi/")).append(devicename).append(".xml").toString());
      ArrayList arraylist = (ArrayList)MidiAliasRegistry.getInstance().fromXML(inputstream);
      MidiStroke midistroke;
      
      // Each stroke is used as both key and value, so strokes that are equal by equals/hashCode
      // collapse into one entry.
      for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); map.put(midistroke, midistroke))
      {
        midistroke = (MidiStroke)iterator.next();
      }

      return map;
    }
  }
  
  public static MidiMapData findUserMap(String targetdevicename)
  {
    MidiMapData result = new MidiMapData();
    HashMap map = new HashMap();
    File file = null;
    File midiMapUserDirectory = SystemPreferences.getInstance().getMidiMapUserDirectory();
    // listFiles returns null when the directory is missing or unreadable; an empty MidiMapData is
    // then returned.
    File files[] = midiMapUserDirectory.listFiles();
    if(files == null)
    {
      return result;
    }
    int fileCount = files.length;
    
    for(int j = 0; j < fileCount; j++)
    {
      File candidate;
      
      if((candidate = files[j]).isFile())
      {
        String fileExtension = FileUtils4.getExtension(candidate.getAbsolutePath());
        label0:
        {
          String extensions[];
          int extensionCount = (extensions = FileFilterType.XML.filter.getExtensions()).length;
          int k = 0;
          
          do
          {
            if(k >= extensionCount)
            {
              break label0;
            }
            
            String extension = extensions[k];
            
            // A file matches when its extension is one of the XML filter's extensions and its base
            // name equals the device name. Later matches in listing order overwrite earlier ones.
            if(fileExtension != null && fileExtension.equals(extension) && FilenameUtils.getBaseName(candidate.getAbsolutePath()).equals(targetdevicename))
            {
              file = candidate;
              break label0;
            }
            k++;
          }
          while(true);
        }
      }
    }

    if(file != null)
    {
      result = (MidiMapData)MidiAliasRegistry.getInstance().readMap(file);
    }

    return result;
  }
}
