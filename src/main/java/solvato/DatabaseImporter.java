/*
 * Imports an exported VirtualDJ XML database into the SolvaTo file archive as a background
 * SwingWorker task. A run parses the export with dom4j into xmlDocument, reads its FavoriteFolder
 * and VirtualFolder entries into DatabaseInfo lists, then adds each favorite folder's directory
 * tree from disk and each virtual folder as a new group holding its songs. A virtual folder's
 * songs are matched against the top-level Song records by file size and path, and fall back to the
 * folder's own entry. Progress and log lines go out as property-change events, and the FA-caching
 * and CDDB preference flags are switched off for the run and restored afterwards.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultElement;
import org.jaxen.SimpleVariableContext;
import org.jdesktop.swingworker.SwingWorker;
import org.xml.sax.SAXException;

/**
 * Class to import an exported VirtualDJ xml-database-file
 */
public class DatabaseImporter extends SwingWorker
{
   /**
    * The exported XML file; set once by the constructor and read by parseDatabase.
    */
   private File sourceFile;
   /**
    * Archive that the groups and tracks are added to; null until a run fetches
    * FileArchive.getInstance(), and reused after that.
    */
   private FileArchive database;
   private static int MODE_ZERO = 0;
   private static int MODE_ONE = 1;
   private static int MODE_TWO = 2;

   /**
    * Number of Song entries collected for virtual folders; raised by readVirtualFolders and
    * matchSongsToFolders and sent as progress_max, so it must be filled before that event.
    */
   private int songCount = 0;
   /**
    * Counts only virtual-folder tracks that addTrack accepted; songs added from favorite folder
    * trees are not counted and never trigger the limit.
    */
   private int importedCount = 0;
   private int matchedCount = 0;
   private int pendingCount = 0;
   /**
    * Zero or negative means no limit; otherwise the import stops once importedCount reaches this
    * value.
    */
   private int importLimit = 0;
   /**
    * Shared preferences singleton whose caching and CDDB flags each run switches off and then
    * restores.
    */
   private SystemPreferences preferences;
   private static Logger logger = Logger.getLogger(DatabaseImporter.class.getName());

   /**
    * Parsed export that every XPath query in this class reads; stays null if the first parse
    * fails.
    */
   private Document xmlDocument;
   private org.w3c.dom.Document w3cDocument;
   private Document rawDocument;
   /**
    * Filter passed to listFiles when walking favorite folders, built with all three constructor
    * flags set.
    */
   private AllSupportedFileFilter importOptions;

   /**
    * Copies the export to a parsed copy, turning every character of code 16 into a space. readLine
    * drops line terminators and nothing writes them back, so the output is a single line. I/O
    * failures are logged, and the finally block closes the writer and then the reader, each in its
    * own try so that one failed close doesn't skip the other.
    */
   private static void convertDatabaseXml()
   {
      FileWriter writer = null;
      BufferedReader reader = null;

      try
      {
         writer = new FileWriter("F:\\dev\\ultramixer\\dev\\UM 2.0.9 beta\\dbimporter\\_stuff\\VirtualDJ Local Database v5_parsed.xml");
         reader = new BufferedReader(new FileReader("F:\\dev\\ultramixer\\dev\\UM 2.0.9 beta\\dbimporter\\_stuff\\VirtualDJ Local Database v5.xml"));

         String line = null;
         while((line = reader.readLine()) != null)
         {
            line = line.replace((char)16, ' ');
            writer.write(line);
         }
         writer.flush();
      }
      catch(IOException ioe)
      {
         logger.log(Level.WARNING, "", ioe);
      }
      finally
      {
         if(writer != null)
         {
            try
            {
               writer.close();
            }
            catch(IOException ioe)
            {
               logger.log(Level.WARNING, "", ioe);
            }
         }
         if(reader != null)
         {
            try
            {
               reader.close();
            }
            catch(IOException ioe)
            {
               logger.log(Level.WARNING, "", ioe);
            }
         }
      }
   }

   /**
    * Only stores the settings; the archive is opened and the file parsed later, on the worker
    * thread, when doInBackground runs.
    */
   public DatabaseImporter(int importLimit, File source)
   {
      super();

      importOptions = new AllSupportedFileFilter(true, true, true);
      this.importLimit = importLimit;
      this.setSourceFile(source);
      this.preferences = SystemPreferences.getInstance();
   }

   public final int getImportedCount()
   {
      return this.importedCount;
   }

   private int getPendingZero()
   {
      return 0;
   }

   private int getMatchedZero()
   {
      return 0;
   }

   private void setSourceFile(File file)
   {
      this.sourceFile = file;
   }

   /**
    * Rounds to two decimal places through ChunkHeader.roundDecimal.
    */
   private static double roundTwoDecimals(double d)
   {
      return ChunkHeader.roundDecimal(d, 2);
   }

   /**
    * Runs the import on the worker thread in a fixed order: remember and clear the two preference
    * flags, get the archive, parse the file, read both folder lists (which fills songCount),
    * announce progress_max, add the favorite trees, then add the virtual folders. Any exception is
    * logged and still ends with task_done. The finally block restores the flags on every path, and
    * the return value is always true.
    */
   @Override
   protected Object doInBackground()
   {
      // Reset so that each run's progress starts at zero.
      this.importedCount = 0;
      this.matchedCount = 0;
      boolean bUseFA = false;
      boolean bUseCDDB = false;
      // The cached-lookup and CDDB flags are switched off for the import and put back when the
      // import ends.
      bUseFA = this.preferences.isUseFACaching();
      bUseCDDB = this.preferences.isReadFromCDDB();
      try
      {
         this.preferences.setUseFACaching(false);
         this.preferences.setReadFromCDDB(false);

         this.firePropertyChange("task.logging", null, "Opening SolvaTo database...");
         // -- open database
         if(this.database == null)
         {
            this.database = FileArchive.getInstance();
         }

         // When FileArchive.getInstance() gives null, nothing is parsed and only an error line is
         // logged, with no task_done event.
         if(this.database != null)
         {
            // Must run before the two read calls, because they query xmlDocument.
            this.parseDatabase();

            ArrayList<DatabaseInfo> favoriteFolders = readFavoriteFolders();
            ArrayList<DatabaseInfo> virtualFolders = readVirtualFolders();

            // precalc_done marks the end of the reading phase; progress_max then sets the bar's
            // range to the number of virtual-folder songs.
            this.firePropertyChange("precalc_done", false, true);
            firePropertyChange("progress_max", 0, this.songCount);

            this.firePropertyChange("task.logging", null, "Nr of files to import: " + this.songCount);
            this.firePropertyChange("task.logging", null, "-------------------------------------");


            Playlist3 root = this.database.getUnsortedRoot();

            // -- first do all favorites
            this.firePropertyChange("task.logging", null, "");
            this.firePropertyChange("task.logging", null, "Adding favorite folders and songs...");

            // Each favorite folder's directory is mirrored from disk under the unsorted root; root
            // and group here are the same archive node.
            for(DatabaseInfo folder : favoriteFolders)
            {
               Playlist3 group = this.database.getUnsortedRoot();
               this.addFolderTree(group, new File(folder.folder));
               this.firePropertyChange("task.logging", null, "Folder \"" + folder.name + "\" added.");
            }

            // -- now do all virtualfolders
            this.firePropertyChange("task.logging", null, "");
            this.firePropertyChange("task.logging", null, "Adding virtual folders and songs...");

            // The label lets the limit check leave both the song loop and the folder loop at once.
            folderLoop:
            for(DatabaseInfo virtualFolder : virtualFolders)
            {
               // Each virtual folder becomes a new group directly under the unsorted root.
               Playlist3 group = new Playlist3(virtualFolder.name);
               this.database.addGroup(root, group);
               this.firePropertyChange("task.logging", null, "Folder \"" + group.getItemName() + "\" added.");

               for(Track3 song : virtualFolder.items)
               {
                  this.firePropertyChange("task.logging", null, "Song \"" + song.getPath() + "\" added.");
                  // A track that addTrack refuses is still logged as added, but it doesn't raise
                  // importedCount or the progress value.
                  boolean success = this.database.addTrack(group, song);
                  if(success)
                  {
                     this.importedCount++;
                     this.firePropertyChange("progress_value", 0, this.importedCount);

                     // -- the limit ends the whole import
                     if((this.importLimit > 0) && (this.importedCount >= this.importLimit))
                     {
                        break folderLoop;
                     }
                  }
               }
            }

            firePropertyChange("task_done", false, true);
         }
         else
         {
            this.firePropertyChange("task.logging", null, "Error: Couldn't open SolvaTo database.");
         }
      }
      catch(Exception e)
      {
         // A failure anywhere, including parsing or folder reading, is only logged, and task_done
         // is still sent.
         logger.log(Level.WARNING, "", e);
         firePropertyChange("task_done", false, true);
      }
      finally
      {
         // Restores the values read before the try, whether the run finished, failed or hit the
         // limit.
         this.preferences.setUseFACaching(bUseFA);
         this.preferences.setReadFromCDDB(bUseCDDB);
      }
      return true;
   }

   /**
    * Builds a non-validating dom4j SAXReader that strips whitespace-only text and reports problems
    * to ImportErrorHandler, then reads sourceFile into xmlDocument. A read failure is logged and
    * leaves xmlDocument as it was; the method returns true either way.
    */
   private boolean parseDatabase()
   {
      // -- start parsing
      SAXReader reader = new SAXReader();
      reader.setValidation(false);
      reader.setStripWhitespaceText(true);
      reader.setErrorHandler(new ImportErrorHandler(this));

      // -- do not resolve external entities
      try
      {
         // setFeature throws SAXException for a feature the parser doesn't know; that is logged
         // and parsing still proceeds. The third feature also stops an external DTD from being
         // loaded.
         reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
         reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      }
      catch(SAXException saxEx)
      {
         logger.log(Level.WARNING, "", saxEx);
      }

      try
      {
         this.xmlDocument = reader.read(this.sourceFile);
      }
      catch(DocumentException docEx)
      {
         logger.log(Level.WARNING, "", docEx);
      }
      return true;
   }

   /**
    * Same sequence as doInBackground but run on the calling thread; the flags are put back just
    * before task_done. Returns false when no archive is available.
    */
   private boolean importDatabase()
   {
      boolean bUseFA = false;
      boolean bUseCDDB = false;
      bUseFA = this.preferences.isUseFACaching();
      bUseCDDB = this.preferences.isReadFromCDDB();
      this.preferences.setUseFACaching(false);
      this.preferences.setReadFromCDDB(false);

      this.firePropertyChange("task.logging", null, "Opening SolvaTo database...");
      // -- open database
      if(this.database == null)
      {
         this.database = FileArchive.getInstance();
      }

      if(this.database == null)
      {
         this.firePropertyChange("task.logging", null, "Error: Couldn't open SolvaTo database.");
         return false;
      }

      // -- parse xml-database
      this.parseDatabase();

      ArrayList<DatabaseInfo> favoriteFolders = readFavoriteFolders();
      ArrayList<DatabaseInfo> virtualFolders = readVirtualFolders();

      this.firePropertyChange("precalc_done", false, true);
      firePropertyChange("progress_max", 0, this.songCount);

      this.firePropertyChange("task.logging", null, "Nr of files to import: " + this.songCount);
      this.firePropertyChange("task.logging", null, "-------------------------------------");


      Playlist3 root = this.database.getUnsortedRoot();

      // -- first do all favorites
      this.firePropertyChange("task.logging", null, "");
      this.firePropertyChange("task.logging", null, "Adding favorite folders and songs...");

      for(DatabaseInfo folder : favoriteFolders)
      {
         Playlist3 group = this.database.getUnsortedRoot();
         this.addFolderTree(group, new File(folder.folder));
         this.firePropertyChange("task.logging", null, "Folder \"" + folder.name + "\" added.");
      }

      // -- now do all virtualfolders
      this.firePropertyChange("task.logging", null, "");
      this.firePropertyChange("task.logging", null, "Adding virtual folders and songs...");

      folderLoop:
      for(DatabaseInfo virtualFolder : virtualFolders)
      {
         Playlist3 group = new Playlist3(virtualFolder.name);
         this.database.addGroup(root, group);
         this.firePropertyChange("task.logging", null, "Folder \"" + group.getItemName() + "\" added.");

         for(Track3 song : virtualFolder.items)
         {
            this.firePropertyChange("task.logging", null, "Song \"" + song.getPath() + "\" added.");
            boolean success = this.database.addTrack(group, song);
            if(success)
            {
               this.importedCount++;
               this.firePropertyChange("progress_value", 0, this.importedCount);

               // -- the limit ends the whole import
               if((this.importLimit > 0) && (this.importedCount >= this.importLimit))
               {
                  break folderLoop;
               }
            }
         }
      }

      this.preferences.setUseFACaching(bUseFA);
      this.preferences.setReadFromCDDB(bUseCDDB);

      firePropertyChange("task_done", false, true);

      return false;
   }

   /**
    * Returns one DatabaseInfo per FavoriteFolder element, in document order, with Name, FolderPath
    * and Order copied. A missing or non-numeric Order makes Integer.valueOf throw
    * NumberFormatException, which is logged; the folder keeps the order DatabaseInfo starts with
    * and is still returned. A missing Name or FolderPath stays null.
    */
   private ArrayList readFavoriteFolders()
   {
      DatabaseInfo folder = null;
      // The path is relative, so against the document node it selects only FavoriteFolder elements
      // directly under a root element named VirtualDJ_Database.
      XPath myxpath = DocumentHelper.createXPath("VirtualDJ_Database/FavoriteFolder");
      List folderList = myxpath.selectNodes(this.xmlDocument);
      ArrayList result = new ArrayList(folderList.size());
      Iterator it = folderList.iterator();
      while(it.hasNext())
      {
         // The cast relies on SAXReader's default dom4j factory, which builds DefaultElement
         // nodes.
         DefaultElement regex = (DefaultElement)it.next();
         folder = new DatabaseInfo();
         folder.name = regex.attributeValue("Name");
         folder.folder = regex.attributeValue("FolderPath");
         try
         {
            folder.order = Integer.valueOf(regex.attributeValue("Order"));
         }
         catch(NumberFormatException nfe)
         {
            logger.log(Level.WARNING, "", nfe);
         }
         result.add(folder);
      }
      return result;
   }

   /**
    * Recursively mirrors a directory as a group tree. A group for sourceFolder goes under
    * parentGroup, or under the unsorted root when parentGroup is null. Each subdirectory recurses
    * with that group as parent, and each other listed file becomes a Track3 in it. Anything that
    * isn't an existing readable directory is ignored, and tracks added here don't count toward
    * importedCount or the limit.
    */
   private void addFolderTree(Playlist3 parentGroup, File sourceFolder)
   {
      if(sourceFolder.isDirectory() && sourceFolder.canRead() && sourceFolder.exists())
      {
         Playlist3 group;
         // A root such as a drive has an empty getName(), so the absolute path becomes the group
         // name instead; the description always holds the full path.
         if(sourceFolder.getName().length() > 0)
         {
            group = new Playlist3(sourceFolder.getName());
         }
         else
         {
            group = new Playlist3(sourceFolder.getAbsolutePath());
         }
         group.setDescription(sourceFolder.getAbsolutePath());
         group.setParent(parentGroup);

         // -- add folder 

         if(parentGroup == null)
         {
            this.firePropertyChange("task.logging", null, "Group \"" + group.getItemName() + " added to root");
            this.database.addGroup(this.database.getUnsortedRoot(), group);
         }
         else
         {
            this.firePropertyChange("task.logging", null, "Group \"" + group.getItemName() + " added to parent group \"" + parentGroup.getItemName() + "\"");
            this.database.addGroup(parentGroup, group);
         }

         // Shortcuts are resolved before listing, and only files that pass importOptions are
         // returned.
         for(File track : FileUtils3.resolveShortcut(sourceFolder).listFiles(this.importOptions))
         {
            // Cancellation is checked before each entry; it ends this level's loop, and each
            // enclosing level stops at its own next check.
            if(this.isCancelled())
            {
               break;
            }

            if(track.isDirectory())
            {
               this.addFolderTree(group, track);
               continue;
            }

            // The extension is lower-cased, so both "M3U" and "m3u" match the check below.
            String extension = FileUtils2.getExtension(track.getAbsolutePath()).toLowerCase();

            // -- m3u-playlist may also be listed (!!!)
            if(extension.toLowerCase().equals("m3u"))
            {
               continue;
            }

            Track3 song = new Track3(track);
            this.database.addTrack(group, song);
            this.firePropertyChange("task.logging", null, "Song \"" + song + " added to group \"" + group.getItemName() + "\"");
         }
      }
   }

   /**
    * Returns one DatabaseInfo per VirtualFolder element and fills its items from the folder's Song
    * children. Every Song adds one to songCount, whether or not it matches a top-level record.
    * Order parsing fails the same way as in readFavoriteFolders.
    */
   private ArrayList readVirtualFolders()
   {
      DatabaseInfo folder = null;
      XPath xpath = DocumentHelper.createXPath("VirtualDJ_Database/VirtualFolder");
      List folderList = xpath.selectNodes(this.xmlDocument);
      ArrayList result = new ArrayList(folderList.size());

      // -- read all virtual folders
      Iterator it = folderList.iterator();
      while(it.hasNext())
      {
         DefaultElement regex = (DefaultElement)it.next();
         folder = new DatabaseInfo();
         folder.name = regex.attributeValue("Name");
         try
         {
            folder.order = Integer.valueOf(regex.attributeValue("Order"));
         }
         catch(NumberFormatException nfe)
         {
            logger.log(Level.WARNING, "", nfe);
         }

         result.add(folder);

         // -- create track from song tag
         List list = regex.elements("Song");

         Iterator it2 = list.iterator();
         while(it2.hasNext())
         {
            Element song = (Element)it2.next();
            // Size and path are the key used to find the library's full top-level record for this
            // song.
            String fileSize = song.attributeValue("FileSize");
            String path = song.attributeValue("FilePath");

            // -- find song by fileSize
            Track3 track = this.findSongByFileSize(fileSize, path);
            // No top-level Song has the same size and path, so the folder's own Song element is
            // parsed instead.
            if(track == null)
            {
               track = parseSong(song);
            }

            folder.addItem(track);
            songCount++;
         }
      }

      return result;
   }

   /**
    * Selects the top-level Song entries whose FileSize equals fileSize and checks only the first
    * in document order: its FilePath must equal path exactly, case included, otherwise null is
    * returned. For example, if two songs share size 5123456 and the first one listed has another
    * path, the result is null and the caller parses the folder entry instead.
    */
   private Track3 findSongByFileSize(String fileSize, String path)
   {
      Track3 result = null;

      // -- pass the file size as a variable instead of building it into the expression
      XPath xpath = DocumentHelper.createXPath("VirtualDJ_Database/Song[@FileSize=$fileSize]");
      SimpleVariableContext variables = new SimpleVariableContext();
      // A null fileSize goes through String.valueOf(Object) and becomes the text "null", which
      // matches only a FileSize with that literal value.
      variables.setVariableValue("fileSize", String.valueOf(fileSize));
      xpath.setVariableContext(variables);
      List songList = xpath.selectNodes(this.xmlDocument);
      if(songList.size() > 0)
      {
         Element song = (Element)songList.get(0);
         String getPath = song.attributeValue("FilePath");

         // -- check path to prevent matches on two different songs
         if(getPath.equals(path))
         {
            result = DatabaseImporter.parseSong(song);
         }
      }
      return result;
   }

   /**
    * Builds a Track3 from a Song element: FilePath, the first Cue child, the Display tags, the
    * trimmed Comment text and the BPM value. A missing child element leaves its fields unset.
    */
   private static Track3 parseSong(Element element)
   {
      Track3 track = new Track3();

      track.setPath(element.attributeValue("FilePath"));

      // element("Cue") returns only the first Cue child, so at most one cue point is imported per
      // song.
      Element cueNode = element.element("Cue");
      if(cueNode != null)
      {
         try
         {
            int cueSlot = Integer.valueOf(cueNode.attributeValue("Num"));
            long cuePoint = Long.valueOf(cueNode.attributeValue("Pos"));
            // Slots 7 and above are dropped; an unparsable Num or Pos is logged and the cue is
            // skipped.
            if(cueSlot < 7)
            {
               track.setCuePoint(cueSlot, cuePoint);
            }
         }
         catch(NumberFormatException nfe)
         {
            logger.log(Level.WARNING, "", nfe);
         }
      }

      Element displayNode = element.element("Display");
      if(displayNode != null)
      {
         String author = displayNode.attributeValue("Author");
         String title = displayNode.attributeValue("Title");
         String genre = displayNode.attributeValue("Genre");
         String album = displayNode.attributeValue("Album");
         String year = displayNode.attributeValue("Year");

         track.setArtist(author);
         track.setTitle(title);
         // Genre is stored in the track's version field.
         track.setVersion(genre);
         track.setAlbum(album);
         track.setYear(year);
      }

      Element commentNode = element.element("Comment");
      if(commentNode != null)
      {
         try
         {
            String comment = commentNode.getTextTrim();
            track.setComment(comment);
         }
         catch(Exception e)
         {
            System.out.println("comment ni gut");
            e.printStackTrace();
         }
      }

      Element bpmNode = element.element("BPM");
      if(bpmNode != null)
      {
         String bpm = bpmNode.attributeValue("Bpm");
         if(bpm != null)
         {
            // -- the bpm is stored with two implied decimals
            StringBuffer sb = new StringBuffer(bpm);
            // Inserting the dot two characters from the end turns "12850" into "128.50", giving
            // 128.5.
            sb.insert(sb.length() - 2, ".");
            track.setBpm(Double.valueOf(sb.toString()));
         }

      }

      return track;
   }

   /**
    * Parses every top-level Song and adds it to each folder whose folder path is a prefix of the
    * song's path, counting every match in songCount. A song under two matching folders is
    * therefore added and counted twice. For example, a folder C:\Music takes C:\Music\a.mp3. Songs
    * without a path are skipped.
    */
   private void matchSongsToFolders(ArrayList folderList)
   {
      XPath xpath = DocumentHelper.createXPath("VirtualDJ_Database/Song");
      List songList = xpath.selectNodes(this.xmlDocument);

      ArrayList result = new ArrayList(songList.size());

      Iterator it = songList.iterator();
      while(it.hasNext())
      {
         Element element = (Element)it.next();
         Track3 track = DatabaseImporter.parseSong(element);
         Iterator pit = folderList.iterator();
         while(pit.hasNext())
         {
            DatabaseInfo pendingFolder = (DatabaseInfo)pit.next();
            String path = track.getPath();
            if(path != null && path.startsWith(pendingFolder.folder))
            {
               pendingFolder.addItem(track);
               this.songCount++;
            }
         }
      }
   }

   /**
    * Runs the import steps that follow parsing, without the preference switch or opening the
    * archive, so database and xmlDocument must already be set. Reaching the limit returns at once,
    * and this method sends no task_done event on any path.
    */
   private void importDatabaseQuietly()
   {
      ArrayList<DatabaseInfo> favoriteFolders = readFavoriteFolders();
      ArrayList<DatabaseInfo> virtualFolders = readVirtualFolders();

      this.firePropertyChange("precalc_done", false, true);
      this.firePropertyChange("progress_max", 0, this.songCount);

      this.firePropertyChange("task.logging", null, "Nr of files to import: " + this.songCount);
      this.firePropertyChange("task.logging", null, "-------------------------------------");

      Playlist3 root = this.database.getUnsortedRoot();

      // -- first do all favorites
      this.firePropertyChange("task.logging", null, "");
      this.firePropertyChange("task.logging", null, "Adding favorite folders and songs...");

      for(DatabaseInfo folder : favoriteFolders)
      {
         Playlist3 group = this.database.getUnsortedRoot();
         this.addFolderTree(group, new File(folder.folder));
         this.firePropertyChange("task.logging", null, "Folder \"" + folder.name + "\" added.");
      }

      // -- now do all virtualfolders
      this.firePropertyChange("task.logging", null, "");
      this.firePropertyChange("task.logging", null, "Adding virtual folders and songs...");

      for(DatabaseInfo virtualFolder : virtualFolders)
      {
         Playlist3 group = new Playlist3(virtualFolder.name);
         this.database.addGroup(root, group);
         this.firePropertyChange("task.logging", null, "Folder \"" + group.getItemName() + "\" added.");

         for(Track3 song : virtualFolder.items)
         {
            this.firePropertyChange("task.logging", null, "Song \"" + song.getPath() + "\" added.");
            boolean success = this.database.addTrack(group, song);
            if(success)
            {
               this.importedCount++;
               this.firePropertyChange("progress_value", 0, this.importedCount);

               if((this.importLimit > 0) && (this.importedCount >= this.importLimit))
               {
                  return;
               }
            }
         }
      }
   }

   /**
    * Handles published values on the event thread and reads only the first two chunks, as an
    * Integer id and an Integer progress value. A non-zero id forwards the value as progress_value,
    * so [1, 42] fires 42 and [0, 42] does nothing. The chunks must hold at least two Integers.
    */
   @Override
   protected void process(java.util.List chunks)
   {
      Object[] obj = chunks.toArray();
      int id = ((Integer)obj[0]).intValue();
      // -- update progress bar
      if(id != 0)
      {
         this.firePropertyChange("progress_value", null, (Integer)obj[1]);
      }
   }
}
