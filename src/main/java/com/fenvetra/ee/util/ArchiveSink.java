package com.fenvetra.ee.util;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * Takes groups of files into an archive, within a size limit, and lists them in its report.
 */
public interface ArchiveSink {

    void writeFileListing(File[] contents, int limit, String fileGroup);

    void writeFileListingByDate(File[] contents, int limit, String fileGroup, SimpleDateFormat formatter);

    void finishArchive();
}
