/*
 * Composite lookup key made of a numeric id and a list of backend rules, with value equality over
 * both, so two keys built from equal ids and equal rule lists find the same map entry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionEquality;

import java.util.Collection;
import java.util.List;

public class BackendRuleKey
{
  long id;
  List<BackendRule> rules;

  public BackendRuleKey(long id, List<BackendRule> rules)
  {
    this.id = id;
    this.rules = rules;
  }

  public boolean equals(Object o)
  {
    // Keys of a subclass never equal a plain BackendRuleKey, because the classes must match
    // exactly.
    if (this == o) return true; if (o == null) return false; if (getClass() != o.getClass()) return false;

    BackendRuleKey that = (BackendRuleKey)o;

    if (this.id != that.id) return false;
    // Null rules equal only null rules; otherwise the lists are compared through
    // CollectionEquality.
    if (this.rules != null ? !CollectionEquality.areEqual(this.rules, that.rules) : that.rules != null) return false;

    return true;
  }

  public int hashCode() {
    // Folds the long into an int by XORing its high and low halves, e.g. id 0x100000001 gives
    // 0x100000000, which truncates to 0.
    int result = (int)(this.id ^ this.id >>> 32);
    // Null rules add 0; the rule hash must stay consistent with the equality used above, and the
    // fields must not change while a key sits in a hashed collection.
    result = 31 * result + (this.rules != null ? CollectionUtil.computeHashCode((Collection)this.rules) : 0);
    return result;
  }
}
