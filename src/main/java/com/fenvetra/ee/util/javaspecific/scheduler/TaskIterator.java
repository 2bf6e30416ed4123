/*
 * Presents a TaskQueue's ScheduledTask collection as Runnables. hasNext, next and remove forward
 * to one iterator taken from TaskQueue.tasksOf at construction, so remove acts on that same
 * collection.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.Iterator;

class TaskIterator implements Iterator<Runnable> {
  private Iterator<ScheduledTask> delegate;

  final TaskQueue owner;

  TaskIterator(TaskQueue paramTaskQueue) {
    owner = paramTaskQueue; this.delegate = TaskQueue.tasksOf(this.owner).iterator();
  }

  public boolean hasNext() {
    return this.delegate.hasNext();
  }

  public Runnable next() {
    return this.delegate.next();
  }

  public void remove() {
    this.delegate.remove();
  }
}
