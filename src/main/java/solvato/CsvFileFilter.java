/*
 * File-chooser filter for CSV files that also accepts directories, so the user can still browse
 * into folders.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class CsvFileFilter extends FileFilter implements DescribedFileFilter
{
        public CsvFileFilter()
        {
        }

        @Override
        public final boolean accept(File file)
        {
            // The match is case-sensitive and needs no dot, so "report.csv" and "datacsv" both
            // pass but "data.CSV" does not.
            return file.getAbsolutePath().endsWith("csv") || file.isDirectory();
        }

        @Override
        public final String getDescription()
        {
            return "*.csv";
        }

        @Override
        public final String getDefaultExtension()
        {
            return "csv";
        }
}
