/*
 * Loads XML configuration files from the directory a HotspotTable names into that table's
 * ExitPointConfigurator. loadDirectory lists the files a ConfigFileFilter accepts for the
 * configured extension and passes each to loadFile. loadFile registers methods from one kind of
 * child element of the root, queues pending methods from a second kind and pending numeric ids
 * from a third. A file that fails to parse is logged and skipped, and the rest still load.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.Collection;

public class SnapshotConfigLoader {

    private static final Logger logger;

    /**
     * Returns false when no directory is configured or the path is not an existing, readable
     * directory; otherwise true, even when no file matches or a file fails to parse.
     */
    public boolean loadDirectory(HotspotTable service) {
        String encodedClassDir = service.getConfigDirectory();
        if (encodedClassDir == null) {
            return false;
        }

        File encodedDir = new File(encodedClassDir);
        File[] files = null;

        String extension = service.getConfigFileExtension();

        if (encodedDir.exists() && encodedDir.canRead() && encodedDir.isDirectory()) {
            // listFiles guarantees no order, so the order in which files are loaded is not fixed.
            files = encodedDir.listFiles(new ConfigFileFilter(this, extension));

            if (files != null && files.length > 0) {
                for (File file : files) {
                    logger.info(decodedStrings[13] + file.getAbsolutePath());
                    loadFile(file, service.getExitPointConfigurator());
                }
            }
        } else {
            return false;
        }

        return true;
    }

    private void loadFile(File file, ExitPointConfigurator configurator) {
        Document doc = null;
        try {
            doc = XmlUtils.parseFile(file);
        } catch (Exception e) {
            logger.error(decodedStrings[2] + file.getAbsolutePath(), e);
            return;
        }

        // For each element of this kind, a class attribute containing either of two markers is
        // registered as generic methods under the text before the first occurrence of a third
        // marker; any other class name is registered whole as plain methods. Both forms take a
        // split method list, a regex flag that defaults to false, and the notStringVal attribute
        // split into a list.
        Collection<Element> typeElements = XmlUtils.getChildElementsByName(doc.getDocumentElement(), decodedStrings[9]);

        if (typeElements != null && typeElements.size() > 0) {
            for(Element typeElement : typeElements) {
                String className = typeElement.getAttribute(decodedStrings[4]);
                boolean isRegex = StringUtil.toBoolean(typeElement.getAttribute(decodedStrings[8]), false);

                String notStringVal = typeElement.getAttribute(decodedStrings[3]);

                String methodNamesStr = typeElement.getAttribute(decodedStrings[12]);
                if (className.contains(decodedStrings[5]) || className.contains(decodedStrings[10])) {
                    configurator.registerGenericMethods(className.substring(0, className.indexOf(decodedStrings[6])), StringUtil.splitToList(typeElement.getAttribute(decodedStrings[1])), isRegex, notStringVal != null ? StringUtil.splitToList(notStringVal) : null);
                } else {
                    // Only the plain form also passes methodNamesStr, split into its own list.
                    configurator.registerMethods(typeElement.getAttribute(decodedStrings[4]), StringUtil.splitToList(typeElement.getAttribute(decodedStrings[1])), isRegex, notStringVal != null ? StringUtil.splitToList(notStringVal) : null, methodNamesStr != null ? StringUtil.splitToList(methodNamesStr, "") : null);
                }
                // Called once per element, so the configurator is flagged ready as soon as this
                // file yields one registration.
                configurator.setReady(true);
            }
        }

        // Elements of the second kind pass a class name and the method attribute, unsplit, to
        // addPendingMethod.
        Collection<Element> delTypeElements = XmlUtils.getChildElementsByName(doc.getDocumentElement(), decodedStrings[0]);
        if (delTypeElements != null && delTypeElements.size() > 0) {
            for(Element delTypeElem: delTypeElements) {
                String className = delTypeElem.getAttribute(decodedStrings[4]);
                String methNames = delTypeElem.getAttribute(decodedStrings[1]);
                configurator.addPendingMethod(className, methNames);
            }
        }

        // Whenever this lookup returns a collection, even an empty one, the business transaction
        // service is reset before any id is queued. Each element's attribute is parsed with
        // Long.valueOf, and text that is not a valid long throws NumberFormatException, which
        // nothing in this class catches.
        Collection<Element> filterElements = XmlUtils.getChildElementsByName(doc.getDocumentElement(), decodedStrings[11]);
        if (filterElements != null) {
            TransactionMonitorService.getInstance().getBusinessTransactionService().reset();
            for (Element filterElem : filterElements) {
                String classVal = filterElem.getAttribute(decodedStrings[7]);
                Long classHash = Long.valueOf(classVal);
                configurator.addPendingId(classHash);
            }
        }
    }
    private static final String[] decodedStrings = { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };

    
    
    static {
        logger = Logger.getLogger(xorDecode(toXorChars("")));
    }

    private static char[] toXorChars(String toXor) {
        char[] tmp = toXor.toCharArray();
        if (tmp.length == 1) {
            tmp[0] ^= 112;
        }
        return tmp;
    }

    private static String xorDecode(char[] toXor) {
        int len = toXor.length;
        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    toXor[i] ^= 100;
                    break;
                case 1:
                    toXor[i] ^= 10;
                    break;
                case 2:
                    toXor[i] ^= 70;
                    break;
                case 3:
                    toXor[i] ^= 15;
                    break;
                default:
                    toXor[i] ^= 112;
                    break;
            }
        }
        return new String(toXor).intern();
    }

}
