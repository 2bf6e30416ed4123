/*
 * Collection monitoring is installed and removed here by registering class-name rules in a shared
 * BciEngineContext and adding interceptor bindings to one of two InstrumentationSession objects.
 * initialize must run first: it stores the registry, creates both sessions and binds the fast
 * interceptor instances. After that, installAllRules and removeAllRules manage the add/put
 * bindings in classSession. enableCapture and removeCaptureRules manage the allocation-capture
 * bindings in fieldSession. Every name list comes either from the static defaults or from arrays
 * pushed in through the setAdditional* methods, and CollectionFlags.singlePass makes each loop
 * stop after its first element.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultInstrumentationAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.GcInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCountInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds only static state, so one registry and one pair of sessions serve the whole process;
 * calling initialize again replaces them.
 */
public class CollectionRuleInstaller {



    // Names, types, etc that we need for the rules.

    private static final Logger log = Logger.getLogger(decodeString(toXorChars("")));
    /**
     * Indexes are used as follows: 0 is the STARTSWITH prefix for the default class rule, 6 is the
     * method name matched by every ClassMatchRule binding, 1 and 14 are the method names for the
     * default map and field capture rules, and the rest are log-message fragments for install,
     * remove, enable and disable.
     */
    private static final String[] encryptedStrings = new String[] {
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
    };


    /**
     * Class matched by the default CollectionAddInterceptor binding in installSetRules.
     */
    public static final String setTypeName = decodeString(toXorChars(""));
    /**
     * Class matched by the default CollectionPutInterceptor binding in installCollectionRules.
     */
    public static final String listTypeName = decodeString(toXorChars(""));


    /**
     * Names bound to CollectionAddInterceptor by default; initialize registers an EQUALS class
     * rule for each and may replace the whole array.
     */
    public static String[] primaryClassNames = new String[]{
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),

    };


    /**
     * Names bound to CollectionPutInterceptor in installCollectionRules; initialize may replace
     * the array, but it registers no class rule for these names.
     */
    public static String[] secondaryClassNames = new String[]{
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
    };

    /**
     * Names bound to CollectionPutInterceptor by installMemberRules and to
     * ObjectAllocationInterceptor by addMemberCaptures.
     */
    public static String[] memberNames = new String[]{
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
    };


    public static String[] defaultTypeNames = new String[]{
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars(""))
    };

    public static String[] ignoredNames = new String[]{
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars(""))
    };


    /**
     * Set once by initialize; every install and remove method dereferences it, so calling any of
     * them before initialize throws NullPointerException.
     */
    private static BciEngineContext ruleRegistry;

    /**
     * Carries the add/put/member bindings; it is begun and committed around installAllRules and
     * removeAllRules.
     */
    private static InstrumentationSession classSession;
    /**
     * Kept apart from classSession so that capture bindings can be committed or cleared without
     * touching the add/put rules.
     */
    private static InstrumentationSession fieldSession;



    /**
     * Null or empty arguments keep the current defaults rather than clearing them. For example,
     * passing an empty secondary array leaves the five built-in secondary names in place.
     */
    public static void initialize(final BciEngineContext registry, final String[] primaryClassNames,
                                  final String[] secondaryClassNames) {

        // Read once per call, so a change to the flag in mid-call does not split a loop.
        final boolean once = CollectionFlags.singlePass;

        ruleRegistry = registry;
        // Both sessions share the same logger and registry; the third argument is true for each of
        // them.
        classSession = new InstrumentationSession(log, ruleRegistry, true);
        fieldSession = new InstrumentationSession(log, ruleRegistry, true);


        // Bind our fast interceptors to the manager.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ObjectAllocationInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CollectionAddInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CollectionPutInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CollectionRemoveInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CollectionClearInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new GcInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new InstanceCountInterceptor());
        // Add all our class data that will be used to install rules later.

        if (null != primaryClassNames && primaryClassNames.length > 0) {
            // The array is stored by reference, not copied, so later changes the caller makes to
            // it are seen by the install and remove methods.
            CollectionRuleInstaller.primaryClassNames = primaryClassNames;
        }

        if (null != secondaryClassNames && secondaryClassNames.length > 0) {
            CollectionRuleInstaller.secondaryClassNames = secondaryClassNames;
        }

        // The name rules are added here, before any install call, so a class can match when it is
        // loaded even before its binding exists.
        for (final String className : CollectionRuleInstaller.primaryClassNames) {
            ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));

            if (once) {
                break;
            }
        }

    }


    /**
     * Volatile so that a flag set on one thread is seen by installAllRules running on another; it
     * gates only installAllRules, not enableCapture.
     */
    private static volatile boolean disabled = false;

    /**
     * Set whether this rule installer has been disabled and will not do anything.
     */
    public static void setDisabled(final boolean disabled) {
        CollectionRuleInstaller.disabled = disabled;

    }

    ////// Here are our methods for adding additional things.



    private static AtomicReference<String[]> additionalClassNames = new AtomicReference<String[]>();
    /**
     * Each AtomicReference holds the caller's array as-is; a later set replaces the whole list,
     * and a null value means nothing extra is added for it.
     */
    private static AtomicReference<String[]> additionalCollectionNames = new AtomicReference<String[]>();
    private static AtomicReference<String[]> additionalFieldNames = new AtomicReference<String[]>();
    private static AtomicReference<String[]> additionalMapNames = new AtomicReference<String[]>();

    private static AtomicReference<String[]> additionalSetClassNames = new AtomicReference<String[]>();
    private static AtomicReference<String[]> additionalListClassNames = new AtomicReference<String[]>();
    private static AtomicReference<String[]> additionalFieldMemberNames = new AtomicReference<String[]>();
    private static AtomicReference<String[]> additionalMethodMemberNames = new AtomicReference<String[]>();

    /**
     * Used by installSetRules and removeClassRules; the value is read at install time, not here.
     */
    public static void setAdditionalClassNames(final String[] _set_additionalClassNames) {
        additionalClassNames.set(_set_additionalClassNames);
    }




    /**
     * Read by addFieldCaptures after its default field rule, and by removeFieldCaptures.
     */
    public static void setAdditionalFieldNames(final String[] _set_additionalFieldNames) {
        additionalFieldNames.set(_set_additionalFieldNames);
    }

    /**
     * Read at the end of installCollectionRules, and by removeListRules.
     */
    public static void setAdditionalCollectionNames(final String[] _set_additionalCollectionNames) {
        additionalCollectionNames.set(_set_additionalCollectionNames);
    }

    /**
     * Read by addMapCaptures after its default map rule, and by removeMapCaptures.
     */
    public static void setAdditionalMapNames(final String[] _set_additionalMapNames) {
        additionalMapNames.set(_set_additionalMapNames);
    }

    /**
     * A non-empty array makes installSetRules bind these names in place of the default set rules
     * (unless singlePass is on).
     */
    public static void setAdditionalSetClassNames(final String[] _set_additionalSetClassNames) {
        additionalSetClassNames.set(_set_additionalSetClassNames);
    }

    /**
     * A non-empty array makes installCollectionRules bind these names in place of the default list
     * rules (unless singlePass is on).
     */
    public static void setAdditionalListClassNames(final String[] _set_additionalListClassNames) {
        additionalListClassNames.set(_set_additionalListClassNames);
    }

    /**
     * A non-empty array replaces the default field-capture rule in addFieldCaptures.
     */
    public static void setAdditionalFieldMemberNames(final String[] _set_additionalFieldMemberNames) {
        additionalFieldMemberNames.set(_set_additionalFieldMemberNames);
    }

    /**
     * A non-empty array replaces the default map-capture rule in addMapCaptures.
     */
    public static void setAdditionalMethodMemberNames(final String[] _set_additionalMethodMemberNames) {
        additionalMethodMemberNames.set(_set_additionalMethodMemberNames);
    }



    /**
     * The bindings from all three install steps go into one begin/commit pair on classSession, so
     * they are committed together.
     */
    public static void installAllRules() {


        //
        // If we're disabled, don't add anything and abort.
        //
        if (disabled) {
            // The early return skips begin as well, so classSession receives no bindings while the
            // installer is disabled.
            log.info(encryptedStrings[10] + CollectionConstants.FEATURE_NAME + encryptedStrings[8]);
            return;
        }

        log.info(encryptedStrings[9]);

        try {
            // If any step throws InstrumentationException, commit is skipped and the exception is
            // only logged, so the caller returns normally with no sign of the failure.
            classSession.begin();

            installSetRules();
            installCollectionRules();
            installMemberRules();

            classSession.commit();

        } catch (InstrumentationException ie) {
            ie.log(log, CollectionRuleInstaller.class.getSimpleName() + encryptedStrings[11]);

        }
    }


    /**
     * One binding is made per member name; it reuses CollectionPutInterceptor and matches the
     * method name at index 6.
     */
    private static void installMemberRules() {
        final boolean once = CollectionFlags.singlePass;

        for (final String className : memberNames) {
            final InterceptorBinding declarationMapInterceptorBinding = new InterceptorBinding(
                    new ClassMatchRule(className,
                            new StringMatch(StringMatchType.EQUALS, encryptedStrings[6])), CollectionPutInterceptor.class);

            // Content instrumentation is turned on for every add/put binding, whereas the capture
            // bindings turn it on only when enableCapture asks for it.
            declarationMapInterceptorBinding.enableContentInstrumentation();

            classSession.addBinding(declarationMapInterceptorBinding);

            if (once) {
                break;
            }
        }
    }

    /**
     * Mirrors installSetRules, but uses the list names, listTypeName, secondaryClassNames and
     * CollectionPutInterceptor.
     */
    private static void installCollectionRules() {

        //
        // Generate some binder rules to install our interceptors.
        //

        final boolean once = CollectionFlags.singlePass;
        //
        // Install the list interceptor and collection interceptor bindings where things are additional.
        //

        final String[] additionalClassNames = CollectionRuleInstaller.additionalListClassNames.get();
        // replace default pattern with the additional classes.
        if (null != additionalClassNames && additionalClassNames.length > 0) {
            // Each override name gets both an EQUALS class rule and a binding, so its class is
            // picked up even outside the default prefix.
            for (final String className : additionalClassNames) {

                ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));


                final InterceptorBinding listInterceptor = new InterceptorBinding(new ClassMatchRule(className,
                        new StringMatch(StringMatchType.EQUALS, encryptedStrings[6])), CollectionPutInterceptor.class);

                listInterceptor.enableContentInstrumentation();

                classSession.addBinding(listInterceptor);

                if (once) {
                    break;
                }
            }
            // The additional classes replace the defaults and the custom binds.
            if (!once) {
                // This return skips the prefix rule, the listTypeName binding, the secondary names
                // and additionalCollectionNames. With singlePass on, the first override name is
                // bound and then the defaults below are installed as well.
                return;
            }
        }
        // Default pattern.
        ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, encryptedStrings[0])));


        // The default binding for the list type; it relies on the prefix rule just added for its
        // class to be selected.
        final InterceptorBinding collectionInterceptor = new InterceptorBinding(new ClassMatchRule(listTypeName,
                new StringMatch(StringMatchType.EQUALS, encryptedStrings[6])), CollectionPutInterceptor.class);

        collectionInterceptor.enableContentInstrumentation();
        classSession.addBinding(collectionInterceptor);
        //
        // Install the collection interceptor for the additional classes.
        //
        for (final String additionalClass : secondaryClassNames) {
            // No class rule is added for these names here, so they depend on the prefix rule or on
            // rules registered elsewhere.
            final InterceptorBinding interceptionEntry = new InterceptorBinding(new ClassMatchRule(additionalClass,
                    new StringMatch(StringMatchType.EQUALS, encryptedStrings[6])), CollectionPutInterceptor.class);

            interceptionEntry.enableContentInstrumentation();
            classSession.addBinding(interceptionEntry);

            if (once) {
                break;
            }
        }

        //
        // Do the same with the other collections, when set, they're our custom binds.
        //

        final String[] additionalCollectionNames = CollectionRuleInstaller.additionalCollectionNames.get();

        // Unlike the override lists, an empty array here simply adds nothing, since only null is
        // checked.
        if (additionalCollectionNames != null) {
            for (final String additionalClassName : additionalCollectionNames) {



                ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, additionalClassName)));


                final InterceptorBinding interceptionEntry = new InterceptorBinding(new ClassMatchRule(additionalClassName,
                        new StringMatch(StringMatchType.EQUALS, encryptedStrings[6])), CollectionPutInterceptor.class);

                interceptionEntry.enableContentInstrumentation();
                classSession.addBinding(interceptionEntry);

                if (once) {
                    break;
                }
            }
        }

    }


    /**
     * When the set overrides are non-empty, they take the place of the prefix rule, the
     * setTypeName binding, primaryClassNames and additionalClassNames; otherwise all four are
     * installed in that order.
     */
    private static void installSetRules() {

        final boolean once = CollectionFlags.singlePass;
        //
        // Install the set interceptor and collection interceptor bindings.
        //
        final String[] additionalClassNames = additionalSetClassNames.get();
        // replace default pattern with the additional classes.
        if (null != additionalClassNames && additionalClassNames.length > 0) {

            // Every name gets an EQUALS class rule plus a CollectionAddInterceptor binding on the
            // method name at index 6.
            for (final String className : additionalClassNames) {



                ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));


                final InterceptorBinding setInterceptor = new InterceptorBinding(
                        new ClassMatchRule(className, new StringMatch(StringMatchType.EQUALS, encryptedStrings[6])), CollectionAddInterceptor.class);

                setInterceptor.enableContentInstrumentation();

                classSession.addBinding(setInterceptor);

                if (once) {
                    break;
                }

            }
            // The additional classes replace the defaults and the custom binds.
            if (!once) {
                // With singlePass off, control leaves here. With it on, only the first override is
                // bound and the default path below still runs.
                return;
            }
        }
        // Default pattern.
        ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, encryptedStrings[0])));


        // The prefix rule added just above is what lets classes that match setTypeName be
        // considered at all.
        final InterceptorBinding collectionInterceptor = new InterceptorBinding(new ClassMatchRule(setTypeName,
                new StringMatch(StringMatchType.EQUALS, encryptedStrings[6])), CollectionAddInterceptor.class);

        collectionInterceptor.enableContentInstrumentation();
        classSession.addBinding(collectionInterceptor);

        // initialize has already registered the class rules for these names, so only bindings are
        // added here.
        for (final String additionalClass : primaryClassNames) {
            final InterceptorBinding interceptionEntry = new InterceptorBinding(new ClassMatchRule(additionalClass,
                    new StringMatch(StringMatchType.EQUALS, encryptedStrings[6])), CollectionAddInterceptor.class);
            interceptionEntry.enableContentInstrumentation();
            classSession.addBinding(interceptionEntry);

            if (once) {
                break;
            }

        }

        // Extra names from setAdditionalClassNames are added on top of the defaults; each needs
        // its own class rule because they may fall outside the prefix.
        final String[] anotherSetOfClasses = CollectionRuleInstaller.additionalClassNames.get();
        if (anotherSetOfClasses != null) {
            for (final String additionalClass : anotherSetOfClasses) {

                ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, additionalClass)));

                final InterceptorBinding interceptionEntry = new InterceptorBinding(
                        new ClassMatchRule(additionalClass, new StringMatch(StringMatchType.EQUALS, encryptedStrings[6])), CollectionAddInterceptor.class);
                interceptionEntry.enableContentInstrumentation();
                classSession.addBinding(interceptionEntry);


                if (once) {
                    break;
                }
            }
        }

    }


    /**
     * classSession is begun and committed with no bindings added in between; class-rule removal
     * follows only after commit returns without an exception.
     */
    public static void removeAllRules() {
        log.info(encryptedStrings[3]);
        try {
            classSession.begin();
            classSession.commit();

            // Undoes the rules added by initialize and installSetRules, and then those added by
            // installCollectionRules.
            removeClassRules();
            removeListRules();
            reset();

        } catch (InstrumentationException ie) {
            ie.log(log, CollectionRuleInstaller.class.getSimpleName() + encryptedStrings[2]);

        }

    }


    /**
     * Each removal passes a newly built ClassNameRule with the same match type and text as the one
     * added, so it only takes effect if the registry's collection finds it equal to that earlier
     * rule.
     */
    public static void removeClassRules() {
        final boolean once = CollectionFlags.singlePass;

        // Remove the prefix rule and the class name rules.

        ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, encryptedStrings[0])));

        // Removes the rules initialize added for primaryClassNames. Because singlePass also
        // limited the add loop, the same single name is removed.
        for (final String className : primaryClassNames) {
            ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));
            if (once) {
                break;
            }
        }

        // Reads the current arrays, so calling a setter between install and remove leaves the
        // rules for the earlier names in the registry.
        final String[] additionalClassNames = CollectionRuleInstaller.additionalClassNames.get();
        if (additionalClassNames != null) {
            for (final String className : additionalClassNames) {
                ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));
                if (once) {
                    break;
                }
            }
        }

        // Removed even when installSetRules skipped them, which is harmless only as far as the
        // registry tolerates removing a missing rule.
        final String[] moreAdditionalClasses = additionalSetClassNames.get();
        if (null != moreAdditionalClasses) {
            for (final String moreAdditionalClass : moreAdditionalClasses) {

                ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, moreAdditionalClass)));
                if (once) {
                    break;
                }
            }
        }

    }

    /**
     * Undoes what installCollectionRules registered; it removes the prefix rule again, although
     * removeClassRules has already removed it once.
     */
    public static void removeListRules() {

        final boolean once = CollectionFlags.singlePass;

        // Remove the prefix rule and the class name rules.
        ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, encryptedStrings[0])));


        // installCollectionRules adds no class rules for secondaryClassNames, so here a removal is
        // asked for whether or not such a rule exists.
        for (final String className : secondaryClassNames) {
            ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));
            if (once) {
                break;
            }
        }

        final String[] additionalNames = additionalCollectionNames.get();
        if (additionalNames != null) {
            for (final String className : additionalNames) {

                ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));
                if (once) {
                    break;
                }
            }
        }

        // Mirrors the override branch of installCollectionRules.
        final String[] additionalNames2 = additionalListClassNames.get();
        if (null != additionalNames2) {
            for (final String additionalListClassName : additionalNames2) {

                ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, additionalListClassName)));
                if (once) {
                    break;
                }
            }
        }

    }

    public static void reset() {
    }


    ///
    /// FIELD CAPTURES - the capture part of the collection monitoring.
    ///


    /**
     * Enable field capture on all default types.
     */

    public static void enableCapture(boolean instrumentContent) {
        // Runs even when setDisabled(true) is in effect, because only installAllRules checks that
        // flag.
        log.info(encryptedStrings[4]);

        // Re-enable the collection capture instrumentation.
        FastInterceptorClassRegistryBoot.setDisableCollectionCaptureInstrumentation(false);

        // Default pattern.
        ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, encryptedStrings[0])));


        // The prefix rule is added outside the try, so it stays registered even if the session
        // later fails.
        try {
            fieldSession.begin();
            // One CaptureOptions instance, passed in as an AbstractRequestFilter, is the shared
            // filter for every capture rule and binding built in this session.
            final CaptureOptions captureOptions = new CaptureOptions(true, true);

            addFieldCaptures(captureOptions, instrumentContent);

            addMapCaptures(captureOptions, instrumentContent);

            addMemberCaptures(captureOptions, instrumentContent);

            fieldSession.commit();

        } catch (InstrumentationException ie) {
            ie.log(log, CollectionRuleInstaller.class.getSimpleName() + encryptedStrings[5]);

        }

    }


    /**
     * Unlike installMemberRules, content instrumentation here depends on the caller's
     * instrumentContent flag.
     */
    private static void addMemberCaptures(
            final AbstractRequestFilter captureOptions,
            final boolean instrumentContent) {

        final boolean once = CollectionFlags.singlePass;

        // Add the default member captures.
        for (final String className : memberNames) {

            final InterceptorBinding entry = new InterceptorBinding(new ClassMatchRule(className, captureOptions),
                    ObjectAllocationInterceptor.class);

            if (instrumentContent) {
                entry.enableContentInstrumentation();
            }

            fieldSession.addBinding(entry);

            if (once) {
                break;
            }
        }
    }

    private static void flush() {

    }


    /**
     * Either the names from setAdditionalFieldMemberNames replace the default method rule, or the
     * default rule is added followed by the setAdditionalFieldNames extras.
     */
    private static void addFieldCaptures(
            final AbstractRequestFilter captureOptions,
            final boolean instrumentContent) {
        final boolean once = CollectionFlags.singlePass;

        final String[] moreAddedFields = CollectionRuleInstaller.additionalFieldMemberNames.get();
        // A non-empty override binds each name with ObjectAllocationInterceptor and then returns;
        // with singlePass on it binds the first one and falls through to the default rule.
        if (null != moreAddedFields && moreAddedFields.length > 0) {
            //
            // Override the default decoration and add our captures.
            //
            for (final String className : moreAddedFields) {

                ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));


                final InterceptorBinding fieldReader = new InterceptorBinding(
                        new ClassMatchRule(className, captureOptions), ObjectAllocationInterceptor.class);
                if (instrumentContent) {
                    fieldReader.enableContentInstrumentation();
                }

                fieldSession.addBinding(fieldReader);

                if (once) {
                    break;
                }

            }
            if (!once) {
                return;
            }
        }
        //
        // Add the default instrumentation to read from the default field.
        //
        ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, encryptedStrings[0])));


        // The default is a method rule rather than a class rule: it is keyed on the name at index
        // 14 and filtered by the captureOptions passed in.
        final InterceptorRule fieldInterceptorRule = new MethodMatchRule(encryptedStrings[14], captureOptions);
        // The NameFilter repeats the same name with EQUALS, and the two actions are appended after
        // it in this order.
        fieldInterceptorRule.add(new NameFilter(new StringMatch(StringMatchType.EQUALS, encryptedStrings[14])));
        fieldInterceptorRule.add(new NoopAction());
        fieldInterceptorRule.add(new DefaultInstrumentationAction());

        final InterceptorBinding fieldReader = new InterceptorBinding(fieldInterceptorRule, ObjectAllocationInterceptor.class);

        if (instrumentContent) {
            fieldReader.enableContentInstrumentation();
        }

        fieldSession.addBinding(fieldReader);


        //
        // Here we add some additional fields that may have been set.
        //
        final String[] fieldNameCaptures = CollectionRuleInstaller.additionalFieldNames.get();
        // Extras are appended after the default rule. Only null is checked, so an empty array adds
        // nothing.
        if (fieldNameCaptures != null) {
            for (final String className : fieldNameCaptures) {



                ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));



                final InterceptorBinding fieldReaderAdditional = new InterceptorBinding(
                        new ClassMatchRule(className, captureOptions), ObjectAllocationInterceptor.class);
                if (instrumentContent) {
                    fieldReaderAdditional.enableContentInstrumentation();
                }

                fieldSession.addBinding(fieldReaderAdditional);

                if (once) {
                    break;
                }

            }
        }

    }

    /**
     * Same shape as addFieldCaptures: additionalMethodMemberNames override the default, the
     * default method name sits at index 1, and additionalMapNames are the extras.
     */
    private static void addMapCaptures(
            final AbstractRequestFilter captureOptions,
            final boolean instrumentContent) {
        final boolean once = CollectionFlags.singlePass;
        final String[] anotherSetOfNames = CollectionRuleInstaller.additionalMethodMemberNames.get();
        // With singlePass off, a non-empty override ends the method after its bindings, so no
        // prefix rule, default map rule or extra map names are installed.
        if (null != anotherSetOfNames && anotherSetOfNames.length > 0) {
            for (final String className : anotherSetOfNames) {


                ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));


                final InterceptorBinding mapReader = new InterceptorBinding(new ClassMatchRule(className, captureOptions),
                        ObjectAllocationInterceptor.class);
                if (instrumentContent) {
                    mapReader.enableContentInstrumentation();
                }

                fieldSession.addBinding(mapReader);

                if (once) {
                    break;
                }


            }
            if (!once) {
                return;
            }
        }
        // Add the default map captures.

        ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, encryptedStrings[0])));

        // Built the same way as the default field rule, with the method name at index 1 in both
        // the rule and its EQUALS name filter.
        final InterceptorRule rule = new MethodMatchRule(encryptedStrings[1], captureOptions);
        rule.add(new NameFilter(new StringMatch(StringMatchType.EQUALS, encryptedStrings[1])));
        rule.add(new NoopAction());
        rule.add(new DefaultInstrumentationAction());


        final InterceptorBinding mapReader = new InterceptorBinding(rule, ObjectAllocationInterceptor.class);
        if (instrumentContent) {
            mapReader.enableContentInstrumentation();
        }

        fieldSession.addBinding(mapReader);

        // These extras run only on the default path, because the override branch returns before
        // reaching them.
        final String[] captureNames = CollectionRuleInstaller.additionalMapNames.get();
        if (captureNames != null) {
            for (final String className : captureNames) {


                ruleRegistry.getClassRules().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));


                final InterceptorBinding mapReader2 = new InterceptorBinding(new ClassMatchRule(className, captureOptions),
                        ObjectAllocationInterceptor.class);
                if (instrumentContent) {
                    mapReader2.enableContentInstrumentation();
                }

                fieldSession.addBinding(mapReader2);

                if (once) {
                    break;
                }


            }
        }

    }

    /**
     * fieldSession is begun and committed with nothing added, and then the capture class rules are
     * removed. The fast-interceptor disable flag is not changed here.
     */
    public static void removeCaptureRules() {
        log.info(encryptedStrings[12]);
        try {
            // If begin or commit throws, neither remove step runs and the class rules stay
            // registered.
            fieldSession.begin();
            fieldSession.commit();

            removeFieldCaptures();
            removeMapCaptures();
            flush();

        } catch (InstrumentationException ie) {
            ie.log(log, CollectionRuleInstaller.class.getSimpleName() + encryptedStrings[13]);

        }

    }

    /**
     * Only the shared flag is set; the bindings and class rules remain installed, and
     * enableCapture sets the flag back to false.
     */
    public static void disableCapture() {
        log.info(encryptedStrings[7]);
        FastInterceptorClassRegistryBoot.setDisableCollectionCaptureInstrumentation(true);

    }


    /**
     * Removes the prefix rule and the EQUALS rules added by addFieldCaptures; its default method
     * rule is not a class rule, so it has nothing to remove here.
     */
    private static void removeFieldCaptures() {
        final boolean once = CollectionFlags.singlePass;
        // Default exclude the standard matchers.

        ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, encryptedStrings[0])));


        // Extras and overrides are each removed by reading the current arrays, with the same
        // singlePass cut-off as the add loops.
        final String[] additionalFields = CollectionRuleInstaller.additionalFieldNames.get();
        if (additionalFields != null) {
            for (final String className : additionalFields) {

                ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));
                if (once) {
                    break;
                }

            }
        }
        final String[] additionalFields2 = CollectionRuleInstaller.additionalFieldMemberNames.get();
        if (null != additionalFields2 && additionalFields2.length > 0) {

            for (final String className : additionalFields2) {






                ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));


                if (once) {
                    break;
                }
            }
        }
    }

    /**
     * Mirrors removeFieldCaptures for addMapCaptures. It removes the prefix rule again, which
     * removeFieldCaptures has already removed.
     */
    private static void removeMapCaptures() {
        final boolean once = CollectionFlags.singlePass;
        // Default exclude the standard matchers.

        ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, encryptedStrings[0])));


        final String[] additionalFields = CollectionRuleInstaller.additionalMapNames.get();
        if (additionalFields != null) {
            for (final String className : additionalFields) {

                ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));

                if (once) {
                    break;
                }
            }
        }

        final String[] additionalFields2 = CollectionRuleInstaller.additionalMethodMemberNames.get();
        if (null != additionalFields2 && additionalFields2.length > 0) {
            for (final String className : additionalFields2) {
                ruleRegistry.getClassRules().remove(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, className)));

                if (once) {
                    break;
                }
            }
        }


    }


    /**
     * Converts the string to chars; a single char is XOR-ed with a fixed value.
     * @param str the string to be converted
     * @return the chars of the string
     */
    private static char[] toXorChars (String str) {
        // Multi-character strings pass through unchanged, and only a one-character string is
        // altered before decodeString runs.
        char[] chars = str.toCharArray();
        // A one-character input is XORed at index 0 with 87 here and then with 24 in decodeString,
        // for a net XOR with 79 (87 ^ 24).
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 87);
        }
        return chars;
    }


    /**
     * XOR decoding helper method using a five-value repeating key.
     * @param chars the chars to be decoded in place
     * @return the interned decoded string
     */
    private static String decodeString( final char[] chars) {
        // newChars is the same array as the argument, so the input array is overwritten; callers
        // pass a fresh array from toXorChars.
        char[] newChars = chars;
        int n = newChars.length;

        for (int i = 0; n > i; i++) {
            final int key;
            // The key depends only on the position modulo 5. For example, index 7 gives 7 % 5 = 2,
            // so key 123, and index 9 gives 4, which falls to the default key 87.
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 87;
                    break;
            }
            // XOR with the same key undoes itself, so running the loop twice over an array
            // restores the original characters.
            newChars[i] = (char) (newChars[i] ^ key);
        }
        // Interning makes equal results share one String instance, so matches built from equal
        // decoded names refer to the same object.
        return new String(newChars).intern();
    }


}
