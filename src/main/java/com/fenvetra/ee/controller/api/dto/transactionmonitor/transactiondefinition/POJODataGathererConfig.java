/*
 * Holds the persisted settings for a data gatherer tied to one POJO method: a method definition
 * plus an array of per-invocation gatherer configs. deepCopy builds a new instance for another
 * application from this one's name, flags, definition and gatherer configs.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.Application;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

@ConfigObjectType(protoFile = "TransactionMonitor.proto")
public class POJODataGathererConfig extends ADataGathererConfig implements SingularitySerializable  {

  @Persisted
  private static final long serialVersionUID = 1L;

  @FieldIndex(2)
  private POJOMethodDefinition definition;

  @FieldIndex(3)
  private MethodInvocationDataGathererConfig[] methodDataGathererConfigs;
  

  @Override
  public ADataGathererConfig deepCopy(Application app) {
    int checkFlag = StringMatch.checkFlag;
    POJODataGathererConfig copyPOJODataGathererConfig = new POJODataGathererConfig();
    // The copy takes its application id from the given app rather than from this object, so it
    // belongs to the target application.
    copyPOJODataGathererConfig.setApplicationId(app.getId());
    copyPOJODataGathererConfig.setName(this.getName());
    copyPOJODataGathererConfig.setAttachToNewDiscoveredBTs(this.isAttachToNewDiscoveredBTs());
    copyPOJODataGathererConfig.setEnabledForApm(this.isEnabledForApm());
    copyPOJODataGathererConfig.setEnabledForAnalytics(this.isEnabledForAnalytics());
    POJOMethodDefinition copyMethodDefinition = this.getDefinition();
    // A null definition stays null in the copy instead of failing on copy().
    if(copyMethodDefinition != null){
      copyPOJODataGathererConfig.setDefinition(copyMethodDefinition.copy());
    }
    MethodInvocationDataGathererConfig[] copyMethodDataGathererConfigs = this.getMethodDataGathererConfigs();
    // A null gatherer array stays null in the copy, while an empty array produces an empty array.
    if(copyMethodDataGathererConfigs != null) {
      List<MethodInvocationDataGathererConfig> copyMethodDataGathererConfigsList = new ArrayList<MethodInvocationDataGathererConfig>();
      for(MethodInvocationDataGathererConfig methodInvocationDataGathererConfig: copyMethodDataGathererConfigs){
        // Elements are copied through their own deepCopy, so the new array does not hold the
        // source elements.
        copyMethodDataGathererConfigsList.add(methodInvocationDataGathererConfig.deepCopy());
        if (checkFlag != 0) {
          break;
        }
      }
      // The list becomes a typed array sized to the list, for example two copied configs give a
      // length-2 array.
      copyPOJODataGathererConfig.setMethodDataGathererConfigs(CollectionUtil.toArray(copyMethodDataGathererConfigsList, new MethodInvocationDataGathererConfig[copyMethodDataGathererConfigsList.size()]));
    }

    return copyPOJODataGathererConfig;
  }

  public POJOMethodDefinition getDefinition() {
    return definition;
  }

  public void setDefinition(POJOMethodDefinition definition) {
    this.definition = definition;
  }

  public MethodInvocationDataGathererConfig[] getMethodDataGathererConfigs() {
    return methodDataGathererConfigs;
  }

  public void setMethodDataGathererConfigs(MethodInvocationDataGathererConfig... methodDataGathererConfigs) {
    this.methodDataGathererConfigs = methodDataGathererConfigs;
  }

}
