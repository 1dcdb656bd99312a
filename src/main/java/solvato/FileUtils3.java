/*
 * Static helpers for file work: recursive listing of regular files, serially or by a pool of
 * FileCollector workers draining one shared iterator of directories, filtered recursive deletion,
 * copying through readers or file channels, whole-file text reading and writing, Windows .lnk
 * shortcut resolution, and copying by launching rsync or cp through Apache Commons Exec. The only
 * shared state is the static logger. Most methods log failures and return false or an empty
 * string; the delete methods throw IOException instead.
 */
package solvato;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecuteResultHandler;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.PumpStreamHandler;

import sun.awt.shell.ShellFolder;

public class FileUtils3 {
	private static Logger logger = Logger.getLogger(FileUtils3.class
			.getName());

	/**
	 * Walks dir recursively through collectFiltered and returns only regular files; the filter is
	 * applied to directories too, so a subdirectory the filter rejects is never entered.
	 */
	public static ArrayList collectFiles(File dir,
			FileFilter filter, boolean sort) {

		ArrayList files = new ArrayList();
		collectFiltered(files, dir, filter, sort);
		return files;
	}

	/**
	 * @deprecated
	 * @param dir
	 * @param filter
	 * @param sort
	 * @return all files in dir
	 */
	@Deprecated
	public static ArrayList getDirFilesRecursive(File dir,
			FileFilter filter, boolean sort) {
		String msg = "!!! Please do not use this function in tbley: getDirFilesRecursive()";
		System.out.println(msg);
		logger.info(msg);
		// Results come back in listing order, since false is passed for sort whatever the caller
		// asked.
		return collectFiles(dir, filter, false);
	}

	/**
	 * Builds a pre-order list: file first, then each entry accepted by DirectoryFilter3,
	 * recursively; a null listing (not a directory, or an I/O error) ends that branch.
	 */
	private static void addTree(File file, ArrayList collect) {
		collect.add(file);
		File[] tmp = file.listFiles(new DirectoryFilter3());
		if (tmp == null)
			return;
		for (File e : tmp)
			addTree(e, collect);
	}

	private static ArrayList listFiltered(File file, FileFilter filter) {
		File[] files = null;
		if (filter != null) {
			files = file.listFiles(filter);
		} else {
			files = file.listFiles();
		}
		return new ArrayList(Arrays.asList(files));
	}

	/**
	 * 
	 * @param dir
	 * @param filter
	 * @param recur
	 */
	public static ArrayList listFilesParallel(File dir,
			FileFilter filter, boolean recur) {
		ArrayList result = new ArrayList();
		ArrayList files = new ArrayList();
		// files receives dir and every directory below it; the workers then share one iterator
		// over this list.
		addTree(dir, files);
		Iterator iterator = files.iterator();
		// determine the number of processors on this box
		int nThreads = Runtime.getRuntime().availableProcessors();

		// The latch is sized to the worker count, so await below returns only after nThreads
		// countDown calls.
		CountDownLatch latch = new CountDownLatch(nThreads);
		ExecutorService executor = Executors.newFixedThreadPool(nThreads);
		// Execute it
		for (int i = 0; i < nThreads; ++i)
			executor.execute(new FileCollector(iterator, filter,
					result, latch));
		executor.shutdown();

		try {
			latch.await(); // Wait for all threads to finish
		} catch (InterruptedException ex) {
			logger.log(Level.WARNING, "", ex);
		}
		return result;
	}

	/**
	 * Lists remaining files in dir, excluding directories and files to
	 * which access is denied. Option to sort.
	 * 
	 * @param result
	 * @param dir
	 */
	private static void collectFiltered(ArrayList result, File dir,
			FileFilter filter, boolean sortFiles) {
		// A non-directory or unreadable path adds nothing.
		if (dir.isDirectory() && dir.canRead() && dir.exists()) {

			// If filter is null, listFiles() returns all files.
			File[] files = dir.listFiles(filter);
			if (sortFiles) {
				// Sorting is per directory level by pathname and the loop interleaves recursion,
				// so sorted entries a.txt, b/, c.txt yield a.txt, then everything under b, then
				// c.txt.
				Arrays.sort(files);
			}
			for (int i = 0; i < files.length; i++) {
				// Anything that is not a regular file is handed back to this method, which ignores
				// it unless it is a readable directory.
				if (files[i].isFile())
					try {
						result.add(files[i]);
					} catch (Exception e) {
					}
				else
					collectFiltered(result, files[i], filter,
							sortFiles);
			}
		}
	}

	/**
	 * A null filter matches every name and recur is true, so the whole tree under path is removed,
	 * path included.
	 */
	private static void deleteTreeAt(String path) throws IOException {
		File dir = new File(path);
		deleteFiltered(dir, (FilenameFilter) null, true);
	}

	private static void deleteTree(File file) throws IOException {
		deleteFiltered(file, (FilenameFilter) null, true);
	}

	/**
	 * Delete all files matching filter in file. Delete file itself if it cannot
	 * contain any more files.
	 * 
	 * @param file
	 * @param filter
	 * @throws IOException
	 */
	public static void deleteFiltered(File file,
			FilenameFilter filter, boolean recur) throws IOException {
		// A null or non-directory argument does nothing, so a plain file passed here is not
		// deleted.
		if (file == null || (!file.isDirectory())) {
			return;
		}
		File[] files = file.listFiles(filter);
		// Only matching regular files are deleted at this level; the first that cannot be deleted
		// throws IOException and stops the walk, while a SecurityException is printed and the loop
		// continues.
		for (File candidate : files) {
			try {
				if (candidate.isFile()) {
					boolean b = candidate.delete();
					if (!b) {
						throw new IOException(candidate
								+ " could not be deleted.");
					}
				}
			} catch (SecurityException se) {
				System.out.println(se.toString());
			}
		}
		if (recur) {
			// Delete 1 level down
			File[] dirs = file.listFiles(new DirectoryFilter3());
			for (File tempFile : dirs) {
				deleteFiltered(tempFile, filter, recur);
			}
		}
		// If directory is empty now, delete file.
		try {
			// The directory is removed only if nothing is left: with a filter accepting only .tmp
			// names, a directory holding a.log survives.
			if (file.listFiles().length <= 0) {
				boolean b = file.delete();
				if (!b) {
					throw new IOException(file
							+ " could not be deleted.");
				}
			}
		} catch (SecurityException se) {
			System.out.println(se.toString());
		}
	}

	/**
	 * @param in
	 * @param out
	 */
	private static boolean copyText(File in, File out) {
		boolean rval = true;
		FileReader inFileReader = null;
		FileWriter outFileWriter = null;

		try {
			inFileReader = new FileReader(in);
			outFileWriter = new FileWriter(out);
			int read = -1;
			while ((read = inFileReader.read()) != -1) {
				// Write
				outFileWriter.write(read);
			}
			// cleanup
			outFileWriter.flush();
		} catch (FileNotFoundException e) {
			rval = false;
			logger.log(Level.WARNING, "", e);
		} catch (IOException e) {
			rval = false;
			logger.log(Level.WARNING, "", e);
		} finally {
			if (inFileReader != null) {
				try {
					inFileReader.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (outFileWriter != null) {
				try {
					outFileWriter.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}
		return rval;
	}

	/**
	 * @param in
	 * @param out
	 */
	public static boolean copyFile(File in, File out) {
		boolean rval = true;
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		FileInputStream inFisr = null;
		FileOutputStream outFosr = null;
		try {
			out.exists();
			inFisr = new FileInputStream(in);
			inChannel = inFisr.getChannel();

			outFosr = new FileOutputStream(out);
			outChannel = outFosr.getChannel();
			long size = inChannel.size();
			long done = 0;
			// transferTo may move fewer bytes than asked, so the loop resumes from done: for a 10
			// MB file, a first call moving 8 MB is followed by one for the last 2 MB.
			while (done < size)
				done += inChannel.transferTo(done, size - done, outChannel);
		} catch (IOException e) {
			rval = false;
			logger.log(Level.WARNING, "", e);
		} finally {
			if (outChannel != null) {
				try {
					outChannel.close();
				} catch (IOException ex) {
					logger.log(Level.WARNING, "", ex);
				}
			}
			if (outFosr != null) {
				try {
					outFosr.close();
				} catch (IOException ex) {
					logger.log(Level.WARNING, "", ex);
				}
			}
			if (inChannel != null) {
				try {
					inChannel.close();
				} catch (IOException ex) {
					logger.log(Level.WARNING, "", ex);
				}
			}
			if (inFisr != null) {
				try {
					inFisr.close();
				} catch (IOException ex) {
					logger.log(Level.WARNING, "", ex);
				}
			}
		}
		return rval;
	}

	private static boolean transferChannels(FileInputStream in,
			FileOutputStream out) {
		boolean rval = true;
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			inChannel = in.getChannel();
			outChannel = out.getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} catch (IOException e) {
			rval = false;
			logger.log(Level.WARNING, "", e);
		} finally {
			if (outChannel != null) {
				try {
					outChannel.close();
				} catch (IOException ex) {
					logger.log(Level.WARNING, "", ex);
				}
			}
			if (inChannel != null) {
				try {
					inChannel.close();
				} catch (IOException ex) {
					logger.log(Level.WARNING, "", ex);
				}
			}
		}
		return rval;
	}

	/**
	 * Returns the shortcut's target from ShellFolder, or link itself when it is null, lacks the
	 * case-sensitive .lnk suffix, has no target or cannot be found; a.LNK comes back unchanged.
	 */
	public static File resolveShortcut(File link) {
		File rval;
		if (link == null || link.getPath() == null) {
			return link;
		} else if (!link.getPath().endsWith(".lnk")) {
			return link;
		} else {
			ShellFolder sf = null;
			try {
				sf = ShellFolder.getShellFolder(link);
				rval = sf.getLinkLocation();
				if (rval != null) {
					return rval;
				} else
					return link;
			} catch (FileNotFoundException e) {
			}
		}
		return link;
	}

	/**
	 * Replaces .lnk shortcuts in the array by their targets.
	 * 
	 * @param testme
	 */
	private static File[] resolveShortcuts(File[] testme) {
		ShellFolder sf = null;
		for (int i = 0; i < testme.length; ++i) {
			File tmp = testme[i];
			if (tmp.getPath().endsWith(".lnk")) {
				try {
					sf = ShellFolder.getShellFolder(tmp);
					tmp = sf.getLinkLocation();
				} catch (FileNotFoundException e) {
					tmp = null;
				}
				if (tmp != null) {
					testme[i] = tmp;
				}
			}
		}
		return testme;
	}

	/**
	 * Replaces the file's content with text; returns true once the write succeeds, even if closing
	 * afterwards fails and is only logged.
	 */
	public static boolean writeText(File file, String text) {
		boolean rval = false;
		FileWriter out = null;
		try {
			out = new FileWriter(file);
			out.write(text);
			rval = true;
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		return rval;
	}

	/**
	 * Returns "" for a null or missing file; otherwise the characters read plus one appended
	 * newline, so a file holding ab gives "ab\n" and an empty file gives "\n", even after a logged
	 * read error.
	 */
	public static String readText(File file) {
		String rval = "";
		if (file == null || !file.exists()) {
			return rval;
		}
		StringBuffer sb = new StringBuffer();
		int c;
		FileReader reader = null;
		try {
			reader = new FileReader(file);
			while ((c = reader.read()) != -1) {
				sb.append((char) c);
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}
		sb.append("\n");
		rval = sb.toString();
		return rval;
	}

	/**
	 * @param is
	 *            InputStream to read.
	 */
	public static String readStream(InputStream is) {
		String rval = "";
		if (is == null) {
			return rval;
		}
		StringBuffer sb = new StringBuffer();
		int c;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			while ((c = reader.read()) != -1) {
				sb.append((char) c);
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}
		sb.append("\n");
		rval = sb.toString();
		return rval;
	}

	private static boolean copyWithRsync(File srcFile, File destFile,
			StreamPrinter printer) {
		boolean rval = false;
		String rsync = "rsync";
		Map map = new HashMap<String, File>();
		map.put("SRCFILE", srcFile);
		map.put("DESTFILE", destFile);
		CommandLine cl = new CommandLine(rsync);
		cl.setSubstitutionMap(map);
		cl.addArgument("-r");
		cl.addArgument("--progress");
		cl.addArgument(srcFile.getAbsolutePath(), false);
		cl.addArgument(destFile.getAbsolutePath(), false);
		DefaultExecutor exec = new DefaultExecutor();
		PipedOutputStream pos = new PipedOutputStream();
		// The child's standard output is pumped into the pipe read through pin, its standard error
		// straight to System.out.
		PumpStreamHandler ph = new PumpStreamHandler(pos, System.out);
		PipedInputStream pin = null;
		try {
			// reads from input side of pis pipe
			pin = new PipedInputStream(pos);
		} catch (IOException e) {
			e.printStackTrace();
		}
		DataInputStream ins = new DataInputStream(pin);
		printer.start();
		DefaultExecuteResultHandler dh = new DefaultExecuteResultHandler();
		// Time out period in ms (60 secs)
		ExecuteWatchdog eW = new ExecuteWatchdog(60 * 1000);
		exec.setWatchdog(eW);
		exec.setStreamHandler(ph);
		try {
			int result = -1;
			// Starts rsync asynchronously; waitFor then blocks until the result handler has the
			// exit value, or until the 60-second watchdog kills the process.
			exec.execute(cl, dh);
			try {
				dh.waitFor();
			} catch (InterruptedException ie) {
				logger.log(Level.WARNING, "", ie);
			}
			result = dh.getExitValue();
			if (result == 0) {
				rval = true;
			} else {
				logger.warning(String.format(
						"Failed copying %s to %s. Exit Code:%d",
						srcFile.getAbsolutePath(),
						destFile.getAbsolutePath(), result));
				rval = false;
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		return rval;
	}

	private static boolean copyWithCp(File srcFile, File destFile,
			long runtime) {
		boolean rval = false;
		String exe = "cp";
		Map map = new HashMap<String, File>();
		map.put("SRCFILE", srcFile);
		map.put("DESTFILE", destFile);
		CommandLine cl = new CommandLine(exe);
		cl.setSubstitutionMap(map);
		cl.addArgument("-R");
		cl.addArgument(srcFile.getAbsolutePath(), false);
		cl.addArgument(destFile.getAbsolutePath(), false);
		DefaultExecutor exec = new DefaultExecutor();
		DefaultExecuteResultHandler dh = new DefaultExecuteResultHandler();
		// Time out period in ms
		ExecuteWatchdog eW = new ExecuteWatchdog(runtime);
		exec.setWatchdog(eW);
		try {
			int result = -1;
			// Runs cp synchronously; with the executor's default expected exit value of 0, a
			// non-zero exit surfaces as ExecuteException, an IOException, and is logged by the
			// catch below.
			result = exec.execute(cl);
			// We check the return code
			if (result == 0) {
				rval = true;
			} else {
				logger.warning(String.format(
						"Failed copying %s to %s. Exit Code:%d",
						srcFile.getAbsolutePath(),
						destFile.getAbsolutePath(), result));
				rval = false;
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		return rval;
	}
}
