package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.util.ArchiveIoException;
import com.fenvetra.ee.util.XmlPrinter;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class XmlSnapshotWriter {
    XmlPrinter document;
    private String filePath;
    private final HotspotTable source;
    private static final Logger log;
    private static final String TEMP_SUFFIX;
    private static final String[] strings;

    static {
        final String[] values = new String[21];
        TEMP_SUFFIX = decode(prepare(""));
        values[20] = decode(prepare(""));
        values[19] = decode(prepare(""));
        values[18] = decode(prepare(""));
        values[17] = decode(prepare(""));
        values[16] = decode(prepare(""));
        values[15] = decode(prepare(""));
        values[14] = decode(prepare(""));
        values[13] = decode(prepare(""));
        values[12] = decode(prepare(""));
        values[11] = decode(prepare(""));
        values[10] = decode(prepare(""));
        values[9] = decode(prepare(""));
        values[8] = decode(prepare(""));
        values[7] = decode(prepare(""));
        values[6] = decode(prepare(""));
        values[5] = decode(prepare(""));
        values[4] = decode(prepare(""));
        values[3] = decode(prepare(""));
        values[2] = decode(prepare(""));
        values[1] = decode(prepare(""));
        values[0] = decode(prepare(""));
        strings = values;
        log = Logger.getLogger(decode(prepare("")));
    }

    public XmlSnapshotWriter(final HotspotTable source) {
        super();
        this.source = source;
    }

    public boolean open() {
        final String folder = this.source.getSnapshotFolder();
        if (folder == null) {
            return false;
        }
        this.filePath = folder + File.separator + this.source.getSnapshotFileName();
        try {
            (this.document = new XmlPrinter()).getDocument().appendChild(this.document.getDocument().createElement(XmlSnapshotWriter.strings[19]));
            return true;
        }
        catch (ParserConfigurationException e) {
            log.error(XmlSnapshotWriter.strings[18], e);
            return false;
        }
    }

    public void addEntryWithFlag(final String key, final String[] stack, final boolean hasError) {
        this.addCallElement(XmlSnapshotWriter.strings[17], key, stack, hasError, true);
    }

    public void addEntry(final String key, final String[] stack) {
        this.addCallElement(XmlSnapshotWriter.strings[20], key, stack, false, false);
    }

    public void save(final Set<Long> aggregations) {
        final boolean state = AgentConfig.flowFlag;
        try {
            if (AgentConfig.includeTrackedIds) {
                for (final Long id : this.source.getTrackedIds()) {
                    this.addIdElement(XmlSnapshotWriter.strings[5], id);
                    if (state) {
                        break;
                    }
                }
                if (aggregations != null) {
                    final Iterator<Long> iterator = aggregations.iterator();
                    while (iterator.hasNext()) {
                        final Long id = iterator.next();
                        this.addIdElement(XmlSnapshotWriter.strings[5], id);
                        if (state) {
                            break;
                        }
                    }
                }
            }
            // Write to a temporary file first, then swap it in place of the target.
            final String targetName = this.filePath + XmlSnapshotWriter.TEMP_SUFFIX;
            log.info(XmlSnapshotWriter.strings[9] + targetName);
            XmlPrinter.writeToFile(this.document.getDocument().getDocumentElement(), targetName);
            this.document = null;
            final File target = new File(this.filePath);
            final File temp = new File(targetName);
            boolean deleted = true;
            if (target.exists() && !target.delete()) {
                deleted = false;
                log.warn(XmlSnapshotWriter.strings[1] + target.getAbsolutePath() + XmlSnapshotWriter.strings[8] + temp.getAbsolutePath() + XmlSnapshotWriter.strings[7]);
            }
            if (deleted) {
                final boolean renamed = temp.renameTo(target);
                if (!renamed) {
                    log.warn(XmlSnapshotWriter.strings[6] + temp.getAbsolutePath() + XmlSnapshotWriter.strings[3] + target.getAbsolutePath());
                    if (!state) {
                        return;
                    }
                }
                log.info(XmlSnapshotWriter.strings[0] + target.getAbsolutePath() + XmlSnapshotWriter.strings[2]);
            }
        }
        catch (ArchiveIoException e) {
            log.error(XmlSnapshotWriter.strings[4], e);
        }
    }

    private void addIdElement(final String tag, final Long id) {
        final Element idElement = this.document.getDocument().createElement(tag);
        idElement.setAttribute(XmlSnapshotWriter.strings[10], id.toString());
        this.document.getDocument().getDocumentElement().appendChild(idElement);
    }

    private void addCallElement(final String tag, final String key, final String[] stack, final boolean hasError, final boolean addStats) {
        final boolean state = AgentConfig.flowFlag;
        final Element rowElement = this.document.getDocument().createElement(tag);
        rowElement.setAttribute(XmlSnapshotWriter.strings[14], key);
        rowElement.setAttribute(XmlSnapshotWriter.strings[12], StringUtil.join(stack));
        if (hasError) {
            rowElement.setAttribute(XmlSnapshotWriter.strings[15], XmlSnapshotWriter.strings[13]);
        }
        if (addStats) {
            final StringBuilder pre = new StringBuilder();
            final StringBuilder ip = new StringBuilder();
            final String[] array = stack;
            final int length = array.length;
            int i = 0;
            while (i < length) {
                final String id = array[i];
                final CallSiteStats stat = this.source.getStats(key, id);
                if (pre.length() > 0) {
                    pre.append("");
                    ip.append("");
                }
                pre.append((stat != null) ? (stat.isTrivial() ? "" : "") : "");
                if (stat != null) {
                    ip.append("");
                    final Iterator<Map.Entry<Long, Long>> iterator = stat.getSignatureMap().entrySet().iterator();
                    while (iterator.hasNext()) {
                        final Map.Entry<Long, Long> entry = iterator.next();
                        final Long t = entry.getKey();
                        final Long v = entry.getValue();
                        ip.append(t.toString()).append("").append(v.toString());
                        if (iterator.hasNext()) {
                            ip.append("");
                        }
                        if (state) {
                            break;
                        }
                    }
                    ip.append("");
                }
                ++i;
                if (state) {
                    break;
                }
            }
            rowElement.setAttribute(XmlSnapshotWriter.strings[11], pre.toString());
            rowElement.setAttribute(XmlSnapshotWriter.strings[16], ip.toString());
        }
        this.document.getDocument().getDocumentElement().appendChild(rowElement);
    }

    // Flips the first character of one-character inputs before decoding.
    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final char[] array = charArray;
            final int index = 0;
            array[index] ^= '\u0006';
        }
        return charArray;
    }

    // XORs each character with a key that repeats every five positions.
    private static String decode(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 6 : 100) : 106) : 49) : 94);
        }
        return new String(array).intern();
    }
}
