/*
 * Servlet transaction monitor service that plugs a ServletTransactionMonitor matcher and a
 * TransactionRuleSetup collector into the AbstractTransactionMonitorService lifecycle. configure
 * passes the config to both of them. initialize always starts the matcher with the current monitor
 * config and endpoints, but refreshes it and installs the collector into the BCI engine only when
 * that config is enabled. Later changes to config, endpoints, endpoint matches or the match point
 * reach the matcher only while the service is active. Config and endpoint changes still update the
 * superclass state even when the service is inactive.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.TransactionRuleSetup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.ServletNamingConfig;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.config.DefaultEventSink;
import com.fenvetra.config.ConfigProvider;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class ServletTransactionMonitor2 extends AbstractTransactionMonitorService {
   private static final Logger logger;
   /**
    * A single matcher instance receives every configuration push, and after most pushes it must be
    * refreshed to rebuild its state.
    */
   private final ServletTransactionMonitor matcher;
   private final TransactionRuleSetup collector;
   /**
    * getConfig exposes this object as the service's MonitorConfigProvider.
    */
   private ServletNamingConfig namingConfig;
   private static final String[] strings;

   public ServletTransactionMonitor2() {
      this.namingConfig = new ServletNamingConfig();
      this.matcher = new ServletTransactionMonitor();
      this.collector = new TransactionRuleSetup();
   }

   @Override
   public void configure(ConfigData configData, IConfigManager configManager) {
      this.matcher.init(configData, configManager);
      this.collector.loadConfig(configData, configManager);
   }

   @Override
   protected ConfigProvider createSink() {
      return new DefaultEventSink();
   }

   @Override
   public MonitorConfigProvider getConfig() {
      return this.namingConfig;
   }

   @Override
   protected void registerHandlers() {
      // handlers and serviceContext are inherited. The entry-point monitor shares the service
      // context with the base class.
      this.handlers.add(new ServletEntryPointMonitor(this.serviceContext));
   }

   @Override
   public void updateConfig(MonitorConfig config) throws ConfigException {
      // The superclass stores the config first, so getMonitorConfig already returns the new value
      // when it is pushed to the matcher.
      super.updateConfig(config);
      if(this.isActive()) {
         this.matcher.setMatchPointConfig(this.getMonitorConfig());
         this.matcher.refresh();
      }

   }

   @Override
   public void updateEndpoints(List<ServiceEndpointDefinition> definitions) {
      // The endpoints are read back from the superclass after it stores them, rather than pushing
      // the raw definitions to the matcher.
      super.updateEndpoints(definitions);
      if(this.isActive()) {
         this.matcher.setServiceEndpoints(this.getServiceEndpoints());
         this.matcher.refresh();
      }

   }

   @Override
   public void updateEndpointMatches(List<ServiceEndpointMatchConfig> matchConfigs) {
      // A match-config change can alter the endpoint list the superclass derives, so the full list
      // is pushed again.
      super.updateEndpointMatches(matchConfigs);
      if(this.isActive()) {
         this.matcher.setServiceEndpoints(this.getServiceEndpoints());
         this.matcher.refresh();
      }

   }

   @Override
   public void updateMatchPoint(TransactionMatchPointConfig matchPointConfig) {
      // The superclass is not told about the match point. While the service is inactive the update
      // is dropped.
      if(this.isActive()) {
         this.matcher.applyMatchPoint(matchPointConfig);
         this.matcher.refresh();
      }

   }

   @Override
   public void clearMatchPoint() {
      if(this.isActive()) {
         // Passing null clears the match point, and unlike updateMatchPoint no refresh follows.
         this.matcher.applyMatchPoint((TransactionMatchPointConfig)null);
      }

   }

   @Override
   protected String getName() {
      return strings[0];
   }

   @Override
   public void initialize(BciEngineContext engineContext, SnapshotContext snapshotContext) {
      // The matcher is started even when monitoring is disabled, so later updates after activation
      // have an initialized matcher to work with.
      this.matcher.start(engineContext, snapshotContext, this.getMonitorConfig(), this.getServiceEndpoints());
      boolean enabled = this.getMonitorConfig().isEnabled();
      logger.info(strings[1] + enabled);
      if(enabled) {
         this.matcher.refresh();
         this.collector.install(engineContext);
      }

   }

   @Override
   public void stop() {
      // This service cannot be stopped, and any call throws.
      throw new UnsupportedOperationException();
   }

   /**
    * Only a one-character input gets this extra XOR with 76 before decode.
    */
   private static char[] prepare(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 76);
      }

      return chars;
   }

   /**
    * Same scheme as in ReflectiveRequest, but the keys picked by index mod 5 are 83, 36, 97, 117
    * and 76.
    */
   private static String decode(char[] chars) {
      for(int index = 0; chars.length > index; ++index) {
         int current = chars[index];
         short key;
         switch(index % 5) {
         case 0:
            key = 83;
            break;
         case 1:
            key = 36;
            break;
         case 2:
            key = 97;
            break;
         case 3:
            key = 117;
            break;
         default:
            key = 76;
         }

         chars[index] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }

   static {
      // The table must be assigned before the logger is built here, and both are ready before
      // getName or initialize can run.
      String[] decoded = new String[2];
      decoded[0] = decode(prepare(""));
      decoded[1] = decode(prepare(""));
      strings = decoded;
      logger = Logger.getLogger(decode(prepare("")));
   }
}
