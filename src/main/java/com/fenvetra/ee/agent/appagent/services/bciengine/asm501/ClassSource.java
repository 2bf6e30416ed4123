/*
 * Pairs a class-file stream with the loader it was found in; ClassInfo(String, ClassSource) reads
 * and closes the stream.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import java.io.InputStream;

class ClassSource {
   InputStream stream;
   ClassLoader loader;

   ClassSource(ClassLoader loader, InputStream stream) {
      this.loader = loader;
      this.stream = stream;
   }
}
