/*
 * Builds an activity configuration whose correlation points to a data gatherer, with the
 * gatherer's type field set directly by reflection, then checks that the full configuration built
 * from it records timing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityProducerConsumerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CorrelationConfiguration;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;

public class TransactionConfigFactoryTest {

    @Test
    public void deserializedGathererTypeRecordsTiming() throws Exception {
        final MethodInvocationDataGathererConfig gatherer = new MethodInvocationDataGathererConfig();
        final Field type = MethodInvocationDataGathererConfig.class.getDeclaredField("gathererType");
        // Needed because the field is read with getDeclaredField, and a private field could not be
        // set without it.
        type.setAccessible(true);
        // A new String instance is stored, so the field holds a distinct reference rather than a
        // shared literal.
        type.set(gatherer, new String(new char[0]));
        final CorrelationConfiguration correlation = new CorrelationConfiguration();
        correlation.setPayloadPointerConfig(gatherer);
        final ActivityProducerConsumerConfiguration activity = new ActivityProducerConsumerConfiguration();
        activity.setCorrelationConfiguration(correlation);
        // The test fails if building throws or if the timing flag is false.
        assertTrue(TransactionConfigFactory.buildFullConfig(activity, null).getRecordTiming());
    }
}
