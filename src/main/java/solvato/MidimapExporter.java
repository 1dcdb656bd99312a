/*
 * Writes device MIDI maps to XML files that the bundled-map loader can read.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class MidimapExporter
{
  private void exportAllMaps()
  {
    MidiMapItem[] midiDeviceValues;
    int len = (midiDeviceValues = MidiMapItem.getValues()).length;

    for (int i = 0; i < len; i++)
    {
      exportMap(midiDeviceValues[i]);
    }
  }

  private void exportMap(MidiMapItem dt)
  {
    String s = dt.getName();
    // The path is relative, so the file lands under res/midi in the current working directory.
    writeMapFile(dt, new File(String.format("res/midi/%s.xml", new Object[] { s })).getAbsoluteFile());
  }
  
  public static void writeMapFile(MidiMapItem midiDeviceType, File file)
  {
    MidiKeymap midiKeymap;
    
    // A device with no loadable mapping, or with null mappings, produces no file.
    if((midiKeymap = MidiMapItem.loadMapping(midiDeviceType.getMappingClass())) == null)
    {
      return;
    }
    else
    {
      HashMap map;
      
      if((map = midiKeymap.mappings) == null)
      {
        return;
      }
      else
      {
        ArrayList arraylist = new ArrayList();
        MidiStroke midistroke;
        
        // Only the map's values are written, each wrapped in a MidiStrokeDao; the keys are
        // dropped.
        for(Iterator iterator = map.values().iterator(); iterator.hasNext(); arraylist.add(new MidiStrokeDao(midistroke)))
        {
          midistroke = (MidiStroke)iterator.next();
        }

        MidiMapData midimapdata = new MidiMapData(midiDeviceType.getName(), arraylist);
        MidiAliasRegistry.getInstance().writeMap(midimapdata, file);
        return;
      }
    }
  }
}
