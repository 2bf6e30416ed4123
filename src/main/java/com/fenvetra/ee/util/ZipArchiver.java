/*
 * Builds one zip file at a given path: the constructor opens the stream, the add and write methods
 * copy files into it while appending lines to a caller-supplied report, and finishArchive stores
 * that report as the last entry and closes the stream, so it must come last. The listing methods
 * group files by name prefix or by formatted modification date. They write those groups against
 * one shared byte budget, keeping only the tail of the first file that overflows and only
 * reporting later ones. The truncated flag records that a file was cut or skipped. Every copy
 * reuses one 8192-byte buffer held by the instance.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * Writes files into a size-limited zip archive and collects a text report that is stored as the last entry.
 */
public class ZipArchiver implements ArchiveSink {
	
	private AgentLogger logger;
	private String outputPath;
	private StringBuilder report;
	private boolean truncated = false;
	/**
	 * Used to order listing groups, and the files inside prefix groups, in descending name order.
	 */
	private ReverseStringComparator reverseOrder = new ReverseStringComparator(this, null);
	private byte[] buffer;
	private ZipOutputStream zipStream;
	public static boolean controlFlag;
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	private static final String[] STRINGS;

	static {
		// Filled once at class load; index 0 names the report entry, 1 is the report separator
		// line, 5, 7, 8 and 9 are format patterns taking a name or length and a length, and 10 is
		// the log message for a failed open.
		String[] strings = new String[11];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		strings[6] = decode("");
		strings[7] = decode("");
		strings[8] = decode("");
		strings[9] = decode("");
		strings[10] = decode("");
		STRINGS = strings;
	}

	// text constants are stored XOR-masked with a five-value key
	private static String decode(String masked) {
		// Each char is XORed with one of five keys chosen by its position mod 5, so index 6 uses
		// the same key as index 1; the result is interned.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 56;
					break;
				case 1:
					key = 37;
					break;
				case 2:
					key = 71;
					break;
				case 3:
					key = 61;
					break;
				default:
					key = 122;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public ZipArchiver(String pathOut, StringBuilder report, AgentLogger logger){
		outputPath = pathOut;
		this.report = report;
		this.logger = logger;
		openZipStream();
	}
	
	public String getOutputPath() {
		return outputPath;
	}

	public StringBuilder getReport() {
		return report;
	}

	public boolean isTruncated() {
		return truncated;
	}

	private void openZipStream() {
		try {
			// The buffer is allocated before the stream, so it exists even when opening the file
			// fails.
			buffer = new byte[8192];
			zipStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputPath)));
		} catch (Throwable e) {
			// A failure here is only logged; the constructor still returns and zipStream stays
			// unset.
			logger.error(STRINGS[10], e);
		}
		
	}
	
	public List<String> addFiles(List<String> fileList) {
		if (fileList!=null && !fileList.isEmpty()){
			// 5242880 bytes is a 5 MiB budget, counted from zero for this call only.
			return addFilesWithinLimit(fileList.toArray(new String[fileList.size()]), 5242880);
		}else{
			return null;
		}
	}
	
	public List<String> addFilesWithinLimit(String[] fileNames, int limit){
		boolean flag = controlFlag;

		// Returns null both here and when every file exists, so callers cannot tell the two cases
		// apart.
		if (fileNames==null || fileNames.length == 0) {
			return null;
		}
		List<String> nonExistingFileNames = null;
		
		TreeMap<String, File> fileMap = new TreeMap<String, File>();
		// entry names already taken in this archive
		Set<String> entryNames = new LinkedHashSet<String>();  

		// build name->file map
		for (String fileName : fileNames) {
			// With controlFlag false, null names are skipped, and missing files are recorded and
			// skipped below.
			if (fileName==null && !flag) {
				continue;
			}
			File file = new File(fileName);
			if (!file.exists()) {
				if (nonExistingFileNames == null){
					nonExistingFileNames = new ArrayList<String>();
				}
				nonExistingFileNames.add(fileName);
				if (!flag) {
					continue;
				}
			}
			String entryName = file.getName();
			
			int zz = 0;
			// Makes entry names unique by appending the counter: a second "a.txt" becomes
			// "a.txt0", and a third that also collides becomes "a.txt01". After 100 tries the name
			// is kept and put replaces the earlier file.
			while (zz < 100 && entryNames.contains(entryName))
			{			
				entryName = entryName + "" + zz;
				zz++;
				if (flag) break;
			}
			
			// The TreeMap keeps entries sorted by name, and that order drives the write order in
			// writeGroupFiles.
			fileMap.put(entryName, file);
			entryNames.add(entryName);
			if (flag) break;
		}
		
		// All files in this call share one budget that starts at zero; the running size returned
		// is discarded.
		writeGroupFiles(limit, 0, fileMap);
		
        return nonExistingFileNames;
	}
	
	public void writeEntries(Map<File, String> contents) {
		boolean flag = controlFlag;

		Map.Entry<File, String> fileEntry = null;  
		FileInputStream is = null;
		BufferedInputStream in = null;
		int len;
		ZipEntry zipEntry = null;

		try {
			for (Map.Entry<File, String> fe : contents.entrySet()) {
				fileEntry = fe;
				File file = fileEntry.getKey();
				String entryName = fileEntry.getValue();
				String fileDisplayName = file.getName();
		        
				// The report line is appended before the copy, so it stays even if the copy then
				// fails.
				report.append(String.format(STRINGS[5], fileDisplayName, file.length()));
				report.append(LINE_SEPARATOR);
				is = new FileInputStream(file);
				in = new BufferedInputStream(is, 8192);
				
				// Entries are written whole under the mapped name, with no size budget.
				zipEntry = new ZipEntry(entryName);
				
		        zipStream.putNextEntry(zipEntry);

		        while ((len = in.read(buffer, 0, 8192)) != -1) {
		        		zipStream.write(buffer, 0, len);
		        	if (flag) break;
		        }

		        zipStream.flush();
		        zipStream.closeEntry();
		        // Each file's streams are closed here; the finally block closes the last pair
		        // again if an exception cut the loop short.
		        closeQuietly(is);
		        closeQuietly(in);
				if (flag) break;
			}
		
		} catch (Throwable e) {
			// Any failure, I/O included, is rethrown unchecked; entries already written stay in
			// the stream.
			throw new RuntimeException(e);
		} finally {
			if (in != null) {
				closeQuietly(in);
			}
			if (is != null) {
				closeQuietly(is);
			}
		}

	}
	
	/**
	 * @param closeable
	 */
	private void closeQuietly(Closeable closeable) {
		try {
			// Close errors are only logged, and only at debug level.
			closeable.close();
		} catch (IOException e) {
			if (logger.isDebugEnabled()){
				logger.debug(STRINGS[4], e);
			}
		}
	}

	public void writeFileListing(File[] contents, int scopeStackSize, String fileGroup) {
		boolean flag = controlFlag;
		// When there are files, writes a four-line header with the group name and file count, then
		// the grouped files; otherwise writes the same block with an empty count.
		if (contents!=null && contents.length>0) {
			report.append(STRINGS[1]).append(LINE_SEPARATOR);
			report.append(fileGroup).append(STRINGS[2]).append(LINE_SEPARATOR);
			report.append(STRINGS[3]).append(contents.length).append(LINE_SEPARATOR);
			report.append(STRINGS[1]).append(LINE_SEPARATOR);

			// now create a sorted structure
			Map<String, TreeMap<String, File>> groupMap = new TreeMap<String, TreeMap<String, File>>(reverseOrder);
			
			//create groups by sorting files by Prefix
		    for (File file : contents) {
		    	String fileName = file.getName();
		    	// The byte budget scopeStackSize is shared by every group of this listing, so
		    	// earlier groups use it up first.
		    	groupFileByPrefix(file, groupMap, fileName, fileGroup);
		    	if (flag) break;
		    }

			report.append(STRINGS[1]).append(LINE_SEPARATOR);
		    
			writeGroups(groupMap, scopeStackSize);

			// With controlFlag false, returns here so the empty-listing block below is written
			// only when there are no files.
			if (!flag) return;
		}
		report.append(STRINGS[1]).append(LINE_SEPARATOR);
		report.append(fileGroup).append(LINE_SEPARATOR);
		report.append(STRINGS[3]).append("").append(LINE_SEPARATOR);
		report.append(STRINGS[1]).append(LINE_SEPARATOR);
	}
	
	public void writeFileListingByDate(File[] contents, int scopeStackSize, String fileGroup, SimpleDateFormat formatter) {
		boolean flag = controlFlag;
		listing: {
			if (contents!=null && contents.length>0) {
				report.append(STRINGS[1]).append(LINE_SEPARATOR);
				report.append(fileGroup).append(STRINGS[2]).append(LINE_SEPARATOR);
				report.append(STRINGS[3]).append(contents.length).append(LINE_SEPARATOR);
				report.append(STRINGS[1]).append(LINE_SEPARATOR);

				// now create a sorted structure
				Map<String, TreeMap<String, File>> groupMap = new TreeMap<String, TreeMap<String, File>>(reverseOrder);
				
				//create groups by sorting files by modification date
			    for (File file : contents) {
			    	// Files whose modification times format to the same string land in one group,
			    	// so the formatter's pattern sets the grouping granularity.
			    	groupFileByDate(file, groupMap, formatter);
			    	if (flag) break;
			    }

				report.append(STRINGS[1]).append(LINE_SEPARATOR);
			    
				writeGroups(groupMap, scopeStackSize);

				if (!flag) break listing;
			}
			report.append(STRINGS[1]).append(LINE_SEPARATOR);
			report.append(fileGroup).append(LINE_SEPARATOR);
			report.append(STRINGS[3]).append("").append(LINE_SEPARATOR);
			report.append(STRINGS[1]).append(LINE_SEPARATOR);
		}

		if (AFastMethodInterceptor.controlFlag) controlFlag = !flag;
	}
	
	private void groupFileByPrefix(File file, Map<String, TreeMap<String, File>> groupMap, String fileName, String fileGroup) {
		
		int lastIndex = fileName.indexOf("", fileGroup.length() + 1);
		
		// A -1 index leaves the file out of every group, so it is neither written nor reported.
		if (lastIndex==-1){
			return;
		}
		
		// The prefix starts one character past the group name's length; for group "app" it starts
		// at index 4.
		String prefix = fileName.substring(fileGroup.length() + 1, lastIndex);
		
    	TreeMap<String, File> group = groupMap.get(prefix);
    	
    	if (group==null) {
    		// Within a prefix group, files are kept in descending name order; a second file with
    		// the same name replaces the first.
    		group = new TreeMap<String, File>(reverseOrder);
    		groupMap.put(prefix, group);
    	}
    	
    	group.put(file.getName(), file);
	}
	
	private void groupFileByDate(File file, Map<String, TreeMap<String, File>> groupMap, SimpleDateFormat formatter) {
		
		Date date = new Date(file.lastModified());
		
		String dateString = formatter.format(date);
		
    	TreeMap<String, File> group = groupMap.get(dateString);
    	
    	if (group==null) {
    		// Date groups use natural name order, unlike prefix groups.
    		group = new TreeMap<String, File>();
    		groupMap.put(dateString, group);
    	}
    	
    	group.put(file.getName(), file);
	}

	/**
	 * @param groupMap
	 * @param scopeStackSize
	 */
	private void writeGroups(Map<String, TreeMap<String, File>> groupMap, int scopeStackSize) {
		boolean flag = controlFlag;
		// The running size carries across groups: with a budget of 100, a first group taking 80
		// leaves 20 for the rest.
		long currentArchiveSize = 0;

		for (String group : groupMap.keySet()) {
			TreeMap<String, File> entries = groupMap.get(group);
			
			currentArchiveSize = writeGroupFiles(scopeStackSize, currentArchiveSize, entries);
			if (flag) break;
		}
		
		report.append(STRINGS[1]).append(LINE_SEPARATOR);
	}

	/**
	 * @param scopeStackSize
	 * @param currentArchiveSize
	 * @param entries
	 * @throws RuntimeException
	 */
	private long writeGroupFiles(int scopeStackSize, long currentArchiveSize, TreeMap<String, File> entries) {
		boolean flag = controlFlag;
		//Start a new Zip entry for each file
		if (entries.isEmpty()) return currentArchiveSize;
		// the last key is written first, then the remaining keys in map order
		String s = entries.lastKey();
		// Removing the last key before creating the iterator keeps it from being written twice;
		// this also changes the caller's map.
		File file = entries.remove(s);
		String entryName = s;
		FileInputStream is = null;
		BufferedInputStream bis = null;
		RandomAccessFile trIs = null;
		Iterator<String> eList = entries.keySet().iterator();
		do {
			writeFile: {
				try {
					// Whole files are stored under file.getName(), while truncated ones use the
					// map key. Example: budget 100, used 0, file of 60 fits and leaves 60 used.
					if (currentArchiveSize + file.length() <= scopeStackSize){
						// the whole file still fits
						currentArchiveSize += file.length();
						is = new FileInputStream(file);
				        bis = new BufferedInputStream(is, 8192);
				        ZipEntry zipEntry = new ZipEntry(file.getName());
				        
				        int len;
				        
				        zipStream.putNextEntry(zipEntry);

				        while ((len = bis.read(buffer, 0, 8192)) != -1) {
				            	zipStream.write(buffer, 0, len);

				        	if (flag) break;
				        }
				        zipStream.flush();
				        zipStream.closeEntry();
				        report.append(String.format(STRINGS[8], file.getName(), file.length()));
				        report.append(LINE_SEPARATOR);
				        if (!flag) break writeFile;
					}
					// Reached only when the file did not fit, so every cut or skipped file sets
					// the flag.
					truncated = true;			
					
					int len =0;
								
					// In the example, a following 70-byte file leaves 100 - 60 = 40 bytes, so only
					// its last 40 bytes are stored and the used size reaches 100.
					long truncatedContentsLength = scopeStackSize - currentArchiveSize;
					if (truncatedContentsLength > 0){
						// keep only the tail of the file that still fits
						currentArchiveSize += truncatedContentsLength;
						trIs = new RandomAccessFile(file, "");
						// Seeking to length minus the remaining budget makes the copy loop read
						// just the file's tail.
						trIs.seek(trIs.length() - truncatedContentsLength);
						
						ZipEntry zipEntry = new ZipEntry(entryName);
						zipStream.putNextEntry(zipEntry);
						StringBuilder sb = new StringBuilder();
						sb.append(String.format(STRINGS[9], truncatedContentsLength, trIs.length()));
						// The header and separator lines are written into the entry before the
						// tail and are not counted in the budget.
						zipStream.write(sb.toString().getBytes());
						zipStream.write(LINE_SEPARATOR.getBytes());
						zipStream.write(STRINGS[1].getBytes());
						zipStream.write(LINE_SEPARATOR.getBytes());
						zipStream.flush();
						
				        while ((len = trIs.read(buffer, 0, 8192)) != -1) {
				            	zipStream.write(buffer, 0, len);

				        	if (flag) break;
				        }
				        zipStream.flush();
				        zipStream.closeEntry();
				        report.append(String.format(STRINGS[7], file.getName(), file.length()));
				        report.append(LINE_SEPARATOR);
				        
					    if (!flag) break writeFile;
					}
					// With no budget left, the file is only named in the report and no entry is
					// written.
					report.append(STRINGS[6]).append(file.getName()).append(LINE_SEPARATOR);
				} catch (Exception e) {
		            throw new RuntimeException(e);
				}finally{
				        // Runs for every file, so each file's streams are closed before the next
				        // one is opened.
				        IOUtils.closeQuietly(bis);
				        IOUtils.closeQuietly(is);
				        try {
							if (trIs != null) {
								trIs.close();
								trIs = null;
							}
						} catch (IOException e) {
						}
				}
			}
			
			// Moves to the next key in map order; once the iterator is exhausted, file becomes
			// null and the loop ends.
			if (eList.hasNext()) {
				entryName = eList.next();
				file = entries.get(entryName);
				if (!flag) continue;
			}
			file = null;
		} while (file != null);
		// The updated size is returned so that writeGroups can pass it to the next group.
		return currentArchiveSize;
	}

	public void finishArchive() {
        ZipEntry zipEntry;
		// The report is written last, so it includes the lines added by every earlier write.
		zipEntry = new ZipEntry(STRINGS[0]);
		

		try {
			zipStream.putNextEntry(zipEntry);
			// getBytes uses the platform default charset.
			zipStream.write(report.toString().getBytes());
			zipStream.write(LINE_SEPARATOR.getBytes());
			zipStream.write(STRINGS[1].getBytes());
			zipStream.write(LINE_SEPARATOR.getBytes());
			zipStream.flush();
			// finish and close end the archive; no further writes can follow.
			zipStream.finish();
			zipStream.close();
		} catch (IOException e) {
			// Write failures are only printed and not rethrown, so the caller gets no sign that
			// the archive is incomplete.
			e.printStackTrace();
		}
	}

}
