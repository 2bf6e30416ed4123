package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs.BoundParameters;
import appdynamics.pb.PHPAgentProtobufs.CallElement;

class EnumSwitchMaps2 {
  static final int[] callTypeMap;
  static final int[] boundTypeMap;

  static {
    boundTypeMap = new int[BoundParameters.Type.values().length];
    try {
      boundTypeMap[BoundParameters.Type.SUBSTITUTED.ordinal()] = 1;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      boundTypeMap[BoundParameters.Type.POSITIONAL.ordinal()] = 2;
    } catch (NoSuchFieldError localNoSuchFieldError1) {
    }
    try {
      boundTypeMap[BoundParameters.Type.OCI_NAMED.ordinal()] = 3;
    } catch (NoSuchFieldError localNoSuchFieldError2) {
    }
    callTypeMap = new int[CallElement.Type.values().length];
    try {
      callTypeMap[CallElement.Type.INTERNAL.ordinal()] = 1;
    } catch (NoSuchFieldError localNoSuchFieldError3) {
    }
    try {
      callTypeMap[CallElement.Type.POPO.ordinal()] = 2;
    } catch (NoSuchFieldError localNoSuchFieldError4) {
    }
    try {
      callTypeMap[CallElement.Type.SYMFONY.ordinal()] = 3;
    } catch (NoSuchFieldError localNoSuchFieldError5) {
    }
    try {
      callTypeMap[CallElement.Type.DRUPAL.ordinal()] = 4;
    } catch (NoSuchFieldError localNoSuchFieldError6) {
    }
    try {
      callTypeMap[CallElement.Type.ZEND.ordinal()] = 5;
    } catch (NoSuchFieldError localNoSuchFieldError7) {
    }
    try {
      callTypeMap[CallElement.Type.CAKEPHP.ordinal()] = 6;
    } catch (NoSuchFieldError localNoSuchFieldError8) {
    }
    try {
      callTypeMap[CallElement.Type.HTTP.ordinal()] = 7;
    } catch (NoSuchFieldError localNoSuchFieldError9) {
    }
    try {
      callTypeMap[CallElement.Type.WORDPRESS.ordinal()] = 8;
    } catch (NoSuchFieldError localNoSuchFieldError10) {
    }
    try {
      callTypeMap[CallElement.Type.CODEIGNITER.ordinal()] = 9;
    } catch (NoSuchFieldError localNoSuchFieldError11) {
    }
    try {
      callTypeMap[CallElement.Type.FUELPHP.ordinal()] = 10;
    } catch (NoSuchFieldError localNoSuchFieldError12) {
    }
    try {
      callTypeMap[CallElement.Type.JS.ordinal()] = 11;
    } catch (NoSuchFieldError localNoSuchFieldError13) {
    }
    try {
      callTypeMap[CallElement.Type.PY.ordinal()] = 12;
    } catch (NoSuchFieldError localNoSuchFieldError14) {
    }
  }
}
