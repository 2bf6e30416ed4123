/*
 * Models one class's place in the type hierarchy for the bytecode engine. It records the name,
 * superclass name, interface names, access flags, visible annotation names and method signatures.
 * That data comes from raw class bytes (ASM's ClassReader visits this object), from an ASM
 * ClassNode, from a loaded Class, or from values passed in. Superclass and interface objects are
 * looked up by name through the shared ClassInfoRepository only when first needed, and are held in
 * weak references. isSubclassOf, implementsInterface and isAssignableFrom walk that lazily built
 * graph with a depth cap of 50. Every constructor except the loader-only one ends in initialize,
 * which marks the instance configured only when the repository context is enabled and at least one
 * annotation was found.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.AnnotationVisitor;
import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.ClassVisitor;
import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.tree.AnnotationNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ClassInfo extends ClassVisitor implements TypeInfo {
   private static final Logger LOG;
   private static final String[] EMPTY_NAMES;
   protected static final String OBJECT_CLASS_NAME;
   private static final int MAX_DEPTH = 50;
   /**
    * Weak so this object never keeps a class loader alive; null when the class was given a null
    * loader, and getClassLoader then returns null.
    */
   private final WeakReference<ClassLoader> loaderRef;
   private String name;
   /**
    * Dot-form name of the direct superclass; stays null when none was read, as for
    * java.lang.Object, whose superName ASM reports as null.
    */
   String superName;
   /**
    * Cached superclass object, filled by getSuperClass or eagerly by the Class constructor; if the
    * referent is collected, getSuperClass looks it up again.
    */
   private volatile WeakReference<ClassInfo> superRef;
   private int access;
   private String[] interfaceNames;
   /**
    * Parallel to interfaceNames, index for index; created and filled lazily by resolveInterfaces
    * unless the Class constructor filled it eagerly.
    */
   private volatile WeakReference<ClassInfo>[] interfaceRefs;
   /**
    * Set once a superclass lookup has failed (or there is no super name) so getSuperClass does not
    * repeat a repository search that cannot succeed.
    */
   private volatile boolean superResolved;
   private volatile Type objectType;
   /**
    * Cached result of getAllSupertypeNames; null until first computed.
    */
   private volatile String[] allSupertypeNames;
   /**
    * Dot-form names of visible annotations; EMPTY_NAMES when there are none, null when not yet
    * read, which makes getAnnotationNames load them on demand.
    */
   private volatile String[] annotationNames;
   /**
    * Scratch list filled by visitAnnotation during readClass and cleared to null after a
    * successful read; visitAnnotation needs it to be non-null.
    */
   private List<Type> annotationTypes;
   private static volatile ClassInfoRepository repository;
   /**
    * Shared by all instances and filled from the repository context on the first initialize call.
    */
   private static BciEngineContext config;
   private boolean configured;
   /**
    * Name-plus-descriptor signatures; null means not collected yet, in which case hasMethod tries
    * to fill it by reflection from classRef.
    */
   private Set<MethodSignature> methodSet;
   private volatile boolean loaded;
   /**
    * Set only by the Class constructors; lets hasMethod reflect on the loaded class without
    * keeping it from being unloaded.
    */
   private WeakReference<Class<?>> classRef;
   private static final String[] strings;

   /**
    * Parses the class file from the source stream; readClass closes the stream when done, and any
    * parse error is logged rather than thrown.
    */
   ClassInfo(String className, ClassSource source) {
      // 327680 is the ASM 5 API level (5 << 16) that ClassVisitor requires.
      super(327680);
      this.loaderRef = source.loader != null?new WeakReference(source.loader):null;
      this.name = ClassNameUtil.toDotName(className);
      if(LOG.isTraceEnabled()) {
         LOG.trace(strings[13] + className);
      }

      this.readClass(source.stream);
      this.initialize();
   }

   /**
    * Takes everything from an already parsed ClassNode, so no bytes are read. Invisible
    * annotations are not recorded, and methods are stored as name and descriptor only.
    */
   ClassInfo(ClassNode clsNode, ClassLoader loader) {
      super(327680);
      int mode = ControlFlags.mode;
      this.loaderRef = loader != null?new WeakReference(loader):null;
      this.name = ClassNameUtil.toDotName(clsNode.name);
      this.superName = ClassNameUtil.toDotName(clsNode.superName);
      // Interface names in a ClassNode use the internal slash form, so they are converted to dot
      // form like the other names.
      this.interfaceNames = convertNames((String[])clsNode.interfaces.toArray(new String[clsNode.interfaces.size()]));
      this.access = clsNode.access;
      List visAnn = clsNode.visibleAnnotations;
      if(visAnn != null) {
         this.annotationNames = new String[visAnn.size()];
         int i = 0;
         Iterator annotations = visAnn.iterator();

         while(annotations.hasNext()) {
            AnnotationNode annotation = (AnnotationNode)annotations.next();
            this.annotationNames[i++] = ClassNameUtil.toDotName(Type.getType(annotation.desc).getClassName());
            if(mode != 0) {
               break;
            }
         }

         if(mode != 0) {
            this.annotationNames = EMPTY_NAMES;
         }
      } else {
         // No visible annotations yields the empty array rather than null, so getAnnotationNames
         // never tries to load them again.
         this.annotationNames = EMPTY_NAMES;
      }

      this.methodSet = new HashSet();
      if(clsNode.methods != null) {
         Iterator methods = clsNode.methods.iterator();

         while(methods.hasNext()) {
            MethodNode method = (MethodNode)methods.next();
            this.methodSet.add(new MethodSignature(this, method.name, method.desc));
            if(mode != 0) {
               break;
            }
         }
      }

      this.initialize();
   }

   /**
    * For subclasses that fill in their own data. Name, superclass and interfaces stay unset and
    * initialize is not called; empty annotation names keep getAnnotationNames from loading
    * anything.
    */
   protected ClassInfo(ClassLoader loader) {
      super(327680);
      this.loaderRef = loader != null?new WeakReference(loader):null;
      this.annotationNames = EMPTY_NAMES;
   }

   ClassInfo(Class<?> existingClass) {
      this(existingClass, (byte[])null);
   }

   /**
    * Built from a loaded class by reflection. Superclass and interface objects are fetched from
    * the repository eagerly. Annotations are parsed only when byteCode is given; otherwise
    * annotationNames stays null and is loaded lazily. methodSet is left null for hasMethod to
    * collect.
    */
   ClassInfo(Class<?> existingClass, byte[] byteCode) {
      super(327680);
      int mode = ControlFlags.mode;
      this.name = existingClass.getName();
      this.loaderRef = existingClass.getClassLoader() != null?new WeakReference(existingClass.getClassLoader()):null;
      this.access = existingClass.getModifiers();
      this.classRef = new WeakReference(existingClass);
      Class superClass = existingClass.getSuperclass();
      if(superClass != null) {
         this.superName = superClass.getName();
         ClassInfo superInfo = getRepository().getClassInfo(superClass);
         this.superRef = superInfo != null?new WeakReference(superInfo):null;
      }

      Class[] interfaces = existingClass.getInterfaces();
      if(interfaces != null) {
         this.interfaceNames = new String[interfaces.length];
         this.interfaceRefs = new WeakReference[interfaces.length];
         int i = 0;

         while(i < interfaces.length) {
            this.interfaceNames[i] = interfaces[i].getName();
            ClassInfo interfaceInfo = getRepository().getClassInfo(interfaces[i]);
            this.interfaceRefs[i] = interfaceInfo != null?new WeakReference(interfaceInfo):null;
            ++i;
            if(mode != 0) {
               break;
            }
         }
      }

      if(byteCode != null) {
         this.annotationNames = this.loadAnnotations(byteCode, existingClass.getClassLoader());
      }

      this.initialize();
   }

   /**
    * Parses a class file held in memory; the byte array is wrapped in a stream for readClass.
    */
   ClassInfo(String className, byte[] byteCode, ClassLoader loader) {
      super(327680);
      this.name = ClassNameUtil.toDotName(className);
      this.loaderRef = loader != null?new WeakReference(loader):null;
      this.readClass(new ByteArrayInputStream(byteCode));
      this.initialize();
   }

   /**
    * Name and superclass are stored exactly as given, with no dot conversion, while interface
    * names are converted. Methods are copied into a new set, and a null collection gives an empty
    * set.
    */
   ClassInfo(String name, String supername, String[] interfaces, int access, Collection<MethodSignature> methods, ClassLoader loader) {
      super(327680);
      this.name = name;
      this.superName = supername;
      this.interfaceNames = convertNames(interfaces);
      this.access = access;
      this.loaderRef = loader != null?new WeakReference(loader):null;
      this.annotationNames = EMPTY_NAMES;
      this.methodSet = new HashSet();
      if(methods != null) {
         this.methodSet.addAll(methods);
      }

      this.initialize();
   }

   private static String[] convertNames(String[] typeNames) {
      int mode = ControlFlags.mode;
      String[] names = null;
      if(typeNames != null) {
         names = new String[typeNames.length];
         int i = 0;

         while(i < typeNames.length) {
            names[i] = ClassNameUtil.toDotName(typeNames[i]);
            ++i;
            if(mode != 0) {
               break;
            }
         }
      }

      return names;
   }

   @Override
   public void visit(int version, int access, String name, String signature, String supername, String[] interfaces) {
      // ASM passes a null supername only for java.lang.Object, so superName then stays null.
      if(supername != null) {
         this.superName = ClassNameUtil.toDotName(supername);
      }

      this.access = access;
      this.interfaceNames = convertNames(interfaces);
   }

   @Override
   public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
      // Only runtime-visible annotations are kept. Returning null tells ASM to skip the
      // annotation's values.
      if(visible) {
         Type type = Type.getType(desc);
         this.annotationTypes.add(type);
      }

      return null;
   }

   @Override
   public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
      // Lazily created because ClassReader may call this on an instance whose constructor did not
      // create the set.
      if(this.methodSet == null) {
         this.methodSet = new HashSet();
      }

      this.methodSet.add(new MethodSignature(this, name, desc));
      // With no delegate visitor, ClassVisitor returns null here, so ASM skips the method body.
      return super.visitMethod(access, name, desc, signature, exceptions);
   }

   public String getName() {
      return this.name;
   }

   public String[] getInterfaceNames() {
      return this.interfaceNames;
   }

   public String getSuperName() {
      return this.superName;
   }

   public final ClassLoader getClassLoader() {
      return this.loaderRef != null?this.loaderRef.get():null;
   }

   /**
    * Runs the ASM reader over the stream with this object as visitor, then turns the collected
    * annotation types into dot-form names.
    */
   private final void readClass(InputStream is) {
      int mode = ControlFlags.mode;
      BufferedInputStream in = null;
      // Empty defaults are set first, so a failed parse still leaves non-null arrays for callers.
      this.annotationNames = EMPTY_NAMES;
      this.interfaceNames = EMPTY_NAMES;

      try {
         in = new BufferedInputStream(is);
         ClassReader reader = new ClassReader(in);
         this.annotationTypes = new ArrayList();
         // Flags 7 are SKIP_CODE | SKIP_DEBUG | SKIP_FRAMES (1 | 2 | 4): only the class header,
         // annotations and method declarations are visited.
         reader.accept(this, 7);
         this.annotationNames = new String[this.annotationTypes.size()];
         int i = 0;

         while(i < this.annotationNames.length) {
            this.annotationNames[i] = ClassNameUtil.toDotName(this.annotationTypes.get(i).getClassName());
            ++i;
            if(mode != 0) {
               break;
            }
         }

         this.annotationTypes = null;
      } catch (ArrayIndexOutOfBoundsException ex) {
         ClassLoader loader = this.getClassLoader();
         LOG.info(strings[9] + this.name + strings[8] + (loader != null?loader.toString():strings[4]) + strings[5] + ex.toString() + strings[10]);
      } catch (Throwable ex) {
         ClassLoader loader = this.getClassLoader();
         LOG.error(strings[7] + ex.toString() + strings[6] + this.name + strings[8] + (loader != null?loader.toString():strings[4]), ex);
      } finally {
         // Closing the buffered wrapper also closes the caller's stream; a failure to close is
         // logged and swallowed.
         try {
            if(in != null) {
               in.close();
            }
         } catch (Throwable closeEx) {
            LOG.error(strings[3], closeEx);
         }

      }

   }

   public boolean isInterface() {
      // 512 is the ACC_INTERFACE flag (0x0200), which is also set for annotation types.
      return (this.access & 512) > 0;
   }

   /**
    * Returns the cached superclass if its weak reference still holds. Otherwise it asks the
    * repository by name and loader, unless an earlier lookup already failed. A successful lookup
    * leaves superResolved false, so a collected referent can be found again later.
    */
   public TypeInfo getSuperClass() {
      ClassInfo superClazz = this.superRef != null?this.superRef.get():null;
      if(superClazz == null && !this.superResolved) {
         if(this.getSuperName() != null) {
            superClazz = getRepository().findClassInfo(this.getSuperName(), this.getClassLoader());
            this.superRef = superClazz != null?new WeakReference(superClazz):null;
            this.superResolved = superClazz == null;
            if(ControlFlags.mode == 0) {
               return superClazz;
            }
         }

         this.superResolved = true;
      }

      return superClazz;
   }

   /**
    * Returns an array matching interfaceNames index for index. Slots the repository cannot find
    * are null, and they are retried on the next call because their weak slot stays null.
    */
   ClassInfo[] resolveInterfaces() {
      int mode = ControlFlags.mode;
      ClassInfo[] interfaceTypes = new ClassInfo[this.interfaceNames.length];
      if(this.interfaceRefs == null) {
         this.interfaceRefs = new WeakReference[interfaceTypes.length];
      }

      int i = 0;

      while(i < this.interfaceNames.length) {
         ClassInfo interfaceClass = this.interfaceRefs[i] != null?this.interfaceRefs[i].get():null;
         if(interfaceClass == null) {
            interfaceClass = getRepository().findClassInfo(this.interfaceNames[i], this.getClassLoader());
            this.interfaceRefs[i] = interfaceClass != null?new WeakReference(interfaceClass):null;
         }

         interfaceTypes[i] = interfaceClass;
         ++i;
         if(mode != 0) {
            break;
         }
      }

      return interfaceTypes;
   }

   /**
    * Every type counts as a subclass of java.lang.Object, so that case skips the chain walk.
    */
   public boolean isSubclassOf(TypeInfo other) {
      return other.getName().equals(OBJECT_CLASS_NAME)?true:this.isSubclassOf(other, 0);
   }

   /**
    * Walks up the superclass chain, comparing each ancestor to other with other.equals, and stops
    * at the first match, at the top of the chain or after 50 steps. For example, B extends A
    * extends Object checked against A matches on the first step.
    */
   private boolean isSubclassOf(TypeInfo other, int depth) {
      int mode = ControlFlags.mode;
      boolean isSub = false;
      TypeInfo superClass = this.getSuperClass();

      while(!isSub && superClass != null && depth++ < 50) {
         isSub = other.equals(superClass);
         if(!isSub) {
            superClass = superClass.getSuperClass();
            if(mode != 0) {
               break;
            }
            continue;
         }
         break;
      }

      return isSub;
   }

   public boolean implementsInterface(TypeInfo other) {
      return this.searchInterfaces(other, 0);
   }

   /**
    * Checks the direct interfaces first, then asks the superclass, then follows each direct
    * interface's own superclass chain and interfaces at depth + 1, stopping once depth reaches 50.
    * Unresolved interfaces are skipped, so a hierarchy that is only partly loaded can give false.
    */
   private final boolean searchInterfaces(TypeInfo other, int depth) {
      int mode = ControlFlags.mode;
      boolean implemented = false;
      ClassInfo[] interfaceTypes = this.resolveInterfaces();
      int j = 0;

      while(j < interfaceTypes.length) {
         if(other.equals(interfaceTypes[j])) {
            implemented = true;
            if(mode == 0) {
               break;
            }
         }

         ++j;
         if(mode != 0) {
            break;
         }
      }

      if(!implemented && depth < 50) {
         TypeInfo superClass = this.getSuperClass();
         if(superClass != null) {
            // The superclass's implementsInterface starts its own search at depth 0, so the cap
            // limits nesting through interfaces, not superclass steps.
            implemented = superClass.implementsInterface(other);
         }

         if(!implemented) {
            int i = 0;

            while(true) {
               if(i >= interfaceTypes.length || implemented) {
                  break;
               }

               if(interfaceTypes[i] != null) {
                  implemented = interfaceTypes[i].isSubclassOf(other, depth + 1);
                  if(!implemented) {
                     implemented = interfaceTypes[i].searchInterfaces(other, depth + 1);
                  }
               }

               ++i;
               if(mode != 0) {
                  break;
               }
            }
         }
      }

      return implemented;
   }

   /**
    * Asks whether a value of other could be stored in this type. It is true for the same type or
    * for java.lang.Object. Otherwise it uses a superclass walk when this is a class and an
    * interface search when this is an interface. For example, Runnable.isAssignableFrom(Thread)
    * becomes Thread.implementsInterface(Runnable).
    */
   public boolean isAssignableFrom(TypeInfo other) {
      boolean assignable = this.equals(other) || this.getName().equals(OBJECT_CLASS_NAME);
      if(!assignable) {
         if(!this.isInterface()) {
            assignable = other.isSubclassOf(this);
            if(ControlFlags.mode == 0) {
               return assignable;
            }
         }

         assignable = other.implementsInterface(this);
      }

      return assignable;
   }

   public int getArrayDepth() {
      return 0;
   }

   @Override
   public int hashCode() {
      // Consistent with equals: both use only the name, so same-named classes from different
      // loaders are equal.
      return this.getName().hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      boolean equal = this == obj;
      if(!equal && obj instanceof ClassInfo) {
         ClassInfo other = (ClassInfo)obj;
         equal = this.getName().equals(other.getName());
      }

      return equal;
   }

   public Type getType() {
      // The ASM Type is built from the slash form of the name on first use and then reused.
      if(this.objectType == null) {
         this.objectType = Type.getObjectType(ClassNameUtil.toSlashName(this.getName()));
      }

      return this.objectType;
   }

   /**
    * Loads annotation names on first call when none were read at construction. A class whose
    * loader has since been collected gets the empty array instead of a lookup. A null loader
    * reference leads to a lookup with a null loader.
    */
   public String[] getAnnotationNames() {
      if(this.annotationNames == null) {
         ClassLoader classLoader;
         resolveLoader: {
            if(this.loaderRef == null) {
               classLoader = null;
               if(ControlFlags.mode == 0) {
                  break resolveLoader;
               }
            }

            classLoader = this.loaderRef.get();
            if(classLoader == null) {
               this.annotationNames = EMPTY_NAMES;
            }
         }

         if(this.annotationNames == null) {
            this.annotationNames = this.loadAnnotations((byte[])null, classLoader);
         }
      }

      return this.annotationNames;
   }

   /**
    * Builds the union of each resolvable interface's name and its supertype names, plus the names
    * the superclass reports, by recursing through the same method. The set is cached as an array
    * whose order is not defined, because it comes from a HashSet.
    */
   public String[] getAllSupertypeNames() {
      int mode = ControlFlags.mode;
      if(this.allSupertypeNames == null) {
         Set superTypeNames = new HashSet();
         ClassInfo[] interfaces = this.resolveInterfaces();
         int count = interfaces.length;
         int i = 0;

         while(true) {
            if(i < count) {
               ClassInfo interfaceInfo = interfaces[i];
               // interfaces that could not be resolved are skipped
               if(interfaceInfo != null) {
                  superTypeNames.add(interfaceInfo.getName());
                  String[] names = interfaceInfo.getAllSupertypeNames();
                  int nameCount = names.length;
                  int j = 0;

                  while(j < nameCount) {
                     String superType = names[j];
                     superTypeNames.add(superType);
                     ++j;
                     if(mode != 0) {
                        break;
                     }
                  }
               }

               ++i;
               if(mode == 0) {
                  continue;
               }
            }

            TypeInfo superClass = this.getSuperClass();
            if(superClass != null) {
               String[] superNames = superClass.getAllSupertypeNames();
               int superNameCount = superNames.length;
               int k = 0;

               do {
                  if(k >= superNameCount) {
                     break;
                  }

                  String superType = superNames[k];
                  superTypeNames.add(superType);
                  ++k;
               } while(mode == 0);
            }

            this.allSupertypeNames = (String[])superTypeNames.toArray(new String[superTypeNames.size()]);
            break;
         }
      }

      return this.allSupertypeNames;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      ClassLoader loader = this.getClassLoader();
      sb.append(strings[12] + this.getName() + (loader != null?strings[8] + loader.toString():""));
      return sb.toString();
   }

   /**
    * Parses a second ClassInfo only to read its annotation names: from the given bytes, or else
    * from the class file the repository finds for this name and loader. Any failure is logged and
    * yields EMPTY_NAMES.
    */
   private String[] loadAnnotations(byte[] byteCode, ClassLoader loader) {
      String[] annotationNames = EMPTY_NAMES;

      try {
         ClassInfo info = null;
         if(byteCode != null) {
            info = new ClassInfo(this.name, byteCode, loader);
         } else {
            String slashName = ClassNameUtil.toSlashName(this.name) + strings[2];
            ClassSource source = getRepository().findClassSource(slashName, this.loaderRef != null?this.loaderRef.get():null);
            if(source != null) {
               info = new ClassInfo(this.name, source);
            }
         }

         if(info != null) {
            annotationNames = info.annotationNames;
         }
      } catch (Throwable ex) {
         LOG.error(strings[0] + ex.toString() + strings[1] + this.name, ex);
      }

      return annotationNames;
   }

   /**
    * The config is cached statically on the first call; configured needs an enabled context and at
    * least one annotation name.
    */
   private void initialize() {
      loadConfig();
      this.configured = config != null && config.isEnabled() && this.annotationNames != null && this.annotationNames.length > 0;
   }

   /**
    * Only methods declared directly on the class are included, not inherited ones; descriptors
    * come from ASM so they match those read from class files.
    */
   private Set<MethodSignature> collectMethods(Class<?> clazz) {
      int mode = ControlFlags.mode;
      HashSet methods = new HashSet();
      Method[] declaredMethods = clazz.getDeclaredMethods();
      if(declaredMethods != null) {
         Method[] all = declaredMethods;
         int count = declaredMethods.length;
         int i = 0;

         while(i < count) {
            Method method = all[i];
            String methodName = method.getName();
            String methodDesc = Type.getMethodDescriptor(method);
            methods.add(new MethodSignature(this, methodName, methodDesc));
            ++i;
            if(mode != 0) {
               break;
            }
         }
      }

      return methods;
   }

   boolean isConfigured() {
      return this.configured;
   }

   void setLoaded(boolean loaded) {
      this.loaded = loaded;
   }

   public boolean isLoaded() {
      return this.loaded;
   }

   private static BciEngineContext loadConfig() {
      // Stays null until the repository exists, so later initialize calls retry.
      if(config == null && getRepository() != null) {
         config = repository.getContext();
      }

      return config;
   }

   protected static ClassInfoRepository getRepository() {
      // Lazy so the repository singleton is fetched only when first needed.
      if(repository == null) {
         repository = ClassInfoRepository.getInstance();
      }

      return repository;
   }

   /**
    * Matches on the exact name and descriptor. If the set is missing and reflection hits a
    * ClassCircularityError, the error is logged, false is returned, and the set is collected again
    * on the next call.
    */
   public boolean hasMethod(String name, String desc) {
      boolean hasMethod = false;
      if(this.methodSet == null) {
         Class clazz = this.classRef != null?this.classRef.get():null;
         if(clazz != null) {
            try {
               this.methodSet = this.collectMethods(clazz);
            } catch (ClassCircularityError err) {
               LOG.warn(String.format(strings[11], new Object[]{clazz.getName(), err}), err);
            }
         }
      }

      if(this.methodSet != null) {
         hasMethod = this.methodSet.contains(new MethodSignature(this, name, desc));
      }

      return hasMethod;
   }

   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 15);
      }

      return chars;
   }

   private static String xorDecode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         int index = i % 5;
         chars[i] = (char)(chars[i] ^ (index == 0?118:(index == 1?29:(index == 2?90:(index == 3?39:15)))));
         length = chars.length;
      }

      return (new String(chars)).intern();
   }

   static {
      // The logger and the message fragments in strings are built once, when the class is
      // initialized; the indexes into strings are used by the logging calls above.
      LOG = Logger.getLogger(xorDecode(toXorChars("")));
      EMPTY_NAMES = new String[0];
      OBJECT_CLASS_NAME = Object.class.getCanonicalName();
      String[] decoded = new String[]{xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))};
      strings = decoded;
   }
}
