/*
 * Base for a deferred lookup that produces a ClassInfo, with the class loader the lookup uses.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

abstract class ClassInfoSource {
   ClassLoader loader;

   protected ClassInfoSource(ClassLoader loader) {
      this.loader = loader;
   }

   abstract ClassInfo resolve();

   abstract String getName();
}
