/*
 * Adapts a queue of ScheduledTask to the BlockingQueue<Runnable> form that a worker pool consumes.
 * Every insert casts its Runnable to ScheduledTask, so a Runnable of any other class fails with
 * ClassCastException. Every removal or look hands back the inner queue's element unchanged.
 * Ordering, blocking and capacity are all those of the wrapped queue.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The work queue of a ScheduledPool: its scheduled tasks, each handed out once its time has come.
 */
class TaskQueue extends AbstractQueue<Runnable> implements BlockingQueue<Runnable> {

    private final BlockingQueue<ScheduledTask> tasks;

    TaskQueue(BlockingQueue<ScheduledTask> tasks) {
        this.tasks = tasks;
    }

    /**
     * Gives package code the wrapped queue itself, not a copy, so changes made through either are
     * seen by both.
     */
    static BlockingQueue<ScheduledTask> tasksOf(TaskQueue queue) {
        return queue.tasks;
    }

    public boolean offer(Runnable task) {
        return tasks.offer((ScheduledTask) task);
    }

    public boolean add(Runnable task) {
        // Returns offer's result, so a full inner queue gives false here rather than an exception.
        return offer(task);
    }

    public void put(Runnable task) throws InterruptedException {
        tasks.put((ScheduledTask) task);
    }

    public boolean offer(Runnable task, long timeout, TimeUnit unit) throws InterruptedException {
        return tasks.offer((ScheduledTask) task, timeout, unit);
    }

    public Runnable poll() {
        return tasks.poll();
    }

    public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
        return tasks.poll(timeout, unit);
    }

    public Runnable take() throws InterruptedException {
        return tasks.take();
    }

    public Runnable peek() {
        return tasks.peek();
    }

    public int size() {
        return tasks.size();
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    public int remainingCapacity() {
        return tasks.remainingCapacity();
    }

    public boolean remove(Object task) {
        return tasks.remove(task);
    }

    public boolean contains(Object task) {
        return tasks.contains(task);
    }

    public void clear() {
        tasks.clear();
    }

    public int drainTo(Collection<? super Runnable> target) {
        return drainTo(target, Integer.MAX_VALUE);
    }

    /**
     * Moves tasks one poll at a time until maxElements are moved or the queue is empty. With 5
     * queued and maxElements 3, three move and two stay; a maxElements of 0 or less moves none.
     */
    public int drainTo(Collection<? super Runnable> target, int maxElements) {
        int n = 0;
        Runnable task;
        while (n < maxElements && (task = tasks.poll()) != null) {
            target.add(task);
            n++;
        }
        return n;
    }

    public Iterator<Runnable> iterator() {
        return new TaskIterator(this);
    }
}
