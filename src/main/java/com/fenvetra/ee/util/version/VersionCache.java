package com.fenvetra.ee.util.version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

public abstract class VersionCache
{

    /**
     * The base directory
     */
    protected final File baseDir;


    /**
     * The secondary directory to search for cache entries
     */
    protected final File secondaryDir;


    /**
     * Versions cached
     */
    protected String[] versions;


    /**
     * Time of the last directory scan
     */
    private long lastScanTime;


    /**
     * Amount of time after which the directories are scanned again
     */
    private static final long RESCAN_INTERVAL_MS = 10 * 60 * 1000;

    /**
     * Pattern a file name in the base directory must match to be accepted
     */
    private static final Pattern versionPattern;


    /**
     * Acceptable separator
     */
    private static final String versionSeparator;

    private static final String[] decodedStrings;

    /**
     * Creates a new instance
     */
    protected VersionCache()
    {
        baseDir = getBaseDir();
        secondaryDir = getSecondaryDir();
    }

    /**
     * Returns the base directory
     *
     * @return Base directory
     */
    public abstract File getBaseDir();


    /**
     * Returns the secondary directory, by default we do not search for secondary directories in attempts to find cached
     * items
     *
     * @return Secondary directory to search for cached items if one is required.
     */
    public File getSecondaryDir()
    {
        return null;
    }


    /**
     * Returns the versions cached in the directories
     *
     * @return Versions cached in the directories
     */
    public String[] listVersions()
    {

        final long currentTime = System.currentTimeMillis();

        if (versions == null || (currentTime - lastScanTime) > RESCAN_INTERVAL_MS)
        {
            final Set<String> versionSet = new HashSet<String>();


            /**
             * Files in the base directory
             */
            if (secondaryDir == null && baseDir != null && baseDir.isDirectory())
            {
                final File[] files = baseDir.listFiles();

                if (files != null)
                {
                    for (final File f : files)
                    {
                        if (f.isDirectory())
                        {
                            continue;
                        }

                        // File name, check if it matches the pattern
                        final String name = f.getName();

                        if (versionPattern.matcher(name).matches())
                        {
                            versionSet.add(name.substring(name.indexOf(versionSeparator) + versionSeparator.length(), name.length() - 4));
                        }
                    }
                }
            }


            /**
             * Secondary source
             */
            if (secondaryDir != null && secondaryDir.isDirectory())
            {
                final File[] files = secondaryDir.listFiles();

                if (files != null)
                {
                    for (final File f : files)
                    {
                        if (!f.isDirectory())
                        {
                            continue;
                        }


                        if (f.getName().startsWith(decodedStrings[0]))
                        {
                            versionSet.add(f.getName().substring(3));
                        }
                    }
                }
            }


            // Collect results
            versions = versionSet.toArray(new String[versionSet.size()]);
            lastScanTime = currentTime;
        }

        return versions;
    }


    /**
     * Returns set of versions that are missing
     *
     * @param requested Requested versions
     *
     * @return Missing versions
     */
    public String[] filterMissing(final String[] requested)
    {
        final Set<String> cache = getCachedVersions();

        final List<String> missing = new ArrayList<String>();

        for (final String req : requested)
        {
            if (!cache.contains(req))
            {
                missing.add(req);
            }

        }


        if (missing.size() > 0)
        {
            return missing.toArray(new String[missing.size()]);
        }


        return null;
    }


    /**
     * Returns the versions as a set to make lookups quicker
     *
     * @return Cached versions as a set
     */
    private Set<String> getCachedVersions()
    {
        listVersions();

        final Set<String> result = new HashSet<String>(versions.length);


        for (final String version : versions)
        {
            result.add(version);
        }


        return result;
    }


    /**
     * Extracts the archive file to the given directory
     *
     * @param archiveFile    Archive file
     * @param agentDirectory directory to extract to
     * @param delete         whether to delete the archive afterwards
     */
    public void extractArchive(final File archiveFile, final File agentDirectory, final boolean delete)
    {
        // Make sure the file actually exists
        if (!archiveFile.exists() || archiveFile.isDirectory())
        {
            throw new RuntimeException(String.format(decodedStrings[1], archiveFile.getAbsolutePath(), baseDir.getAbsolutePath()));
        }

        try
        {
            // Open the archive
            final ZipFile zipFile = new ZipFile(archiveFile);

            // Extract all the data
            extractAll(zipFile, agentDirectory);
            zipFile.close();


            // Delete if desired
            if (delete)
            {
                archiveFile.delete();
            }

        }
        catch (final Exception e)
        {
            throw new RuntimeException(e);
        }
    }


    /**
     * Extracts all the entries from the specified zip file
     *
     * @param zipFile   Zip file to extract entries from
     * @param agentHome Target directory
     *
     * @throws IOException if reading or writing an entry fails
     */
    private void extractAll(final ZipFile zipFile, final File agentHome) throws IOException
    {
        final Enumeration<? extends ZipEntry> entries = zipFile.entries();


        // Cycle through the entries
        while (entries.hasMoreElements())
        {
            final ZipEntry zipEntry = entries.nextElement();

            if (zipEntry.isDirectory())
            {
                // Directories are created while extracting files
            }
            else if (!zipEntry.getName().startsWith(agentHome.getName()))
            {
                // Skip entries outside the target directory's name
            }
            else
            {
                // Copy it over
                extractEntry(zipEntry, zipFile, agentHome);
            }
        }
    }


    /**
     * Extracts a given zip entry to directory
     *
     * @param zipentry Zip entry to extract
     * @param zipFile  Zip file to fetch entry from
     * @param baseDir  Target directory
     *
     * @throws IOException if reading or writing the entry fails
     */
    private void extractEntry(final ZipEntry zipentry, final ZipFile zipFile, final File baseDir) throws IOException
    {
        try (final InputStream is = zipFile.getInputStream(zipentry))
        {
            String entryName = zipentry.getName();
            if (entryName.startsWith(baseDir.getName()))
            {
                entryName = entryName.substring(baseDir.getName().length() + 1);
            }
            final File entryFile = new File(baseDir, entryName);

            // Skip entries whose path leads outside the target directory
            if (!entryFile.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator))
            {
                return;
            }


            // Make sure it exists
            entryFile.getParentFile().mkdirs();
            try (final FileOutputStream out = new FileOutputStream(entryFile))
            {
                IOUtils.copy(is, out);
            }
        }
    }

    /**
     * Formats a message with the shared message template
     *
     * @param errorMessage Message of which to format
     *
     * @return Formatted message
     */
    public static String formatMessage(final String errorMessage)
    {
        return String.format(decodedStrings[2], errorMessage);
    }


    static
    {
        versionSeparator = xorDecode(xorChars(""));

        // Assign decoded strings
        decodedStrings = new String[]{
                xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars(""))
        };


        // File name pattern
        versionPattern = Pattern.compile(xorDecode(xorChars("")));
    }

    private static char[] xorChars(final String str)
    {
        final char[] chars = str.toCharArray();

        // Single characters get an extra mask
        if (chars.length == 1)
        {
            chars[0] ^= 'm';
        }

        return chars;
    }

    private static String xorDecode(final char[] encrypted)
    {
        // Invert
        for (int i = 0, j = encrypted.length; j > i; i++)
        {
            encrypted[i] ^= i % 5 == 0 ? ':' : i % 5 == 1 ? '\'' : i % 5 == 2 ? 'T' : i % 5 == 3 ? '"' : 'm';
        }


        return new String(encrypted).intern();
    }
}
