/*
 * Builds two lookup tables from protobuf enum ordinals to fixed case numbers, one for
 * bound-parameter types and one for call element types, for the switch statements in
 * CallElementConverter. Because the switches test these numbers rather than the ordinals, they
 * depend only on the constant names and not on their order in the enum. Each entry is set in its
 * own try block, so a constant that the loaded enum lacks raises NoSuchFieldError, which is
 * swallowed, and its slot keeps 0, which no switch case matches.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs$BoundParameters;
import appdynamics.pb.PHPAgentProtobufs$CallElement;
import appdynamics.pb.PHPAgentProtobufs$BoundParameters$Type;
import appdynamics.pb.PHPAgentProtobufs$CallElement$Type;

class EnumSwitchMaps2 {
  /**
   * Indexed by CallElement type ordinal and holding 1 to 12 in the order toCallType tests them; 0
   * means no mapping, and toCallType returns UNDEFINED for it.
   */
  static final int[] callTypeMap;
  /**
   * Indexed by bound-parameter type ordinal: 1 for SUBSTITUTED, 2 for POSITIONAL and 3 for
   * OCI_NAMED; 0 matches no case, so no bind handling is done.
   */
  static final int[] boundTypeMap;

  static {
    // Sizing the array from values().length gives every ordinal of the loaded enum a slot, so
    // lookups by ordinal cannot run past the end.
    boundTypeMap = new int[PHPAgentProtobufs$BoundParameters$Type.values().length];
    try {
      boundTypeMap[PHPAgentProtobufs$BoundParameters$Type.SUBSTITUTED.ordinal()] = 1;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      boundTypeMap[PHPAgentProtobufs$BoundParameters$Type.POSITIONAL.ordinal()] = 2;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      boundTypeMap[PHPAgentProtobufs$BoundParameters$Type.OCI_NAMED.ordinal()] = 3;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    // Filled only after boundTypeMap is complete, with the same one-try-per-constant scheme.
    callTypeMap = new int[PHPAgentProtobufs$CallElement$Type.values().length];
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.INTERNAL.ordinal()] = 1;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.POPO.ordinal()] = 2;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.SYMFONY.ordinal()] = 3;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.DRUPAL.ordinal()] = 4;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.ZEND.ordinal()] = 5;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.CAKEPHP.ordinal()] = 6;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.HTTP.ordinal()] = 7;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.WORDPRESS.ordinal()] = 8;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.CODEIGNITER.ordinal()] = 9;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.FUELPHP.ordinal()] = 10;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.JS.ordinal()] = 11;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
    try {
      callTypeMap[PHPAgentProtobufs$CallElement$Type.PY.ordinal()] = 12;
    } catch (NoSuchFieldError localNoSuchFieldError) {
    }
  }
}
