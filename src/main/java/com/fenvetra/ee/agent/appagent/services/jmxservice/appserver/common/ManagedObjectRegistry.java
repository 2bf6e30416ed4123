/*
 * Caches one AManagedObject for each server and version pair. The object is created by reflection
 * from a class name made of a fixed prefix plus the requested type. The map is static and
 * concurrent, so all instances share it, and getManagedObjects exposes it. A failure during lookup
 * or creation is logged and produces null.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.statistics.AManagedObject;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ManagedObjectRegistry {

    private static final Logger logger = Logger.getLogger(decode(prepare("")));

    private static Map<ObjectKey, AManagedObject> managedObjects = new ConcurrentHashMap<ObjectKey, AManagedObject>();

    public AManagedObject loadManagedObject(String type, String server, String serverVersion){

        try{
            // The key holds only the server and the version. A later call for the same pair with a
            // different type returns the object already cached.
            ObjectKey key = new ObjectKey(server, serverVersion);
            AManagedObject myManagedObject = managedObjects.get(key);

            if (myManagedObject==null){
                Class cls;
                // The prefix is put in front of the type to form a fully qualified class name, and
                // newInstance needs a no-argument constructor. A missing class, a failed
                // construction or a failed cast ends up in the Throwable handler.
                cls = Class.forName(classPrefix + type);
                myManagedObject = (AManagedObject) cls.newInstance();
                // The cache entry is stored before the info line, so a logging failure still
                // leaves the object cached.
                managedObjects.put(key, myManagedObject);
                logger.info(strings[0] + type +
                        strings[1] +
                        server + strings[3] + serverVersion);
            }

            return myManagedObject;
        } catch (Throwable t) {
            logger.error(strings[2], t);
        }
        return null;
    }

    public static Map<ObjectKey, AManagedObject> getManagedObjects() {
        return managedObjects;
    }



    /**
     * Decoded once, when the class loads, and used only as the prefix for class names.
     */
    private static final String classPrefix =
            decode(prepare(""));

    private static final String[] strings = {
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))
    };

    // strings are stored XOR-encoded
    private static char[] prepare(String s) {
        // Only a one-character input is first XORed with 0x38 (56). Combined with the index-0 key
        // of 105, that one character is XORed by 81 overall.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x38;
        }
        return chars;
    }

    /**
     * Each character is XORed in place with a key chosen by its position modulo 5; because XOR
     * reverses itself, the same routine encodes. The result is interned.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
