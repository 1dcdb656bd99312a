package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

/**
 * Takes directories from a shared iterator, lists their files (optionally filtered)
 * and collects them into a shared list. Counts down the latch when no directory is left.
 */
final class FileCollector
implements Runnable
{
    private Iterator iterator;
    private FileFilter filter;
    private ArrayList files;
    private CountDownLatch latch;

    FileCollector(final Iterator iterator, final FileFilter fileFilter, final ArrayList files, final CountDownLatch latch)
    {
        this.iterator = iterator;
        this.filter = fileFilter;
        this.files = files;
        this.latch = latch;
    }

    public final void run()
    {
        File currentDirectory;
        File[] f = null;
        while(true)
        {
            // Hold the iterator lock across hasNext and next so both act as one step. Otherwise
            // two workers could both see the last directory, and one would fail in next.
            synchronized(iterator)
            {
                if (iterator.hasNext() == false)
                    break;

                currentDirectory = (File)iterator.next();
            }

            if (filter != null)
                f = currentDirectory.listFiles(filter);
            else
                f = currentDirectory.listFiles();

            // listFiles returns null for unreadable paths or non-directories
            if (f == null)
                continue;

            // Listing runs outside both locks, so workers read directories in parallel. Only the
            // add to the shared list is serialized.
            synchronized(files)
            {
                files.addAll(Arrays.asList(f));
            }
        }
        latch.countDown();
    }
}
