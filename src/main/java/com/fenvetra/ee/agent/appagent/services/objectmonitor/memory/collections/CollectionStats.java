/*
 * Holds the running figures for one tracked collection: its type, optional name, start time,
 * count, duration and current size. It also keeps the largest size seen. setSize raises that
 * high-water mark, while setMaxSize overwrites it directly. toString reports only a fixed prefix
 * and the current time.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import java.util.Date;

public class CollectionStats {
   private int count;
   private long startTime;
   private long size;
   /**
    * Starts at 0 and rises only through setSize or setMaxSize.
    */
   private long maxSize;
   private CollectionType type;
   private long duration;
   private String name;
   private static final String prefix;


   static {
      char[] chars = "".toCharArray();
      int index = 0;

      // XORs each character with a five-value repeating key.
      for(int length = chars.length; length > index; ++index) {
         int key;
         switch(index % 5) {
         case 0:
            key = 12;
            break;
         case 1:
            key = 30;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = 46;
            break;
         default:
            key = 14;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      // Built once at class load, so every toString call reuses this one string.
      prefix = (new String(chars)).intern();
   }

   /**
    * With this constructor name stays null, so getName returns null.
    */
   public CollectionStats(long startTime, CollectionType type) {
      this.startTime = startTime;
      this.type = type;
   }

   public CollectionStats(long startTime, CollectionType type, String name) {
      this.startTime = startTime;
      this.type = type;
      this.name = name;
   }

   public CollectionType getType() {
      return this.type;
   }

   public void setType(CollectionType type) {
      this.type = type;
   }

   public int getCount() {
      return this.count;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void incrementCount() {
      ++this.count;
   }

   /**
    * Clears only the count; size, maxSize and duration are kept.
    */
   public void resetCount() {
      this.count = 0;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public long getSize() {
      return this.size;
   }

   public long getDuration() {
      return this.duration;
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   /**
    * For example, setSize(10) then setSize(4) leaves size 4 and maxSize 10.
    */
   public void setSize(long size) {
      this.size = size;
      if(size > this.maxSize) {
         this.maxSize = size;
      }

   }

   public long getMaxSize() {
      return this.maxSize;
   }

   /**
    * Skips the comparison, so this can set the mark below the current size until a larger setSize
    * raises it.
    */
   public void setMaxSize(long maxSize) {
      this.maxSize = maxSize;
   }

   public String getName() {
      return this.name;
   }

   @Override
   public String toString() {
      return prefix + new Date(System.currentTimeMillis()) + "";
   }
}
