/*
 * Describes one recorded error to the code that tracks errors: its id, type and class key, texts
 * for display and detail, flags for marking, recording and newness, and an occurrence count with
 * an index. Implementations hold this state; callers set the id, mark, recorded flag and count
 * through the setters here.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassKey;

public abstract interface ErrorRecord
{
  public abstract long getId();

  public abstract ErrorType getErrorType();

  public abstract void setId(long paramLong);

  public abstract boolean isMarked();

  public abstract void setMarked(boolean paramBoolean);

  public abstract boolean matches(String paramString);

  public abstract String getMessage();

  public abstract String getStackTrace();

  public abstract String getClassName();

  public abstract ErrorClassKey getErrorClassKey();

  public abstract String getName();

  public abstract String getDescription();

  public abstract String getSummary();

  public abstract String getDetails();

  public abstract void setRecorded(boolean paramBoolean);

  public abstract boolean isNew();

  public abstract int getCount();

  public abstract void setCount(int paramInt);

  public abstract int getIndex();

  public abstract String getDisplayName();

  public abstract boolean raisesEvent();

  public abstract String getDetailKey();
}
