package com.fenvetra.ee.util.collections.bounded;

/**
 * Holds the shared integer capacity constants for bounded collections and the default bounds
 * policy. Several constants share one value; for example, every LIMIT_2000 entry is 2000. The
 * default is WARN_IF_BOUND_EXCEEDED, which in BoundsManager.reserveSpace logs but still lets the
 * insert proceed.
 */
public class BoundedPolicies
{
  public static final int LIMIT_200 = 200;
  public static final int LIMIT_500_B = 500;
  public static final int LIMIT_500_C = 500;
  public static final int LIMIT_500_D = 500;
  public static final int LIMIT_500_E = 500;
  public static final int LIMIT_2000_F = 2000;
  public static final int LIMIT_1000_G = 1000;
  public static final int LIMIT_2000_H = 2000;
  public static final int LIMIT_2000_I = 2000;
  public static final int LIMIT_2000_J = 2000;
  public static final int LIMIT_2000_K = 2000;
  public static final int LIMIT_2000_L = 2000;
  public static final int LIMIT_10000_M = 10000;
  public static final int LIMIT_10000_N = 10000;
  public static final int LIMIT_10000_O = 10000;
  public static final int LIMIT_10000_P = 10000;
  public static final int LIMIT_1 = 1;
  public static final int LIMIT_5000_R = 5000;
  public static final int LIMIT_5000_S = 5000;
  public static final int LIMIT_5000_T = 5000;
  public static final int LIMIT_10000_U = 10000;
  public static final int LIMIT_100 = 100;
  public static final int LIMIT_2000_W = 2000;
  public static final int LIMIT_40_X = 40;
  public static final int LIMIT_40_Y = 40;
  public static final int LIMIT_40_Z = 40;
  public static final int LIMIT_1000_A = 1000;
  public static final int LIMIT_500_BB = 500;
  public static final int LIMIT_5000_C = 5000;
  public static final int LIMIT_2500 = 2500;
  public static final int LIMIT_2000_E = 2000;
  /**
   * DEFAULT_POLICY and DEFAULT hold the same value, and BoundsManager's own DEFAULT_POLICY, used
   * when no policy is given, is read from here.
   */
  public static final BoundsPolicy DEFAULT_POLICY = BoundsPolicy.WARN_IF_BOUND_EXCEEDED;
  public static final BoundsPolicy DEFAULT = DEFAULT_POLICY;
  public static final int LIMIT_2000_G = 2000;
  public static final int LIMIT_50 = 50;
  public static final int LIMIT_5 = 5;
  public static final int LIMIT_1000_J = 1000;
}
